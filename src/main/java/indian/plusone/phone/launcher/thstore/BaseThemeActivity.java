/*
 * Shows a theme's preview screenshots from the app's assets and, when the apply button is pressed,
 * hands the theme to a launcher app. onCreate reads the screenshot names into the shared screens
 * list. It sizes a small pager to fit inside a phone-frame image and attaches one adapter to both
 * that pager and a full-screen pager. Page listeners keep the two pagers on the same page. Tapping
 * a page animates the full pager in or out, using the scale and offset measured at layout time. A
 * handler-posted runnable auto-slides the small pager until full view is opened.
 */
package indian.plusone.phone.launcher.thstore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import indian.plusone.phone.launcher.thstore.asset.BlurBitmapTransform;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Subclasses supply the StartApp id through getStartappId, which onCreate passes to the SDK before
 * the splash is shown.
 */
public abstract class BaseThemeActivity extends Activity {

  /**
   * Action of the intent sent to the launcher package on apply; the "package" extra carries this
   * app's package name.
   */
  public static final String THEME_ACTION_CHANGE_REQUEST =
      "indian.plusone.phone.launcher.intent.action.THEME_CHANGE";
  private ImageView imageBlur;
  /**
   * Delay in milliseconds between auto-slide steps, and before the first step.
   */
  private static final int SLIDE_TIME = 2500;
  /**
   * Auto-slide direction: 1 forward, -1 back, 0 stopped. It is read in the runnable and written in
   * onCreate and onFullView, all on the main thread.
   */
  private int slideDirection = 0;
  /**
   * Posts to the main looper, so the runnable may touch views directly.
   */
  private final Handler mHandler = new Handler(Looper.getMainLooper());
  private ViewPager mPager;
  private ViewPager mPagerFull;
  /**
   * Asset file names under screen, filled once in onCreate. The shared adapter reads it for the
   * page count and for each page's asset path.
   */
  private final List<String> screens = new ArrayList<>();
  // Slides the preview pager back and forth over the first three pages
  private final Runnable mRunnable = new Runnable() {
    @Override public void run() {
      // A direction of 0 stops the loop without reposting; onFullView sets it to 0 to halt
      // auto-sliding.
      if (slideDirection == 0) {
        return;
      }
      final int currItem = mPager.getCurrentItem();
      if (currItem >= 2) {
        slideDirection = -1;
      } else if (currItem == 0) {
        slideDirection = 1;
      }
      // The direction reverses at each end, so the pages go 0,1,2,1,0. For example, at page 2 the
      // direction becomes -1 and the next page is 1. The modulo keeps the target within 0..2 even
      // when there are fewer pages.
      mPager.setCurrentItem((currItem + slideDirection) % 3, true);
      // The runnable reposts itself, so the loop continues until the direction is 0 or onDestroy
      // removes the callback.
      mHandler.postDelayed(this, SLIDE_TIME);
    }
  };
  /**
   * Scale and end alpha of the full pager when shrunk. It is 0.8 until the layout listener sets it
   * to small-pager width over screen width, e.g. 938 / 1080 ≈ 0.87.
   */
  private float scaleFactor = 0.8f;
  /**
   * Pixels the full pager moves up while shrinking; stays 0 until the layout listener sets it.
   */
  private int transitionY = 0;
  abstract protected String getStartappId();
  /**
   * onCreate calls this after initParams, so the SDK already has its id when the custom splashview
   * layout is shown.
   */
  protected void initSplashStartappId(Bundle savedInstanceState) {
    StartAppAd.showSplash(this, savedInstanceState,
        new SplashConfig().setTheme(SplashConfig.Theme.USER_DEFINED)
            .setCustomScreen(R.layout.splashview));
  }

  /**
   * Copies this app's package name to the clipboard as plain text labelled "package". Any failure,
   * such as a null clipboard manager, is swallowed.
   */
  public static void writeTheme(Context context) {
    try {
      ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData packageName = ClipData.newPlainText("package", context.getPackageName());
      manager.setPrimaryClip(packageName);

    } catch (Exception ignored) {}
  }

  @Override protected void onResume() {
    super.onResume();

  }

