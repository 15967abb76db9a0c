/*
 * Launches the app's main activity from the package's launch intent under Robolectric and checks
 * what a user meets: the splash, the preview and full-screen pagers that follow each other, the
 * auto slide, back handling, applying the theme or installing the launcher, the privacy page and
 * the splash colours. Each test gets a freshly set-up activity from the before-method. The main
 * looper is paused, so delayed work such as the splash dismissal and slide steps runs only when a
 * test advances the clock with idle.
 */
package indian.plusone.phone.launcher.thstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dalmelor.launcher.purple.black.theme.MainActivity;

import indian.plusone.phone.launcher.thstore.widget.SplashView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseThemeActivityTest {
  private ActivityController<MainActivity> controller;
  private Activity activity;
  private ViewPager pager;
  private ViewPager pagerFull;

  @Before public void launch() {
    final Context app = RuntimeEnvironment.getApplication();
    final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // setup() runs create, start, postCreate, resume and visible, so every test starts with the
    // activity on screen and the splash dialog already shown; the pagers can only be looked up
    // after that.
    controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
    activity = controller.get();
    pager = activity.findViewById(R.id.screen_pager);
    pagerFull = activity.findViewById(R.id.screen_pager_full);
  }

  @After public void tearDown() {
    // Glide keeps a process-wide instance, and tearing it down after each test keeps its caches
    // and threads from carrying into the next test's new application.
    Glide.tearDown();
  }

  private static void idle(long millis) {
    // idleFor moves the paused main looper's clock forward and runs every task that falls due in
    // that span, which lets the tests reach timed behaviour without real waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private Intent nextStarted() {
    // Takes the oldest started intent not yet read, so repeated calls return starts in order, and
    // null once none are left.
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test public void startShowsSplashAndOnePagePerScreenshot() throws Exception {
    final int screens = activity.getAssets().list("screen").length;
    // The slide order checked in the next test depends on there being exactly three screenshots.
    assertEquals(3, screens);
    assertEquals(screens, pager.getAdapter().getCount());
    assertEquals(screens, pagerFull.getAdapter().getCount());
    final Dialog splash = ShadowDialog.getLatestDialog();
    assertTrue(splash.findViewById(R.id.blur_image).getParent() instanceof SplashView);
    // Two seconds of idling reaches the splash's delayed dismissal.
    idle(2000);
    assertFalse(splash.isShowing());
  }

  @Test public void autoSlideGoesBackAndForthUntilFullView() {
    pager.setCurrentItem(0, false);
    final List<Integer> pages = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      idle(2500);
      pages.add(pager.getCurrentItem());
    }
    // Each 2500 ms span holds one slide step, and the pager turns back at the ends: from page 0 of
    // three it goes 1, 2, then reverses to 1, 0.
    assertEquals(Arrays.asList(1, 2, 1, 0), pages);
    // Opening the full view stops the auto slide, so the pager is still on page 0 ten seconds
    // later.
    pager.getChildAt(0).performClick();
    idle(10000);
    assertEquals(0, pager.getCurrentItem());
  }

  @Test public void fullViewOpensAndClosesByTapOrBackAndFollowsThePreview() {
    pager.getChildAt(0).performClick();
    assertEquals(View.VISIBLE, pagerFull.getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.frame).getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.shimmer_text).getVisibility());
    idle(300);
    // A tap on a full-screen page closes it, but only the frame and text return at once; the full
    // pager turns GONE after the following idle.
    pagerFull.getChildAt(0).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.frame).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.shimmer_text).getVisibility());
    idle(300);
    assertEquals(View.GONE, pagerFull.getVisibility());

    pager.getChildAt(0).performClick();
    idle(300);
    // Back while the full view is open closes that view and leaves the activity running.
    activity.onBackPressed();
    idle(300);
    assertEquals(View.GONE, pagerFull.getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.frame).getVisibility());
    assertFalse(activity.isFinishing());

    // Moving either pager moves the other to the same page, in both directions.
    pagerFull.setCurrentItem(2);
    assertEquals(2, pager.getCurrentItem());
    pager.setCurrentItem(1);
    assertEquals(1, pagerFull.getCurrentItem());
  }

  @Test public void backOnThePreviewFinishes() {
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test public void applyHandsTheThemeToTheLauncher() {
    activity.findViewById(R.id.btn_apply).performClick();
    final Intent intent = nextStarted();
    assertEquals(BaseThemeActivity.THEME_ACTION_CHANGE_REQUEST, intent.getAction());
    assertEquals(ThemeUtilities.LAUNCHER_PACKAGE, intent.getPackage());
    assertEquals(BuildConfig.APPLICATION_ID, intent.getStringExtra("package"));
    assertTrue(activity.isFinishing());
    // Once the destroyed activity has finished, the slide timer must no longer run: the page stays
    // the same over a whole step.
    controller.pause().stop().destroy();
    final int page = pager.getCurrentItem();
    idle(2500);
    assertEquals(page, pager.getCurrentItem());
  }

  @Test public void installDialogWithoutLauncherCopiesThePackageAndOpensTheStore() {
    // With this switch, starting an activity that nothing resolves fails instead of being
    // recorded, so the missing launcher and missing link viewers take effect.
    shadowOf(activity.getApplication()).checkActivities(true);
    activity.findViewById(R.id.btn_apply).performClick();
    assertFalse(activity.isFinishing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    assertEquals(Html.fromHtml(activity.getString(R.string.launcher_text)).toString(),
        ((TextView) dialog.findViewById(R.id.dialog_theme_name)).getText().toString());
    dialog.findViewById(R.id.dialog_cancel).performClick();
    assertFalse(dialog.isShowing());

    // With only an http viewer present, OK copies the package name and opens the store's web page;
    // after a market viewer is added too, the market link is chosen instead.
    handle("http");
    activity.findViewById(R.id.btn_apply).performClick();
    dialog = ShadowDialog.getLatestDialog();
    dialog.findViewById(R.id.dialog_ok).performClick();
    assertFalse(dialog.isShowing());
    final ClipboardManager clipboard =
        (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(activity.getPackageName(),
        clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals(Uri.parse("http://play.google.com/store/apps/details?id="
        + ThemeUtilities.LAUNCHER_PACKAGE), nextStarted().getData());

    handle("market");
    activity.findViewById(R.id.btn_apply).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    assertEquals(Uri.parse("market://details?id=" + ThemeUtilities.LAUNCHER_PACKAGE),
        nextStarted().getData());
  }

  /** Registers an app that views links of the scheme. */
  private void handle(String scheme) {
    // addActivityIfNotPresent creates the package and activity, so the filter can attach to it and
    // VIEW intents with this scheme resolve.
    final ComponentName viewer = new ComponentName("viewer." + scheme, "Viewer");
    final IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    filter.addDataScheme(scheme);
    shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
    shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, filter);
  }

  @Test public void privacyOpensThePrivacyPage() {
    // The privacy button's id comes from the app module's R class, not from this package's.
    activity.findViewById(com.dalmelor.launcher.purple.black.theme.R.id.privacy).performClick();
    final Intent intent = nextStarted();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals(Uri.parse("https://policy.example/privacy"), intent.getData());
  }

  @Test public void splashGradientLiesJustAboveAndBelowTheThemeColour() {
    final SplashView splash =
        (SplashView) ShadowDialog.getLatestDialog().findViewById(R.id.blur_image).getParent();
    final int[] colors = ((GradientDrawable) splash.getBackground()).getColors();
    final int theme = activity.getColor(R.color.theme);
    // Checks red, green and blue (shifts 16, 8, 0), not alpha: the first gradient colour must lie
    // 0 to 9 above the theme colour in each channel and the second 0 to 9 below, so a red of 128
    // allows 128 to 137 and 119 to 128.
    final int[] shifts = {16, 8, 0};
    for (int shift : shifts) {
      final int base = (theme >> shift) & 0xff;
      final int raised = ((colors[0] >> shift) & 0xff) - base;
      final int lowered = base - ((colors[1] >> shift) & 0xff);
      assertTrue(raised >= 0 && raised <= 9 && lowered >= 0 && lowered <= 9);
    }
  }
}
