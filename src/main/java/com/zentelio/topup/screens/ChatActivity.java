/*
 * Lists the support admins. onCreate builds the endpoint from the native admins string, binds an
 * empty admins list to AdminAdapter, shows the progress dialog and queues an uncached GET.
 * AdminListListener replaces the list contents when the response's status is true and then
 * schedules DialogDismissTask kind 1; failures go to ErrorResponseHandler kind 1. The list,
 * adapter and dialog are public fields shared between the activity and these callbacks.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.AdminAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Users;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The support admins; a tapped admin opens the conversation (ItemClickListener 0). */
public class ChatActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Returns a colon-separated string whose first two parts go to Base.decode and whose third is
     * appended.
     */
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
        // url stays null unless the split gives exactly three parts; the request below is built
        // with it either way.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        findViewById(R.id.chatBack).setOnClickListener(new ActivityFinishClickListener(this, 3));

        admins = new ArrayList<>();
        // The adapter gets this list; the listener clears and refills the same field, then
        // notifies this adapter.
        adminAdapter = new AdminAdapter(this, admins);
        RecyclerView recyclerView = findViewById(R.id.adminList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adminAdapter);

        // Shown before the request; the success path closes it through DialogDismissTask, and
        // showMessage dismisses it directly.
        progressDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new AdminListListener(this), new ErrorResponseHandler(this, 1));
        // Caching is off, so each visit fetches the current admin list rather than a stored
        // response.
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /** ErrorResponseHandler 1 posts no dismiss task, so the dialog closes here. */
    public void showMessage(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Refills ChatActivity's admin list, then closes the progress dialog (DialogDismissTask 1). */
    public static final class AdminListListener implements Response.Listener<JSONObject> {
        public final ChatActivity activity;

        public AdminListListener(ChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // getBoolean throws if "status" is missing or not a boolean; a false status leaves
                // the current list untouched.
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    // Cleared only after "data" has parsed, so a bad response keeps the old rows;
                    // an error mid-loop leaves a partial list and skips the refresh.
                    activity.admins.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.getJSONObject(i);
                        Users admin = new Users();
                        admin.id = item.getInt("id");
                        admin.name = item.getString("name");
                        admin.phone = item.getString("phone");
                        admin.level = item.getString("level");
                        admin.image = item.getString("image");
                        activity.admins.add(admin);
                    }
                    activity.adminAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Outside the try, so the dismissal is scheduled whether status was true, false or
            // unreadable.
            new Handler().postDelayed(new DialogDismissTask(1, this), 100);
        }
    }
}
