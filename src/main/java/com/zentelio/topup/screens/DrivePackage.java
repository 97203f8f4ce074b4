/*
 * Lists data packages fetched by an uncached GET from an endpoint built from the native packages
 * string, with no progress dialog. showPackages parses each item into a DriveModel, replacing the
 * shared drives list and refreshing driveAdapter; failures go to ResponseHandler kind 0 together
 * with the DrivePurchase sheet. Tapping an item copies its id and amount into that sheet, writes
 * its title line into purchase.titleView and shows it.
 */
package com.zentelio.topup.screens;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.DriveAdapter;
import com.zentelio.topup.extras.DrivePurchase;
import com.zentelio.topup.extras.ResponseHandler;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.DriveModel;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Data packages; a tapped one opens the purchase sheet (DrivePurchase). */
public class DrivePackage extends AppCompatActivity implements DriveAdapter.OnDriveClick {
    static {
        System.loadLibrary("native-lib");
    }

    private native String packages();

    public String url;
    public ArrayList<DriveModel> drives;
    public DriveAdapter driveAdapter;
    /**
     * One sheet instance is reused for every tap; onItemClick overwrites packageId and amount
     * before each show.
     */
    public DrivePurchase purchase;
    public SharedPreferenceManager preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drive_package);
        String[] parts = packages().split(":");
        // url stays null unless the split yields exactly three parts.
        if (parts.length == 3) url = Base.decode(parts[0], parts[1]) + parts[2];
        preferences = new SharedPreferenceManager(this);
        // Created before the request because the error handler below is given this instance.
        purchase = new DrivePurchase(this);
        findViewById(R.id.drivePackageBack).setOnClickListener(new ActivityFinishClickListener(this, 5));

        drives = new ArrayList<>();
        driveAdapter = new DriveAdapter(this, drives, this);
        RecyclerView recyclerView = findViewById(R.id.driveList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(driveAdapter);

        // showPackages is passed as a method reference and runs as the success listener on the
        // main thread, where Volley delivers responses.
        BearerRequest request = new BearerRequest(Request.Method.GET, url, null, preferences, this::showPackages, new ResponseHandler(0, purchase));
        request.setShouldCache(false);
        Volley.newRequestQueue(this).add(request);
    }

    public void showPackages(JSONObject response) {
        try {
            // A false status leaves the current list unchanged.
            if (response.getBoolean("status")) {
                JSONArray data = response.getJSONArray("data");
                // Cleared only after "data" parses; an error mid-loop leaves a partial list and
                // skips notifyDataSetChanged.
                drives.clear();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    DriveModel drive = new DriveModel();
                    drive.id = item.getInt("id");
                    drive.title = item.getString("title");
                    drive.days = item.getInt("days");
                    drive.amount = item.getInt("amount");
                    drive.discount = item.getInt("discount");
                    drives.add(drive);
                }
                driveAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            Log.e("@@@", e.getMessage());
        }
    }

    @Override
    public void onItemClick(ArrayList list, int position) {
        DriveModel drive = (DriveModel) list.get(position);
        purchase.packageId = drive.id;
        purchase.amount = drive.amount;
        // Example: title "Daily 1GB" with amount 50 gives "Daily 1GB - ৳50"; days and discount are
        // not shown in this line.
        purchase.titleView.setText(drive.title + " - ৳" + drive.amount);
        purchase.show();
    }
}
