/*
 * Shows a list of VideoModel entries as one full-width thumbnail tile per row, and shows each null
 * entry as a progress row. A null entry maps to type 0 and a video to type 1; makeViewHolder
 * inflates the layout for that type. bindVideoItem fills only type-1 holders: it loads the
 * thumbnail with Glide and sets a click that logs the video id and opens VideoPlayerActivity with
 * the model. The list reference is kept as given, so its contents and size decide the rows.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;

public class TradingVideoAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows, to read dimensions and screen metrics, as the Glide scope, and to
     * start the player activity.
     */
    private Context context;
    /**
     * Backing list; null elements become progress rows and still count as items.
     */
    private ArrayList<VideoModel> videos;


    public TradingVideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    /**
     * Holder for type-0 rows; nothing is bound to it.
     */
    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            this.progressBar = v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holder for type-1 rows; it sizes the clickable layout once, at creation, so the size does
     * not change on rebind.
     */
    public class VideoViewHolder extends BaseViewHolder {
        ImageView thumbnail;
        LinearLayout clickableLayout;

        private final int itemWidth;
        private final int itemHeight;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgThumbVideo);
            this.clickableLayout = view.findViewById(R.id.layoutItemClicked);

            // Full-width tile; height is pulled a third of the way toward the width
            int padding = context.getResources().getDimensionPixelSize(R.dimen.inline_padding);
            itemWidth = (context.getResources().getDisplayMetrics().widthPixels );
            // Padding is subtracted only from the height; the width stays at the full screen
            // width.
            itemHeight = (context.getResources().getDisplayMetrics().heightPixels - padding*2) / 2;


            System.out.println("mHeight..................................."+itemHeight+":....."+itemWidth);
            // Worked example: on 1080x1920 with inline_padding 16, itemHeight is 944 and (944 -
            // 1080) / 3 truncates toward zero to -45, so the tile is 1080 wide and 989 tall,
            // taller than itemHeight.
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

        // A type-0 holder gets no binding; the cast below relies on makeViewHolder producing a
        // VideoViewHolder for type 1.
        int baseViewType = baseViewHolder.getItemViewType();
        if (baseViewType == 1) {
            VideoViewHolder holder = (VideoViewHolder) baseViewHolder;
            // Final so the click captures the entry bound now; rebinding a recycled view replaces
            // the listener.
            final VideoModel video = videos.get(position);

            Glide.with(context).load(video.getThumbImage()).into(holder.thumbnail);

            holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the id on each click, before the activity starts.
                    System.out.println("layoutItemClicked..............................."+video.getVideoId());

                    Intent intentDetails = new Intent(context, VideoPlayerActivity.class);
                    // The "video_id" extra carries the whole model object.
                    intentDetails.putExtra("video_id", video);
                    context.startActivity(intentDetails);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Placeholder null entries are included in the count.
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Null entries map to the progress type 0, which makeViewHolder must also handle.
        return videos.get(position) == null ? 0 : 1;
    }


    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_trading, parent, false));
            default:
                // Any type other than 0 or 1 gives null; getItemViewType returns only those two.
                return null;
        }
    }

}
