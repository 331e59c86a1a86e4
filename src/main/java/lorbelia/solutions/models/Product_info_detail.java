/*
 * Adds the second and third product images, read from the "image2" and "image3" JSON keys, to the
 * product detail fields it inherits.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class Product_info_detail extends Product_detail {

    @SerializedName("image2")
    private String image2;

    @SerializedName("image3")
    private String image3;

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }
}
