/*
 * Gson model with one String, exposed as color1 but filled from the JSON key "size11".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class FilterColorDetail {
    @SerializedName("size11")
    private String color1;

    public String getColor1() {
        return color1;
    }

    public void setColor1(String color1) {
        this.color1 = color1;
    }
}
