/*
 * Routes taps on the bKash dashboard to one action chosen by the integer code given at
 * construction, so a single listener class serves several views. Codes 0 and 1 open the profile
 * and complaint screens. Codes 2 and 3 hand the fragment's terms and privacy URLs to whatever app
 * handles ACTION_VIEW. Code 4 sends a logout request through Volley, with replies going to
 * DashboardCallbacks, and any other code does nothing.
 */
package com.zentelio.topup.fragments;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zentelio.topup.screens.Complain;
import com.zentelio.topup.screens.Profile;

public final class BkashDashboardClick implements View.OnClickListener {
    public final BkashDashboardFragment fragment;
    /**
     * Selects the branch in onClick and is fixed per instance, so each view needs its own listener
     * object.
     */
    public final int action;


    public BkashDashboardClick(BkashDashboardFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onClick(View view) {


        switch (action) {
            case 0:

                fragment.startActivity(new Intent(fragment.requireContext(), Profile.class));

                break;
            case 1:

                fragment.startActivity(new Intent(fragment.requireContext(), Complain.class));

                break;

            case 2:
                Intent termsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.termsUrl));
                // ACTION_VIEW throws ActivityNotFoundException when no installed app resolves the
                // parsed URI, and the catch turns that into a toast instead of a crash.
                try {
                    fragment.startActivity(termsIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getContext(), "Terms & Condition url is not valid", Toast.LENGTH_LONG).show();
                }
                break;
            case 3:

                Intent privacyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.privacyUrl));
                try {
                    fragment.startActivity(privacyIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(fragment.getContext(), "Terms & Condition url is not valid", Toast.LENGTH_LONG).show();
                }
                break;

            case 4:
                fragment.loadingDialog.show();

                if (!fragment.isAdded() || fragment.getContext() == null) // for safety of the activity
                    return;


                // The request goes to safeLogoutUrl, and DashboardCallbacks cases 2 and 3
                // receive its outcomes. It is added to the queue before requestQueue.getCache().clear() is
                // called.
                JsonObjectRequest logoutRequest = new BkashDashboardFragment.FifthClickAction(fragment, fragment.safeLogoutUrl,
                        new DashboardCallbacks(fragment, 2), new DashboardCallbacks(fragment, 3));

                // Caching is turned off so the logout always goes to the server instead of being
                // answered from Volley's cache.
                logoutRequest.setShouldCache(false);
                // A new queue is built on each logout tap from the fragment's context, which the
                // attachment check above has confirmed is non-null.
                RequestQueue requestQueue = Volley.newRequestQueue( fragment.getContext() );
                requestQueue.add( logoutRequest );
                requestQueue.getCache().clear();
                break;
            default:
                break;
        }

    }
}
