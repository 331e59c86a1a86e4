/*
 * Builds one grid cell per Product_detail showing the name, the category, a formatted price, an
 * optional struck-through MRP and an image loaded by Glide. The image path is built from
 * Constants.BASE_URL. Each getView call inflates a new cell and ignores convertView, so the holder
 * is filled but never stored for reuse.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.ArrayList;

import lorbelia.solutions.R;
import lorbelia.solutions.Singleton.Constants;
import lorbelia.solutions.models.Product_detail;

public class CustomGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Product_detail> listPojo;

    public CustomGridViewAdapter(Context context, ArrayList<Product_detail> listPojo) {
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
        Product_detail currentListData = (Product_detail) getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.layout_gridview, null);
        MyViewHolder mViewHolder = new MyViewHolder();
        mViewHolder.product_title=(TextView)convertView.findViewById(R.id.product_title);
        mViewHolder.product_title.setText(currentListData.getProduct_name());
        mViewHolder.brand=(TextView)convertView.findViewById(R.id.brand);
        mViewHolder.brand.setText(currentListData.getCategory_name());
        mViewHolder.price=(TextView)convertView.findViewById(R.id.price);
        // Price must parse as a float. The pattern groups digits in threes and keeps no fraction,
        // rounding half to even, so "1234.5" shows as "1,234" and "1999.99" as "2,000".
        float f=Float.parseFloat(currentListData.getPrice());
        String newprice=new DecimalFormat("#,###,###").format(f);
        mViewHolder.price.setText("Rs "+newprice);
        mViewHolder.mrp=(TextView)convertView.findViewById(R.id.mrp);
        // MRP is shown only when present and non-empty. Integer.parseInt accepts no decimal point,
        // so the value must be a whole number: "1299" becomes "Rs 1,299". A missing value sets
        // GONE, so the view takes no space.
        if(!(currentListData.getMrp() == null || currentListData.getMrp().equals("")))
        {
            int i=Integer.parseInt(currentListData.getMrp());
            String newmrp=new DecimalFormat("#,###,###").format(i);
            mViewHolder.mrp.setVisibility(View.VISIBLE);
            mViewHolder.mrp.setText("Rs "+newmrp);
            // ORing in the flag adds the strike line while keeping the TextView's existing paint
            // flags.
            mViewHolder.mrp.setPaintFlags(mViewHolder.mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else {
            mViewHolder.mrp.setVisibility(View.GONE);
        }
        mViewHolder.img=(ImageView) convertView.findViewById(R.id.grid_image);
        // The image path is BASE_URL, then the seller email, a slash and image1. The launcher icon
        // shows until loading finishes, and DiskCacheStrategy.ALL caches both the fetched and the
        // resized image on disk.
        Glide.with(context)
                .load(Constants.BASE_URL+currentListData.getSeller_email()+"/"+currentListData.getImage1())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mViewHolder.img);
        return convertView;
    }

    class MyViewHolder {
        private TextView product_title;
        ImageView img;
        private TextView brand;
        TextView price,mrp;
    }
}
