package com.zentelio.topup.extras;

import android.content.Context;

import com.google.android.gms.location.LocationServices;

/** Hands the geocoded last known location to the callback. */
public final class LocationHelper {
    public final Context context;
    public final LocationCallback callback;
    public String address;

    public LocationHelper(Context context, LocationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void getLocation() {
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnSuccessListener(new ResponseHandler(0, this));
    }

    public interface LocationCallback {
        void onLocationReceived(String address);
    }
}
