/*
 * Shows a list of VideoModel entries as two-per-row thumbnail tiles with a title, and shows each
 * null entry as a progress row. getItemViewType maps each position to 0 for null or 1 for a video,
 * and makeViewHolder inflates the layout for that number. bindVideoItem fills only type-1 holders:
 * it loads the thumbnail with Glide, builds a title from the video path, and sets a click that
 * opens VideoPlayerActivity. The adapter keeps the caller's list reference, not a copy, so later
 * changes to that list appear once the adapter is notified.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;

public class LatestNewVideoAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to read screen metrics and dimensions, as the Glide scope, and to
     * start the player activity.
     */
    private Context context;
    /**
     * Backing list whose size is the row count; a null element stands for the progress row.
     */
    private ArrayList<VideoModel> videos;


    public LatestNewVideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    /**
     * Holder for type-0 rows; bindVideoItem leaves it exactly as inflated.
     */
    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for type-1 rows; it sizes the clickable layout once, at creation, so binding never
     * resizes it.
     */
    public class VideoViewHolder extends BaseViewHolder {
        ImageView thumbnail;
        TextView title;
        LinearLayout clickableLayout;

        private final int itemWidth;
        private final int itemHeight;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgThumbVideo);
            this.title = view.findViewById(R.id.tvTitle);
            this.clickableLayout = view.findViewById(R.id.layoutItemClicked);

            // Two tiles per row; height is pulled a third of the way toward the width
            int padding = context.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 2;
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels - padding) / 2;
            itemHeight = (context.getResources().getDisplayMetrics().heightPixels - padding) / 2;


            System.out.println("mHeight..................................."+itemHeight+":....."+itemWidth);
            // Worked example: a 1080x1920 screen with inline_padding 16 gives padding 32,
            // itemWidth 524 and itemHeight 944, so resizeHeight is 944 - 420/3 = 804; integer
            // division drops any remainder.
            int resizeHeight = itemHeight - (itemHeight-itemWidth)/3;
            ViewGroup.LayoutParams layoutParams = clickableLayout.getLayoutParams();
            layoutParams.height = resizeHeight;
            layoutParams.width = itemWidth;
            clickableLayout.setLayoutParams(layoutParams);
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder built by makeViewHolder extends BaseViewHolder.
        bindVideoItem((BaseViewHolder) holder, position);
    }

    public void bindVideoItem(BaseViewHolder baseViewHolder, int position) {

        // Branches on the holder's view type rather than the list entry; it relies on
        // makeViewHolder having built a VideoViewHolder for type 1.
        int baseViewType = baseViewHolder.getItemViewType();
        if (baseViewType == 1) {
            VideoViewHolder holder = (VideoViewHolder) baseViewHolder;
            // Final so the click listener captures the entry bound now; each rebind of a recycled
            // holder installs a new listener for its new entry.
            final VideoModel video = videos.get(position);

            Glide.with(context).load(video.getThumbImage()).into(holder.thumbnail);
            try {
                // Title is the file name of the video path, underscores shown as spaces
                String videoTitle = video.getVideoPath().substring(video.getVideoPath().lastIndexOf('/') + 1).replace("_", " ");
                // Each word of the title starts with a capital; the input type only affects typing.
                char[] letters = videoTitle.toCharArray();
                // Example: "/videos/funny_cat_clip" becomes "funny cat clip" and then "Funny Cat
                // Clip". With no '/', lastIndexOf gives -1 and the whole path is used; a path
                // ending in '/' gives an empty title and the loop does nothing.
                for (int i = 0; i < letters.length; i++) {
                    if (i == 0 || letters[i - 1] == ' ') letters[i] = Character.toUpperCase(letters[i]);
                }
                holder.title.setText("" + new String(letters));
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            } catch (Exception e) {

                // Any failure, such as a null path, hides the title instead of failing the bind;
                // a later successful bind of this holder shows it again.
                holder.title.setVisibility(View.GONE);
            }

            // Replaces any earlier listener on this recycled view, so a click opens the video
            // bound last.
            holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentDetails = new Intent(context, VideoPlayerActivity.class);
                    // Despite the key name, the value is the whole model object, not an id.
                    intentDetails.putExtra("video_id", video);
                    context.startActivity(intentDetails);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts null placeholder entries as rows too.
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must stay in step with the case numbers in makeViewHolder and the type check in
        // bindVideoItem.
        return videos.get(position) == null ? 0 : 1;
    }


    /**
     * Returns null for any type other than 0 or 1; getItemViewType produces only those two values.
     */
    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_letest_new, parent, false));
            default:
                return null;
        }
    }

}
