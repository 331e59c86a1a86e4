/*
 * Gson model carrying one String, filled from the JSON key "pacat2".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class ChildSubCategory {
    @SerializedName("pacat2")
    private String pacat2;

    public String getPacat2() {
        return pacat2;
    }

    public void setPacat2(String pacat2) {
        this.pacat2 = pacat2;
    }
}
