package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Recommended games in a grid, SPAN_COUNT to a row.
 */
public class GridRecommendView extends RecommendView {
    /**
     * Columns the GridLayoutManager uses, so three games per row.
     */
    private static final int SPAN_COUNT = 3;

    public GridRecommendView(Context context) {
        super(context, new GridLayoutManager(context, SPAN_COUNT));
    }
}
