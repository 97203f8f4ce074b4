package com.zentelio.topup.auth.step;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.CountryListCallback;
import app.onboarding.PhoneSubmitClickListener;

import com.hbb20.CountryCodePicker;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.utils.Base;

/**
 * Registration step 1: country and mobile number, checked by the server (PhoneSubmitClickListener
 * 0 back, 1 submit).
 */
public class CountryActivity extends AppCompatActivity {
    public CountryCodePicker countryPicker;
    public EditText phoneInput;
    public Loading progressDialog;
    public String selectedCountry, apiUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String checkPhone();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);
        String[] checkPhone = checkPhone().split(":");
        if (checkPhone.length == 3) {
            apiUrl = Base.decode(checkPhone[0], checkPhone[1]) + checkPhone[2];
        }
        countryPicker = findViewById(R.id.countryPicker);
        phoneInput = findViewById(R.id.phoneInput);
        progressDialog = new Loading(this);
        selectedCountry = countryPicker.getSelectedCountryName();
        countryPicker.setOnCountryChangeListener(new CountryListCallback(this));
        findViewById(R.id.backButton).setOnClickListener(new PhoneSubmitClickListener(this, 0));
        findViewById(R.id.nextButton).setOnClickListener(new PhoneSubmitClickListener(this, 1));
    }
}
