package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cmcm.cmgame.home.list.QuitGameAdapter;

import java.util.List;

/**
 * Recommended games in one horizontal row.
 */
public class ListRecommendView extends RecyclerView {
    private final QuitGameAdapter adapter = new QuitGameAdapter();

    public ListRecommendView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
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
