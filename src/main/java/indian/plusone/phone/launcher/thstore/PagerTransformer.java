package indian.plusone.phone.launcher.thstore;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shrinks a preview page as it moves away from the centre, down to 80% one page away.
 */
public class PagerTransformer implements ViewPager.PageTransformer {
  @Override public void transformPage(View page, float position) {
    // Past one page either way the scale stays at 0.8; half a page away gives 0.9.
    final float scale = 1f - 0.2f * Math.min(1f, Math.abs(position));
    page.setScaleX(scale);
    page.setScaleY(scale);
  }
}
