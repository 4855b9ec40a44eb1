/*
 * Builds the home screen: it inflates the layout, makes sure the shared MainActivity.adManager
 * exists before asking it for a native banner, wires eight tiles to one click handler, and fills a
 * horizontal list from a bundled JSON asset. The coin balance is read from PreferenceHelper under
 * "reward_coins" both when the view is created and on every resume, so a value changed on another
 * screen shows when the user comes back. onClick routes clicks by view id after a network check,
 * and each branch starts another activity. paidUsers is the list handed to PaymentAdapter, so it
 * is changed in place and the adapter notified.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Category;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.NetworkChecker;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    /**
     * Null until onCreateView runs, which is why onResume checks it before use.
     */
    PreferenceHelper prefs;
    PaymentAdapter paidUserAdapter;
    LinearLayout redeemButton, spinButton;

    /**
     * Shared with paidUserAdapter by reference; loadPaidUsers clears and refills it, because
     * assigning a new list would leave the adapter showing the old one.
     */
    public ArrayList<PaidUser> paidUsers = new ArrayList<>();
    TextView coinsText;
    LinearLayout adView;
    RecyclerView recyclerView;


    public static androidx.fragment.app.Fragment newInstance() {
        return new HomeFragment();
    }

    LinearLayout inviteButton, rateUsButton,
            watchVideo1Button, watchVideoButton, dailyCheckButton, accountButton;

    @Override
    public void onResume() {
        // Before onCreateView has run, prefs and coinsText are still null, hence the guard;
        // afterwards the balance is reloaded on each resume, and it shows 0 when the key was never
        // stored.
        if (prefs != null && coinsText != null)
            coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_main, container, false);
        prefs = new PreferenceHelper(getActivity());

        adView = view.findViewById(R.id.ad_view);
        // If another screen already created the shared AdHelper, only the banner is requested
        // here; otherwise this fragment creates it and asks it to load both interstitials before
        // the banner.
        if (MainActivity.adManager != null) {
            MainActivity.adManager.loadFbNativeBanner(getActivity(), adView);
        } else {
            MainActivity.adManager = new AdHelper(getActivity());
            MainActivity.adManager.loadFbInterstitial();
            MainActivity.adManager.loadAdMobInterstitial();
            MainActivity.adManager.loadFbNativeBanner(getActivity(), adView);
        }

        redeemButton = view.findViewById(R.id.redeem_money);
        spinButton = view.findViewById(R.id.spin_circle);
        inviteButton = view.findViewById(R.id.invite_earn);
        accountButton = view.findViewById(R.id.account);
        coinsText = view.findViewById(R.id.coins);
        watchVideo1Button = view.findViewById(R.id.watch_video1);
        watchVideoButton = view.findViewById(R.id.watch_video);
        dailyCheckButton = view.findViewById(R.id.daily_check);
        rateUsButton = view.findViewById(R.id.rate_us);
        recyclerView = view.findViewById(R.id.mRecyclerView);

        // All eight tiles share this fragment as listener and onClick tells them apart by id, so a
        // new tile needs both a listener here and a case there.
        accountButton.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        watchVideoButton.setOnClickListener(this);
        watchVideo1Button.setOnClickListener(this);
        rateUsButton.setOnClickListener(this);
        spinButton.setOnClickListener(this);
        redeemButton.setOnClickListener(this);
        dailyCheckButton.setOnClickListener(this);
        coinsText.setText(String.valueOf(prefs.getInt("reward_coins", 0)));

        // horizontal list of paid users
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // LinearLayoutManager is vertical by default, so the orientation must be switched for a
        // side-scrolling strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter must exist before loadPaidUsers runs, because that method calls
        // notifyDataSetChanged on it.
        paidUserAdapter = new PaymentAdapter(getActivity(), paidUsers);
        recyclerView.setAdapter(paidUserAdapter);
        loadPaidUsers();
        return view;
    }

    /**
     * Parses the "payed_user" array from the asset into PaidUser objects. Each of the five keys
     * must be present or getString throws, the catch ends the loop, and the users parsed so far
     * stay in the list. The list is shuffled after each add, so for three entries it is shuffled
     * three times and the final order is random.
     */
    private void loadPaidUsers() {
        // Clearing first keeps a repeated call from listing the same users twice.
        paidUsers.clear();
        try {
            JSONObject obj = new JSONObject(loadPaidUsersJson());
            JSONArray paylists = obj.getJSONArray("payed_user");
            for (int i = 0; i < paylists.length(); i++) {
                PaidUser paidUser = new PaidUser();
                JSONObject payobj = paylists.getJSONObject(i);
                paidUser.setName(payobj.getString("name"));
                paidUser.setMobileNumber(payobj.getString("mobile_number"));
                paidUser.setAmount(payobj.getString("amount"));
                paidUser.setImageUrl(payobj.getString("user_image"));
                paidUser.setTransactionId(payobj.getString("transaction_id"));
                paidUsers.add(paidUser);

                Collections.shuffle(paidUsers);

                paidUserAdapter.notifyDataSetChanged();


            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from available(), reads the asset in one call and decodes the bytes as
     * UTF-8. Returns null instead of throwing when opening or reading fails.
     */
    public String loadPaidUsersJson() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    public void onClick(View v) {
        // With no network only the generic toast shows and no tile does anything; spin_circle,
        // watch_video1 and watch_video repeat the test just before starting their activities.
        if (new NetworkChecker(getActivity()).isNetworkAvailable()) {
            switch (v.getId()) {
                case R.id.account:
                    openAccount();
                    break;
                case R.id.spin_circle:
                    if (new NetworkChecker(getActivity()).isNetworkAvailable()) {
                        Intent intent = new Intent(getActivity(), Spin_And_Win.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.redeem_money:
                    openRedeem();
                    break;
                case R.id.invite_earn:
                    Intent inviteIntent = new Intent(getActivity(), Invite_User.class);
                    startActivity(inviteIntent);
                    break;
                case R.id.watch_video1:
                    if (new NetworkChecker(getActivity()).isNetworkAvailable()) {
                        Intent categoryIntent = new Intent(getActivity(), Category.class);
                        startActivity(categoryIntent);
                    } else {
                        Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.daily_check:
                    Intent attendanceIntent = new Intent(getActivity(), DailytAttandance.class);
                    // The same extra key is sent with true here and with false for watch_video.
                    attendanceIntent.putExtra("is_download_fragment", true);
                    startActivity(attendanceIntent);
                    break;
                case R.id.rate_us:
                    openRateUs();
                    break;
                case R.id.watch_video:
                    if (new NetworkChecker(getActivity()).isNetworkAvailable()) {
                        Intent videoStatusIntent = new Intent(getActivity(), VideoStatus.class);
                        videoStatusIntent.putExtra("is_download_fragment", false);
                        startActivity(videoStatusIntent);
                    } else {
                        Toast.makeText(getActivity(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "Please connect internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This helper and the two below start their activity with no extras.
     */
    private void openAccount() {
        Intent intent = new Intent(getActivity(), User_Detail.class);
        startActivity(intent);
    }

    private void openRateUs() {
        Intent intent = new Intent(getActivity(), Rate_App.class);
        startActivity(intent);
    }


    private void openRedeem() {
        Intent intent = new Intent(getActivity(), Redeem_Activity.class);
        startActivity(intent);
    }
}
