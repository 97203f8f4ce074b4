package com.zentelio.topup.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zentelio.topup.R;
import com.zentelio.topup.adapters.MobileBankingAdapter;
import com.zentelio.topup.adapters.OfferAdapter;
import com.zentelio.topup.adapters.VideoAdapter;
import com.zentelio.topup.extras.Loading;
import com.zentelio.topup.extras.ResponseMsg;
import com.zentelio.topup.extras.SharedPreferenceManager;
import com.zentelio.topup.model.MBankingModel;
import com.zentelio.topup.model.Offer;
import com.zentelio.topup.model.Videos;
import com.zentelio.topup.utils.Base;

import helpers.BearerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Home dashboard, the first screen of MainActivity. */
public class BkashDashboardFragment extends Fragment {
    static {
        System.loadLibrary("native-lib");
    }

    private native String data();

    private native String safeLogout();

    public String apiUrl, safeLogoutUrl, termsUrl, privacyUrl, balance;
    public TextView nameText, phoneText, balanceText;
    public View balanceIcon;
    public Animation iconAnimation, textAnimation;
    public DrawerLayout drawerLayout;
    public Loading loadingDialog;
    public ResponseMsg responseMsg;
    public SharedPreferenceManager preferences;
    public ArrayList<MBankingModel> mobileBankingList;
    public ArrayList<Offer> offers;
    public ArrayList<Videos> videos;
    public MobileBankingAdapter mobileBankingAdapter;
    public OfferAdapter offerAdapter;
    public VideoAdapter videoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_dashboard, container, false);

        String[] parts = data().split(":");
        if (parts.length == 3) {
            apiUrl = Base.decode(parts[0], parts[1]) + parts[2];
        }
        String[] parts2 = safeLogout().split(":");
        if (parts2.length == 3) {
            safeLogoutUrl = Base.decode(parts2[0], parts2[1]) + parts2[2];
        }

        loadingDialog = new Loading(requireContext());
        responseMsg = new ResponseMsg(requireContext());
        preferences = new SharedPreferenceManager(requireContext());

        drawerLayout = view.findViewById(R.id.homeDrawer);
        nameText = view.findViewById(R.id.homeName);
        phoneText = view.findViewById(R.id.homePhone);
        balanceText = view.findViewById(R.id.homeBalance);
        balanceIcon = view.findViewById(R.id.homeBalanceIcon);
        iconAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.slide_in_left);
        textAnimation = AnimationUtils.loadAnimation(requireContext(), android.R.anim.fade_in);

        balanceText.setOnClickListener(new DashboardClickListener(this, 0));
        balanceIcon.setOnClickListener(new DashboardClickListener(this, 1));
        view.findViewById(R.id.homeLoan).setOnClickListener(new DashboardClickListener(this, 2));
        view.findViewById(R.id.homeSavings).setOnClickListener(new DashboardClickListener(this, 3));
        view.findViewById(R.id.homeMenu).setOnClickListener(new DashboardClickListener(this, 4));
        view.findViewById(R.id.homeSendMoney).setOnClickListener(new DashboardClickListener(this, 5));
        view.findViewById(R.id.homeRecharge).setOnClickListener(new DashboardClickListener(this, 6));
        view.findViewById(R.id.homePayBill).setOnClickListener(new DashboardClickListener(this, 7));
        view.findViewById(R.id.homeRemittance).setOnClickListener(new DashboardClickListener(this, 8));
        view.findViewById(R.id.homeAddMoney).setOnClickListener(new DashboardClickListener(this, 9));
        view.findViewById(R.id.homeBankTransfer).setOnClickListener(new DashboardClickListener(this, 10));

        view.findViewById(R.id.homeProfile).setOnClickListener(new BkashDashboardClick(this, 0));
        view.findViewById(R.id.homeSupport).setOnClickListener(new BkashDashboardClick(this, 1));
        view.findViewById(R.id.homeTerms).setOnClickListener(new BkashDashboardClick(this, 2));
        view.findViewById(R.id.homePrivacy).setOnClickListener(new BkashDashboardClick(this, 3));
        view.findViewById(R.id.homeLogout).setOnClickListener(new BkashDashboardClick(this, 4));

        mobileBankingList = new ArrayList<>();
        mobileBankingAdapter = new MobileBankingAdapter(requireContext(), mobileBankingList, new DashboardCallbacks(this, 1));
        RecyclerView bankingView = view.findViewById(R.id.homeBankingList);
        bankingView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        bankingView.setAdapter(mobileBankingAdapter);

        offers = new ArrayList<>();
        offerAdapter = new OfferAdapter(requireContext(), offers, new DashboardCallbacks(this, 1));
        RecyclerView offerView = view.findViewById(R.id.homeOffers);
        offerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        offerView.setAdapter(offerAdapter);

        videos = new ArrayList<>();
        // A tap opens the video's link in whatever app handles it.
        videoAdapter = new VideoAdapter(requireContext(), videos,
                (list, position) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).link))));
        RecyclerView videoView = view.findViewById(R.id.homeVideos);
        videoView.setLayoutManager(new LinearLayoutManager(requireContext()));
        videoView.setAdapter(videoAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetched on each resume, like the other dashboard.
        loadingDialog.show();
        BearerRequest request = new BearerRequest(Request.Method.GET, apiUrl, null, preferences, new AnotherAllAction(this), new DashboardCallbacks(this, 0));
        request.setShouldCache(false);
        if (isAdded() && getContext() != null) {
            Volley.newRequestQueue(requireContext()).add(request);
        }
    }

    /** Fills the dashboard, then closes the loading dialog (DismissDialogTask 0). */
    public static final class AnotherAllAction implements Response.Listener<JSONObject> {
        public final BkashDashboardFragment fragment;

        public AnotherAllAction(BkashDashboardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onResponse(JSONObject response) {
            try {
                if (response.getBoolean("status") && fragment.isAdded() && fragment.getContext() != null) {
                    JSONObject data = response.getJSONObject("data");
                    fragment.balance = data.getDouble("balance") + "";
                    fragment.nameText.setText(data.getString("name"));
                    fragment.phoneText.setText(data.getString("phone"));

                    JSONArray banking = response.getJSONArray("m_banking");
                    fragment.mobileBankingList.clear();
                    for (int i = 0; i < banking.length(); i++) {
                        JSONObject item = banking.getJSONObject(i);
                        MBankingModel model = new MBankingModel();
                        model.name = item.getString("name");
                        model.logo = item.getString("logo");
                        fragment.mobileBankingList.add(model);
                    }
                    fragment.mobileBankingAdapter.notifyDataSetChanged();

                    JSONArray offerArray = response.getJSONArray("offers");
                    fragment.offers.clear();
                    for (int i = 0; i < offerArray.length(); i++) {
                        JSONObject item = offerArray.getJSONObject(i);
                        Offer offer = new Offer();
                        offer.title = item.getString("title");
                        offer.image = item.getString("image");
                        fragment.offers.add(offer);
                    }
                    fragment.offerAdapter.notifyDataSetChanged();

                    JSONArray videoArray = response.getJSONArray("videos");
                    fragment.videos.clear();
                    for (int i = 0; i < videoArray.length(); i++) {
                        Videos video = new Videos();
                        video.link = videoArray.getJSONObject(i).getString("link");
                        fragment.videos.add(video);
                    }
                    fragment.videoAdapter.notifyDataSetChanged();

                    JSONObject settings = response.getJSONObject("settings");
                    fragment.termsUrl = settings.getString("terms");
                    fragment.privacyUrl = settings.getString("privacy");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new DismissDialogTask(0, this), 100);
        }
    }

    /** The log-out request: ends the session of the stored token on the server. */
    public static final class FifthClickAction extends BearerRequest {
        public FifthClickAction(BkashDashboardFragment fragment, String url, DashboardCallbacks listener, DashboardCallbacks errorListener) {
            super(Request.Method.POST, url, null, fragment.preferences, listener, errorListener);
        }
    }

    /** Balance reveal from the balance text (DashboardClickListener 0): shows it for three seconds. */
    public static class BalanceTextReveal extends Thread {
        public final BkashDashboardFragment fragment;

        public BalanceTextReveal(BkashDashboardFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.balanceText.post(() -> fragment.balanceText.setText(fragment.balance));
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            fragment.balanceText.post(() -> {
                if (fragment.isAdded() && fragment.getActivity() != null) {
                    fragment.balanceIcon.startAnimation(fragment.iconAnimation);
                    fragment.balanceText.setText(fragment.getString(R.string.balance_placeholder));
                }
            });
        }
    }

    /** Balance reveal from the balance icon (DashboardClickListener 1): the same as from the text. */
    public static final class BalanceIconReveal extends BalanceTextReveal {
        public BalanceIconReveal(BkashDashboardFragment fragment) {
            super(fragment);
        }
    }
}
