package indian.plusone.phone.launcher.thstore.asset;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Blurs a bitmap in plain Java: a box blur over each row and then each column, with a radius of a
 * sixteenth of the shorter side, so a large screenshot is blurred as much as a small one.
 */
public class BlurBitmapTransform extends BitmapTransformation {
  private static final String ID = "indian.plusone.phone.launcher.thstore.asset.BlurBitmapTransform";
  private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

  /**
   * The context is not kept, so every instance blurs alike.
   */
  public BlurBitmapTransform(Context context) {}

  @Override protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
      int outWidth, int outHeight) {
    final int width = toTransform.getWidth();
    final int height = toTransform.getHeight();
    // A 1080 by 1920 bitmap gets radius 67. With a side under 32 the division gives 0, so the
    // radius is raised to 1.
    final int radius = Math.max(1, Math.min(width, height) / 16);
    final int[] pixels = new int[width * height];
    // The row pass writes here transposed, height by width. The count is the same, so one size
    // serves both orientations.
    final int[] rows = new int[width * height];
    toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
    // Each pass writes its result transposed, so the second pass blurs the columns as rows and
    // turns the image back.
    blurRows(pixels, rows, width, height, radius);
    blurRows(rows, pixels, height, width, radius);
    // outWidth and outHeight are not used, so the result keeps the source's size. setPixels below
    // covers every pixel of the pooled bitmap.
    final Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
    result.setPixels(pixels, 0, width, 0, 0, width, height);
    return result;
  }

  /** Averages each row over 2 * radius + 1 pixels, the edge pixels repeated past the ends. */
  private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
    final int size = 2 * radius + 1;
    final int[] sum = new int[4];
    for (int y = 0; y < height; y++) {
      final int row = y * width;
      Arrays.fill(sum, 0);
      // The first window is centred on pixel 0, with radius copies of that pixel standing in left
      // of the row.
      for (int i = -radius; i <= radius; i++) {
        add(sum, in[row + Math.min(Math.max(i, 0), width - 1)], 1);
      }
      for (int x = 0; x < width; x++) {
        // A channel sum is at most 255 * size, so each quotient fits in 8 bits and the shifted
        // channels never overlap.
        out[x * height + y] = (sum[0] / size) << 24 | (sum[1] / size) << 16
            | (sum[2] / size) << 8 | sum[3] / size;
        // The window moves one pixel for the next x: the pixel at x + radius + 1 comes in and the
        // one at x - radius leaves, both clamped to the row ends.
        add(sum, in[row + Math.min(x + radius + 1, width - 1)], 1);
        add(sum, in[row + Math.max(x - radius, 0)], -1);
      }
    }
  }

  private static void add(int[] sum, int color, int sign) {
    for (int channel = 0; channel < 4; channel++) {
      // Channel 0 is alpha and channel 3 is blue. The unsigned shift keeps alpha from
      // sign-extending.
      sum[channel] += sign * ((color >>> (24 - 8 * channel)) & 0xff);
    }
  }

  @Override public boolean equals(Object o) {
    // The transform takes no settings, so all instances are equal. The same ID backs hashCode and
    // the disk cache key, so both caches agree.
    return o instanceof BlurBitmapTransform;
  }

  @Override public int hashCode() {
    return ID.hashCode();
  }

  @Override public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID_BYTES);
  }
}
