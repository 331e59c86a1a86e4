/*
 * Supplies grid cells that each show one ChildSubCategory's getPacat2 text. Cells are recycled
 * through a holder kept in the view's tag, so inflation happens only for views the grid has not
 * yet created.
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
import lorbelia.solutions.models.ChildSubCategory;

public class ChildOfSubCategoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<ChildSubCategory> childSubCategoryArrayList;


    /**
     * Keeps the caller's list itself, so count and items always reflect its current contents when
     * the grid asks.
     */
    public ChildOfSubCategoryAdapter(Context context, ArrayList<ChildSubCategory> childSubCategoryArrayList) {

        this.context =context;
        this.childSubCategoryArrayList = childSubCategoryArrayList;

    }

    @Override
    public int getCount() {
        return childSubCategoryArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return childSubCategoryArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        // A fresh cell is inflated only without a recycled view. Otherwise the earlier holder is
        // read back from the tag, avoiding another findViewById.
        if(convertView==null){
            final LayoutInflater layoutInflater =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_sub_category_grid, null);
            mViewHolder = new MyViewHolder();
            mViewHolder.categoryName = (TextView) convertView.findViewById(R.id.categoryName);
            convertView.setTag(mViewHolder);
        }else{
            mViewHolder = (MyViewHolder) convertView.getTag();
        }
        ChildSubCategory currentListData = (ChildSubCategory) getItem(position);
        // Unlike CategoryAdapter, no padding is added. Reused cells always get their text
        // overwritten, so a recycled view never shows the previous item's name.
        mViewHolder.categoryName.setText(currentListData.getPacat2());
        return convertView;
    }


    class MyViewHolder {
        private TextView categoryName;
    }
}
