// Stand-in for the StartApp ads SDK, which no registry here serves: it keeps no id and makes no
// network call.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
  public static void initParams(Context context, String appId) {}
}
