/*
 * Pages through images, one per URL, inflating an item_slider page per position and loading it
 * with Glide. A launcher icon is shown as the placeholder while each image loads.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import lorbelia.solutions.R;

/**
 * Pages through images given by their URLs.
 */
public class MyCustomPagerAdapter extends PagerAdapter {
    private Context context;
    private String[] images;

    public MyCustomPagerAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The page count comes straight from the array, so a null array throws here.
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slider, container, false);
        ImageView imageSlider = (ImageView) view.findViewById(R.id.imageViewSlider);
        Glide.with(context)
                .load(images[position])
                .placeholder(R.mipmap.ic_launcher)
                .into(imageSlider);
        // Added to the container before returning; destroyItem removes that same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
