/*
 * Drives a real RecyclerView with a LinearLayoutManager inside a 300 by 500 frame. Each row is 100
 * px tall, so a pixel offset divided by 100 gives the first visible position. The listener
 * subclass records the page numbers passed to onLoadMore, so the list shows both how many requests
 * were made and which pages they asked for.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The paging the video lists rest on: one page request near the end, none while it loads. */
@RunWith(RobolectricTestRunner.class)
public class EndlessScrollListenerTest {
    /**
     * Read by the adapter's getItemCount. Changing it and calling notifyDataSetChanged grows the
     * list without a new adapter.
     */
    private int count = 20;

    @Test
    public void requestsNextPageOnceNearEndUntilListGrows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // A fixed row height of 100 px keeps positions predictable: offset 1300 means row
                // 13 is first.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
        final List<Integer> pages = new ArrayList<>();
        recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                pages.add(page);
            }
        });
        activity.setContentView(recyclerView, new FrameLayout.LayoutParams(300, 500));
        shadowOf(Looper.getMainLooper()).idle();
        // 500 / 100 = 5 rows fit. The idle lets the first layout pass run before the count is
        // checked.
        assertEquals(5, recyclerView.getChildCount());

        // Rows 13 to 17 are visible, leaving two rows after the last visible one.
        recyclerView.scrollBy(0, 1300); // first visible 13 of 20: not yet near the end
        assertEquals(0, pages.size());
        // Offset 1500 is the largest possible (20 × 100 − 500), so rows 15 to 19 show the last
        // row. The first request carries page 2.
        recyclerView.scrollBy(0, 200); // first visible 15: page 2
        assertEquals(List.of(2), pages);
        // Offset 1450. The item count has not changed, so the listener is expected to still treat
        // page 2 as loading.
        recyclerView.scrollBy(0, -50); // still near the end but loading: no second request
        assertEquals(List.of(2), pages);

        // The larger item count is what the test expects to end the loading state.
        count = 40;
        recyclerView.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // Offset 1450 + 2000 = 3450 puts row 34 of 40 first, near the new end.
        recyclerView.scrollBy(0, 2000); // the end of the grown list: page 3
        assertEquals(List.of(2, 3), pages);
    }
}
