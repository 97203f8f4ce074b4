/*
 * A fragment listing bank gateways. On view creation it fetches the list from the endpoint built
 * from the native bankGateways string, and BankGatewayListListener fills the shared gateways list
 * and refreshes the adapter. A tapped row opens BankGatewayActivity through ActionClickListener.
 */
package com.zentelio.topup.addmoney;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.BankGatewayAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.BankGateway;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The bank gateways; errors go to ManualAddMoneyResponseHandler, which is also the adapter's listener. */
public class ManualAddMoney extends Fragment {
    static {
        // Must run before bankGateways is called.
        System.loadLibrary("native-lib");
    }

    private native String bankGateways();

    public ResponseMsg responseMsg;
    public Loading loadingDialog;
    public ArrayList<BankGateway> gateways;
    public BankGatewayAdapter gatewayAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manual_add_money, container, false);
        responseMsg = new ResponseMsg(requireContext());
        loadingDialog = new Loading(requireContext());
        // The adapter gets this same list object, so entries added by the listener show after
        // notifyDataSetChanged.
        gateways = new ArrayList<>();
        gatewayAdapter = new BankGatewayAdapter(requireContext(), gateways, new ManualAddMoneyResponseHandler(this));
        RecyclerView list = view.findViewById(R.id.bankGatewayList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(gatewayAdapter);

        // The first two colon-separated parts are decoded and the third is appended to form the
        // GET URL.
        String[] parts = bankGateways().split(":");
        // On success the listener's scheduled dismissal closes this dialog.
        loadingDialog.show();
        Volley.newRequestQueue(requireContext()).add(new BearerRequest(Request.Method.GET, Base.decode(parts[0], parts[1]) + parts[2], null,
                new SharedPreferenceManager(requireContext()), new BankGatewayListListener(this), gatewayAdapter.listener));
        return view;
    }

    /** Fills ManualAddMoney's gateway list, then closes the loading dialog (DismissDialogRunnable 2). */
    public static final class BankGatewayListListener implements Response.Listener<JSONObject> {
        public final ManualAddMoney fragment;

        public BankGatewayListListener(ManualAddMoney fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // Each item needs all seven string fields. A missing one throws, which keeps
                // earlier items in the list but skips notifyDataSetChanged.
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    BankGateway gateway = new BankGateway();
                    gateway.title = item.getString("title");
                    gateway.accountName = item.getString("account_name");
                    gateway.accountNo = item.getString("account_no");
                    gateway.ibn = item.getString("ibn");
                    gateway.branch = item.getString("branch");
                    gateway.country = item.getString("country");
                    gateway.logoUrl = item.getString("logo");
                    fragment.gateways.add(gateway);
                }
                fragment.gatewayAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The dismissal runs 100 ms later, even after a parse error.
            new Handler().postDelayed(new DismissDialogRunnable(2, this), 100L);
        }
    }
}
