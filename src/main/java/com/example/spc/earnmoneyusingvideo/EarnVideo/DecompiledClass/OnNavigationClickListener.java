/*
 * Receives the adapter position of a tapped navigation row.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

public interface OnNavigationClickListener {
    void onItemClick(int position);
}
