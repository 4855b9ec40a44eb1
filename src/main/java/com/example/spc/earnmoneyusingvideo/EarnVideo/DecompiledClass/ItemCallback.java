/*
 * Callback contract with two signals: onDone reports that work finished, and onItemSelected passes
 * the position of the item that was chosen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

public interface ItemCallback {

   void onDone();

   void onItemSelected(int pos);
}
