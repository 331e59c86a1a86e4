/*
 * Wraps a list of CartList entries; the list field is public and can also be read or replaced
 * through its getter and setter.
 */
package lorbelia.solutions.models;

import java.util.ArrayList;

public class CartListArray {

    public ArrayList<CartList> getCartListArrayList() {
        return cartListArrayList;
    }

    public void setCartListArrayList(ArrayList<CartList> cartListArrayList) {
        this.cartListArrayList = cartListArrayList;
    }

    public ArrayList<CartList> cartListArrayList;
}