  @Override protected void onDestroy() {
    // Stops a pending slide step so the runnable no longer runs after the activity is gone.
    mHandler.removeCallbacks(mRunnable);
    super.onDestroy();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before setContentView so the layout inflates with AppTheme.
    setTheme(R.style.AppTheme);
    StartAppSDK.initParams(this, getStartappId());
    initSplashStartappId(savedInstanceState);
    setContentView(R.layout.activity_main);
    mPager = findViewById(R.id.screen_pager);
    mPagerFull = findViewById(R.id.screen_pager_full);
    imageBlur = findViewById(R.id.blur_image);
    screens.addAll(getScreenShots());
    ShimmerLayout shimmerLayout = findViewById(R.id.shimmer_text);
    shimmerLayout.startShimmerAnimation();
    findViewById(R.id.btn_apply).setOnClickListener(v -> {
      shimmerLayout.stopShimmerAnimation();
      // Below Android 11 a missing launcher is detected before launching and opens the install
      // dialog. On 11 and later the launch is attempted, and a failure opens the dialog; below 11
      // a launch failure is ignored.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !ThemeUtilities.get().isLauncherInstalled(getApplicationContext())) {
        showInstallLauncher();
      } else {
        try {
          startActivity(new Intent(THEME_ACTION_CHANGE_REQUEST)
              .putExtra("package", getPackageName())
              .setPackage(ThemeUtilities.LAUNCHER_PACKAGE));
          // The activity closes only when startActivity did not throw.
          finish();
        } catch (Exception e) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            showInstallLauncher();
          }
        }
      }
    });
    // With no screenshots the apply button still works, but the pagers get no adapter and
    // auto-slide never starts.
    if (screens.size() <= 0) return;

    final ImageView imagePhone = findViewById(R.id.frame_image);
    imagePhone.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          // Sizes the frame to the phone image, then the small pager to 93.85% of its width and
          // 90.39% of its height, placed 5.3% of its height down. Example: a 1000×2000 px image
          // gives a 938×1807 pager with a 106 px top margin.
          @Override public void onGlobalLayout() {
            final DisplayMetrics metrics = getResources().getDisplayMetrics();
            final int statusSize = getResources().getDimensionPixelSize(R.dimen.status_bar_size);
            imageBlur.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(imagePhone.getWidth(), imagePhone.getHeight());
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = statusSize;
            // 120 dp converted to pixels, e.g. 360 px at density 3.
            params.bottomMargin = (int) (120 * metrics.density);
            findViewById(R.id.frame).setLayoutParams(params);
            int heightPager = (int) (imagePhone.getHeight() * 0.9039f);
            int widthPager = (int) (imagePhone.getWidth() * 0.9385f);
            params = new FrameLayout.LayoutParams(widthPager, heightPager);
            final int topMargin = (int) (imagePhone.getHeight() * 0.053f);
            params.topMargin = topMargin;
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mPager.setLayoutParams(params);
            // Half of status bar plus pager margin, e.g. (72 + 106) / 2 = 89 px.
            transitionY = (statusSize + topMargin) / 2;
            scaleFactor = widthPager * 1.0f / metrics.widthPixels;
          }
        });
    // A blurred copy of the first screenshot fills the background.
    Glide.with(this)
        .load("file:///android_asset/screen/" + screens.get(0))
        .transform(new BlurBitmapTransform(getApplicationContext()))
        .into(imageBlur);
    mPager.setPageTransformer(true, new PagerTransformer());
    // One adapter serves both pagers; each instantiateItem call inflates a new view, so each pager
    // holds its own page views.
    final PagerAdapter adapter = new PagerAdapter() {

      @Override public Object instantiateItem(ViewGroup container, final int position) {
        final View root = LayoutInflater.from(container.getContext())
            .inflate(R.layout.image, container, false);
        final ImageView imageView = root.findViewById(R.id.image);
        Glide.with(BaseThemeActivity.this)
            .load("file:///android_asset/screen/" + screens.get(position))
            .thumbnail(0.7f)
            .into(imageView);
        container.addView(root);
        // A tap on any page of either pager switches view, based on whether the full pager is
        // visible.
        root.setOnClickListener(v -> {
          if (mPagerFull.getVisibility() == View.VISIBLE) {
            onSmallView();
          } else {
            onFullView();
          }
        });
        return root;
      }

      @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
      }

      @Override public int getCount() {
        return screens.size();
      }

      @Override public boolean isViewFromObject(View view, Object object) {
        return view == object;
      }
    };
    // Each pager forwards its selected page to the other, so both show the same screenshot.
    mPager.addOnPageChangeListener(new Page(mPager, mPagerFull));
    mPagerFull.addOnPageChangeListener(new Page(mPagerFull, mPager));
    mPagerFull.setAdapter(adapter);
    mPager.setAdapter(adapter);
    // Clears any pending step, then starts sliding forward with the first move after SLIDE_TIME.
    mHandler.removeCallbacks(mRunnable);
    this.slideDirection = 1;
    mHandler.postDelayed(mRunnable, SLIDE_TIME);
  }

  /**
   * Over 200 ms, shrinks, fades and lifts the full pager, hiding it once the animation ends. The
   * frame and shimmer text reappear at once, and the system bars are shown again.
   */
  private void onSmallView() {
    // Calls made while either transition runs are dropped.
    if (animating) return;
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(mPagerFull, "alpha", 1f, scaleFactor);
    ObjectAnimator scalex = ObjectAnimator.ofFloat(mPagerFull, "scaleX", 1f, scaleFactor);
    ObjectAnimator scaley = ObjectAnimator.ofFloat(mPagerFull, "scaleY", 1f, scaleFactor);
    ObjectAnimator transitionTop =
        ObjectAnimator.ofFloat(mPagerFull, View.TRANSLATION_Y, 0, -transitionY);
    AnimatorSet set = new AnimatorSet();
    set.setDuration(200);
    set.playTogether(alpha, scalex, scaley, transitionTop);
    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        mPagerFull.setVisibility(View.GONE);
        animating = false;
      }
    });
    animating = true;
    set.start();
    findViewById(R.id.frame).setVisibility(View.VISIBLE);
    findViewById(R.id.shimmer_text).setVisibility(View.VISIBLE);
  }

  /**
   * Shows the full pager at once and grows it from small size to full screen with the status bar
   * hidden. Auto-slide stops here, and onSmallView never restarts it.
   */
  private void onFullView() {
    if (animating) return;
    this.slideDirection = 0;
    mHandler.removeCallbacks(mRunnable);

    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    mPagerFull.setVisibility(View.VISIBLE);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(mPagerFull, "alpha", scaleFactor, 1f);
    ObjectAnimator scalex = ObjectAnimator.ofFloat(mPagerFull, "scaleX", scaleFactor, 1f);
    ObjectAnimator scaley = ObjectAnimator.ofFloat(mPagerFull, "scaleY", scaleFactor, 1f);
    ObjectAnimator transitionTop =
        ObjectAnimator.ofFloat(mPagerFull, View.TRANSLATION_Y, -transitionY, 0);
    AnimatorSet set = new AnimatorSet();
    set.setDuration(200);
    set.playTogether(alpha, scalex, scaley, transitionTop);
    set.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        animating = false;
      }
    });
    animating = true;
    set.start();
    findViewById(R.id.frame).setVisibility(View.INVISIBLE);
    findViewById(R.id.shimmer_text).setVisibility(View.INVISIBLE);
  }

  /**
   * Shared by both transitions: set just before start and cleared in onAnimationEnd.
   */
  private boolean animating = false;

  /**
   * While full view is shown, back returns to small view instead of leaving. On about half of
   * these presses, StartApp's back handler is called first.
   */
  @Override public void onBackPressed() {
    if (mPagerFull.getVisibility() == View.VISIBLE) {
      Random random = new Random();
      if (random.nextBoolean()) {
        StartAppAd.onBackPressed(this);
      }
      onSmallView();
    } else {
      super.onBackPressed();
    }
  }

  /**
   * Lists file names in assets/screen. Returns an empty list when the folder is empty, missing or
   * unreadable; a non-empty result is a fixed-size list backed by the array.
   */
  public List<String> getScreenShots() {
    try {
      String[] list = getAssets().list("screen");
      if (list != null && list.length > 0) {
        return Arrays.asList(list);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return new ArrayList<>();
  }

  /**
   * Opens the privacy policy page with an ACTION_VIEW intent in a new task. A failure, such as no
   * app to handle it, is ignored.
   */
  public void onPrivacy(View view) {
    try {
      Intent browserIntent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://policy.example/privacy"));
      browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(browserIntent);
    } catch (Exception e) {

    }
  }

  /**
   * Mirrors page selection from one pager onto another; onCreate installs one instance in each
   * direction.
   */
  private static class Page implements ViewPager.OnPageChangeListener {
    private final ViewPager pager;
    private final ViewPager otherPager;

    Page(ViewPager pager, ViewPager otherPager) {
      this.pager = pager;
      this.otherPager = otherPager;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override public void onPageSelected(int position) {
      // The listener is detached from its own pager while the other pager is moved. Otherwise the
      // other pager's listener would move this pager and trigger this listener again.
      pager.removeOnPageChangeListener(this);
      otherPager.setCurrentItem(position);
      pager.addOnPageChangeListener(this);
    }

    @Override public void onPageScrollStateChanged(int state) {}
  }

  /**
   * Shows a titleless dialog with launcher_text rendered as HTML. OK copies this package name to
   * the clipboard and opens the launcher's market page; Cancel only dismisses.
   */
  private void showInstallLauncher() {
    Dialog dialog = new Dialog(BaseThemeActivity.this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    // A transparent window background leaves only the inflated layout visible.
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    View dialogView = getLayoutInflater().inflate(R.layout.dialog_setdefault_layout, null);
    dialog.setContentView(dialogView);
    ShimmerLayout shimmerLayout = dialogView.findViewById(R.id.shimmer_text);
    shimmerLayout.setShimmerColor(Color.WHITE);
    shimmerLayout.startShimmerAnimation();
    final String message = getResources().getString(R.string.launcher_text);
    ((TextView) dialogView.findViewById(R.id.dialog_theme_name)).setText(Html.fromHtml(message));
    dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v -> dialog.dismiss());
    dialogView.findViewById(R.id.dialog_ok).setOnClickListener(v -> {
      dialog.dismiss();
      BaseThemeActivity.writeTheme(getApplicationContext());
      ThemeUtilities.openMarketPackage(this, ThemeUtilities.LAUNCHER_PACKAGE);
    });
    dialog.show();
  }
}
