/*
 * Adds a total to the stored cart type; a price string that is not numeric makes getTotal throw
 * NumberFormatException.
 */
package lorbelia.solutions;

import lorbelia.solutions.models.CartList;

/**
 * The cart as the screens and PrefUtils store it; the lines are held by the models class.
 */
public class CartListArray extends lorbelia.solutions.models.CartListArray {

    /**
     * Sum of unit price times quantity over every line.
     */
    public float getTotal() {
        float total = 0;
        for (CartList cartList : getCartListArrayList()) {
            // For example, "250" × 2 plus "99.5" × 1 gives 599.5.
            total += Float.parseFloat(cartList.getPrice()) * cartList.getQty();
        }
        return total;
    }
}
