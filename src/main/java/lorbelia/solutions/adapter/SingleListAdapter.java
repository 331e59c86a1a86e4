/*
 * Shows a plain list of strings, one per row in the payment-type layout. Views the ListView hands
 * back are reused, so only the text changes between rows.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lorbelia.solutions.R;

public class SingleListAdapter extends BaseAdapter {
    Context ctx;
    LayoutInflater lInflater;
    List<String> data;



    public SingleListAdapter(Context context, List<String> states) {
        ctx = context;
        data = states;
        // The inflater is fetched once here and shared by every getView call.
        lInflater = (LayoutInflater) ctx
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return data.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view

        if (convertView == null) {
            // Passing parent with attachToRoot false lets the row's layout parameters apply while
            // the ListView, not the inflater, adds the view. Reused rows skip this step and only
            // receive new text.
            convertView = lInflater.inflate(R.layout.layout_payment_type, parent, false);
        }


        ((TextView) convertView.findViewById(R.id.singleitemId))
            .setText(data.get(position));


        return convertView;
    }


}
