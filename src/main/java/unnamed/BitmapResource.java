package unnamed;

import android.graphics.Bitmap;

/** Wraps a {@link Bitmap} resource. */
public class BitmapResource implements Resource<Bitmap> {
  private final Bitmap bitmap;
  private final BitmapPool bitmapPool;

  /**
   * Returns a new {@link BitmapResource} wrapping the given {@link Bitmap} if the Bitmap is non-null
   * or null if the given Bitmap is null.
   *
   * @param bitmap A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   */
  public static BitmapResource of(Bitmap bitmap, BitmapPool bitmapPool) {
    if (bitmap == null) {
      return null;
    } else {
      return new BitmapResource(bitmap, bitmapPool);
    }
  }

  /**
   * Constructor for BitmapResource.
   *
   * @param bitmap A Bitmap.
   * @param bitmapPool A non-null {@link BitmapPool}.
   * @throws NullPointerException if bitmap or bitmapPool is null.
   */
  public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
    if (bitmap == null) {
      throw new NullPointerException("Bitmap must not be null");
    }

    if (bitmapPool == null) {
      throw new NullPointerException("BitmapPool must not be null");
    }

    this.bitmap = bitmap;
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Bitmap get() {
    return bitmap;
  }

  @Override
  public int getSize() {
    return Util.getBitmapByteSize(bitmap);
  }

  @Override
  public void recycle() {
        if (!bitmapPool.put(bitmap)) {
      bitmap.recycle();
    }
  }
}
