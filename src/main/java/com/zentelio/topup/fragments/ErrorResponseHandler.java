/*
 * Serves as the Volley error listener for the dashboard and history fragments, and as the
 * dashboard's mobile banking item click listener. The type code picks which fragment class the
 * stored reference is cast to. On an error it reads a message and a session message from the JSON
 * body. It then opens the session-expired dialog on a 401, toasts the message for any other
 * status, or toasts a network error when no response arrived. Every error path then schedules
 * dismissal of the loading dialog 100 ms later.
 */
package com.zentelio.topup.fragments;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentelio.topup.adapters.MobileBankingAdapter;
import com.zentelio.topup.model.MBankingModel;
import com.zentelio.topup.screens.MobileBanking;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorResponseHandler implements Response.ErrorListener, MobileBankingAdapter.OnMBankingClick {

    /**
     * 0 means a DashboardFragment; any other value means a HistoryFragment for errors. Item clicks
     * treat every value as the dashboard.
     */
    public final int type;
    public final Fragment fragment;

    public ErrorResponseHandler(int type, Fragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }





    @Override
    public void onItemClick(ArrayList mobileBankingArrayList, int position) {

        // Case 0 and default share one body, so the type has no effect here and the fragment must
        // be a DashboardFragment.
        switch (type) {
            case 0:
            default:{

                DashboardFragment fg = (DashboardFragment)fragment;
                // The clicked model's name is passed to MobileBanking as the "service" extra.
                fg.startActivity(new Intent(fg.requireContext(), MobileBanking.class).putExtra("service", ((MBankingModel) mobileBankingArrayList.get(position)).name));
            }
        }
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        switch (type) {
            case 0: {

                DashboardFragment fg = (DashboardFragment)fragment;
                // These defaults are kept when there is no response body or the body is not the
                // expected JSON.
                String errorMessage = "An error occurred.";
                String sessionMessage = "";

                NetworkResponse networkResponse = error.networkResponse;

                if (networkResponse != null)
                    try {
                        // The body is decoded as UTF-8 and must be a JSON object. For example,
                        // {"message":"Token expired","errors":{"session":"Login again"}} yields
                        // errorMessage "Token expired" and sessionMessage "Login again".
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson = new JSONObject(jsonString);

                        // If "errors" is not an object, getJSONObject throws, and the catch keeps
                        // the errorMessage already read.
                        errorMessage = errorJson.optString("message", "An error occurred.");

                        if (errorJson.has("errors")) {
                            JSONObject errors = errorJson.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionMessage = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                if (networkResponse != null) {
                    // A 401 opens the response dialog with the message and session text, wired
                    // with fg.getActivity() and the loading dialog. Other codes only toast "Error: "
                    // followed by the message.
                    if (networkResponse.statusCode == 401) {

                        fg.responseMsg.show();
                        fg.responseMsg.setMessage(errorMessage, sessionMessage);
                        fg.responseMsg.handleSessionExpired(fg.getActivity(), fg.loading);
                        Toast.makeText(fg.getContext(), sessionMessage, Toast.LENGTH_SHORT).show();
                    }else {

                        String errorMsg = "Error: " + errorMessage;
                        Toast.makeText(fg.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(fg.getContext(), networkError, Toast.LENGTH_SHORT).show();
                }
                // Posted on the current thread's looper. DashboardPostTask with code 1 takes its
                // default branch, which dismisses fg.loading.
                new Handler().postDelayed(new DashboardPostTask(fg, 1), 100);
                break;
            }
            default: {

                // Same parsing and status handling as the dashboard branch, but each outcome here
                // is also logged under the "@@@" tag.
                HistoryFragment hf = (HistoryFragment)fragment;
                String errorMessage = "An error occurred.";
                String sessionMessage = "";

                NetworkResponse networkResponse = error.networkResponse;

                if (networkResponse != null)
                    try {
                        String jsonString = new String(networkResponse.data, StandardCharsets.UTF_8);
                        JSONObject errorJson = new JSONObject(jsonString);

                        errorMessage = errorJson.optString("message", "An error occurred.");

                        if (errorJson.has("errors")) {
                            JSONObject errors = errorJson.getJSONObject("errors");
                            if (errors.has("session")) {
                                sessionMessage = errors.getString("session");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("@@@", e.getMessage());
                    }

                if (networkResponse != null) {
                    // A 500 reply with {"message":"Server down"} skips the dialog and toasts
                    // "Error: Server down".
                    if (networkResponse.statusCode == 401) {

                        hf.responseMsg.show();
                        hf.responseMsg.setMessage(errorMessage, sessionMessage);
                        hf.responseMsg.handleSessionExpired(hf.getActivity(), hf.loading);
                        Toast.makeText(hf.getContext(), sessionMessage, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", sessionMessage);
                    }else {

                        String errorMsg = "Error: " + errorMessage;
                        Toast.makeText(hf.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                        Log.e("@@@", "Error: " + errorMessage);
                    }
                } else {

                    String networkError = "Network error: " + error.getMessage();
                    Toast.makeText(hf.getContext(), networkError, Toast.LENGTH_SHORT).show();
                    Log.e("@@@", "Network error: " + error.getMessage());
                }
                // DismissDialogTask code 3 takes its default branch, which casts the target
                // straight to HistoryFragment and dismisses its loading dialog.
                new Handler().postDelayed(new DismissDialogTask(3, hf), 100);
            }
        }
    }
}
