/*
 * Shows up to three image strings from the intent in a swipeable ViewPager. The boolean extras
 * img1 to img3 pick which strings are used, kept in their order 1, 2, 3. imagePos 1 to 3 selects
 * page 0 to 2 of that filtered array.
 */
package lorbelia.solutions;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import lorbelia.solutions.adapter.MyCustomPagerAdapter;

public class ImageSliderActivity extends AppCompatActivity {

    ViewPager viewPager;
    /**
     * Stays empty when no flag is true, so the adapter gets zero pages.
     */
    String[] images = {};

    private int imgPos;
    private String imageTxt1,imageTxt2,imageTxt3,imageTxt4;
    private boolean img1,img2,img3;
    MyCustomPagerAdapter myCustomPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_slider);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        imgPos = getIntent().getIntExtra("imagePos",0);
        imageTxt1= getIntent().getStringExtra("image");
        imageTxt2= getIntent().getStringExtra("image2");
        imageTxt3= getIntent().getStringExtra("image3");
        img1 = getIntent().getBooleanExtra("img1",false);
        img2 = getIntent().getBooleanExtra("img2",false);
        img3 = getIntent().getBooleanExtra("img3",false);
        // The checks run from most to fewest flags. For example, img1 false with img2 and img3
        // true gives {imageTxt2, imageTxt3}.
        if (img1 && img2 && img3){
            images = new String[]{imageTxt1,imageTxt2,imageTxt3};
        }else if (img1 && img2) {
            images = new String[]{imageTxt1,imageTxt2};
        }else if (img2 && img3){
            images = new String[]{imageTxt2,imageTxt3};
        }else if (img1 && img3){
            images = new String[]{imageTxt1,imageTxt3};
        }else if (img1){
            images = new String[]{imageTxt1};
        }else if (img2){
            images = new String[]{imageTxt2};
        }else if (img3){
            images = new String[]{imageTxt3};
        }

        myCustomPagerAdapter = new MyCustomPagerAdapter(ImageSliderActivity.this, images);
        viewPager.setAdapter(myCustomPagerAdapter);
        // Any other imgPos, including the default 0, leaves the pager on its first page.
        if (imgPos == 1){
            viewPager.setCurrentItem(0);
        }else if (imgPos == 2){
            viewPager.setCurrentItem(1);
        }else if (imgPos == 3){
            viewPager.setCurrentItem(2);
        }
    }
}
