/*
 * Checks that a game row's holder sends its exposure reports when the home list announces a
 * refresh. Each test lays a TextView out as the activity's content, wraps it in a HomeHolder with
 * fixed values, sets its game from the cache, and calls notifyListeners on the shared
 * HomeRefreshNotifier. ReportLog keeps each report call as text, in order. setUp waits for the
 * game cache and the "cmcp" preference before clearing the log, so reports made during init don't
 * count, and clear() drops the notifier's listeners so no holder outlives its test.
 */
package com.cmcm.cmgame.home.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.home.HomeRefreshNotifier;
import com.cmcm.cmgame.report.ReportLog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameItemViewHolderTest {
    private Activity activity;

    /** Stands for the home list's holder, which is not part of this program. */
    private static class HomeHolder extends GameItemViewHolder {
        /**
         * Returned by isHotPosition: here a hot holder also produces the ReportManager line, a
         * plain one only the GameReporter line.
         */
        private final boolean hot;

        HomeHolder(View itemView, boolean hot) {
            super(itemView);
            this.hot = hot;
        }

        /**
         * Fixed so each expected report string can be checked field by field: source type 1,
         * report position 2, rank 3, row 4, column 5, slot 6.
         */
        @Override public int getSourceType() { return 1; }
        @Override public int getReportPosition() { return 2; }
        @Override public String getPageName() { return "home"; }
        @Override public int getRank() { return 3; }
        @Override public int getRow() { return 4; }
        @Override public int getColumn() { return 5; }
        @Override public int getSlot() { return 6; }
        @Override public String getCategory() { return "hot"; }
        @Override public boolean isHotPosition() { return hot; }
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
        TestSdk.init();
        // The games are cached and the account chain (tourist login, game token) is done.
        TestSdk.await(() -> GameInfoCache.getGameInfo("word_grid") != null && TestSdk.prefs().contains("cmcp"));
        ReportLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clear() {
        HomeRefreshNotifier.getInstance().clearListeners();
    }

    /**
     * Idling the main looper after setContentView lets the view be attached and laid out before
     * the holder is built; a null gameId leaves gameInfo null.
     */
    private HomeHolder shown(String gameId, boolean hot) {
        TextView view = new TextView(activity);
        view.setText("row");
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        HomeHolder holder = new HomeHolder(view, hot);
        holder.gameInfo = gameId == null ? null : GameInfoCache.getGameInfo(gameId);
        return holder;
    }

    @Test
    public void visibleHotGameReportsOnceOnRefresh() {
        shown("word_grid", true);
        // Two refreshes still give one pair of lines: a shown game is reported once, not once per
        // refresh.
        HomeRefreshNotifier.getInstance().notifyListeners();
        HomeRefreshNotifier.getInstance().notifyListeners();

        // GameReporter gets the categories joined by a comma, while ReportManager gets them as a
        // list along with "hp_list", the page name and the "hot" category.
        assertEquals(Arrays.asList("GameReporter(Word Grid, 1, 2, puzzle,casual, home, 3, 4, 5, 6)",
                "ReportManager(word_grid, [puzzle, casual], hp_list, home, hot, 1, 2)"), ReportLog.calls());
    }

    @Test
    public void hiddenOrGamelessReportsNothingUntilShown() {
        HomeHolder hidden = shown("snake_run", false);
        hidden.itemView.setVisibility(View.GONE);
        HomeRefreshNotifier.getInstance().notifyListeners();
        assertEquals(Collections.emptyList(), ReportLog.calls());

        // Made visible and laid out again, the row is reported on the next refresh, with no
        // ReportManager line since this holder is not hot.
        hidden.itemView.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        HomeRefreshNotifier.getInstance().notifyListeners();
        assertEquals(Arrays.asList("GameReporter(Snake Run, 1, 2, arcade, home, 3, 4, 5, 6)"), ReportLog.calls());

        // Runs the teardown by hand so the first holder stops listening, then checks that a holder
        // with no game reports nothing even when hot.
        clear();
        ReportLog.clear();
        shown(null, true);
        HomeRefreshNotifier.getInstance().notifyListeners();
        assertEquals(Collections.emptyList(), ReportLog.calls());
    }
}
