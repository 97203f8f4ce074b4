/*
 * Puts a fragment tab area above a list of mobile gateways fetched from the server, and opens
 * AddmoneyActivity with the name of the gateway the user picks. onCreate wires the buttons, builds
 * an empty gateways list and its adapter, then queues a GET whose URL comes from the native
 * mobileGateways string. MobileGatewayListListener appends each returned item to the activity's
 * shared gateways field and refreshes gatewayAdapter. On a request error the only action is a
 * delayed DismissDialogRunnable of kind 3.
 */
package com.zentelio.topup.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.MobileGatewayAdapter;
import com.zentelio.topup.addmoney.AddmoneyActivity;
import com.zentelio.topup.addmoney.AutoAddMoney;
import com.zentelio.topup.addmoney.DismissDialogRunnable;
import com.zentelio.topup.addmoney.ManualAddMoney;
import com.zentelio.topup.addmoney.OnGatewaySelectListener;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.MobileGateway;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Mobile gateways plus tabs for bank gateways (ManualAddMoney) and automatic payment (AutoAddMoney). */
public class AddMoney extends AppCompatActivity implements OnGatewaySelectListener {
    static {
        // Runs once when the class is first initialised, before mobileGateways() can be called.
        System.loadLibrary("native-lib");
    }

    /**
     * Returns a colon-separated string; onCreate passes its first two parts to Base.decode and
     * appends the third to form the request URL.
     */
    private native String mobileGateways();

    public Loading loadingDialog;
    public SharedPreferenceManager preferences;
    public ArrayList<MobileGateway> gateways;
    public MobileGatewayAdapter gatewayAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_money);
        loadingDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.addMoneyBack).setOnClickListener(new ActivityFinishClickListener(this, 0));
        findViewById(R.id.manualTab).setOnClickListener(v -> showTab(new ManualAddMoney()));
        findViewById(R.id.autoTab).setOnClickListener(v -> showTab(new AutoAddMoney()));
        // Only on a fresh start: after recreation the FragmentManager restores the tab that was
        // shown, and adding another here would replace it.
        if (savedInstanceState == null) showTab(new ManualAddMoney());

        gateways = new ArrayList<>();
        // The adapter is given this list; the listener later adds to the same field and then calls
        // notifyDataSetChanged on this adapter.
        gatewayAdapter = new MobileGatewayAdapter(this, gateways, this);
        RecyclerView list = findViewById(R.id.mobileGatewayList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(gatewayAdapter);

        // The string must split into at least three parts, because indexes 0 to 2 are read
        // directly.
        String[] parts = mobileGateways().split(":");
        // Shown before queuing so it covers the whole request; the success and error paths each
        // post a DismissDialogRunnable after 100 ms.
        loadingDialog.show();
        // GET with no body on a new Volley queue; the error lambda ignores the error itself and
        // only schedules DismissDialogRunnable kind 3.
        Volley.newRequestQueue(this).add(new BearerRequest(Request.Method.GET, Base.decode(parts[0], parts[1]) + parts[2], null, preferences, new MobileGatewayListListener(this),
                error -> new Handler().postDelayed(new DismissDialogRunnable(3, this), 100L)));
    }

    public void showTab(Fragment tab) {
        // replace removes whatever fragment is in addMoneyContainer, so one tab shows at a time;
        // commit takes effect asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.addMoneyContainer, tab).commit();
    }

    @Override
    public void oneGatewaySelected(MobileGateway gateway) {
        // Only the name travels, under the extra key "gateway"; description, subtitle and logo are
        // not passed.
        startActivity(new Intent(this, AddmoneyActivity.class).putExtra("gateway", gateway.name));
    }

    /** Fills AddMoney's gateway list, then closes the loading dialog (DismissDialogRunnable 0). */
    public static final class MobileGatewayListListener implements Response.Listener<JSONObject> {
        public final AddMoney activity;

        public MobileGatewayListListener(AddMoney activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // getJSONArray throws if "data" is missing or not an array; the catch then skips
                // the list update, but the dismissal below still runs.
                JSONArray data = response.getJSONArray("data");
                // Items are appended without clearing first, so a second response would duplicate
                // rows; a missing key in any item throws, leaving earlier items in the list but
                // skipping notifyDataSetChanged.
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    MobileGateway gateway = new MobileGateway();
                    gateway.name = item.getString("name");
                    gateway.description = item.getString("description");
                    gateway.subtitle = item.getString("subtitle");
                    gateway.logo = item.getString("logo");
                    activity.gateways.add(gateway);
                }
                activity.gatewayAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so a parse failure still schedules the dismissal; the listener
            // itself, not the activity, is handed to the runnable.
            new Handler().postDelayed(new DismissDialogRunnable(0, this), 100L);
        }
    }
}
