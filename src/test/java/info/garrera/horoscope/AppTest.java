package info.garrera.horoscope;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import info.garrera.horoscope.activity.CompatibilityPaletteActivity;
import info.garrera.horoscope.activity.GeneralActivity;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.horosources.SourceManager;
import info.garrera.horoscope.style.Theme;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stars.StarsServer;

/**
 * Each test gets the app's static state fresh and the web-service replacement behind the JVM's
 * HTTP proxy settings, as the program's start sets them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected HttpServer server;
	protected Application app;

	@Before
	public void freshApp() throws Exception {
		freshProcess();
		server = StarsServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		app = RuntimeEnvironment.getApplication();
	}

	/** The app's static state as a new process has it. */
	protected static void freshProcess() throws Exception {
		setStatic(PrefHandler.class, "_this", null);
		setStatic(GeneralActivity.class, "prefHandler", null);
		setStatic(Theme.class, "_this", null);
		setStatic(SourceManager.class, "sources", new Vector<Object>());
		Horoscope._notificationManager = null;
		CompatibilityPaletteActivity._firstSignSelected = null;
		CompatibilityPaletteActivity._secondSignSelected = null;
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** The main screen as the launcher starts it, with the EULA already accepted. */
	protected Horoscope startMain() {
		PrefHandler.getInstance(app).setAgreedEula(true);
		return Robolectric.buildActivity(Horoscope.class).setup().get();
	}

	protected static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as the app's worker threads answer. */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			idle();
			Thread.sleep(20);
		}
		idle();
	}

	/** Starts the activity that the given one asked for, through its lifecycle. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		return nextController(from, type).get();
	}

	protected static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type) {
		android.content.Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}
}
