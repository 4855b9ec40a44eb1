/*
 * Declares one Retrofit call per language, each a POST with no body to a JSON file under the base
 * URL. The response is decoded into that language's list wrapper.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import retrofit2.Call;

public interface VideoService {
    /**
     * Paths are relative and already percent-encoded, so spaces go out as %20. Each one resolves
     * against the category folder that ends the base URL built in RetrofitClient.
     */
    @retrofit2.http.POST("Gujarati%20Video/Gujarati%20FullScreen%20Video.json")
    public Call<GujaratiVideoList> getGujaratiVideos();

    @retrofit2.http.POST("Kannad%20Video/Kannad%20FullScreen%20Video.json")
    public Call<KannadaVideoList> getKannadaVideos();

    @retrofit2.http.POST("Hindi%20Video/Hindi%20FullScreen%20Video.json")
    public Call<HindiVideoList> getHindiVideos();

    @retrofit2.http.POST("Marathi%20Video/Marathi%20FullScreen%20Video.json")
    public Call<MarathiVideoList> getMarathiVideos();

    @retrofit2.http.POST("Punjabi%20Video/Punjabi%20FullScreen%20Video.json")
    public Call<PunjabiVideoList> getPunjabiVideos();

    @retrofit2.http.POST("English%20Video/English%20FullScreen%20Video.json")
    public Call<EnglishVideoList> getEnglishVideos();

    @retrofit2.http.POST("Tamil%20Video/Tamil%20FullScreen%20Video.json")
    public Call<TamilVideoList> getTamilVideos();

    @retrofit2.http.POST("Telugu%20Video/Telugu%20FullScreen%20Video.json")
    public Call<TeluguVideoList> getTeluguVideos();
}
