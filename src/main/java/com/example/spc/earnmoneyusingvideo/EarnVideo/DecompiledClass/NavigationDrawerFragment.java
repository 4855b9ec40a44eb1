/*
 * Builds the navigation drawer list and sends taps on its entries to the hosting activity.
 * onCreateView inflates the layout, creates the adapter, fills it with one item per title, and
 * marks entry 0 as selected. Each item pairs a title from the array_navigation string array with
 * the icon at the same index in icons. A tap reaches onItemClick through
 * OnNavigationClickListener. selectItem then asks MainActivity to open that entry and moves the
 * highlight to it.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;

public class NavigationDrawerFragment extends androidx.fragment.app.Fragment implements OnNavigationClickListener {
    NavigationAdapter navigationAdapter;
    RecyclerView recyclerView;
    /**
     * Icons are matched to titles by index. This array needs at least as many entries as
     * array_navigation, or createNavigationItems throws ArrayIndexOutOfBoundsException.
     */
    int[] icons = new int[]{R.drawable.ic_home_pressed, R.drawable.ic_home_account, R.drawable.ic_watch_video, R.drawable.ic_watch_video1, R.drawable.ic_invite_pressed, R.drawable.ic_rate_pressed, R.drawable.ic_wallet_pressed};
    public static final String TAG = "s";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The arguments bundle is attached empty, and nothing in this class reads it.
     */
    public static NavigationDrawerFragment newInstance() {
        NavigationDrawerFragment navigationDrawerFragment = new NavigationDrawerFragment();
        Bundle args = new Bundle();
        navigationDrawerFragment.setArguments(args);
        return navigationDrawerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        this.recyclerView = view.findViewById(R.id.rvNavigation);
        createNavigationItems();
        setupRecyclerView();
        // This must run after setupRecyclerView, because navigationAdapter is only created there.
        // Until a tap happens, the first entry is shown as selected.
        this.navigationAdapter.setSelectedPosition(0);
        return view;
    }

    private ArrayList<NavigationItem> createNavigationItems() {
        ArrayList<NavigationItem> navigationItems = new ArrayList<>();
        String[] navigationItemTitles = getResources().getStringArray(R.array.array_navigation);
        for (int i = 0; i < navigationItemTitles.length; i++) {
            NavigationItem navigationItem = new NavigationItem();
            navigationItem.setTitle(navigationItemTitles[i]);
            navigationItem.setIcon(this.icons[i]);
            navigationItems.add(navigationItem);
        }
        return navigationItems;
    }

    private void setupRecyclerView() {
        this.navigationAdapter = new NavigationAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.navigationAdapter);
        // The adapter is attached to the RecyclerView first and receives its items afterwards, so
        // the list fills in once the data is set.
        this.navigationAdapter.setItems(createNavigationItems());
    }

    @Override
    public void onItemClick(int pos) {
        Log.e(TAG,"View"+pos);
        selectItem(pos);
    }

    /**
     * getActivity() is cast to MainActivity, so the host must be a MainActivity or a tap throws
     * ClassCastException. The activity is told first, and then the highlight moves to pos.
     */
    private void selectItem(int pos) {
        ((MainActivity) getActivity()).openMenuItem(pos);
        this.navigationAdapter.setSelectedPosition(pos);
    }
}
