/*
 * Gson model that holds a list of Category under the JSON key "data", plus position markers: two
 * position Strings, a String childSubCategory and an int cat3Pos. PrefUtils writes it to the same
 * store name and value key that Category_Data uses, so the two types share one saved entry.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category_DataArray {
    @SerializedName("data")
    private ArrayList<Category> categoryArrayList;

    private String categoryPosition;

    private String subCategoryPosition;
    private String childSubCategory;
    /**
     * Because cat3Pos is an int, it reads 0 until it is set or filled from JSON, so a real 0 looks
     * the same as a value that was never set.
     */
    private int cat3Pos;

    public String getChildSubCategory() {
        return childSubCategory;
    }

    public void setChildSubCategory(String childSubCategory) {
        this.childSubCategory = childSubCategory;
    }

    public String getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(String categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public String getSubCategoryPosition() {
        return subCategoryPosition;
    }

    public void setSubCategoryPosition(String subCategoryPosition) {
        this.subCategoryPosition = subCategoryPosition;
    }

    public ArrayList<Category> getCategoryArrayList() {
        return categoryArrayList;
    }

    public void setCategoryArrayList(ArrayList<Category> categoryArrayList) {
        this.categoryArrayList = categoryArrayList;
    }

    public int getCat3Pos() {
        return cat3Pos;
    }

    public void setCat3Pos(int cat3Pos) {
        this.cat3Pos = cat3Pos;
    }
}
