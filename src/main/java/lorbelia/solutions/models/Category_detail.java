/*
 * Gson shape for a category's name and id, read from "category_name" and "cat_id".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

public class Category_detail {

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("cat_id")
    private String cat_id;

    public String getCategory_name() {
        return category_name;
    }

    public String getCat_id() {
        return cat_id;
    }
}
