/*
 * Gson model of one order-history row. The invoice id, date, total and status stay exactly as the
 * JSON strings carry them, so a caller that needs a number must parse the total itself.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class history_detail {

    @SerializedName("invoice_id")
    private String invoice_id;

    @SerializedName("date")
    private String date;

    @SerializedName("total")
    private String total;

    @SerializedName("status")
    private String status;

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getDate() {
        return date;
    }

    public String getTotal() {
        return total;
    }

    public String getStatus() {
        return status;
    }
}
