/*
 * Drives QuitDialog after a full SDK initialisation, with icons fetched from the test server's
 * URLs. Each test first waits until every game is cached and the account chain is done. A helper
 * shows the dialog in a given layout type and records its quit and game-start callbacks in calls,
 * while ReportLog records the report events. Type 1 shows a list and type 2 a grid. The tests
 * check the rows' contents, the events each button reports, and that tapping a game dismisses the
 * dialog and starts that game.
 */
package com.cmcm.cmgame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcm.cmgame.GridRecommendView;
import com.cmcm.cmgame.ListRecommendView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.ad.cache.GameInfoCache;
import com.cmcm.cmgame.report.ReportLog;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics, so the decoded icons and the saved picture are actually drawn.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuitDialogTest {
    /**
     * Four game ids in the order the recommend view shows them; the row checks index into this
     * list.
     */
    private static final List<String> IDS = Arrays.asList("tile_merge", "snake_run", "bubble_pop", "word_grid");
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestSdk.setUp();
        // The icons come from the stand-in game server, as the host's loader would fetch them.
        TestSdk.init((context, url, view, placeHolder) -> {
            try (InputStream in = new URL(url).openStream()) {
                view.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                // A failed fetch surfaces as an unchecked exception and fails the setup.
                throw new IllegalStateException(e);
            }
        });
        // The games are cached and the account chain (tourist login, game token) is done.
        TestSdk.await(() -> GameInfoCache.getGameInfo("word_grid") != null && TestSdk.prefs().contains("cmcp"));
        // Cleared after initialisation, so the tests count only the dialog's own reports.
        ReportLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private QuitDialog show(int type) {
        QuitDialog dialog = new QuitDialog(activity, type, IDS, "game-page", new QuitDialog.QuitCallback() {
            @Override
            public void onQuit() {
                calls.add("quit");
            }

            @Override
            public void onGameStart(String gameId) {
                calls.add("start " + gameId);
            }
        });
        dialog.show();
        // Runs the work posted to the main thread, so the dialog's views and rows exist before the
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static RecyclerView recommend(QuitDialog dialog) {
        // The recommend view is taken as the first child of the recommend layout.
        return (RecyclerView) ((ViewGroup) dialog.findViewById(R.id.game_recommend_layout)).getChildAt(0);
    }

    @Test
    public void listsTheGamesAndStartsTheTappedOne() throws Exception {
        QuitDialog dialog = show(1);
        RecyclerView list = recommend(dialog);
        assertTrue(list instanceof ListRecommendView);
        // At least two rows, so the tap on index 1 below has a target; the list need not lay out
        // all four.
        assertTrue(list.getChildCount() >= 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Row i must show the cached name of IDS[i].
            assertEquals(GameInfoCache.getGameInfo(IDS.get(i)).getName(),
                    ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.icon_iv)).getDrawable());
        }
        // Showing a type-1 dialog reports event 1 with the type and the page name.
        assertEquals(Arrays.asList("ReportEvents(1, 1, game-page)"), ReportLog.calls());
        save(dialog);

        // Row 1 is snake_run, so the callback gets that id, and event 2 reports the game's name,
        // Snake Run, after the show event.
        list.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("start snake_run"), calls);
        assertEquals("ReportEvents(2, 1, Snake Run)", ReportLog.calls().get(1));
    }

    @Test
    public void quitCancelAndCloseDismissWithTheirReports() {
        // Quit, cancel and close, each pressed on a fresh type-2 dialog.
        int[] buttons = {R.id.tv_quit_btn, R.id.tv_cancel_btn, R.id.iv_close_btn};
        for (int button : buttons) {
            QuitDialog dialog = show(2);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        // Only the quit button calls onQuit; cancel and close only dismiss.
        assertEquals(Arrays.asList("quit"), calls);
        // Each show reports 1, then quit reports 3 and cancel reports 4. Close adds nothing after
        // its show, which gives five entries.
        assertEquals(Arrays.asList("ReportEvents(1, 2, game-page)", "ReportEvents(3, 2, game-page)",
                "ReportEvents(1, 2, game-page)", "ReportEvents(4, 2, game-page)",
                "ReportEvents(1, 2, game-page)"), ReportLog.calls());
    }

    @Test
    public void typeTwoShowsAGrid() {
        RecyclerView grid = recommend(show(2));
        assertTrue(grid instanceof GridRecommendView);
        assertTrue(grid.getLayoutManager() instanceof GridLayoutManager);
        // The grid lays out all four games as children.
        assertEquals(IDS.size(), grid.getChildCount());
        // Child 3 is word_grid, the last id.
        grid.getChildAt(3).performClick();
        assertEquals(Arrays.asList("start word_grid"), calls);
    }

    /** The dialog's window as a picture, target/quit-dialog.png. */
    private static void save(QuitDialog dialog) throws Exception {
        // Draws the decor view at its laid-out size into an ARGB bitmap and writes it out as a
        // lossless PNG for inspection.
        View decor = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new android.graphics.Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/quit-dialog.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
