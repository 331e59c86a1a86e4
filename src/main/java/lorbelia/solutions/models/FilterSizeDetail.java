/*
 * Gson model carrying one String, filled from the JSON key "size1".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class FilterSizeDetail {
    @SerializedName("size1")
    private String size1;

    public String getSize1() {
        return size1;
    }

    public void setSize1(String size1) {
        this.size1 = size1;
    }
}
