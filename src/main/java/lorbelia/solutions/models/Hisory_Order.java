/*
 * Gson model that maps the JSON key "invoice" to a list of history_detail; PrefUtils keeps it in
 * the "my_hisory_order" store.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Hisory_Order {
    public ArrayList<history_detail> getInvoice() {
        return invoice;
    }

    public void setInvoice(ArrayList<history_detail> invoice) {
        this.invoice = invoice;
    }

    @SerializedName("invoice")
    private ArrayList<history_detail> invoice;
}
