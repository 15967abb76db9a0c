// Stand-in for the StartApp ads SDK, which no registry here serves: it shows the app's own splash
// screen and no ad, and makes no network call.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.ads.splash.SplashConfig;

public class StartAppAd {
  private static final int SPLASH_TIME = 2000;

  /** Shows the custom screen over a newly created activity and takes it away after SPLASH_TIME. */
  public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    if (savedInstanceState != null || config.getTheme() != SplashConfig.Theme.USER_DEFINED) return;
    Dialog splash = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    splash.setContentView(config.getCustomScreen());
    splash.show();
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      if (!activity.isDestroyed()) splash.dismiss();
    }, SPLASH_TIME);
  }

  public static void onBackPressed(Context context) {}
}
