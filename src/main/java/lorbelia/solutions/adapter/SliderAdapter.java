/*
 * Pages a ViewPager through a list of drawable resource ids, one page per id. Each page is
 * inflated, added to the container and later removed by the adapter itself.
 */
package lorbelia.solutions.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lorbelia.solutions.R;

public class SliderAdapter extends PagerAdapter {
    private Context context;
    private List<Integer> sliderImages;

    public SliderAdapter(Context context, List<Integer> sliderImages) {
        this.context = context;
        this.sliderImages = sliderImages;
    }

    @Override
    public int getCount() {
        return this.sliderImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough here.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the same view instantiateItem added, so casting it back and removing it
        // undoes that add.
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_slider, null);

        TextView textSlider = (TextView) view.findViewById(R.id.textView);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);

        ImageView imageSlider = (ImageView) view.findViewById(R.id.imageViewSlider);

        // Each list entry is a drawable resource id set as the background, so the image stretches
        // to the view's size.
        imageSlider.setBackgroundResource(sliderImages.get(position));

        imageSlider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The adapter adds the page to the container itself, as PagerAdapter expects, and returns
        // the same view as its key.
        container.addView(view, 0);
        return view;

    }


}
