/*
 * Builds MainActivity with 750 coins stored and finds the home fragment by its "Home" tag. The
 * tests check four things. The coin label refreshes on resume. The paid-user list matches the
 * paid_user.json asset, and a row tap opens a detail dialog. The daily check button starts
 * DailytAttandance, while the account button refuses to act without a network. Rebuilding the
 * fragment's view does not duplicate the list.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.TestSupport;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private ActivityController<MainActivity> controller;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        Context app = RuntimeEnvironment.getApplication();
        // Stored before setup so the very first render shows 750.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("reward_coins", 750).commit();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) controller.get().getSupportFragmentManager().findFragmentByTag("Home");
    }

    @Test
    public void homeShowsCoinsPaidUsersAndThePaymentDialog() throws Exception {
        assertEquals("750", home.coinsText.getText().toString());
        home.prefs.putInt("reward_coins", 800);
        // Pausing and resuming shows the label is read again on resume, not only when the view is
        // created.
        controller.pause().resume();
        assertEquals("800", home.coinsText.getText().toString());

        // Records are keyed by transaction_id so the test does not depend on row order. Duplicate
        // ids would collapse in the map, so the count check below assumes the ids are unique.
        Map<String, JSONObject> byTxn = new HashMap<>();
        try (InputStream in = home.getActivity().getAssets().open("paid_user.json")) {
            // The \A delimiter makes Scanner return the whole stream as one token, which is the
            // entire JSON document.
            JSONArray users = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next()).getJSONArray("payed_user");
            for (int i = 0; i < users.length(); i++) {
                byTxn.put(users.getJSONObject(i).getString("transaction_id"), users.getJSONObject(i));
            }
        }
        RecyclerView list = home.recyclerView;
        assertEquals(byTxn.size(), list.getAdapter().getItemCount());
        // Returns null if row 0 has not been laid out; the idle in setUp makes sure it has been.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.title)).getText().toString();

        row.findViewById(R.id.thumbnail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(name, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Removing the label prefix leaves the bare id, which is used to look up the expected
        // record.
        String txn = ((TextView) dialog.findViewById(R.id.tvGetTransactionID)).getText().toString().replace("Transaction ID  :  ", "");
        JSONObject user = byTxn.get(txn);
        assertEquals(name, user.getString("name"));
        // The row and the dialog format the amount differently, and the spacing in each must match
        // exactly.
        assertEquals("RS. " + user.getString("amount"), ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("Mobile      :  " + user.getString("mobile_number"), ((TextView) dialog.findViewById(R.id.titlePhone)).getText().toString());
        assertEquals("Amount  :  " + user.getString("amount"), ((TextView) dialog.findViewById(R.id.tvGetAmount)).getText().toString());
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonsNeedANetwork() {
        // Passes under Robolectric's default connectivity, before any network is marked as
        // disconnected.
        home.getView().findViewById(R.id.daily_check).performClick();
        android.content.Intent started = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(DailytAttandance.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("is_download_fragment", false));

        ConnectivityManager cm = (ConnectivityManager) home.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both network types are reported disconnected, so the account button finds no connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        home.getView().findViewById(R.id.account).performClick();
        assertEquals("Please connect internet", ShadowToast.getTextOfLatestToast());
        // A refused tap starts no activity.
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
    }

    @Test
    public void paidUsersAreNotRepeatedWhenTheViewIsBuiltAgain() {
        // The list size is recorded before the view is destroyed and built again.
        int count = home.paidUsers.size();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Replacing and then popping the back stack destroys home's view and builds it again while
        // keeping the same fragment instance.
        fm.beginTransaction().replace(R.id.flContainerFragment, new Fragment()).addToBackStack(null).commit();
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        assertNotNull(home.getView());
        // An unchanged size means building the view again does not append the asset data a second
        // time.
        assertEquals(count, home.paidUsers.size());
        assertEquals(count, home.recyclerView.getAdapter().getItemCount());
    }
}
