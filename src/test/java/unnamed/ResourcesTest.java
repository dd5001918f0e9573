/*
 * Checks how bitmap and GIF resources report their size and give their memory back. The pool stub
 * records every bitmap offered to it and answers put with poolKeeps, so a test chooses whether the
 * pool accepts. Also checks that IdentityTransformation returns its input and that
 * ViewAnimationTransition starts its animation on the target's view.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final List<Bitmap> pooled = new ArrayList<>();
    private boolean poolKeeps;
    /**
     * get always answers null; only put matters to these tests.
     */
    private final BitmapPool pool = new BitmapPool() {
        @Override
        public boolean put(Bitmap bitmap) {
            pooled.add(bitmap);
            return poolKeeps;
        }

        @Override
        public Bitmap get(int width, int height, Bitmap.Config config) {
            return null;
        }
    };

    private static Bitmap bitmap() {
        // 10 × 10 pixels at 4 bytes each in ARGB_8888 gives the 400-byte size checked below.
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void bitmapResourceSizesAndRecyclesIntoPool() {
        // of(null) yields null, while the constructor rejects a null pool with a
        // NullPointerException.
        assertNull(BitmapResource.of(null, pool));
        try {
            new BitmapResource(bitmap(), null);
            fail();
        } catch (NullPointerException expected) {
        }
        Bitmap kept = bitmap();
        BitmapResource resource = BitmapResource.of(kept, pool);
        assertEquals(400, resource.getSize());
        poolKeeps = true;
        // The pool accepts, so recycle hands the bitmap over and leaves it alive.
        resource.recycle();
        assertFalse(kept.isRecycled());

        poolKeeps = false;
        Bitmap refused = bitmap();
        // The pool refuses, so the resource recycles the bitmap itself.
        new BitmapResource(refused, pool).recycle();
        assertTrue(refused.isRecycled());
        Bitmap released = bitmap();
        // With the pool still refusing, the adapter also offers the bitmap first and then recycles
        // it.
        new BitmapPoolAdapter(pool).releaseBitmap(released);
        assertTrue(released.isRecycled());
        // Every bitmap was offered to the pool, in call order, whether kept or not.
        assertEquals(List.of(kept, refused, released), pooled);
    }

    @Test
    public void gifResourceCopiesSizesAndReleases() {
        List<String> calls = new ArrayList<>();
        byte[] data = new byte[25];
        Bitmap frame = bitmap();
        GifDrawable drawable = new GifDrawable(data, frame) {
            @Override
            public void stop() {
                calls.add("stop");
            }

            @Override
            public void release() {
                calls.add("release");
                super.release();
            }
        };
        GifResource resource = new GifResource(drawable);
        // get returns a new drawable sharing the data, not the instance the resource holds.
        GifDrawable copy = resource.get();
        assertNotSame(drawable, copy);
        assertArrayEquals(data, copy.getData());
        // 425 is the 25 data bytes plus the 400-byte 10 × 10 frame.
        assertEquals(425, resource.getSize());
        resource.recycle();
        // recycle stops the drawable before releasing it.
        assertEquals(List.of("stop", "release"), calls);
        assertTrue(frame.isRecycled());
    }

    @Test
    public void identityTransformationAndViewAnimationTransition() {
        Resource<Bitmap> resource = BitmapResource.of(bitmap(), pool);
        IdentityTransformation<Bitmap> identity = IdentityTransformation.getInstance();
        // Returns the same resource object, not a copy.
        assertSame(resource, identity.transform(resource, 1, 1));
        assertEquals("", identity.getId());

        Animation animation = new AlphaAnimation(0f, 1f);
        View view = new View(RuntimeEnvironment.getApplication());
        // One-element array so the test can later make getView return null.
        View[] target = {view};
        ViewAnimationTransition<Object> transition = new ViewAnimationTransition<>(() -> animation);
        Transition.TransitionTarget transitionTarget = new Transition.TransitionTarget() {
            @Override
            public Drawable getDrawable() {
                return null;
            }

            @Override
            public void setDrawable(Drawable drawable) {
            }

            @Override
            public View getView() {
                return target[0];
            }
        };
        // apply answers false even though it starts the animation on the view.
        assertFalse(transition.apply("model", transitionTarget));
        assertSame(animation, view.getAnimation());
        target[0] = null;
        // With no view, apply still answers false and does not throw.
        assertFalse(transition.apply("model", transitionTarget));
    }
}
