/*
 * Handles the network and item-click callbacks for BkashDashboardFragment, acting on the mode
 * fixed when each instance is built. A JSON reply whose status is true schedules
 * DashboardDelayedTask mode 1 after 600 ms, which moves the user to login. A false status shows a
 * "Logout Failed" toast. Item clicks open the MobileBanking screen for the clicked service. Beyond
 * mode and the fragment, the instance holds no state; it only reads the fragment's fields.
 */
package com.zentelio.topup.fragments;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.zentelio.topup.adapters.MobileBankingAdapter;
import com.zentelio.topup.adapters.OfferAdapter;
import com.zentelio.topup.model.MBankingModel;
import com.zentelio.topup.screens.MobileBanking;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves several callback roles. In onErrorResponse(), mode 0 gets the full server-error handling, and
 * every other mode only dismisses the loading dialog and logs.
 */
public final class DashboardCallbacks implements Response.ErrorListener, OfferAdapter.OnClickListeners, Response.Listener<JSONObject>, MobileBankingAdapter.OnMBankingClick {
    /**
     * Set by the creator and read only by onErrorResponse; onResponse and onItemClick behave the
     * same for every mode.
     */
    public final int mode;

    public final BkashDashboardFragment fragment;

    public DashboardCallbacks(BkashDashboardFragment bkashDashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = bkashDashboardFragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // getBoolean throws JSONException when "status" is missing or not boolean-like, and
            // the catch below only prints the trace, so neither a toast nor navigation follows.
            if (response.getBoolean("status")) {
                // The no-argument Handler binds to the calling thread's Looper, and Volley
                // delivers listener calls on the main thread, so the delayed task also runs on the
                // main thread.
                new Handler().postDelayed(new DashboardDelayedTask(this.fragment, 1), 600L);
            } else {
                Toast.makeText(this.fragment.getContext(), "Logout Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (mode) {
            case 0:
                // When the fragment is detached or has no context, this skips the whole branch,
                // including the delayed dialog dismissal at its end.
                if (fragment.isAdded() && fragment.getContext() != null) {
                    // Volley leaves networkResponse null when no HTTP reply arrived, for example
                    // on a timeout or a lost connection, which takes the "Network error" branch.
                    NetworkResponse networkResponse = error.networkResponse;
                    if (networkResponse != null) {
                        String message = "An error occurred.";
                        String session = "";
                        // If the body is not JSON, message keeps its default and session stays
                        // empty; the failure is logged and the status handling below still runs.
                        try {
                            // The body is decoded as UTF-8 whatever charset the response headers
                            // declare.
                            String body = new String(networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject object = new JSONObject(body);
                            message = object.optString("message", "An error occurred.");
                            if (object.has("errors")) {
                                JSONObject errors = object.getJSONObject("errors");
                                // For example,
                                // {"message":"Unauthenticated","errors":{"session":"Expired"}}
                                // yields message "Unauthenticated" and session "Expired". Without
                                // errors.session, session stays empty.
                                if (errors.has("session")) {
                                    session = errors.getString("session");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("@@@", e.getMessage());
                        }
                        // Only status 401 is handled as an expired session; any other status shows
                        // the message in an "Error: " toast.
                        if (networkResponse.statusCode == 401) {
                            fragment.responseMsg.show();
                            fragment.responseMsg.setMessage(message, session);
                            fragment.responseMsg.handleSessionExpired(fragment.getActivity(), fragment.loadingDialog);
                            // The toast text is the session string, which is empty when the body
                            // carried no errors.session.
                            Toast.makeText(fragment.getContext(), session, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(fragment.getContext(), "Error: " + message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.getContext(), "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // Scheduled after each of the three outcomes above; DashboardDelayedTask mode
                    // 0 re-checks attachment before it dismisses the dialog 100 ms later.
                    new Handler().postDelayed(new DashboardDelayedTask(fragment, 0), 100L);
                }
                return;
            default:
                // Every mode other than 0 lands here; the null and isShowing checks keep a missing
                // or already closed dialog from being touched.
                Dialog dialog = fragment.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    fragment.loadingDialog.dismiss();
                }
                // String.valueOf writes "null" for a null error instead of throwing.
                Log.e("error", String.valueOf(error));
                return;
        }
    }

    /**
     * The list is raw, so the element is fetched twice and cast only after the instanceof check;
     * the model's name becomes the "service" extra that MobileBanking receives.
     */
    @Override
    public void onItemClick(ArrayList arrayList, int position) {
        // Offers come here too (OfferAdapter): an offer opens no screen, only a mobile-banking
        // item does.
        if (!(arrayList.get(position) instanceof MBankingModel)) return;
        fragment.startActivity(new Intent(fragment.requireContext(), MobileBanking.class).putExtra("service", ((MBankingModel) arrayList.get(position)).name));
    }
}
