/*
 * Shows recommended games in one horizontally scrolling row by giving RecommendView a horizontal
 * LinearLayoutManager.
 */
package com.cmcm.cmgame;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Recommended games in one horizontal row.
 */
public class ListRecommendView extends RecommendView {
    public ListRecommendView(Context context) {
        // The false keeps the items in their given order.
        super(context, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
}
