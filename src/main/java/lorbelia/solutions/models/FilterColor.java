package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FilterColor {
    public ArrayList<FilterColorDetail> getColorList() {
        return colorList;
    }

    // The argument's element type differs from the field's, so the list is left unchanged.
    public void setColorList(ArrayList<FilterSizeDetail> list) {
        colorList = colorList;
    }

    /**
     * Shares the JSON key "list" with FilterSize. The element type decides how the entries are
     * parsed.
     */
    @SerializedName("list")
    private ArrayList<FilterColorDetail> colorList;
}
