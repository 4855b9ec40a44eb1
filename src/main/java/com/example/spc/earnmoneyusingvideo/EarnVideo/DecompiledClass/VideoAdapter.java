/*
 * RecyclerView adapter that draws a list of VideoModel entries and uses a null entry as a loading
 * row. getItemViewType picks type 0 or 1, makeViewHolder inflates the matching layout, and
 * bindVideoHolder fills only type 1 rows. The videos list is held by reference, so the owner can
 * clear or append to it and then call notifyDataSetChanged. Tapping a video row opens CatA with
 * the entry's title as the "video_id" extra.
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

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<String> thumbs;
    private ArrayList<String> names;
    private ArrayList<String> urls;
    private Context context;
    private ArrayList<VideoModel> videos;

    /**
     * Only videos drives the row count and binding. The titles, names and thumbs arguments are
     * stored in the fields names, urls and thumbs respectively.
     */
    public VideoAdapter(Context context, ArrayList<VideoModel> videos,
                        ArrayList<String> titles,
                        ArrayList<String> names,
                        ArrayList<String> thumbs) {

        this.context = context;
        this.videos = videos;
        this.names = titles;
        this.urls = names;
        this.thumbs = thumbs;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because every non-null holder from makeViewHolder is a BaseViewHolder
        // subclass.
        bindVideoHolder((BaseViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        // Null loading entries are counted as rows too.
        return videos.size();
    }

    // Null entries are shown as a progress row (type 0), others as video rows (type 1)
    @Override
    public int getItemViewType(int position) {
        return videos.get(position) != null ? 1 : 0;
    }

    /**
     * Any view type other than 0 or 1 yields null; getItemViewType only produces those two.
     */
    public BaseViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ProgressViewHolder(LayoutInflater.from(context).inflate(R.layout.screen_progress, parent, false));
            case 1:
                return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false));
            default:
                return null;
        }
    }


    public void bindVideoHolder(BaseViewHolder baseViewHolder, int position) {
        // Progress rows need no data and are left as inflated.
        if (baseViewHolder.getItemViewType() == 1) {
            final VideoModel video = videos.get(position);
            VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;

            System.out.println("JSONArray....................123........." + video.getTitle());
            System.out.println("ThumbImage1........................................." + video.getChannel());

            // Appending "" turns a null title into the text "null".
            videoViewHolder.titleView.setText(video.getTitle() + "");
            videoViewHolder.titleView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            // Each of the eight getters' values is passed to Glide as the load source for its own
            // ImageView, thumb1 through thumb8 in order.
            Glide.with(context).load(video.getChannel()).into(videoViewHolder.thumb1);
            Glide.with(context).load(video.getUrl()).into(videoViewHolder.thumb2);
            Glide.with(context).load(video.getStatus()).into(videoViewHolder.thumb3);
            Glide.with(context).load(video.getSubtitle()).into(videoViewHolder.thumb4);
            Glide.with(context).load(video.getViews()).into(videoViewHolder.thumb5);
            Glide.with(context).load(video.getUploader()).into(videoViewHolder.thumb6);
            Glide.with(context).load(video.getDuration()).into(videoViewHolder.thumb7);
            Glide.with(context).load(video.getRating()).into(videoViewHolder.thumb8);

            // Both the whole-row layout and the inner click layout open the same CatA screen. Each
            // bind replaces both listeners, so a recycled holder opens the entry now at this
            // position, not the one it showed before.
            videoViewHolder.itemClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(context, CatA.class);
                    intent.putExtra("video_id", video.getTitle());
                    context.startActivity(intent);
                }
            });
            videoViewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, CatA.class);
                    intent.putExtra("video_id", video.getTitle());
                    context.startActivity(intent);
                }
            });
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    public class VideoViewHolder extends BaseViewHolder {
        TextView titleView;
        ImageView thumb1;
        ImageView thumb2;
        ImageView thumb3;
        ImageView thumb4;
        ImageView thumb5;
        ImageView thumb6;
        ImageView thumb7;
        ImageView thumb8;
        LinearLayout itemClickLayout, clickLayout;


        /**
         * View ids are looked up once here, so binding does not search the view tree each time.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            thumb1 = itemView.findViewById(R.id.imgThumbVideo1);
            thumb2 = itemView.findViewById(R.id.imgThumbVideo2);
            thumb3 = itemView.findViewById(R.id.imgThumbVideo3);
            thumb4 = itemView.findViewById(R.id.imgThumbVideo4);
            thumb5 = itemView.findViewById(R.id.imgThumbVideo5);
            thumb6 = itemView.findViewById(R.id.imgThumbVideo6);
            thumb7 = itemView.findViewById(R.id.imgThumbVideo7);
            thumb8 = itemView.findViewById(R.id.imgThumbVideo8);
            titleView = itemView.findViewById(R.id.tvTitle);
            itemClickLayout = itemView.findViewById(R.id.layoutItemClicked);
            clickLayout = itemView.findViewById(R.id.llClick);
        }
    }


    public class ProgressViewHolder extends BaseViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);

        }
    }
}
