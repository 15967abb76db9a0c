// Stand-in for the StartApp ads SDK, which no registry here serves: the splash settings that
// StartAppAd.showSplash reads.
package com.startapp.sdk.ads.splash;

public class SplashConfig {
  public enum Theme { USER_DEFINED }

  private Theme theme;
  private int customScreen;

  public SplashConfig setTheme(Theme theme) {
    this.theme = theme;
    return this;
  }

  public SplashConfig setCustomScreen(int layoutId) {
    customScreen = layoutId;
    return this;
  }

  public Theme getTheme() {
    return theme;
  }

  public int getCustomScreen() {
    return customScreen;
  }
}
