/*
 * Gson model that maps the JSON key "product" to HistorySubDetail entries; PrefUtils keeps it in
 * the "my_order_history_detail" store.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HistoryDetail {
    public ArrayList<HistorySubDetail> getProduct() {
        return product;
    }

    public void setProduct(ArrayList<HistorySubDetail> product) {
        this.product = product;
    }

    @SerializedName("product")
    private ArrayList<HistorySubDetail> product;
}
