/*
 * Renders the line items of one order, one row per HistorySubDetail with name, price and quantity.
 * Each getView call inflates a fresh row, and convertView is not reused.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import lorbelia.solutions.R;
import lorbelia.solutions.models.HistorySubDetail;

public class HistoryDetailList extends BaseAdapter {
    private Context context;
    private ArrayList<HistorySubDetail> listPojo;

    public HistoryDetailList(Context context, ArrayList<HistorySubDetail> listPojo) {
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
        HistorySubDetail currentListData = (HistorySubDetail) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.layout_order_history_detail, null);
        MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.proname=(TextView)convertView.findViewById(R.id.proname);
        mViewHolder.proname.setText(""+currentListData.getName());
        mViewHolder.proprice=(TextView)convertView.findViewById(R.id.proprice);
        // Price is formatted like the total in CustomListViewHistoryAdapter: grouped whole units,
        // rounding half to even. "12.5" shows as "12", and a value that is not a number throws
        // NumberFormatException.
        float i=Float.parseFloat(currentListData.getPrice());
        String newamount=new DecimalFormat("#,###,###").format(i);
        mViewHolder.proprice.setText(""+newamount);
        mViewHolder.proquenty=(TextView)convertView.findViewById(R.id.proquenty);
        // Quantity is shown as the model returns it, with no parsing or formatting.
        mViewHolder.proquenty.setText(""+currentListData.getQty());
        return convertView;
    }

    class MyViewHolder {
        private TextView proname;
        private TextView proprice;
        private TextView proquenty;

    }
}
