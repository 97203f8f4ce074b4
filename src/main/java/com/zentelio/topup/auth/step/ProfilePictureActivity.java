package com.zentelio.topup.auth.step;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.onboarding.ImageEncodeTask;
import app.onboarding.ProfileLocationCallback;
import app.onboarding.ProfileNavigationRunnable;
import app.onboarding.ProfilePictureClickListener;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.ButtonEnableListener;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.LocationHelper;
import com.zentelio.topup.extras.RegistrationConfirmationBottomSheet;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registration step 4: an optional picture (request 1, encoded by ImageEncodeTask), the terms box
 * that enables submit, and the registration request with the device's location.
 * ProfilePictureClickListener 0 skip, 1 pick, 2 tick the terms, 3 submit.
 */
public class ProfilePictureActivity extends AppCompatActivity {
    public CheckBox termsCheckBox;
    public Button submitButton;
    public ImageView profileImage;
    public Loading progressDialog;
    public SharedPreferenceManager preferenceManager;
    public String fullName, number, pin, country, encodedImage, location, apiUrl;

    static {
        System.loadLibrary("native-lib");
    }

    private native String register();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_picture);
        String[] register = register().split(":");
        if (register.length == 3) {
            apiUrl = Base.decode(register[0], register[1]) + register[2];
        }
        fullName = getIntent().getStringExtra("name");
        number = getIntent().getStringExtra("number");
        pin = getIntent().getStringExtra("pin");
        country = getIntent().getStringExtra("country");
        termsCheckBox = findViewById(R.id.termsCheckBox);
        submitButton = findViewById(R.id.submitButton);
        profileImage = findViewById(R.id.profileImage);
        progressDialog = new Loading(this);
        preferenceManager = new SharedPreferenceManager(this);
        termsCheckBox.setOnCheckedChangeListener(new ButtonEnableListener(submitButton));
        findViewById(R.id.skipButton).setOnClickListener(new ProfilePictureClickListener(this, 0));
        profileImage.setOnClickListener(new ProfilePictureClickListener(this, 1));
        findViewById(R.id.termsText).setOnClickListener(new ProfilePictureClickListener(this, 2));
        submitButton.setOnClickListener(new ProfilePictureClickListener(this, 3));
        new LocationHelper(this, new ProfileLocationCallback(this)).getLocation();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                profileImage.setImageBitmap(bitmap);
                new ImageEncodeTask(this).execute(bitmap);
            } catch (IOException e) {
                Log.e("@@@", "Image: " + e.getMessage());
            }
        }
    }

    public void submitRegistration(String name, String number, String pin, String country, String image) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("name", name);
        body.put("number", number);
        body.put("pin", pin);
        body.put("country", country);
        body.put("image", image);
        body.put("location", location);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, apiUrl, body, this::onRegistered, new ProfileLocationCallback(this));
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * A new account: the session is stored, the confirmation shown and the main screen opened
     * (ProfileNavigationRunnable 0). A refusal goes back to login or registration (1).
     */
    public final void onRegistered(JSONObject response) {
        progressDialog.dismiss();
        try {
            if (response.getBoolean("status")) {
                preferenceManager.setToken(response.getString("token"));
                preferenceManager.setUserPin(pin);
                RegistrationConfirmationBottomSheet sheet = new RegistrationConfirmationBottomSheet();
                Bundle args = new Bundle();
                args.putString("message", response.getString("message"));
                sheet.setArguments(args);
                sheet.show(getSupportFragmentManager(), "registration");
                new Handler().postDelayed(new ProfileNavigationRunnable(this, 0), 2000);
            } else {
                Toast.makeText(this, response.getString("errors"), Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new ProfileNavigationRunnable(this, 1), 1500);
            }
        } catch (JSONException e) {
            Log.e("@@@", "Register: " + e.getMessage());
        }
    }
}
