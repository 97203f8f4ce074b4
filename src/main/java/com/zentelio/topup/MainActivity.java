/*
 * Main screen that builds two values from strings returned by the native library when it is
 * created. It also wires the floating button and the bottom navigation to listener objects, then
 * adds the dashboard fragment. Each resume sends a request that carries the extras value through a
 * fresh Volley queue, and also asks for a messaging token. ApiCallbacks instances, chosen by an
 * integer code, handle the results. The public fields let those listener classes reach shared
 * helpers such as the preference manager, the loading indicator and the response message.
 */
package com.zentelio.topup;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.JsonObjectRequest;

import app.listeners.ApiCallbacks;
import app.listeners.AuthHeaderRequest;
import app.listeners.ClickListener;
import app.listeners.ComponentDelegate;

import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.fragments.BkashDashboardFragment;
import com.zentelio.topup.utils.Base;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    public String extrasValue,tokenValue;
    public SharedPreferenceManager preferenceManager;
    public static final int DEFAULT_FLAG = 0;
    public ResponseMsg responseMsg;
    public Loading loading;
    public FloatingActionButton fab;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558451);

            // The native string is split on colons, and only exactly three parts set extrasValue:
            // Base.decode of the first two parts, then the third part unchanged. Any other count
            // leaves extrasValue null, and that null is what onResume passes to the request.
            String[] currentValue = extras().split(":");
            if (currentValue.length == 3) {
                extrasValue = Base.decode(currentValue[0], currentValue[1]) + currentValue[2];
            }

            // Same three-part rule as above; any other count leaves tokenValue null.
            String[] token = token().split(":");
            if (token.length == 3) {
                tokenValue = Base.decode(token[0], token[1]) + token[2];
            }

            fab = (FloatingActionButton) findViewById(R.id.fab);
            responseMsg = new ResponseMsg(this);
            loading = new Loading(this);
            preferenceManager = new SharedPreferenceManager(this);

            // The integer given to ClickListener and ApiCallbacks picks which behaviour the shared
            // listener class runs for this activity.
            fab.setOnClickListener(new ClickListener(0, this));

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

            bottomNavigationView.setOnNavigationItemSelectedListener(new ApiCallbacks(this, 1));

            // Passing true makes the dashboard an add rather than a replace of whatever the
            // container holds.
            showFragment(new BkashDashboardFragment(), true);

            // Replaces this thread's policy with one that permits all operations, so StrictMode
            // does not flag any later work done on the main thread.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the activity repeats the
        // request. ComponentDelegate and ApiCallbacks code 0 receive its outcome.
        JsonObjectRequest authRequest = new AuthHeaderRequest(this,extrasValue,new ComponentDelegate(0, this),new ApiCallbacks(this, 0));
        authRequest.setShouldCache(false);
        // A new queue is built on each resume instead of being reused. setShouldCache(false) on
        // the request and the cache clear after adding it keep the response from coming out of the
        // cache.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(authRequest);
        requestQueue.getCache().clear();

        // Fetch the messaging token and deliver the result on the main thread
        // The token fetch runs on the messaging executor. Its completion listener is bound to the
        // main-thread executor, so ApiCallbacks(this, 2) runs on the main thread.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ApiCallbacks(this, 2));

    }

    /**
     * Puts the fragment into fragmentContainer. isFirstLoad only switches the op code passed to
     * the transaction: 1 (add) when true, 2 (replace) otherwise.
     */
    public final void showFragment(Fragment fragment, boolean isFirstLoad) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isFirstLoad) {
            transaction.add(R.id.fragmentContainer, fragment);
        } else {
            transaction.replace(R.id.fragmentContainer, fragment);
        }
        transaction.commit();
    }

    static {
        // The library must be loaded before extras() or token() are called; the static block runs
        // when the class initializes, ahead of onCreate.
        System.loadLibrary("native-lib");
    }

    private native String extras();

    private native String token();

}
