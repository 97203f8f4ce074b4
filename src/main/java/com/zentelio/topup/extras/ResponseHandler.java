/*
 * One callback class serves two flows, chosen by which interface method fires: Volley replies and
 * errors for a DrivePurchase, and a location result for a LocationHelper. target holds either
 * object and each method casts it, so the handler must be built with the target that matches the
 * callback it will receive. kind only changes error handling; onResponse and onSuccess ignore it.
 * Location results are reverse-geocoded into a text address that is stored on the helper and
 * passed to its callback.
 */
package com.zentelio.topup.extras;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnSuccessListener;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseHandler implements Response.ErrorListener, Response.Listener<JSONObject>, OnSuccessListener {
    public final int kind;
    public final Object target;

    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0: {
                // Kind 0 only toasts, leaving any loading dialog open.
                Toast.makeText(((DrivePurchase) target).getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
            break;
            default: {
                // Other kinds close the loading dialog first, then log the Volley error and show a
                // fixed message.
                DrivePurchase drivePurchase = (DrivePurchase) target;
                drivePurchase.loadingDialog.dismiss();
                Log.e("@@@", "Error2: " + error.toString());
                Toast.makeText(drivePurchase.getContext(), "Network error. Please try again.", Toast.LENGTH_SHORT).show();
            }
            break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        DrivePurchase drivePurchase = (DrivePurchase) target;
        // Throws NullPointerException here if target is null, before any response data is read.
        drivePurchase.getClass();
        try {
            // A reply missing status, message or errors throws JSONException and takes the catch
            // branch below.
            if (response.getBoolean("status")) {
                String message = response.getString("message");
                drivePurchase.numberInput.setText("");
                drivePurchase.pinInput.setText("");
                // The 1.5-second delay keeps the loading dialog visible before it closes with the
                // toast; Handler() binds to the current thread's Looper, which is the main thread
                // for Volley's default delivery.
                new Handler().postDelayed(new DismissAndToastRunnable(drivePurchase, message, 0), 1500L);
            } else {
                String errors = response.getString("errors");
                new Handler().postDelayed(new DismissAndToastRunnable(drivePurchase, errors, 1), 1500L);
            }
        } catch (JSONException e) {
            Log.e("@@@", "Error1: " + e.getMessage());
            // An unreadable reply still closes the loading dialog, with a generic message.
            new Handler().postDelayed(new DismissAndToastRunnable(drivePurchase, "An error occurred.", 1), 1500L);
        }
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        LocationHelper locationHelper = (LocationHelper) target;
        locationHelper.getClass();
        // A null location only logs: address stays unchanged and the callback is not called.
        if (location != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();

            Geocoder geocoder = new Geocoder(locationHelper.context, Locale.getDefault());
            String locationName;

            try {
                // Asks for at most one address; this overload blocks the calling thread while it
                // looks the address up.
                List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);

                if (addressList != null && !addressList.isEmpty()) {
                    Address address = addressList.get(0);

                    String cityOrArea = address.getLocality();
                    // Falls back to the sub-admin area when the address has no locality.
                    if (cityOrArea == null) {
                        cityOrArea = address.getSubAdminArea();
                    }
                    String state = address.getAdminArea();
                    String country = address.getCountryName();

                    // Each present part gets a ", " after it except country: city "Springfield",
                    // state null and country "Canada" give "Springfield, Canada", a null country
                    // leaves a trailing ", ", and all null give an empty string.
                    locationName = (cityOrArea != null ? cityOrArea + ", " : "")
                            + (state != null ? state + ", " : "")
                            + (country != null ? country : "");
                } else {
                    locationName = "Location not found";
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A geocoder failure yields the same text as an empty result, so the callback
                // still receives a name.
                locationName = "Location not found";

                Log.e("@@@", "Geocoder failed: " + e.getMessage());
            }

            locationHelper.address = locationName;
            Log.d("@@@", "Location Saved: Latitude: " + latitude + ", Longitude: " + longitude);

            Log.d("@@@", "Address: " + locationName);

            LocationHelper.LocationCallback cb = locationHelper.callback;
            // The callback is optional; the address is saved on the helper either way.
            if(cb != null){
                cb.onLocationReceived(locationName);
            }
        } else {
            Log.e("@@@", "Location is null");
        }
    }
}
