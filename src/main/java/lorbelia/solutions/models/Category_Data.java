/*
 * Gson model that maps the JSON key "category" to a list of Category_detail; PrefUtils keeps it in
 * the "my_category_Data" store.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category_Data {
    @SerializedName("category")
    private ArrayList<Category_detail> category;

    public ArrayList<Category_detail> getCategory() {
        return category;
    }

    public void setCategory(ArrayList<Category_detail> category) {
        this.category = category;
    }
}
