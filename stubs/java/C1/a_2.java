// Stand-in for the slide model of the denzcoskun ImageSlider library (not served here): one slide,
// the address of its image.
package C1;

public final class a_2 {
    public final String imageUrl;

    public a_2(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
