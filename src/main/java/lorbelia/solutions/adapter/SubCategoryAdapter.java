/*
 * Shows a grid of sub-category names, one cell per SubCategory, using getPcat11 as each cell's
 * text.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lorbelia.solutions.R;
import lorbelia.solutions.models.SubCategory;

/**
 * Grid of the sub-category names of one category.
 */
public class SubCategoryAdapter extends ArrayAdapter<SubCategory> {

    public SubCategoryAdapter(Context context, ArrayList<SubCategory> subCategoryArrayList) {
        super(context, R.layout.list_sub_category_grid, subCategoryArrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Using only a layout resource, ArrayAdapter treats the whole inflated view as the
        // TextView, so list_sub_category_grid's root must be one. The toString text it sets is
        // then overwritten below.
        TextView categoryName = (TextView) super.getView(position, convertView, parent);
        categoryName.setText(getItem(position).getPcat11());
        return categoryName;
    }
}
