/*
 * Splash screen that loads a sound clip, builds a value from native strings and sends a
 * configuration request. SplashConfigListener and ActivityCallbacks code 11 handle that request's
 * response. onActivityResult handles request code 1001 by checking whether a location provider is
 * on. If one is, it schedules DeferredAction after a second; if not, it shows a toast. The media
 * player is released in onDestroy, and the public fields expose the key parts and helpers to the
 * listener classes.
 */
package com.zentelio.topup;

import com.android.volley.DefaultRetryPolicy;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.JsonObjectRequest;

import callbacks.ActivityCallbacks;
import app.listeners.CodeKeyRequest;
import app.listeners.SplashConfigListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

import tasks.DeferredAction;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends AppCompatActivity {
    public SharedPreferenceManager preferenceManager;
    public ResponseMsg responseMsg;
    public String splashValue,keyPart,secretPart;
    public MediaPlayer mediaPlayer;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558469);

        // MediaPlayer.create returns null when creation fails, which is why onDestroy checks for
        // null before releasing.
        mediaPlayer = MediaPlayer.create(this, 2131951655);
        // Needs exactly three colon-separated parts: splashValue becomes Base.decode of the first
        // two plus the third, and stays null for any other count.
        String[] currentValue = splashData().split(":");
        if (currentValue.length == 3) {
            splashValue = Base.decode(currentValue[0], currentValue[1]) + currentValue[2];
        }
        // Exactly two parts become keyPart and secretPart; any other count leaves both null, so a
        // value holding an extra colon sets neither.
        String[] key = keys().split(":");
        if (key.length == 2) {
            keyPart = key[0];
            secretPart = key[1];
        }
        preferenceManager = new SharedPreferenceManager(this);
        responseMsg = new ResponseMsg(this);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest authRequest = new CodeKeyRequest(this,splashValue,new SplashConfigListener(this),new ActivityCallbacks(11, this), 0);
        // Allows 10000 ms per attempt while keeping Volley's default retry count and backoff
        // multiplier.
        authRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(authRequest);
    }

 private native String keys();

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 is handled here; other results go only to the superclass.
        if (requestCode == 1001) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Either provider being on is enough. The Handler binds to the looper of the calling
            // thread, here the main thread, so DeferredAction code 14 runs there after 1000 ms.
            if (isGpsEnabled || isNetworkEnabled) {
                new Handler().postDelayed(new DeferredAction(14, this), 1000);
            } else {
                // With neither provider on, only a short toast appears and nothing is retried.
                Toast.makeText(this, "লোকেশন সার্ভিস চালু করুন", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Cleared after release so a repeated onDestroy skips the release through the null
            // check.
            mediaPlayer = null;
        }
    }

 static {
  System.loadLibrary("native-lib");
 }

 private native String splashData();

}
