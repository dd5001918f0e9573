/*
 * Reports a GIF drawable's size as its raw data bytes plus its bitmap's bytes, and on recycle
 * stops and releases the drawable.
 */
package unnamed;

/** A resource wrapping a {@link GifDrawable}. */
public class GifResource extends DrawableResource<GifDrawable> {

  public GifResource(GifDrawable drawable) {
    super(drawable);
  }

  @Override
  public int getSize() {
    return drawable.getData().length + Util.getBitmapByteSize(drawable.getBitmap());
  }

  @Override
  public void recycle() {
    drawable.stop();
    drawable.release();
  }
}
