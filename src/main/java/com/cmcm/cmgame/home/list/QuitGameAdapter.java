/*
 * RecyclerView adapter that shows one row per game id. At bind time it looks up each id's icon and
 * name in GameInfoCache, and a tap on a row passes that id to the click listener. setItems
 * replaces the whole list and redraws every row. The listener is read when a row is bound, so rows
 * bound before setListener keep the listener they got then, until they are bound again.
 */
package com.cmcm.cmgame.home.list;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.image.ImageLoader;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

public class QuitGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items = new ArrayList<>();
    private OnItemClickListener listener = null;

    /**
     * Copies the ids into the adapter's own list, so later adds or removes on the caller's list
     * are not seen here.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The cast holds because onCreateViewHolder builds a QuitGameViewHolder for every viewType.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((QuitGameViewHolder) holder).bindItem(items.get(position), listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the view itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cmgame_sdk_view_quit_game_for_horizontal, parent, false);
        return new QuitGameViewHolder(view);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 点击事件。
         *
         * @param gameId 游戏id
         */
        void onItemClick(String gameId);
    }

    private static class QuitGameViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        QuitGameViewHolder(View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.icon_iv);
            this.name = itemView.findViewById(R.id.name_tv);
        }

        private void bindItem(final String gameId, OnItemClickListener listener) {
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            // Ids not in the cache are skipped with an empty row, so a recycled view keeps nothing
            // of the previous game's icon, name and click target.
            if (gameInfo == null) {
                icon.setImageDrawable(null);
                name.setText("");
                itemView.setOnClickListener(null);
                return;
            }
            ImageLoader.load(icon.getContext(), gameInfo.getIconUrlSquare(), icon);
            name.setText(gameInfo.getName());
            bindClick(gameId, listener);
        }

        /**
         * The listener is captured at bind time; with a null listener the row still takes clicks,
         * but a tap does nothing.
         */
        private void bindClick(final String gameId, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(gameId);
                    }
                }
            });
        }
    }
}
