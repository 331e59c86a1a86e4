/*
 * Gson shape for a top-level "pcat" value with its "subcategory" list.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category {

    @SerializedName("pcat")
    private String pcat;

    @SerializedName("subcategory")
    private ArrayList<SubCategory> subCategoryArrayList;

    public String getPcat() {
        return pcat;
    }

    public ArrayList<SubCategory> getSubCategoryArrayList() {
        return subCategoryArrayList;
    }
}
