package com.zentelio.topup.screens;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.UserAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

/** The users the signed-in account has added. */
public class MyUser extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String users();

    public String url;
    public ArrayList<Users> users;
    public UserAdapter userAdapter;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user);
        String[] parts = users().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.myUserBack).setOnClickListener(new ActivityFinishClickListener(this, 11));

        users = new ArrayList<>();
        userAdapter = new UserAdapter(this, users);
        RecyclerView recyclerView = findViewById(R.id.userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);

        progressDialog.show();
        BearerRequest request = new BearerRequest(0, url, null, preferences, new MyUser$1(this), new ErrorResponseHandler(this, 0));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }
}
