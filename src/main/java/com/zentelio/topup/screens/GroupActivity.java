/*
 * Loads the group's messages with one bearer GET when the screen is created, and shows them only
 * if the reply's status is true. The endpoint comes from the native groupChat() string. showGroup
 * is the success callback; a failure shows just a toast. After the adapter is attached,
 * DialogDismissTask 13 is posted 100 ms later, so it runs after the list has its data.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.GroupChatAdapter;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.GroupChat;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The group messages (GroupChatAdapter), scrolled to the last one once loaded (DialogDismissTask 13). */
public class GroupActivity extends AppCompatActivity {
    static {
        // Runs once, when the class is initialised, so the native groupChat() is bound before
        // onCreate first calls it.
        System.loadLibrary("native-lib");
    }

    private native String groupChat();

    public String url;
    public RecyclerView recyclerView;
    public ArrayList<GroupChat> itemList;
    public GroupChatAdapter groupChatAdapter;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_activity);
        // The native string must split on ':' into exactly three parts: the first two go to
        // Base.decode and the third is appended unchanged. Any other count leaves url null.
        String[] parts = groupChat().split(":");
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        preferences = new SharedPreferenceManager(this);
        itemList = new ArrayList<>();
        recyclerView = findViewById(R.id.groupList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // GET with no JSON body, given the preference store. The error path only toasts the
        // VolleyError's message; nothing is retried and the list stays empty.
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, this::showGroup,
                error -> Toast.makeText(this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show());
        // Turns off Volley's response cache, so every opening of the screen asks the server again.
        request.setShouldCache(false);
        // A new request queue is built on each onCreate.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Volley delivers here on the main thread. Rows are appended to itemList without clearing it,
     * and a new adapter is built per call, keyed by the reply's user_id. A false status shows
     * nothing.
     */
    public void showGroup(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    GroupChat chat = new GroupChat();
                    chat.title = item.getString("title");
                    chat.sender = item.getString("sender");
                    chat.message = item.getString("message");
                    chat.senderId = item.getInt("sender_id");
                    // A JSONException on any row jumps to the catch: earlier rows stay in itemList
                    // but no adapter is set, so nothing appears.
                    itemList.add(chat);
                }
                // user_id is read only after every row parsed; if it is missing, the catch is
                // reached and the screen stays empty.
                groupChatAdapter = new GroupChatAdapter(this, itemList, response.getInt("user_id"));
                recyclerView.setAdapter(groupChatAdapter);
                // The no-argument Handler uses the current (main) thread's looper; the 100 ms
                // delay lets the RecyclerView take the new adapter first.
                new Handler().postDelayed(new DialogDismissTask(13, this), 100);
            }
        } catch (JSONException e) {
            Log.e("@@@", e.getMessage());
        }
    }
}
