/*
 * Gson model that maps the JSON key "list" to FilterColorDetail entries; FilterSize reads its size
 * entries from the same key.
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterColor {
    public ArrayList<FilterColorDetail> getColorList() {
        return colorList;
    }

    public void setColorList(ArrayList<FilterColorDetail> list) {
        colorList = list;
    }

    @SerializedName("list")
    private ArrayList<FilterColorDetail> colorList;
}
