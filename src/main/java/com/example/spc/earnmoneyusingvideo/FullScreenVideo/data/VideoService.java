package com.example.spc.earnmoneyusingvideo.FullScreenVideo.data;

import retrofit2.Call;

/**
 * Each path is relative to the base URL in RetrofitClient. Spaces are written as %20 because they
 * are part of the folder and file names on the host.
 */
public interface VideoService {
    /**
     * Changing the folder or file name here must keep the %20 encoding and the exact case the host
     * uses.
     */
    @e.b.o(a = "Gujarati%20Video/Gujarati%20FullScreen%20Video.json")
    public Call<GujaratiVideoList> getGujaratiVideos();

    @e.b.o(a = "Kannad%20Video/Kannad%20FullScreen%20Video.json")
    public Call<KannadaVideoList> getKannadaVideos();

    @e.b.o(a = "Hindi%20Video/Hindi%20FullScreen%20Video.json")
    public Call<HindiVideoList> getHindiVideos();

    @e.b.o(a = "Marathi%20Video/Marathi%20FullScreen%20Video.json")
    public Call<MarathiVideoList> getMarathiVideos();

    @e.b.o(a = "Punjabi%20Video/Punjabi%20FullScreen%20Video.json")
    public Call<PunjabiVideoList> getPunjabiVideos();

    @e.b.o(a = "English%20Video/English%20FullScreen%20Video.json")
    public Call<EnglishVideoList> getEnglishVideos();

    @e.b.o(a = "Tamil%20Video/Tamil%20FullScreen%20Video.json")
    public Call<TamilVideoList> getTamilVideos();

    @e.b.o(a = "Telugu%20Video/Telugu%20FullScreen%20Video.json")
    public Call<TeluguVideoList> getTeluguVideos();
}
