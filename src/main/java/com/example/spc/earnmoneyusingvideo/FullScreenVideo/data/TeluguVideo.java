/*
 * Gson fills one entry from a JSON object, mapping its "Image", "Video" and "Name" keys to the
 * public fields that the getters return unchanged.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import com.google.gson.annotations.SerializedName;

public class TeluguVideo {
    @SerializedName("Image")
    public String image;
    @SerializedName("Video")
    public String video;
    @SerializedName("Name")
    public String name;

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getName() {
        return name;
    }
}
