/*
 * Adapts a list of NavigationItem to rows inflated from item_navigation, each showing a title, an
 * icon and a highlighted background when selected. setItems copies entries into the adapter's own
 * list, and setSelectedPosition marks at most one item and redraws. Each bind stores the row's
 * position as a view tag, and a row click reads it back and passes it to the
 * OnNavigationClickListener given to the constructor.
 */
package com.example.spc.earnmoneyusingvideo.EarnVideo.DecompiledClass;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fullscreenvideo.watchvideo.makemoney.latestvideo.vidcash.earnmoney.R;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter {
    private OnNavigationClickListener listener;
    /**
     * The adapter's own copy, so later changes to the list passed to setItems do not show until
     * setItems is called again.
     */
    private List<NavigationItem> items = new ArrayList<>();

    // adapter callbacks forwarded to the typed holder methods below
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return makeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because makeViewHolder is the only place holders are created.
        bindViewHolder((NavigationViewHolder) holder, position);
    }

    public NavigationAdapter(OnNavigationClickListener listener) {
        this.listener = listener;
    }

    public NavigationViewHolder makeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);

        return new NavigationViewHolder(view);
    }

    public void bindViewHolder(NavigationViewHolder holder, int position) {
        NavigationItem item = items.get(position);

        // The null checks let a layout without one of these views still bind.
        if (holder.title != null) {
            holder.title.setText(item.getTitle());
        }

        if (holder.icon != null) {
            holder.icon.setImageResource(item.getIcon());
            holder.icon.setTag(position);
        }

        holder.itemView.setTag(position);
        holder.itemView.setBackgroundResource(
                        item.isSelected() ?  R.color.ripple_color : android.R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<NavigationItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * A position outside the list, such as -1, leaves every item unselected.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }


    public class NavigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView icon;
        TextView title;

        public NavigationViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.ivNavigation);
            title = itemView.findViewById(R.id.tvNavigationName);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag was set to the position in bindViewHolder, so it parses back to the int.
            listener.onItemClick(Integer.parseInt(view.getTag().toString()));
        }
    }
}
