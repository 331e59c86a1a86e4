/*
 * Adapts a list of slider URLs to the array-based pager adapter.
 */
package lorbelia.solutions.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * The home screen's slider: pages through the slider image URLs from the server.
 */
public class SliderAdapterFromWeb extends MyCustomPagerAdapter {

    public SliderAdapterFromWeb(Context context, ArrayList<String> sliderImages) {
        // toArray copies the URLs, so later changes to the list are not shown.
        super(context, sliderImages.toArray(new String[0]));
    }
}
