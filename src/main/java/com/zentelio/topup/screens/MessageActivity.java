/*
 * Loads the conversation with the admin named in the launching intent through one bearer POST
 * whose body holds admin_id. The title comes from the admin_name extra. showMessages builds the
 * chat list and a ChatAdapter keyed by the reply's user_id. A false status toasts the reply's
 * errors value, and a network failure toasts the error message.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.ChatAdapter;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.Chats;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The conversation with one admin; the server's user_id marks the account's own messages. */
public class MessageActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String messages();

    public String url;
    public ArrayList<Chats> chats;
    public ChatAdapter chatAdapter;
    public RecyclerView recyclerView;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        String[] parts = messages().split(":");
        // Three ':'-separated parts are required: two decoded by Base.decode plus the third
        // appended; otherwise url stays null.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        preferences = new SharedPreferenceManager(this);
        ((TextView) findViewById(R.id.messageTitle)).setText(getIntent().getStringExtra("admin_name"));
        chats = new ArrayList<>();
        recyclerView = findViewById(R.id.messageList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        JSONObject body = new JSONObject();
        try {
            // Falls back to 0 when the intent has no admin_id extra, and 0 is then sent to the
            // server.
            body.put("admin_id", getIntent().getIntExtra("admin_id", 0));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // POST carrying the JSON body above; caching is turned off on the next line, so each
        // opening asks again.
        BearerRequest request = new BearerRequest(Request.Method.POST, url, body, preferences, this::showMessages,
                error -> Toast.makeText(this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show());
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Appends to chats without clearing it and sets a new adapter each call. A JSONException logs
     * and leaves the view without an adapter.
     */
    public void showMessages(JSONObject response) {
        try {
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Chats chat = new Chats();
                    chat.message = item.getString("message");
                    chat.senderId = item.getInt("sender_id");
                    chats.add(chat);
                }
                // user_id is read after all rows; a missing user_id means no adapter is set.
                chatAdapter = new ChatAdapter(this, chats, response.getInt("user_id"));
                recyclerView.setAdapter(chatAdapter);
            } else {
                // Reads errors as a string; if that key is absent, a JSONException is logged and
                // no toast appears.
                Toast.makeText(this, response.getString("errors"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            Log.e("@@@", e.getMessage());
        }
    }
}
