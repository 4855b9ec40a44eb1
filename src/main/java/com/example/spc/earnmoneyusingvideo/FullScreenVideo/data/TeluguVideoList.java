/*
 * Gson wrapper: the response's "array" key becomes the item list, which stays null when that key
 * is absent.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeluguVideoList {
    @SerializedName("array")
    private List<TeluguVideo> items;

    public List<TeluguVideo> getItems() {
        return items;
    }
}
