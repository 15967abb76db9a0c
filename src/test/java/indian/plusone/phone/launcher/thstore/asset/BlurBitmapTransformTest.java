/*
 * Runs BlurBitmapTransform on a 64-by-64 bitmap, black on the left half and white on the right,
 * and checks that the edge becomes a smooth ramp while the far sides stay pure.
 */
package indian.plusone.phone.launcher.thstore.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurBitmapTransformTest {
  @Test public void sharpEdgeComesOutSmoothed() {
    final Bitmap source = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    source.eraseColor(Color.BLACK);
    for (int x = 32; x < 64; x++) {
      for (int y = 0; y < 64; y++) {
        source.setPixel(x, y, Color.WHITE);
      }
    }
    final Bitmap blurred = new BlurBitmapTransform(RuntimeEnvironment.getApplication())
        .transform(new BitmapPoolAdapter(), source, 64, 64);
    // The radius is 64 / 16 = 4, so each pixel averages 9; the outermost pixels see only their own
    // colour, with the edge pixel repeated, and stay exact.
    assertEquals(Color.BLACK, blurred.getPixel(0, 10));
    assertEquals(Color.WHITE, blurred.getPixel(63, 50));
    int last = 0;
    // Pixel x averages columns x - 4 to x + 4: at 29 two of them are white, giving red 2 * 255 / 9
    // = 56, and at 34 seven are, giving 198, so the values climb but never reach 255.
    for (int x = 29; x <= 34; x++) {
      final int red = Color.red(blurred.getPixel(x, 32));
      assertTrue(red > last && red < 255);
      last = red;
    }
  }
}
