package com.zentelio.topup.addmoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

/** The bank gateways; errors go to ManualAddMoneyResponseHandler, which is also the adapter's listener. */
public class ManualAddMoney extends Fragment {
    static {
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
        gateways = new ArrayList<>();
        gatewayAdapter = new BankGatewayAdapter(requireContext(), gateways, new ManualAddMoneyResponseHandler(this));
        RecyclerView list = view.findViewById(R.id.bankGatewayList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(gatewayAdapter);

        String[] parts = bankGateways().split(":");
        loadingDialog.show();
        Volley.newRequestQueue(requireContext()).add(new BearerRequest(0, Base.decode(parts[0], parts[1]) + parts[2], null,
                new SharedPreferenceManager(requireContext()), new ManualAddMoney$1(this), gatewayAdapter.listener));
        return view;
    }
}
