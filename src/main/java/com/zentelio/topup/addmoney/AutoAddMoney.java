package com.zentelio.topup.addmoney;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.codecollection.bdautopay.bdautopay;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.fragments.DashboardFragment;
import com.zentelio.topup.utils.Base;

/** Automatic deposit through the bdautopay payment view; AutoAddMoney$2 handles the outcome. */
public class AutoAddMoney extends Fragment {
    static {
        System.loadLibrary("native-lib");
    }

    private native String autoDeposit();

    public String url;
    public EditText amountInput;
    public View formLayout;
    public bdautopay paymentView;
    public ResponseMsg responseMsg;
    public Loading loadingDialog;
    public SharedPreferenceManager preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auto_add_money, container, false);
        String[] parts = autoDeposit().split(":");
        url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(requireContext());
        loadingDialog = new Loading(requireContext());
        preferences = new SharedPreferenceManager(requireContext());
        amountInput = view.findViewById(R.id.autoAmount);
        formLayout = view.findViewById(R.id.autoForm);
        paymentView = view.findViewById(R.id.paymentView);
        paymentView.initialize(requireActivity(), DashboardFragment.apiKey);
        paymentView.setPaymentListener(new AutoAddMoney$2(this));
        view.findViewById(R.id.autoPay).setOnClickListener(new AddMoneyClickListener(1, this));
        return view;
    }
}
