package lorbelia.solutions.models;

/**
 * One slider image entry, kept through PrefUtils.setSliderImageDetail.
 */
public class SlidingImageDetailType {
}
