/*
 * Shows a list of VideoModel entries as two-per-row thumbnail tiles, and shows each null entry as
 * a progress row. A null entry maps to view type 0 and a video to type 1; makeViewHolder inflates
 * the matching layout. bindVideoItem fills only type-1 holders: it loads the thumbnail with Glide
 * and sets a click that logs the video id and opens VideoPlayerActivity with the model. The
 * adapter stores the caller's list reference, so the list contents decide the rows.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.content.Intent;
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

public class LatestVideoAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to read screen metrics, as the Glide scope, and to start the player
     * activity.
     */
    private Context context;
    /**
     * Backing list; a null element becomes a progress row and still counts toward getItemCount.
     */
    private ArrayList<VideoModel> videos;


    public LatestVideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    /**
     * Holder for type-0 rows; it is never bound with data.
     */
    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for type-1 rows; its layout size is fixed when it is created, from the screen size at
     * that moment.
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
            // Hidden here and never set or shown in bindVideoItem, so these tiles show only the
            // thumbnail.
            title.setVisibility(View.GONE);
            this.clickableLayout = view.findViewById(R.id.layoutItemClicked);

            // Two tiles per row; height is pulled a third of the way toward the width
            int padding = context.getResources().getDimensionPixelSize(R.dimen.inline_padding) * 2;
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels - padding) / 2;
            itemHeight = (context.getResources().getDisplayMetrics().heightPixels - padding) / 2;


            System.out.println("mHeight..................................."+itemHeight+":....."+itemWidth);
            // Worked example: a 720x1280 screen with inline_padding 12 gives padding 24, itemWidth
            // 348 and itemHeight 628, so resizeHeight is 628 - 280/3 = 628 - 93 = 535.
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
        bindVideoItem((BaseViewHolder) holder, position);
    }

    public void bindVideoItem(BaseViewHolder baseViewHolder, int position) {

        // A type-0 holder skips all binding; the cast below relies on makeViewHolder returning a
        // VideoViewHolder for type 1.
        int baseViewType = baseViewHolder.getItemViewType();
        if (baseViewType == 1) {
            VideoViewHolder holder = (VideoViewHolder) baseViewHolder;
            // Final so the listener keeps the entry bound now; each rebind replaces the listener
            // on the recycled view.
            final VideoModel video = videos.get(position);

            Glide.with(context).load(video.getThumbImage()).into(holder.thumbnail);

            holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("layoutItemClicked..............................."+video.getVideoId());
                    Intent intentDetails = new Intent(context, VideoPlayerActivity.class);
                    // The extra under "video_id" is the whole model object rather than an id
                    // value.
                    intentDetails.putExtra("video_id", video);
                    context.startActivity(intentDetails);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null marks the loading row; the values 0 and 1 must match makeViewHolder and
        // bindVideoItem.
        return videos.get(position) == null ? 0 : 1;
    }


    /**
     * Any type other than 0 or 1 yields null; getItemViewType never returns another value.
     */
    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_letest, parent, false));
            default:
                return null;
        }
    }

}
