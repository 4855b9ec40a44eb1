/*
 * Describes one video as strings plus a timestamp, a favourite flag and three list fields. Most
 * fields have no setter and are filled only through the nested VideoModelBuilder, whose build
 * copies each of its fifteen values into a new instance. The builder does not touch the three
 * public lists, so they start empty. tags and likes can be set only through the builder and read
 * only through toString.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoModel implements Serializable {
    private String videoId;
    private String title;
    private String subtitle;
    private String status;
    private String thumbImage;
    private String channel;
    private String views;
    private String url;
    private String uploader;
    private String duration;
    private String rating;
    /**
     * Public and created empty with each instance, so callers can add to them directly without a
     * null check.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<String> previewUrls = new ArrayList<>();
    public ArrayList<String> keywords = new ArrayList<>();

    private String tags;
    private String likes;
    private String videoPath;
    /**
     * Stays 0 unless the builder sets a timestamp, because the builder's own field also defaults
     * to 0.
     */
    private long timestamp = 0L;

    /**
     * Can only be set through setFav, and is read back only in toString.
     */
    private boolean isFav = false;

    public String getVideoId() {
        return videoId;
    }

    /**
     * Only videoId, title, thumbImage, videoPath and the favourite flag can be changed after an
     * instance is built.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public String getChannel() {
        return channel;
    }

    public String getUrl() {
        return url;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getViews() {
        return views;
    }

    public String getUploader() {
        return this.uploader;
    }

    public String getDuration() {
        return duration;
    }

    public String getRating() {
        return rating;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public long getTimestamp() {
        return this.timestamp;
    }


    public void setFav(boolean fav) {
        this.isFav = fav;
    }

    /**
     * Prints only a subset of the fields: channel, url, status and the rest are left out, and
     * unset strings print as null. The literal labels are fixed text and do not track the field
     * names.
     */
    @Override
    public String toString() {
        return "ModelVideo{" +
                "videoID='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", thumbImage='" + thumbImage + '\'' +
                ", videoPath='" + videoPath + '\'' +
                ", tags='" + tags + '\'' +
                ", likes='" + likes + '\'' +
                ", isFav=" + isFav +
                '}';
    }

    /**
     * Every field starts as null, or 0 for timestamp, and each setter returns this for chaining.
     * For example, setTitle("a").setVideoId("1").build() yields a model with title "a" and id "1",
     * every other string null and timestamp 0.
     */
    public static class VideoModelBuilder {
        private String likes;
        private String tags;
        private String thumbImage;
        private String channel;
        private String url;
        private String status;
        private String subtitle;
        private String views;
        private String uploader;
        private String duration;
        private String rating;
        private String title;
        private String videoId;
        private String videoPath;
        private long timestamp;

        public VideoModelBuilder setLikes(String likes) {
            this.likes = likes;
            return this;
        }

        public VideoModelBuilder setTags(String tags) {
            this.tags = tags;
            return this;
        }

        public VideoModelBuilder setThumbImage(String thumbImage) {
            this.thumbImage = thumbImage;
            return this;
        }

        public VideoModelBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public VideoModelBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public VideoModelBuilder setStatus(String status) {
            this.status = status;
            return this;
        }

        public VideoModelBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public VideoModelBuilder setViews(String views) {
            this.views = views;
            return this;
        }

        public VideoModelBuilder setUploader(String uploader) {
            this.uploader = uploader;
            return this;
        }

        public VideoModelBuilder setDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public VideoModelBuilder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        public VideoModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public VideoModelBuilder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public VideoModelBuilder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }


        public VideoModelBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several models, and later
         * setter calls do not change models already built.
         */
        public VideoModel build() {
            final VideoModel videoModel = new VideoModel();
            // Being nested, the builder can write the outer class's private fields even where no
            // setter exists.
            videoModel.likes = this.likes;
            videoModel.tags = this.tags;
            videoModel.thumbImage = this.thumbImage;
            videoModel.channel = this.channel;
            videoModel.url = this.url;
            videoModel.status = this.status;
            videoModel.subtitle = this.subtitle;
            videoModel.views = this.views;
            videoModel.uploader = this.uploader;
            videoModel.duration = this.duration;
            videoModel.rating = this.rating;
            videoModel.title = this.title;
            videoModel.videoId = this.videoId;
            videoModel.videoPath = this.videoPath;
            videoModel.timestamp = this.timestamp;
            return videoModel;
        }
    }
}
