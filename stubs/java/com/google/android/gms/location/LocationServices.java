// Stand-in for Google Play services' LocationServices (play-services-location needs Google Play
// services on the device). Its fused client answers from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
