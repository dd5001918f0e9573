/*
 * Binds a RecyclerView to its own QuitGameAdapter. The subclass picks the layout, setShowData
 * hands the adapter the game ids, and a click on an item is passed on to the GameStartListener as
 * that game's id.
 */
package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.cmcm.cmgame.home.list.QuitGameAdapter;

import java.util.List;

/**
 * Recommended games over a QuitGameAdapter, laid out by the subclass's layout manager.
 */
public abstract class RecommendView extends RecyclerView {
    /**
     * The field initializer runs before the constructor body, so setAdapter always receives this
     * adapter.
     */
    private final QuitGameAdapter adapter = new QuitGameAdapter();

    protected RecommendView(Context context, LayoutManager layoutManager) {
        super(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
    }

    public void setShowData(List<String> gameIds) {
        adapter.setItems(gameIds);
    }

    public void setGameStartListener(final GameStartListener listener) {
        adapter.setListener(new QuitGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String gameId) {
                // A null listener is only noticed here, as a NullPointerException when an item is
                // clicked.
                listener.onGameStart(gameId);
            }
        });
    }
}
