/*
 * Binds each episode of a shared list to a pager page that shows its cover image. Binding starts a
 * preload for episodes not yet cached, and the preload is cancelled when the page leaves the
 * window. Each holder stores itself as its item view's tag and records its bound position, which
 * InnerDramaPlayView uses to find the page for a position and attach its player.
 */
package com.syvetor.drama.play.inner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvetor.drama.R;

import java.util.List;

import unnamed.EpisodeListItem;
import unnamed.PreloadManager;
import unnamed.StringDecoder;

public class InnerVideoVPAdapter extends RecyclerView.Adapter<InnerVideoVPAdapter.ViewHolder> {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{}) + InnerVideoVPAdapter.class.getSimpleName();
    /**
     * Same list instance InnerDramaPlayView fills; the pager sees changes only after that class
     * calls notifyDataSetChanged.
     */
    private final List<EpisodeListItem> innerVideoEpisodeItems;

    public InnerVideoVPAdapter(final List<EpisodeListItem> innerVideoEpisodeItems) {
        this.innerVideoEpisodeItems = innerVideoEpisodeItems;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull final ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position stored at bind time to cancel the preload for that page's episode URL.
        final EpisodeListItem episodeBean = innerVideoEpisodeItems.get(holder.position);
        PreloadManager.getInstance(holder.itemView.getContext()).cancel(episodeBean.url);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.gz_drama_inner_video_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        Context context = holder.itemView.getContext();
        final EpisodeListItem episode = innerVideoEpisodeItems.get(position);
        // Only episodes whose status is not cached get a preload, keyed by URL and position.
        if (episode.status.cached) {
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + position + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{})
                    + position + StringDecoder.decode(new byte[]{}, new byte[]{});
            PreloadManager.getInstance(context).preload(episode.url, position);
        }
        Glide.with(context)
                .load(episode.cover)
                .placeholder(android.R.color.black)
                .into(holder.thumb);
        // Recorded last; playPosition in InnerDramaPlayView matches the requested position against
        // this value.
        holder.position = position;
    }

    @Override
    public int getItemCount() {
        return innerVideoEpisodeItems != null ? innerVideoEpisodeItems.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout playerContainer;
        public ImageView thumb;
        public int position;

        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thumb);
            playerContainer = itemView.findViewById(R.id.container);
            // Lets code that holds only the item view get back to this holder.
            itemView.setTag(this);
        }

    }

}
