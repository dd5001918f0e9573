/*
 * Base view holder for a game cell that reports its game's exposure at most once. Each instance
 * subscribes to the shared HomeRefreshNotifier when it is built, so every home refresh calls
 * reportExposure. The report fires only when gameInfo is set, the item view is visible and nothing
 * has been reported yet. Subclasses supply the report fields through the abstract getters.
 */
package com.cmcm.cmgame.home.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.home.HomeRefreshNotifier;
import com.cmcm.cmgame.report.GameReporter;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.ViewUtils;

public abstract class GameItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cleared after the first report, and nothing here sets it back, so assigning a new gameInfo
     * to a recycled holder does not report again.
     */
    private boolean exposurePending = true;
    protected GameInfo gameInfo;

    public GameItemViewHolder(View itemView) {
        super(itemView);
        // Each holder adds a new anonymous listener, so the notifier's contains check never merges
        // the listeners of two holders.
        HomeRefreshNotifier.getInstance().addListener(new HomeRefreshNotifier.Listener() {
            @Override
            public void onRefresh() {
                reportExposure();
            }
        });
    }

    public void reportExposure() {
        if (gameInfo != null && exposurePending) {
            // 游戏曝光
            if (ViewUtils.isVisible(itemView)) {
                new GameReporter().report(gameInfo.getName(),
                        getSourceType(),
                        getReportPosition(),
                        GameReporter.formatTags(gameInfo.getTypeTagList()),
                        getPageName(),
                        getRank(),
                        getRow(),
                        getColumn(),
                        getSlot());
                // Hot-position cells also send a second report, labelled "hp_list", through
                // ReportManager.
                if (isHotPosition()) {
                    ReportManager.getInstance().report(gameInfo.getGameId(),
                            gameInfo.getTypeTagList(),
                            "hp_list",
                            getPageName(),
                            getCategory(),
                            getSourceType(),
                            getReportPosition());
                }

                exposurePending = false;
            }
        }
    }

    /**
     * 自定义上报所需参数。
     */
    public abstract int getSourceType();

    public abstract int getReportPosition();

    public abstract String getPageName();

    public abstract int getRank();

    public abstract int getRow();

    public abstract int getColumn();

    public abstract int getSlot();

    public abstract String getCategory();

    public abstract boolean isHotPosition();
}
