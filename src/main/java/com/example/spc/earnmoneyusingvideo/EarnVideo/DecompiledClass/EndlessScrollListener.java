/*
 * Detects when a linearly laid out RecyclerView has been scrolled near its end and asks the
 * subclass for the next page through onLoadMore. Each onScrolled call reads the child count, item
 * count and first visible position. A loading flag then gates requests: it is set after each
 * request and cleared only once the item count grows more than one past the last recorded total.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private LinearLayoutManager layoutManager;
    private int currentPage = 1;
    private boolean loading = true;
    private int previousTotal = 0;
    private int visibleThreshold = 1;
    int firstVisibleItem, visibleItemCount, totalItemCount;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.visibleItemCount = recyclerView.getChildCount();
        this.totalItemCount = this.layoutManager.getItemCount();
        this.firstVisibleItem = this.layoutManager.findFirstVisibleItemPosition();
        if (this.visibleItemCount == 0) {
            this.previousTotal = 0;
            this.loading = true;
        }
        // With previousTotal 10, a total of 12 clears the flag and records 12, while a total of 11
        // leaves the flag set.
        if (this.loading && this.totalItemCount > this.previousTotal + 1) {
            this.loading = false;
            this.previousTotal = this.totalItemCount;
        }
        // With 20 items, 5 on screen and the first visible at 14, 20 - 5 = 15 <= 14 + 1, so the
        // next page is requested.
        if (!this.loading && this.totalItemCount - this.visibleItemCount <= this.firstVisibleItem + this.visibleThreshold) {
            this.currentPage++;
            onLoadMore(this.currentPage);
            this.loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
