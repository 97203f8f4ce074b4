/*
 * Lists the users added by the signed-in account from one bearer GET, using the endpoint built
 * from the native users() string. onCreate attaches an empty list, shows the progress dialog and
 * queues the request. UserListListener refills that list in place and posts DialogDismissTask 8.
 * Errors go to ErrorResponseHandler with kind 0.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
        // Exactly three ':'-separated parts are required: the first two go to Base.decode and the
        // third is appended; otherwise url stays null.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.myUserBack).setOnClickListener(new ActivityFinishClickListener(this, 11));

        // The adapter keeps this instance, so the listener clears and refills it instead of
        // replacing it.
        users = new ArrayList<>();
        userAdapter = new UserAdapter(this, users);
        RecyclerView recyclerView = findViewById(R.id.userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userAdapter);

        // Shown before the request is queued, so it is up before any callback.
        progressDialog.show();
        // Success goes to UserListListener, errors to ErrorResponseHandler with kind 0; caching is
        // off, so each opening reloads.
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new UserListListener(this), new ErrorResponseHandler(this, 0));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** Refills the user list, then closes the progress dialog (DialogDismissTask 8). */
    public static final class UserListListener implements Response.Listener<JSONObject> {
        public final MyUser activity;

        public UserListListener(MyUser activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    // Cleared only when status is true; otherwise earlier rows stay.
                    activity.users.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        Users user = new Users();
                        user.name = item.getString("name");
                        user.phone = item.getString("phone");
                        user.level = item.getString("level");
                        // image is stored as the raw string from the reply; any missing field
                        // throws and stops the loop before the notify call.
                        user.image = item.getString("image");
                        activity.users.add(user);
                    }
                    activity.userAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted whatever the status or parse result.
            new Handler().postDelayed(new DialogDismissTask(8, this), 100);
        }
    }
}
