/*
 * Calls the ThemeUtilities singleton against Robolectric's application, package manager and
 * broadcast log. The tests cover the queued package and its storage-permission gate, the stored
 * responses, installed and version checks, and the uninstall and badge intents.
 */
package indian.plusone.phone.launcher.thstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.util.List;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilitiesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * JUnit builds a new instance for each test, so app is that test's application, while utilities
   * comes from the static get().
   */
  private final ThemeUtilities utilities = ThemeUtilities.get();

  @Test public void queueKeepsTheLastPackageOnlyWithStoragePermission() {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertNull(utilities.getQueuePackage(app));
    utilities.addToQueueData(app, "theme.one");
    utilities.addToQueueData(app, "theme.two");
    assertEquals("theme.two", utilities.getQueuePackage(app));

    // Denying the permission hides the stored value instead of erasing it, and an add made while
    // denied is not kept: after the grant, "theme.two" comes back, not "theme.three".
    shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    utilities.addToQueueData(app, "theme.three");
    assertNull(utilities.getQueuePackage(app));
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertEquals("theme.two", utilities.getQueuePackage(app));
  }

  @Test public void responseIsReadBackAndNullWhenMissingOrMalformed() throws JSONException {
    utilities.writeResponse("apply", "{\"status\": \"done\"}");
    assertEquals("done", utilities.readResponse("apply").getString("status"));
    assertNull(utilities.readResponse("unknown"));
    // A key never written and text that is not valid JSON both read back as null rather than
    // throwing.
    utilities.writeResponse("broken", "{\"status\": ");
    assertNull(utilities.readResponse("broken"));
  }

  @Test public void packagesCountAsInstalledOnlyWhenPresentAndEnabled() {
    install("theme.enabled", true, 7);
    install("theme.disabled", false, 3);
    assertTrue(utilities.isInstalled(app, "theme.enabled"));
    // isInstalled needs the package to be present and enabled, while getVersionCode ignores the
    // enabled flag and gives -1 only for an unknown package.
    assertFalse(utilities.isInstalled(app, "theme.disabled"));
    assertFalse(utilities.isInstalled(app, "theme.unknown"));
    assertEquals(7, utilities.getVersionCode(app, "theme.enabled"));
    assertEquals(3, utilities.getVersionCode(app, "theme.disabled"));
    assertEquals(-1, utilities.getVersionCode(app, "theme.unknown"));

    assertFalse(utilities.isLauncherInstalled(app));
    install(ThemeUtilities.LAUNCHER_PACKAGE, false, 1);
    assertFalse(utilities.isLauncherInstalled(app));
    // Installing the launcher again replaces its disabled entry, which makes it count as
    // installed.
    install(ThemeUtilities.LAUNCHER_PACKAGE, true, 1);
    assertTrue(utilities.isLauncherInstalled(app));
  }

  private void install(String packageName, boolean enabled, int versionCode) {
    final PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.versionCode = versionCode;
    // The enabled flag lives on ApplicationInfo, so a PackageInfo without one could not be marked
    // disabled.
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    info.applicationInfo.enabled = enabled;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  @Test public void uninstallAndBadgeSendTheirIntents() {
    // A built but not created activity is enough for its startActivity call to be recorded.
    final Activity activity = Robolectric.buildActivity(Activity.class).get();
    ThemeUtilities.uninstall(activity, "theme.old");
    final Intent uninstall = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
    assertEquals(Uri.parse("package:theme.old"), uninstall.getData());

    // A null class sends no broadcast; with a class, one broadcast carries its component and the
    // count.
    utilities.setLocalBadge(app, null, 4);
    assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    utilities.setLocalBadge(app, Activity.class, 4);
    final List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
    assertEquals(1, broadcasts.size());
    assertEquals("com.android.launcher.action.UNREAD_CHANGED", broadcasts.get(0).getAction());
    assertEquals(new ComponentName(app, Activity.class),
        broadcasts.get(0).getParcelableExtra("component_name"));
    assertEquals(4, broadcasts.get(0).getIntExtra("unread_number", 0));
  }
}
