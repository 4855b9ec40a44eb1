/*
 * Feeds a list of VideoModel entries to a RecyclerView, showing each null entry as a progress row
 * and every other entry as a thumbnail row with open, delete and share controls. getItemViewType
 * picks 0 or 1, makeViewHolder inflates the matching layout, and bindViewHolder fills only type 1
 * rows. Row taps and delete taps are forwarded by position to the listener set through
 * setListener. A share tap is handled here by sharing the video's local file when it exists. The
 * adapter holds the caller's list, so the caller changes that list and then calls
 * notifyDataSetChanged.
 */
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
    /**
     * Used for inflating rows and loading images, and cast to Activity on share, so it must be an
     * Activity whenever share is tapped.
     */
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
            // Row size comes from the whole display, not from the parent view's width.
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int padding = context.getResources().getDimensionPixelSize(R.dimen.inline_padding);
            this.screenWidth = width;
            // For example, a display 1920 pixels high with 16 pixels of padding gives (1920 - 32)
            // / 4 = 472.
            this.itemHeight = (height - (padding * 2)) / 4;
            System.out.println("mHeight..................................." + this.itemHeight + ":....." + this.screenWidth);
            // Moves the height a third of the way from itemHeight toward the screen width: with
            // itemHeight 472 and width 1080, (472 - 1080) / 3 truncates to -202, giving 472 + 202
            // = 674.
            height = this.itemHeight - ((this.itemHeight - this.screenWidth) / 3);
            ViewGroup.LayoutParams layoutParams = this.itemLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = this.screenWidth;
            this.itemLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Both callbacks receive the position captured at bind time, and onItemOptionsClick also gets
     * the delete ImageView that was tapped.
     */
    public interface OnVideoItemClickListener {
        void onItemClick(int position);

        void onItemOptionsClick(int position, ImageView imageView);
    }

    public VideoListAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    public void setListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }

    public void bindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Only type 1 rows are bound; a progress holder keeps its layout as inflated.
        if (baseViewHolder.getItemViewType() == 1) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;
            final VideoModel videoModel = this.videos.get(position);
            Glide.with(this.context).load(videoModel.getThumbImage()).into(videoViewHolder.thumbnail);
            // Listeners are replaced on every bind, so a recycled holder reports the position from
            // its latest bind.
            videoViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideoListAdapter.this.listener != null) {
                        VideoListAdapter.this.listener.onItemClick(position);
                    }
                }
            });
            videoViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (VideoListAdapter.this.listener != null) {
                        VideoListAdapter.this.listener.onItemOptionsClick(position, videoViewHolder.deleteButton);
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
                    String fileName = videoModel.getVideoPath().substring(videoModel.getVideoPath().lastIndexOf('/') + 1);
                    // Only the file name is looked up again through getAppFile, and sharing is
                    // skipped when that gives null or a file that does not exist.
                    File videoFile = VideoParser.getAppFile(fileName);
                    if (videoFile != null && videoFile.exists()) {
                        VideoParser.shareFile((Activity) VideoListAdapter.this.context, 6, fileName);
                    }
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BaseViewHolder) viewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    // null entries are shown as a progress row (type 0)
    @Override
    public int getItemViewType(int position) {
        return this.videos.get(position) == null ? 0 : 1;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    /**
     * Any viewType other than 0 or 1 returns null, though getItemViewType yields only those two.
     */
    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(this.context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_downloading, parent, false));
            default:
                return null;
        }
    }
}
