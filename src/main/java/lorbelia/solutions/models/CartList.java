/*
 * A single cart line, stored as JSON with Gson under these keys. The price stays text, and the
 * cart total parses it with Float.parseFloat.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

/**
 * One cart line: a product with its unit price and the quantity ordered.
 */
public class CartList {

    @SerializedName("product_id")
    private String product_id;

    @SerializedName("product_name")
    private String product_name;

    @SerializedName("price")
    private String price;

    /**
     * An int here, unlike the text qty in HistorySubDetail; the quantity field parses the user's
     * text into it.
     */
    @SerializedName("qty")
    private int qty;

    public CartList(String product_id, String product_name, String price, int qty) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.price = price;
        this.qty = qty;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getPrice() {
        return price;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
