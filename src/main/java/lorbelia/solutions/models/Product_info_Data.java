/*
 * Gson model that maps the JSON key "detail" to Product_info_detail entries; PrefUtils saves and
 * clears it in "my_product_info_data".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Product_info_Data {
    @SerializedName("detail")
    private ArrayList<Product_info_detail> detail;

    public ArrayList<Product_info_detail> getDetail() {
        return detail;
    }

    public void setDetail(ArrayList<Product_info_detail> detail) {
        this.detail = detail;
    }
}
