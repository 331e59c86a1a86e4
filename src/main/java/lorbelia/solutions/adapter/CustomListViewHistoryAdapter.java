/*
 * Renders one order-history row per history_detail with its invoice id, date, formatted total and
 * status. A new row is inflated on every call, and convertView is ignored.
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
import lorbelia.solutions.models.history_detail;

public class CustomListViewHistoryAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<history_detail> listPojo;

    public CustomListViewHistoryAdapter(Context context, ArrayList<history_detail> listPojo) {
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
        history_detail currentListData = (history_detail) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.layout_history, null);
        MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.order_id=(TextView)convertView.findViewById(R.id.order_id);
        // Concatenating with the empty string turns any value into text. A null shows as the word
        // null instead of throwing.
        mViewHolder.order_id.setText(""+currentListData.getInvoice_id());
        mViewHolder.order_date=(TextView)convertView.findViewById(R.id.order_date);
        mViewHolder.order_date.setText(""+currentListData.getDate());
        mViewHolder.total=(TextView)convertView.findViewById(R.id.total);
        // Total must parse as a float and is shown grouped with no decimals, so "2500.75" shows as
        // "2,501". A float keeps only about seven significant digits, so totals above 16,777,216
        // can lose their last units.
        float i=Float.parseFloat(currentListData.getTotal());
        String newamount=new DecimalFormat("#,###,###").format(i);
        mViewHolder.total.setText("" + newamount);
        mViewHolder.status=(TextView)convertView.findViewById(R.id.status);
        mViewHolder.status.setText(""+currentListData.getStatus());
        return convertView;
    }

    class MyViewHolder {
        private TextView order_id;
        private TextView order_date;
        private TextView total;
        private TextView status;
    }
}
