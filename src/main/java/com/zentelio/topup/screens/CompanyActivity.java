/*
 * Loads two contacts from an endpoint built from the native company string and shows them in two
 * text views, each view's tag holding that contact's link. onCreate binds the views, attaches
 * CompanyActivityClickListener kinds 0 to 2 and queues an uncached GET. ContactListListener fills
 * both views and schedules DialogDismissTask kind 2, failures go to ErrorResponseHandler kind 2,
 * and openContact hands a link to an ACTION_VIEW intent.
 */
package com.zentelio.topup.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The company's two contacts; CompanyActivityClickListener 1/2 open them, 0 closes. */
public class CompanyActivity extends AppCompatActivity {
    static {
        System.loadLibrary("native-lib");
    }

    private native String company();

    public String url;
    public TextView firstContactView;
    public TextView secondContactView;
    public ResponseMsg responseMsg;
    public Loading progressDialog;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_activity);
        String[] parts = company().split(":");
        // url stays null unless the split yields exactly three parts.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        responseMsg = new ResponseMsg(this);
        progressDialog = new Loading(this);
        preferences = new SharedPreferenceManager(this);
        firstContactView = findViewById(R.id.firstContact);
        secondContactView = findViewById(R.id.secondContact);
        findViewById(R.id.companyBack).setOnClickListener(new CompanyActivityClickListener(this, 0));
        firstContactView.setOnClickListener(new CompanyActivityClickListener(this, 1));
        secondContactView.setOnClickListener(new CompanyActivityClickListener(this, 2));

        progressDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, new ContactListListener(this), new ErrorResponseHandler(this, 2));
        // Uncached, so each visit asks the server again.
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Uri.parse does not validate the text; startActivity throws ActivityNotFoundException when no
     * installed app handles the link.
     */
    public void openContact(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** Names the two contact views with their links in the tags, then closes the dialog (DialogDismissTask 2). */
    public static final class ContactListListener implements Response.Listener<JSONObject> {
        public final CompanyActivity activity;

        public ContactListListener(CompanyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                // A false status sets nothing, leaving both views with their layout text and no
                // tag.
                if (response.getBoolean("status")) {
                    JSONArray data = response.getJSONArray("data");
                    // Needs at least two items; with only one, getJSONObject(1) throws after the
                    // first view is already filled, and the second stays as it was.
                    JSONObject first = data.getJSONObject(0);
                    activity.firstContactView.setText(first.getString("name"));
                    // The link rides in the tag so it is on hand when the view is clicked, with no
                    // further request.
                    activity.firstContactView.setTag(first.getString("link"));
                    JSONObject second = data.getJSONObject(1);
                    activity.secondContactView.setText(second.getString("name"));
                    activity.secondContactView.setTag(second.getString("link"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Scheduled after the try, so a parse error still leads to the dismissal.
            new Handler().postDelayed(new DialogDismissTask(2, this), 100);
        }
    }
}
