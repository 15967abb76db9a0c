/*
 * Concrete theme activity whose only job is to supply the StartApp app id to the shared preview
 * screen.
 */
package com.dalmelor.launcher.purple.black.theme;

import indian.plusone.phone.launcher.thstore.BaseThemeActivity;

public class MainActivity extends BaseThemeActivity {
  @Override
  protected String getStartappId() {
    return "YOUR_STARTAPP_APP_ID";
  }
}
