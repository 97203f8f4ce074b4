package animmath;

public final class Lerp {
    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static int lerpInt(int start, int end, float fraction) {
        return start + Math.round(fraction * (end - start));
    }
}
