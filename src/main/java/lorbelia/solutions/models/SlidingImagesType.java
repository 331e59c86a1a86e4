/*
 * Gson model that maps the JSON key "list" to SlidingImageDetailType entries;
 * PrefUtils.setSliderImageData saves it in "my_slider_image_data".
 */
package lorbelia.solutions.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SlidingImagesType {

    @SerializedName("list")
    private ArrayList<SlidingImageDetailType> sliderImage;


    public ArrayList<SlidingImageDetailType> getSliderImage() {
        return sliderImage;
    }


    public void setSliderImage(ArrayList<SlidingImageDetailType> sliderImage) {
        this.sliderImage = sliderImage;
    }
}
