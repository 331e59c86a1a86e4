/*
 * Lists Category_detail entries as padded text rows. Each row carries the category id as a tag, so
 * whoever handles a row can recover which category it stands for.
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
import lorbelia.solutions.models.Category_detail;

public class CustomListViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Category_detail> listPojo;

    public CustomListViewAdapter(Context context, ArrayList<Category_detail> listPojo) {
        this.context = context;
        this.listPojo = listPojo;
    }

    @Override
    public int getCount() {
        return listPojo.size();
    }

    @Override
    public Object getItem(int position) {
        return listPojo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // inflate the layout for each list row
        Category_detail currentListData = (Category_detail) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, so convertView is never reused and the holder is
        // never attached to the view.
        convertView = inflater.inflate(R.layout.layout_listview, null);
        MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.cat_title=(TextView)convertView.findViewById(R.id.cat_title);
        mViewHolder.cat_title.setText("       "+currentListData.getCategory_name());
        // The category id rides on the TextView as its tag. A handler holding that view can read
        // it back with getTag without going through the adapter.
        mViewHolder.cat_title.setTag(currentListData.getCat_id());
        return convertView;
    }

    class MyViewHolder {
        private TextView cat_title;
    }
}
