/*
 * Builds the main dashboard screen and refreshes it on every resume. onCreateView turns
 * native-library strings into the dashboard API URL and the static image base URL, binds the
 * views, and sets up a four-column grid of mobile-banking items. It also attaches
 * DashboardNavClick listeners whose mode number selects each view's action. onResume shows the
 * loading dialog and sends an authorized GET request. On success, the listener fills the balance
 * and profile text, the banner slider, the scrolling notice, the banking list and the static
 * apiKey, then schedules DismissDialogTask. onStart takes the drawer from the host activity's
 * layout.
 */
package com.zentelio.topup.fragments;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.navigation.NavigationView;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.MobileBankingAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.MBankingModel;
import com.zentelio.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import helpers.AuthHeaders;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardFragment extends Fragment {
    /**
     * Set only when the native string splits into exactly three parts; otherwise it stays null.
     */
    public String apiUrl;
    static {
        // loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which fails
        // class initialization before any instance exists.
        System.loadLibrary("native-lib");
    }

    /**
     * Each native method returns a colon-separated string that onCreateView splits and passes to
     * Base.decode; this class does not interpret the contents itself.
     */
    private native String data();

    private native String safeLogout();

    private native String icon();


    public RecyclerView recyclerView;
    public ImageSlider imageSlider;
    public TextView noticeText, nameText, phoneText, balanceText, navName, navPhone;
    public ArrayList<MBankingModel> mobileBankingList;
    public ArrayList<SlideModel> sliderItems;
    public MobileBankingAdapter mobileBankingAdapter;
    public ResponseMsg responseMsg;
    public Loading loading;
    public SharedPreferenceManager preferences;
    /**
     * Static, so every instance shares the last value written, and banner URLs are built from it.
     */
    public static String imageBaseUrl;
    /** The bdautopay payment key, from the settings' "noway" value; read by the automatic add-money. */
    public static String apiKey;
    /**
     * Holds dashboard_notice.rate_notice from the latest successful response.
     */
    public String rateNotice;
    public DrawerLayout drawerLayout;
    public ImageView menuIcon;


    public DashboardFragment() {

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // For example, "a:b:c" gives Base.decode("a", "b") + "c", with the third part appended
        // unchanged. An extra colon in any part changes the count, and apiUrl is then left unset.
        String[] parts = data().split(":");
        if (parts.length == 3) {
            apiUrl = Base.decode(parts[0], parts[1]) + parts[2];
        }

        String[] parts2 = safeLogout().split(":");
        if (parts2.length == 3) {
            String baseUrl = Base.decode(parts2[0], parts2[1]);
            String endpoint = parts2[2];
        }
        String[] parts3 = icon().split(":");
        // Needs exactly two parts. The decoded value is stored as it is, and banner URLs add the
        // "/" separator themselves.
        if (parts3.length == 2) {
            String url = Base.decode(parts3[0], parts3[1]);
            imageBaseUrl = url;
        }

        // requireContext() is safe to call here because onCreateView runs only while the fragment
        // is attached.
        loading = new Loading(requireContext());
        preferences = new SharedPreferenceManager(requireContext());

        recyclerView = view.findViewById(R.id.recyclerView);
        imageSlider = view.findViewById(R.id.image_slider);
        noticeText = view.findViewById(R.id.noticeText);
        menuIcon = view.findViewById(R.id.menu);
        nameText = view.findViewById(R.id.nameText);
        CircleImageView profilePhoto = view.findViewById(R.id.profilePhoto);
        phoneText = view.findViewById(R.id.phoneExample);
        balanceText = view.findViewById(R.id.balanceTextView);
        TextView appName = view.findViewById(R.id.txt_appname);


        responseMsg = new ResponseMsg(getContext());


        NavigationView navigationView = view.findViewById(R.id.navigationView);
        // Takes the first header view, so the navigation view's layout must declare a header for
        // the lookups below.
        View headerView = navigationView.getHeaderView(0);
        navName = headerView.findViewById(R.id.drawer_name);
        navPhone = headerView.findViewById(R.id.drawer_phone);
        CircleImageView header_profilePhoto = headerView.findViewById(R.id.drawer_profile_photo);

        LinearLayout name_phone_layout = headerView.findViewById(R.id.name_phone);


        sliderItems = new ArrayList<>();
        // A marquee scrolls only when the view is single-line, focusable and selected. Selection
        // is set one second later, so the text starts scrolling after a pause, and -1 repeats the
        // scroll forever.
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setSingleLine(true);
        noticeText.setMarqueeRepeatLimit(-1);
        noticeText.setFocusable(true);
        noticeText.setFocusableInTouchMode(true);
        noticeText.setHorizontallyScrolling(true);

        noticeText.postDelayed(new Runnable() {
            @Override
            public void run() {
                noticeText.setSelected(true);
            }
        }, 1000);


        mobileBankingList = new ArrayList<>();
        // The response handler clears and refills this same list object and then notifies the
        // adapter, so the field must not be replaced with a new list.
        mobileBankingAdapter = new MobileBankingAdapter(requireContext(), mobileBankingList, new ErrorResponseHandler(1, this));
        // Four columns, with 13 off-screen item views kept in the cache before recycling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemViewCacheSize(13);
        recyclerView.setAdapter(mobileBankingAdapter);

        View rechargeCard = view.findViewById(R.id.rechargeCard);
        // The number passed to DashboardNavClick is the only link between a view and its action,
        // so renumbering one here changes what that view does.
        rechargeCard.setOnClickListener(new DashboardNavClick(this,9));

        View showIcon = view.findViewById(R.id.show);
        showIcon.setOnClickListener(new DashboardNavClick(this,0));
        // Found by a raw resource id number rather than an R.id name, so it must match a view in
        // fragment_dashboard.
        View balance = view.findViewById(2131362649);
        balance.setOnClickListener(new DashboardNavClick(this,1));

        View sendCard = view.findViewById(R.id.sendCard);
        sendCard.setOnClickListener(new DashboardNavClick(this,2));

        View mBankingCard = view.findViewById(R.id.mBankingCard);
        mBankingCard.setOnClickListener(new DashboardNavClick(this,3));

        View savingCard = view.findViewById(R.id.savingCard);
        savingCard.setOnClickListener(new DashboardNavClick(this,4));

        View rechargeCard1 = view.findViewById(2131362534);
        rechargeCard1.setOnClickListener(new DashboardNavClick(this,5));

        View payBillCard = view.findViewById(R.id.payBillCard);
        payBillCard.setOnClickListener(new DashboardNavClick(this,6));

        View savingsCard = view.findViewById(R.id.savingsCard);
        savingsCard.setOnClickListener(new DashboardNavClick(this,7));

        View loanCard = view.findViewById(R.id.loanCard);
        loanCard.setOnClickListener(new DashboardNavClick(this,8));

        View formBtn = view.findViewById(R.id.formBtn);
        formBtn.setOnClickListener(new DashboardNavClick(this,10));

        View aboutBtn = view.findViewById(R.id.aboutBtn);
        aboutBtn.setOnClickListener(new DashboardNavClick(this,11));

        View changePassword = view.findViewById(R.id.changePassword);
        changePassword.setOnClickListener(new DashboardNavClick(this,12));

        View termsAndCondition = view.findViewById(R.id.termsAndCondition);
        termsAndCondition.setOnClickListener(new DashboardNavClick(this,13));

        View rateUs = view.findViewById(R.id.rateUs);
        rateUs.setOnClickListener(new DashboardNavClick(this,14));

        View shareAppBtn = view.findViewById(R.id.shareAppBtn);
        shareAppBtn.setOnClickListener(new DashboardNavClick(this,15));

        // Fetches the same profilePhoto view again, this time to attach the mode 16 listener.
        View profilePhotoView = view.findViewById(R.id.profilePhoto);
        profilePhotoView.setOnClickListener(new DashboardNavClick(this,16));

        menuIcon.setOnClickListener(new DashboardNavClick(this,17));


        return view;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // Shown before the request is built; the success listener closes it through a delayed
        // DismissDialogTask.
        loading.show();


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, apiUrl, null, new LoadListener(this) {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // A false status skips every UI update but still reaches the delayed dismissal
                    // below.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // This attachment check guards only the text views; the slider, notice,
                        // list and settings below are updated regardless.
                        if (isAdded() && getContext() != null) {

                            // getDouble followed by string concatenation prints Java's double
                            // form, so a balance of 1500 shows as "1500.0".
                            balanceText.setText(data.getDouble("balance") + "");
                            nameText.setText(data.getString("name"));
                            phoneText.setText(data.getString("phone"));
                            navPhone.setText(data.getString("phone"));
                            navName.setText(data.getString("name"));
                            String email = data.getString("email");
                        }

                        sliderItems.clear();
                        // Accepts either an object, whose entries are read whatever their keys, or
                        // an array. Each entry must be an object with a "banner" string. Any other
                        // type, including JSON null, leaves the slider empty.
                        Object bannersObject = jsonObject.get("banners"); // check type

                        if (bannersObject instanceof JSONObject) {
                            // Banner object is returned as JSON object
                            JSONObject bannersJson = (JSONObject) bannersObject;
                            Iterator<String> bannerKeys = bannersJson.keys();
                            while (bannerKeys.hasNext()) {
                                String bannerKey = bannerKeys.next();
                                JSONObject bannerObject = bannersJson.getJSONObject(bannerKey);
                                // For example, an imageBaseUrl of "base" and a banner of "a.png"
                                // give "base/a.png".
                                String bannerUrl = imageBaseUrl + "/" + bannerObject.getString("banner");
                                sliderItems.add(new SlideModel(bannerUrl));
                            }
                        } else if (bannersObject instanceof JSONArray) {
                            // Banner object is returned as JSON array
                            JSONArray bannersArray = (JSONArray) bannersObject;
                            for (int i = 0; i < bannersArray.length(); i++) {
                                JSONObject bannerObject = bannersArray.getJSONObject(i);
                                String bannerUrl = imageBaseUrl + "/" + bannerObject.getString("banner");
                                sliderItems.add(new SlideModel(bannerUrl));
                            }
                        }


// Set the slider images
                        imageSlider.setImageList(sliderItems);

                        // Sections are read with get methods that throw on a missing key, so one
                        // absent section stops every update that follows it.
                        JSONObject noticeObject = jsonObject.getJSONObject("notice");
                        String notice = noticeObject.getString("notice");

                        // Strips anything shaped like a tag: "<b>Hi</b> there" becomes "Hi there".
                        // HTML entities such as &amp; are left as they are.
                        String replace = notice.replaceAll("<[^>]*>", "");
                        noticeText.setText(replace);

                        JSONArray mBankingArray = jsonObject.getJSONArray("m_banking");
                        mobileBankingList.clear();
                        for (int i = 0; i < mBankingArray.length(); i++) {
                            JSONObject mBankingObject = mBankingArray.getJSONObject(i);
                            MBankingModel model = new MBankingModel();
                            model.name = mBankingObject.getString("name");
                            model.logo = mBankingObject.getString("logo");
                            mobileBankingList.add(model);
                        }
                        mobileBankingAdapter.notifyDataSetChanged();

                        JSONObject settingsObject = jsonObject.getJSONObject("settings");
                        String termsCondition = settingsObject.getString("terms");
                        String privacyPolicy = settingsObject.getString("privacy");
                        // apiKey is static, so its value outlives this fragment and is replaced on
                        // each successful load.
                        String noWay = settingsObject.getString("noway");
                        apiKey = noWay;

                        JSONObject dashboard_notice = jsonObject.getJSONObject("dashboard_notice");
                        String dashboardNotice = dashboard_notice.getString("notice");
                        String packageNotice = dashboard_notice.getString("package_notice");
                        rateNotice = dashboard_notice.getString("rate_notice");

                        // The flag defaults to true the first time and is saved as false right
                        // after the dialog shows, so the notice appears once per preferences
                        // store; apply() writes in the background.
                        boolean showNoticeDialog = preferences.sharedPreferences.getBoolean("showNoticeDialog", true);
                        if (showNoticeDialog) {
                            responseMsg.show();
                            responseMsg.setMessage("Notice", dashboardNotice);
                            responseMsg.setDefaultAction();
                            SharedPreferences.Editor editor = preferences.editor;
                            editor.putBoolean("showNoticeDialog", false);
                            editor.apply();
                        }
                    }

                    // Runs for both status values. Here this is the anonymous LoadListener, not
                    // the fragment, and DismissDialogTask reaches the fragment through the
                    // listener's field.
                    new Handler().postDelayed(new DismissDialogTask(1, this) , 100);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new ErrorResponseHandler(0, this)) {
            @Override
            public Map<String, String> getHeaders() {
                // Builds a fresh header map on each call and passes it, with a builder already
                // holding "Bearer " and the header name, to AuthHeaders, which decides what goes
                // into the map.
                HashMap<String, String> headers = new HashMap<>();
                StringBuilder builder = new StringBuilder("Bearer ");
                AuthHeaders.putBearerToken(preferences, builder, headers, "Authorization");
                return headers;
            }
        };
        // With caching off and the cache cleared after the request is added, each resume fetches
        // fresh data.
        request.setShouldCache(false);

        if (isAdded() && getContext() != null) {
            // A new RequestQueue is created on each resume, and only while the fragment is
            // attached with a context.
            RequestQueue requestQueue = Volley.newRequestQueue(requireContext());
            requestQueue.add(request);
            requestQueue.getCache().clear();
        }

    }
    /**
     * Runs before onResume, so drawerLayout is set before the view is interactive; getActivity()
     * is non-null while the fragment is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Looked up on getActivity()'s result, not on this fragment's inflated view.
        drawerLayout = getActivity().findViewById(R.id.drawerLayout);
    }

    /**
     * The dashboard request's success listener; DismissDialogTask case 1 dismisses its fragment's
     * loading dialog.
     */
    public abstract static class LoadListener implements Response.Listener<JSONObject> {
        /**
         * Gives code outside the anonymous subclass in onResume a way to reach the fragment.
         */
        public final DashboardFragment fragment;

        public LoadListener(DashboardFragment fragment) {
            this.fragment = fragment;
        }
    }

}
