/*
 * Gson model for search results, split into four SearchProductDetail lists, one per JSON key:
 * "main_cat", "sub_cat", "child_cat" and "product_name". The numbered accessors follow those keys
 * in that order, 1 to 4. A key missing from the JSON leaves its list null.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchProduct {
    public ArrayList<SearchProductDetail> getSearchedList1() {
        return searchedList1;
    }

    public void setSearchedList1(ArrayList<SearchProductDetail> searchedList1) {
        this.searchedList1 = searchedList1;
    }

    public ArrayList<SearchProductDetail> getSearchedList2() {
        return searchedList2;
    }

    public void setSearchedList2(ArrayList<SearchProductDetail> searchedList2) {
        this.searchedList2 = searchedList2;
    }

    public ArrayList<SearchProductDetail> getSearchedList3() {
        return searchedList3;
    }

    public void setSearchedList3(ArrayList<SearchProductDetail> searchedList3) {
        this.searchedList3 = searchedList3;
    }

    public ArrayList<SearchProductDetail> getSearchedList4() {
        return searchedList4;
    }

    public void setSearchedList4(ArrayList<SearchProductDetail> searchedList4) {
        this.searchedList4 = searchedList4;
    }

    /**
     * The fields sit below the accessors. Each field's annotation, not its Java name, decides
     * which JSON key fills it.
     */
    @SerializedName("main_cat")
    private ArrayList<SearchProductDetail> searchedList1;

    @SerializedName("sub_cat")
    private ArrayList<SearchProductDetail> searchedList2;

    @SerializedName("child_cat")
    private ArrayList<SearchProductDetail> searchedList3;

    @SerializedName("product_name")
    private ArrayList<SearchProductDetail> searchedList4;
}
