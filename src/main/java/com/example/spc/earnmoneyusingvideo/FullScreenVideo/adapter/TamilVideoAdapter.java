/*
 * Shows a list of TamilVideo entries in a RecyclerView, each row with a thumbnail fetched through
 * Universal Image Loader, a rotating spinner, a play icon and a title in the Cabin font. The
 * framework callbacks only cast the holder and pass it to the public helpers, and bindVideo fills
 * every row. Attaching, detaching and recycling a holder each run bindVideo again while the holder
 * still has an adapter position. bindVideo writes the holder's title field and the click listener
 * reads it when it starts the Display activity.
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
import com.example.spc.earnmoneyusingvideo.FullScreenVideo.data.TamilVideo;
import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;
import com.victor.loading.rotate.RotateLoading;

import java.util.List;

public class TamilVideoAdapter extends RecyclerView.Adapter{
    
    /**
     * The caller's list, held by reference; bindVideo, the click listener and getItemCount all
     * read it, so positions stay valid only while it matches what the RecyclerView was last told.
     */
    private List<TamilVideo> videos;
    /**
     * Needed only in bindVideo, to open the title font from the assets.
     */
    private Context context;
    /**
     * One option set for every thumbnail: memory and disc caching, ARGB_8888 decoding, and the
     * card-background colour in the ImageView while a load runs.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .showImageOnLoading(R.color.cardview_dark_background)
            .cacheOnDisc(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /**
     * Each override casts to this adapter's ViewHolder and delegates; the cast holds because
     * createHolder makes every holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        recycleHolder((ViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindVideo((ViewHolder) holder, position);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        attachHolder((ViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder((ViewHolder) holder);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image, playIcon;
        RotateLoading loading;
        TextView playText;
        /**
         * Name from the most recent bind; the click sends this value, so Title reflects the bind
         * while Video and Image are read from the list at tap time.
         */
        String title;

        ViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.tamilvideo);
            loading = itemView.findViewById(R.id.tprogress);
            playText = itemView.findViewById(R.id.tplay);
            playIcon = itemView.findViewById(R.id.playT);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent videoIntent = new Intent(v.getContext(), Display.class);
                    // The list entry is read at click time through getAdapterPosition(); a tap while the
                    // position is unknown does nothing.
                    videoIntent.putExtra("Video", videos.get(getAdapterPosition()).getVideo());
                    videoIntent.putExtra("Title",title);
                    videoIntent.putExtra("Image", videos.get(getAdapterPosition()).getImage());
                    v.getContext().startActivity(videoIntent);
                }
            });
        }
    }

    /**
     * Keeps both references unchanged; the list must be non-null before the RecyclerView first
     * asks for its size.
     */
    public TamilVideoAdapter(List<TamilVideo> videos, Context context){
        this.videos = videos;
        this.context = context;
    }

    /**
     * Each of these calls the base first and then rebinds, unless the holder has no adapter position
     * (removed, or the data set changed).
     */
    public void attachHolder(ViewHolder holder){
        super.onViewAttachedToWindow(holder);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindVideo(holder, holder.getAdapterPosition());
    }

    public void recycleHolder(ViewHolder holder){
        super.onViewRecycled(holder);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindVideo(holder, holder.getAdapterPosition());
    }

    public void detachHolder(ViewHolder holder){
        super.onViewDetachedFromWindow(holder);
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) bindVideo(holder, holder.getAdapterPosition());
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType){
        // attachToRoot is false since RecyclerView adds the row itself; giving the parent still
        // applies the layout's LayoutParams.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tamilvideo, parent, false));
    }

    public void bindVideo(final ViewHolder holder, @SuppressLint("RecyclerView") int position){

        // The spinner's a() runs at once; the load-start callback below also shows it, and a finished
        // or failed load hides it and sets the play icon.
        holder.loading.start();
        // Loads the entry's image URL into the thumbnail with the shared options; the listener
        // handles the start, finish or failure of this request.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(videos.get(position).getImage(), holder.image, displayOptions, new com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener(){
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.loading.setVisibility(View.VISIBLE);
                super.onLoadingStarted(imageUri, view);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                holder.playIcon.setImageResource(R.drawable.play_icon);
                holder.loading.setVisibility(View.GONE);
                super.onLoadingComplete(imageUri, view, bitmap);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                // Failure reuses the success path with a null bitmap, so the play icon still shows
                // and the spinner is hidden when no thumbnail arrives.
                onLoadingComplete(imageUri, view, null);
            }
        }, new NoProgressListener());

        // A new Typeface is built from the asset on each bind rather than stored once.
        Typeface textTypeface = Typeface.createFromAsset(context.getAssets(), "Cabin.ttf");
        holder.title = videos.get(position).getName();
        holder.playText.setText(holder.title);
        holder.playText.setTypeface(textTypeface);
    }

    @Override
    public int getItemCount() {
        // Live size of the list on each call; an empty list yields no rows.
        return videos.size();
    }

    /**
     * Given as the progress listener so byte-level progress is ignored; only start, finish and
     * failure change the row.
     */
    class NoProgressListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingProgressListener {
        @Override
        public void onProgressUpdate(String imageUri, View view, int current, int total) {}
    }

}
