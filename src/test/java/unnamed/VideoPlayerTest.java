/*
 * Plays two files of different lengths through VideoPlayer on Robolectric's ShadowMediaPlayer. The
 * test checks that onPrepared comes before play and onComplete only at the end. It also checks
 * that the position equals the file length and that progress rises strictly to 100.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pw.PwTestKit;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /** A 3 s and a 0.5 s file: prepared in the background, then played to their end with rising progress. */
    @Test
    public void playsShortFilesAndReportsPreparedProgressAndCompletionAtTheEnd() throws Exception {
        for (int length : new int[] {3000, 500}) {
            String file = "/sdcard/ad-" + length + ".mp4";
            // Registers the path with ShadowMediaPlayer as MediaInfo with the given duration in
            // milliseconds and no preparation delay, so the shadow player can open it.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(length, 0));
            // Synchronized lists, because prepare runs in the background and callbacks may come
            // from another thread.
            List<String> heard = Collections.synchronizedList(new ArrayList<>());
            List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
            VideoPlayer player = new VideoPlayer().setDataSource(file).setListener(new PlayerCallbacks.EmptyPlayerListener() {
                @Override
                public void onPrepared() {
                    heard.add("prepared");
                }

                @Override
                public void onProgress(int percent) {
                    progress.add(percent);
                }

                @Override
                public void onComplete() {
                    heard.add("complete");
                }
            });
            player.prepare();
            // play is called only after onPrepared has arrived.
            PwTestKit.await(() -> heard.contains("prepared"));
            player.play();
            // At most 60 rounds, each advancing the main looper by 100 ms of fake time and then
            // sleeping 40 ms of real time for background work. That allows 6 s of fake time, twice
            // the 3000 ms file.
            for (int i = 0; i < 60 && !heard.contains("complete"); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(40);
            }
            assertEquals(List.of("prepared", "complete"), heard);
            // Completion comes at the end of the file, not before.
            assertEquals(length, player.getCurrentPosition());
            // The last progress report must be exactly 100.
            assertEquals(100, (int) progress.get(progress.size() - 1));
            // Each report must be strictly greater than the one before, so repeated values also
            // fail.
            for (int i = 1; i < progress.size(); i++) {
                assertTrue(progress.toString(), progress.get(i) > progress.get(i - 1));
            }
            // Release the player before the next file is set up.
            player.release();
        }
    }
}
