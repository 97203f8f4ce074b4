package app.onboarding;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import com.zentelio.topup.auth.step.ProfilePictureActivity;

import java.io.ByteArrayOutputStream;

/**
 * Encodes a bitmap off the main thread and hands the text to ProfilePictureActivity.
 */
public final class ImageEncodeTask extends AsyncTask<Bitmap, Void, String> {
    public final ProfilePictureActivity activity;

    public ImageEncodeTask(ProfilePictureActivity profilePictureActivity) {
        this.activity = profilePictureActivity;
    }

    @Override
    public final String doInBackground(Bitmap[] bitmaps) {
        Bitmap bitmap = bitmaps[0];
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthF = width;
        float heightF = height;
        // Scale to fit within 1024x768 while keeping the aspect ratio.
        float scale = Math.min(1024 / widthF, 768 / heightF);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(widthF * scale), Math.round(scale * heightF), true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        // Base64.DEFAULT breaks the output into lines.
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public final void onPostExecute(String encodedImage) {
        // Runs on the main thread after doInBackground returns.
        this.activity.encodedImage = encodedImage;
    }
}
