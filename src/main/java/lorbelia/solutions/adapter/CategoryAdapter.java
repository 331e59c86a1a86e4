/*
 * Feeds a ListView one text row per Category, showing its getPcat value. Row views are recycled,
 * and a holder stored as the view's tag keeps the TextView lookup.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import lorbelia.solutions.R;
import lorbelia.solutions.models.Category;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Category> categoryArrayList;


    /**
     * Stores the caller's list reference, not a copy. Changes to that list show once the owner
     * calls notifyDataSetChanged.
     */
    public CategoryAdapter(Context context, ArrayList<Category> categoryArrayList) {

        this.context =context;
        this.categoryArrayList = categoryArrayList;

    }

    @Override
    public int getCount() {
        return categoryArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return categoryArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they do not follow an item when the list changes.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        // A row is inflated only when the list has no recycled view to offer. The holder saved
        // with setTag spares a findViewById call each time the view comes back.
        if(convertView==null){
            final LayoutInflater layoutInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_sub_category, null);
            mViewHolder = new MyViewHolder();
            mViewHolder.categoryName = (TextView) convertView.findViewById(R.id.categoryName);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        Category currentListData = (Category) getItem(position);
        // The six leading spaces indent the category name inside the row.
        mViewHolder.categoryName.setText("      "+currentListData.getPcat());
        return convertView;
    }


    class MyViewHolder {
        private TextView categoryName;
    }
}
