/*
 * Shows related videos as rows with a thumbnail, a title and a size string, and shows each null
 * entry as a loading-more row. getItemViewType chooses the row kind, onCreateViewHolder inflates
 * it, and onBindViewHolder fills only video rows. A click on a row is passed to the registered
 * OnItemClickListener as the adapter position; the adapter itself starts no screen.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RelatedVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Here 0 means a video row and 1 the loading row; getItemViewType and onCreateViewHolder both
     * key off these two fields.
     */
    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;
    private OnItemClickListener listener;
    private ArrayList<VideoModel> videos;
    private Context context;

    public RelatedVideoAdapter(Context context, ArrayList<VideoModel> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == viewTypeItem) {
            return new RelatedViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_related, viewGroup, false));
        } else if (viewType == viewTypeLoading) {
            return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_loading_more, viewGroup, false));
        }
        // Not reached for types produced by getItemViewType.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return videos.get(position) == null ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Loading rows fall through with nothing to bind.
        if (viewHolder instanceof RelatedViewHolder) {

            RelatedViewHolder holder = (RelatedViewHolder) viewHolder;

            VideoModel video = videos.get(position);

            // Loads without any Glide transformation or fade, so a recycled row swaps straight to
            // the new thumbnail.
            Glide.with(context).load(video.getThumbImage()).dontTransform().dontAnimate().into(holder.thumbnail);
            holder.title.setText(video.getTitle());



            // The byte count shown as the size is read from getTimestamp().
            long size=video.getTimestamp();
            String fileSize = "";

            // Human-readable size, rounded to two decimals
            if (size < 1024) {
                // Covers zero as well, for example 0 gives "0B".
                fileSize = String.valueOf(size).concat("B");
            } else if (size >= 1024 && size < (1024 * 1024)) {
                // Example: 1536 gives 1.5 and "1.5KB"; 2048 gives "2.0KB", because String.valueOf
                // of a double keeps at least one decimal.
                double kiloBytes = (double) size / 1024;
                fileSize = String.valueOf(Math.round(kiloBytes * 100) / 100.0).concat("KB");
            } else {
                // Example: 5000000 / 1048576 is about 4.768; Math.round(476.8) is 477, and 477 /
                // 100.0 gives "4.77MB".
                double megaBytes = (double) size / (1024 * 1024);
                fileSize = String.valueOf(Math.round(megaBytes * 100) / 100.0).concat("MB");
            }
            holder.size.setText("" + fileSize);

        } else if (viewHolder instanceof LoadingViewHolder) {
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * The click handler reads this field when a click happens, so a listener set after rows exist
     * still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class RelatedViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView title;
        TextView size;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgThumbVideoReleased);
            title = itemView.findViewById(R.id.txtVideoTitleReleased);
            size=itemView.findViewById(R.id.txtVideoSize);
            // The background resource is applied once, when the holder is created, not on each
            // bind.
            itemView.setBackgroundResource(VideoParser.getBackgroundResId(context));

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an update
                        // is pending, and that value is passed on unchanged.
                        listener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Has no views to fill, so binding leaves it as inflated.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
