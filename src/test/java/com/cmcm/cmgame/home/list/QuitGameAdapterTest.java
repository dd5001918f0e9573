/*
 * Checks that the quit-game adapter binds each row by looking its id up in the game cache. A known
 * id gets the game's name, its icon URL handed to the image loader given to TestSdk.init, and a
 * click that passes the id to the listener; an unknown id gets an empty name, no icon load and no
 * click.
 */
package com.cmcm.cmgame.home.list;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.TestSdk;
import com.cmcm.cmgame.ad.cache.GameInfoCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuitGameAdapterTest {

    @Test
    public void bindsCachedGamesAndSkipsUnknownIds() throws Exception {
        List<String> loaded = new ArrayList<>();
        TestSdk.setUp();
        // This image loader only records each URL, so the test can see which icons were asked for.
        TestSdk.init((context, url, view, placeHolder) -> loaded.add(url));
        // The games are cached and the account chain (tourist login, game token) is done.
        TestSdk.await(() -> GameInfoCache.getGameInfo("bubble_pop") != null && TestSdk.prefs().contains("cmcp"));
        List<String> clicked = new ArrayList<>();
        QuitGameAdapter adapter = new QuitGameAdapter();
        adapter.setItems(Arrays.asList("bubble_pop", "no_such_game"));
        adapter.setListener(clicked::add);
        FrameLayout parent = new FrameLayout(TestSdk.app());

        RecyclerView.ViewHolder known = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(known, 0);
        RecyclerView.ViewHolder unknown = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(unknown, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("Bubble Pop", ((TextView) known.itemView.findViewById(R.id.name_tv)).getText().toString());
        // Just one URL: binding the unknown id asked for no icon.
        assertEquals(Arrays.asList("http://game-sdk.example/icons/bubble_pop.png"), loaded);
        assertEquals("", ((TextView) unknown.itemView.findViewById(R.id.name_tv)).getText().toString());
        known.itemView.performClick();
        unknown.itemView.performClick();
        assertEquals(Arrays.asList("bubble_pop"), clicked);

        // The known game's row, recycled for an unknown id, keeps neither its name nor its click.
        adapter.onBindViewHolder(known, 1);
        assertEquals("", ((TextView) known.itemView.findViewById(R.id.name_tv)).getText().toString());
        known.itemView.performClick();
        assertEquals(Arrays.asList("bubble_pop"), clicked);
    }
}
