package com.zentelio.topup.screens;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.AdminAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

/** The support admins; a tapped admin opens the conversation (ItemClickListener 0). */
public class ChatActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String admins();

    public String url;
    public ArrayList<Users> admins;
    public AdminAdapter adminAdapter;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity);
        String[] parts = admins().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.chatBack).setOnClickListener(new ActivityFinishClickListener(this, 3));

        admins = new ArrayList<>();
        adminAdapter = new AdminAdapter(this, admins);
        RecyclerView recyclerView = findViewById(R.id.adminList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adminAdapter);

        progressDialog.show();
        BearerRequest request = new BearerRequest(0, url, null, preferences, new ChatActivity$1(this), new ErrorResponseHandler(this, 1));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** ErrorResponseHandler 1 posts no dismiss task, so the dialog closes here. */
    public void showMessage(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
