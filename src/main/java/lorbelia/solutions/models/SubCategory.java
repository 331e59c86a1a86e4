/*
 * Gson model of one subcategory: its pcat11 value plus the child categories under "childcategory".
 * Gson leaves that list null when the key is absent, so callers must check for null.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubCategory {

    @SerializedName("pcat11")
    private String pcat11;

    @SerializedName("childcategory")
    private ArrayList<ChildSubCategory> childSubCategoryArrayList;

    public String getPcat11() {
        return pcat11;
    }

    public ArrayList<ChildSubCategory> getChildSubCategoryArrayList() {
        return childSubCategoryArrayList;
    }
}
