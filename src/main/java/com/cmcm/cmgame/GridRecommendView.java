package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cmcm.cmgame.home.list.QuitGameAdapter;

import java.util.List;

/**
 * Recommended games in a grid, SPAN_COUNT to a row.
 */
public class GridRecommendView extends RecyclerView {
    private static final int SPAN_COUNT = 3;
    private final QuitGameAdapter adapter = new QuitGameAdapter();

    public GridRecommendView(Context context) {
        super(context);
        setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        setAdapter(adapter);
    }

    public void setShowData(List<String> gameIds) {
        adapter.setItems(gameIds);
    }

    public void setGameStartListener(final GameStartListener listener) {
        adapter.setListener(new QuitGameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String gameId) {
                listener.onGameStart(gameId);
            }
        });
    }
}
