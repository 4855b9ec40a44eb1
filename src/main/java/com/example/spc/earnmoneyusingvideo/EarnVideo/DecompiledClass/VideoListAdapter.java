package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnVideoItemClickListener listener;
    private ArrayList<VideoModel> videos;

    public class BaseViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public BaseViewHolder(View view) {
            super(view);
        }
    }

    public class ProgressViewHolder extends BaseViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public class VideoViewHolder extends BaseViewHolder {
        private final int itemHeight;
        ImageView deleteButton;
        ImageView thumbnail;
        LinearLayout itemLayout;
        private int screenWidth;
        ImageView shareButton;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.imgThumbVideo);
            this.shareButton = view.findViewById(R.id.imgShareWhatsappListItem);
            this.deleteButton = view.findViewById(R.id.imgDeleteVideo);
            this.itemLayout = view.findViewById(R.id.layoutItemClicked);
            // Runs for every holder created, so each row is sized from the current display metrics
            // rather than from its parent.
            int i = context.getResources().getDisplayMetrics().widthPixels;
            int i2 = context.getResources().getDisplayMetrics().heightPixels;
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.inline_padding);
            this.screenWidth = i;
            // A quarter of the screen height after padding on both sides, e.g. 1920 high with 16
            // padding gives (1920 - 32) / 4 = 472.
            this.itemHeight = (i2 - (dimensionPixelSize * 2)) / 4;
            System.out.println("mHeight..................................." + this.itemHeight + ":....." + this.screenWidth);
            // Shrinks the height by a third of its excess over the width; when the width is larger
            // the difference is negative and the row grows instead, e.g. 472 - (472 - 1080) / 3 =
            // 674.
            i2 = this.itemHeight - ((this.itemHeight - this.screenWidth) / 3);
            ViewGroup.LayoutParams layoutParams = this.itemLayout.getLayoutParams();
            layoutParams.height = i2;
            layoutParams.width = this.screenWidth;
            this.itemLayout.setLayoutParams(layoutParams);
        }
    }

    public interface OnVideoItemClickListener {
        void onItemClick(int i);

        void onItemOptionsClick(int i, ImageView imageView);
    }

    /**
     * The list is kept by reference, so the owner's changes show up once the adapter is notified.
     */
    public VideoListAdapter(Context context, ArrayList<VideoModel> arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    public void setListener(OnVideoItemClickListener onVideoItemClickListener) {
        this.listener = onVideoItemClickListener;
    }

    public void bindViewHolder(BaseViewHolder baseViewHolder, int i) {
        // Only type-1 rows hold a video; progress rows get no binding.
        if (baseViewHolder.getItemViewType() == 1) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;
            final VideoModel videoModel = this.videos.get(i);
            Glide.with(this.context).load(videoModel.getThumbImage()).into(videoViewHolder.thumbnail);
            videoViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideoListAdapter.this.listener != null) {
                        // Reports the position captured at bind time, so it can point at the wrong
                        // entry if the list changes without a rebind.
                        VideoListAdapter.this.listener.onItemClick(i);
                    }
                }
            });
            videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideoListAdapter.this.listener != null) {
                        VideoListAdapter.this.listener.onItemOptionsClick(i, videoViewHolder.deleteButton);
                    }
                }
            });
            videoViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("modelVideo1...................." + videoModel.toString());
                    System.out.println("modelVideo1...................." + videoModel.getVideoId());
                    System.out.println("modelVideo1...................." + videoModel.getVideoPath());
                    // file name after the last '/'
                    String substring = videoModel.getVideoPath().substring(videoModel.getVideoPath().lastIndexOf(47) + 1);
                    File findVideoFile = VideoParser.getAppFile(substring);
                    // Sharing happens only when the file is still on disk; otherwise the tap does
                    // nothing.
                    if (findVideoFile != null && findVideoFile.exists()) {
                        // The context must be an Activity or this cast throws.
                        VideoParser.shareFile((Activity) VideoListAdapter.this.context, 6, substring);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((BaseViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    // null entries are shown as a progress row (type 0)
    @Override
    public int getItemViewType(int i) {
        return this.videos.get(i) == null ? 0 : 1;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return makeViewHolder(viewGroup, i);
    }

    public BaseViewHolder makeViewHolder(ViewGroup viewGroup, int i) {
        switch (i) {
            case 0:
                // Progress rows stand in for null list entries.
                return new ProgressViewHolder(LayoutInflater.from(this.context).inflate(R.layout.screen_progress, viewGroup, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_downloading, viewGroup, false));
            default:
                // Any other view type yields no holder.
                return null;
        }
    }
}
