/*
 * Gson shape for one line of a past order. Its qty is kept as text, unlike CartList's int.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class HistorySubDetail {

    @SerializedName("name")
    private String name;

    @SerializedName("price")
    private String price;

    @SerializedName("qty")
    private String qty;

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getQty() {
        return qty;
    }
}
