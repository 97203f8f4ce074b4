package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.provider.Settings;

import com.android.volley.Response;
import com.zentelio.topup.SplashActivity;

import org.json.JSONObject;

import tasks.DeferredAction;

/**
 * Success listener of the config request: continues after one second when a location provider
 * is on, else asks for location services (request 1001, answered in onActivityResult).
 */
public final class SplashConfigListener implements Response.Listener<JSONObject> {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(JSONObject response) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new Handler().postDelayed(new DeferredAction(14, activity), 1000);
        } else {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1001);
        }
    }
}
