package info.garrera.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stars.StarsServer;

/**
 * The program's start: starts the web-service replacement, points the JVM's HTTP proxy at it, then
 * launches the manifest's launcher activity as Android would, through its lifecycle to the visible
 * screen, and prints what the screen shows. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		HttpServer server = StarsServer.start(Integer.getInteger("stars.port", 0));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			Context context = RuntimeEnvironment.getApplication();
			Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			System.out.println("== " + launcher.getSimpleName() + " ==");
			System.out.print(Screen.text(activity.getWindow().getDecorView()));
			System.out.print(Screen.dialogText());
		} finally {
			server.stop(0);
		}
	}
}
