// Stand-in for the slide model of the denzcoskun ImageSlider library (not served here): one slide,
// the address of its image.
package com.denzcoskun.imageslider.models;

public final class SlideModel {
    public final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
