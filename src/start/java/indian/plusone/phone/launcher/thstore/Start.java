package indian.plusone.phone.launcher.thstore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and writes a picture of the
 * splash window and one of the main window under target/. It is the start, not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test public void start() throws Exception {
    final Application app = RuntimeEnvironment.getApplication();
    // The activity is the one the manifest marks for the launcher, loaded by name rather than
    // fixed here.
    final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    final ActivityController<? extends Activity> controller = Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
    final View main = controller.create().start().postCreate(null).resume().get()
        .getWindow().getDecorView();
    // getLatestDialog gives null if no dialog was shown by now, and this line then throws.
    final View splash = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    // 500 ms stays under the stub splash's 2000 ms, so the splash is still showing when drawn.
    run(splash, Duration.ofMillis(500));
    write(splash, "splash.png");
    // Only once visible is the main window attached and laid out, so it has a size to draw at.
    controller.visible().topActivityResumed(true);
    run(main, Duration.ofSeconds(4));
    write(main, "main.png");
  }

  /**
   * Runs the main looper for the app's time and draws the window at each frame, as the screen
   * would, leaving Glide's threads real time to decode.
   */
  private static void run(View window, Duration time) throws InterruptedException {
    // This first idle comes before the canvas is sized. With it, 20 + 199 * 20 = 4000 ms of looper
    // time pass for four seconds.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    final Canvas frame = new Canvas(
        Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
    // One step is 20 ms of app time, about 50 frames a second.
    for (long step = 20; step < time.toMillis(); step += 20) {
      // The looper's clock stands still between idles, so this real sleep is what lets Glide's
      // threads get work done.
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      window.draw(frame);
    }
  }

  private static void write(View view, String name) throws IOException {
    final Bitmap bitmap =
        Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // target is taken from the working directory. If it does not exist, FileOutputStream throws
    // FileNotFoundException.
    final File file = new File("target", name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality argument is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(file.getAbsolutePath());
  }
}
