package com.zentelio.topup;

import A.G_2;

import F2.i;
import F2.j_2;
import F2.m_2;
import F2.o_2;
import F2.p_2;

import R3.c_2;

import U0.l_2;

import V0.e;

import app.listeners.ApiCallbacks;
import app.listeners.AuthHeaderRequest;
import app.listeners.ClickListener;
import app.listeners.ComponentDelegate;

import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.I_2;
import androidx.fragment.app.r_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.fragments.BkashDashboardFragment;
import com.zentelio.topup.utils.Base;

import g.g_2;

import u3.f_2;

/**
 * Hosts the bottom navigation and the fragment container. The request values come from the native
 * library loaded in the static block.
 */
public class MainActivity extends g_2 {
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

            // Each native string must split into exactly three colon-separated parts. The first
            // two go through Base.decode and the third is appended. Any other count leaves the
            // field null, and onResume still passes that value to its request.
            String[] currentValue = extras().split(":");
            if (currentValue.length == 3) {
                extrasValue = Base.decode(currentValue[0], currentValue[1]) + currentValue[2];
            }

            String[] token = token().split(":");
            if (token.length == 3) {
                tokenValue = Base.decode(token[0], token[1]) + token[2];
            }

            fab = (FloatingActionButton) findViewById(R.id.fab);
            responseMsg = new ResponseMsg(this);
            loading = new Loading(this);
            preferenceManager = new SharedPreferenceManager(this);

            fab.setOnClickListener(new ClickListener(0, this));

            BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation);

            bottomNavigationView.setOnNavigationItemSelectedListener(new ApiCallbacks(this, 1));

            // true selects op code 1 in showFragment, which is the first-load path.
            showFragment(new BkashDashboardFragment(), true);

            // Relaxes the thread policy for the main thread. Code that runs after this may do
            // network or disk work there.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the header request is sent again each time the activity comes
        // back to the front.
        e authRequest = new AuthHeaderRequest(this,extrasValue,new ComponentDelegate(0, this),new ApiCallbacks(this, 0));
        authRequest.R = false;
        l_2 requestQueue = T4.l_2.G(this);
        requestQueue.a(authRequest);
        requestQueue.e.a();

        // Fetch the messaging token and deliver the result on the main thread
        c_2 messagingState = FirebaseMessaging.k;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(f_2.b());
        }
        i tokenSource = new i();
        G_2 tokenFetch = new G_2(12, messaging, tokenSource);
        // The token fetch runs on the messaging executor. Its completion listener is bound to the
        // main-thread executor, so ApiCallbacks(this, 2) runs on the main thread.
        messaging.f.execute(tokenFetch);
        p_2 tokenTask = tokenSource.a;
        ApiCallbacks tokenListener = new ApiCallbacks(this, 2);
        o_2 mainThreadExecutor = j_2.a;
        m_2 completeListener = new m_2(mainThreadExecutor, tokenListener);
        tokenTask.b.t(completeListener);
        tokenTask.n();

    }

    /**
     * Puts the fragment into fragmentContainer. isFirstLoad only switches the op code passed to
     * e(): 1 when true, 2 otherwise.
     */
    public final void showFragment(r_2 fragment, boolean isFirstLoad) {
        I_2 transaction = k();
        androidx.fragment.app.a_2 transition = new androidx.fragment.app.a_2(transaction);
        if (isFirstLoad) {
            transition.e(R.id.fragmentContainer, fragment, null, 1);
        } else {
            transition.e(R.id.fragmentContainer, fragment, null, 2);
        }
        transition.d(false);
    }

    static {
        // Must run before extras() or token() are called. A static block runs at class
        // initialisation, which happens before onCreate.
        System.loadLibrary("native-lib");
    }

    private native String extras();

    private native String token();

}
