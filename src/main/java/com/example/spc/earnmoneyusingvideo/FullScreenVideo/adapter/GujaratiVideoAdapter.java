/*
 * Lists video entries in rows, each with a thumbnail drawn by the shared Universal Image Loader
 * instance, a spinner, a play icon and the entry name set in the Cabin font. A tap on a row starts
 * the Display activity with that entry's video, image and title. onCreateViewHolder builds a
 * holder and sets its click listener once. Binding goes through bindHolder, which restarts the
 * spinner, requests the thumbnail and rewrites the title. bindHolder runs from onBindViewHolder,
 * and from the attach, detach and recycle callbacks whenever the holder's position is known. The
 * holder's title field links the two halves: bindHolder writes it and the click listener reads it.
 */
package com.example.spc.earnmoneyusingvideo.FullScreenVideo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.spc.earnmoneyusingvideo.FullScreenVideo.Display;
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.GujaratiVideo;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class GujaratiVideoAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list itself, not a copy; item count and position lookups follow any later
     * change the caller makes to it.
     */
    private List<GujaratiVideo> videos;
    /**
     * Needed only to load the font asset during binding; taps use the clicked view's own context.
     */
    private Context context;
    /**
     * Options shared by every row: memory and disc caching, the dark card colour as a placeholder
     * while loading, and ARGB_8888 bitmaps.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions =
            new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .showImageOnLoading(R.color.cardview_dark_background)
                    .cacheOnDisc(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build();

    /**
     * Caches the four row views found at inflation so each bind reuses them.
     */
    class GujaratiVideoHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        RotateLoading progressView;
        TextView playLabel;
        ImageView playIcon;
        /**
         * Set by bindHolder for the entry now shown; the click listener forwards it as the "Title"
         * extra.
         */
        String title;

        GujaratiVideoHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.gujarativideo);
            progressView = view.findViewById(R.id.gprogress);
            playLabel = view.findViewById(R.id.gplay);
            playIcon = view.findViewById(R.id.playG);

            // The listener is set once per holder, not per bind. It reads the list through getAdapterPosition()
            // when tapped, so it does not keep the entry it was created for; while that position is
            // unknown a tap does nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // An explicit Intent for Display, launched through the clicked view's context.
                    Intent videoIntent = new Intent(v.getContext(), Display.class);
                    videoIntent.putExtra("Video",videos.get(getAdapterPosition()).getVideo());
                    // Unlike the video and image extras, which are read from the list at tap time,
                    // the title is taken from the last bind.
                    videoIntent.putExtra("Title",title);
                    videoIntent.putExtra("Image",videos.get(getAdapterPosition()).getImage());
                    v.getContext().startActivity(videoIntent);
                }
            });
        }
    }

    public GujaratiVideoAdapter(List<GujaratiVideo> videoList, Context context){
        this.videos = videoList;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All holders come from createHolder, so the casts to GujaratiVideoHolder in the other
        // callbacks hold for every row this adapter makes.
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((GujaratiVideoHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder((GujaratiVideoHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((GujaratiVideoHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((GujaratiVideoHolder) holder);
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list produces no rows.
        return videos.size();
    }

    public GujaratiVideoHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView inserts the row into the parent itself; the
        // parent only supplies layout parameters.
        return new GujaratiVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gujarativideo, parent, false));
    }

    // Each of these runs the base callback and then binds the holder again.
    public void attachHolder(GujaratiVideoHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Checking for NO_POSITION stops -1 from reaching videos.get, which would throw; a holder
        // without a position keeps its last content.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindHolder(holder, holder.getAdapterPosition());
    }

    public void recycleHolder(GujaratiVideoHolder holder) {
        super.onViewRecycled(holder);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindHolder(holder, holder.getAdapterPosition());
    }

    public void detachHolder(GujaratiVideoHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindHolder(holder, holder.getAdapterPosition());
    }

    /**
     * position must index into videos. The lifecycle callbacks can rebind the same row several
     * times, and each pass starts a new image request.
     */
    public void bindHolder(final GujaratiVideoHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.progressView.start();
        // The URI and the target thumbnail go to the loader together, so the result lands in this
        // row; the listener handles the spinner and play icon.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(videos.get(position).getImage(),holder.thumbnail,displayOptions,new com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The spinner is made visible in the two-argument callback. The bitmap callback
                // (also run when the load fails) sets the play icon first and then hides the
                // spinner.
                holder.progressView.setVisibility(View.VISIBLE);
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.playIcon.setImageResource(R.drawable.play_icon);
                holder.progressView.setVisibility(View.GONE);
                super.onLoadingComplete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                // Failure is routed into the completion path with a null bitmap, so the spinner is
                // hidden and the play icon shown just as after a successful load.
                onLoadingComplete(imageUri, view, null);
            }
        },new GujaratiProgressListener());

        // The Cabin typeface is created from assets on each bind; it is not cached.
        Typeface font = Typeface.createFromAsset(context.getAssets(),"Cabin.ttf");
        // Kept on the holder so a tap can send the name without another list lookup.
        holder.title = videos.get(position).getName();
        holder.playLabel.setText(holder.title);
        holder.playLabel.setTypeface(font);
    }

    /**
     * Given to each image request; its update method does nothing, so only the spinner reflects
     * loading.
     */
    class GujaratiProgressListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener {
        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {

        }
    }
}
