/*
 * Gson model that maps the JSON key "list" to FilterSizeDetail entries, the same key FilterColor
 * takes its color entries from.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterSize {
    public ArrayList<FilterSizeDetail> getSizeList() {
        return sizeList;
    }

    public void setSizeList(ArrayList<FilterSizeDetail> sizeList) {
        this.sizeList = sizeList;
    }

    @SerializedName("list")
    private ArrayList<FilterSizeDetail> sizeList;

}
