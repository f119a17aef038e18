/*
 * Exercises the daily reading and the sources behind it. A sign tap on the main screen opens the
 * daily screen, which fetches readings through the local web service on worker threads; the tests
 * wait for the visible text to change before checking it. Other tests check the forced-update and
 * service-down cases, the download and ordering of the source list that SourceManager keeps in a
 * static field, and the fallback from one source to the next. They also check the update notice
 * and how a source builds its URL for a day offset.
 */
package info.garrera.horoscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.beldadex.android.utils.StreamUtils;

import info.garrera.horoscope.UI.element.SignIconsGrid;
import info.garrera.horoscope.activity.ChinesePaletteActivity;
import info.garrera.horoscope.activity.CompatibilityPaletteActivity;
import info.garrera.horoscope.activity.DailyHoroscopeActivity;
import info.garrera.horoscope.appsettings.PrefHandler;
import info.garrera.horoscope.horoinfo.HoroGrabber;
import info.garrera.horoscope.horosources.SourceManager;
import info.garrera.horoscope.horosources.SourcesGrabber;
import info.garrera.horoscope.horosources.WebSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DailyHoroscopeTest extends AppTest {

	/**
	 * The index is the position in the main screen's portrait grid, Aries first, so 4 is Leo.
	 */
	private DailyHoroscopeActivity openDaily(Horoscope main, int signIndex) throws Exception {
		SignIconsGrid grid = (SignIconsGrid) getField(main, "signGridPortrait");
		grid.getSignIconsArr()[signIndex].getImageButton().performClick();
		return next(main, DailyHoroscopeActivity.class);
	}

	/**
	 * getDeclaredField sees only fields declared on the object's own class, so a field inherited
	 * from a superclass throws NoSuchFieldException.
	 */
	static Object getField(Object target, String name) throws Exception {
		java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	private static String text(DailyHoroscopeActivity daily, int id) {
		return ((TextView) daily.findViewById(id)).getText().toString();
	}

	/**
	 * Waits for the title to change rather than for a fixed time, because the new day's reading is
	 * fetched off the main thread. If the title never changes, idleUntil stops after 500 rounds of
	 * about 20 ms and the caller's assertion fails.
	 */
	private static void step(DailyHoroscopeActivity daily, int button) throws Exception {
		String before = text(daily, R.id.horoscope_title);
		daily.findViewById(button).performClick();
		idleUntil(() -> !text(daily, R.id.horoscope_title).equals(before));
	}

	@Test
	public void dailyReadingStepsThroughTheLastSixDays() throws Exception {
		DailyHoroscopeActivity daily = openDaily(startMain(), 4);
		idleUntil(() -> text(daily, R.id.horoscope_data).length() > 0);
		LocalDate today = LocalDate.now();
		assertEquals("Leo\n(July 23 to August 22)\nAlias: The Lion", text(daily, R.id.sign_name));
		// The title is the English weekday, two spaces, then the month name, day and year.
		assertEquals(today.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH) + "  "
				+ today.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH)), text(daily, R.id.horoscope_title));
		assertTrue(text(daily, R.id.horoscope_data).contains("for Leo."));
		assertEquals("Leo is a Fire sign: generous, proud and warm.", text(daily, R.id.sign_character_data));
		// The reading's container must have been laid out with a nonzero height.
		assertTrue(((android.view.View) daily.findViewById(R.id.horoscope_data_wrapper).getParent()).getHeight() > 0);

		String todayReading = text(daily, R.id.horoscope_data);
		// Six steps back reach six days ago, the oldest reading offered.
		for (int i = 1; i <= 6; i++)
			step(daily, R.id.button_prev);
		assertTrue(text(daily, R.id.horoscope_title).endsWith(today.minusDays(6).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH))));
		// This seventh click does not go through step, because the title stays the same and step
		// would wait out its whole loop; the button shows its disabled image instead.
		daily.findViewById(R.id.button_prev).performClick();
		assertEquals(R.drawable.prev_disabled, shadowOf(((android.widget.ImageButton) daily.findViewById(R.id.button_prev)).getDrawable()).getCreatedFromResId());
		// Six steps forward return to today, whose text must equal the text first shown, and the
		// next button turns disabled.
		for (int i = 1; i <= 6; i++)
			step(daily, R.id.button_next);
		assertEquals(todayReading, text(daily, R.id.horoscope_data));
		assertEquals(R.drawable.next_disabled, shadowOf(((android.widget.ImageButton) daily.findViewById(R.id.button_next)).getDrawable()).getCreatedFromResId());

		// The sign icon opens the compatibility palette with the current sign already in its first
		// slot.
		daily.findViewById(R.id.sign_icon).performClick();
		CompatibilityPaletteActivity palette = next(daily, CompatibilityPaletteActivity.class);
		assertEquals("leo", palette.signImage_1.getSign());
	}

	@Test
	public void aForcedUpdateIgnoresSignTaps() throws Exception {
		Horoscope main = startMain();
		// The flag is set after the main screen started, and later sign taps still respect it.
		PrefHandler.getInstance(app).setForcedUpdate(true);
		SignIconsGrid grid = (SignIconsGrid) getField(main, "signGridPortrait");
		grid.getSignIconsArr()[4].getImageButton().performClick();
		assertNull(shadowOf(main).getNextStartedActivity());

		// The app selector still works; only sign taps and the date picker are blocked.
		ChinesePaletteActivity palette = next(CompatibilityTest.fromSelector(main, 1), ChinesePaletteActivity.class);
		((SignIconsGrid) getField(palette, "signGridPortrait")).getSignIconsArr()[2].getImageButton().performClick();
		palette.findViewById(R.id.info_button).performClick();
		assertNull(shadowOf(palette).getNextStartedActivity());
		assertNull(Screen.dialog());
	}

	@Test
	public void serviceDownShowsTheErrorDialogAndOkCloses() throws Exception {
		Horoscope main = startMain();
		// Stopping the server before the daily screen opens makes its fetch fail.
		server.stop(0);
		DailyHoroscopeActivity daily = openDaily(main, 0);
		idleUntil(() -> Screen.dialog() instanceof android.app.AlertDialog);
		assertTrue(Screen.dialogText().contains("Can not read data"));
		Screen.click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(daily.isFinishing());
	}

	@Test
	public void sourcesAreRefreshedAndTriedFirstOnTheNextStart() throws Exception {
		startMain();
		File sources = new File(app.getFilesDir(), SourceManager.sources_file);
		// Startup downloads the source list into the app's files directory and stores the update
		// time, both off the main thread, so the test waits for the file and for the stored time
		// to differ from -1.
		idleUntil(() -> sources.length() > 0 && PrefHandler.getInstance(app).getLastUpdateDate() != -1);
		assertTrue(sources.length() > 0);

		// A second start reads the saved list, so the downloaded source comes first and one more
		// follows it at the end.
		Robolectric.buildActivity(Horoscope.class).setup();
		assertEquals("www.stars.example", SourceManager.getSources().firstElement().getServerHost());
		assertEquals("sources.example", SourceManager.getSources().lastElement().getServerHost());
	}

	@Test
	public void refreshedSourcesKeepTheirText() {
		// The list holds non-ASCII text and the handler sends it as UTF-8, so an equal string
		// shows that grabFromWeb keeps every character; the request reaches this handler through
		// the proxy settings made by the base class.
		String list = "<sources><!-- Sterne für jeden Tag --><source><link>http://www.stars.example/#CONTROLLER#/#SIGN#.xml</link></source></sources>";
		server.createContext("/sources/", exchange -> {
			byte[] body = list.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		assertEquals(list, new SourcesGrabber().grabFromWeb());
	}

	@Test
	public void pendingUpdatePostsTheNotice() throws Exception {
		// The flag must be stored before the main screen starts.
		PrefHandler.getInstance(app).setUpdatePending(true);
		startMain();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		idleUntil(() -> shadowOf(manager).size() > 0);
		Notification notice = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("A new version of DailyHoroscope is available", notice.tickerText.toString());
		assertEquals("market://search?q=pname:info.garrera.horoscope",
				shadowOf(notice.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void webSourceDateRollsOverTheMonthEnd() {
		WebSource source = new WebSource("http://host.example/#CONTROLLER#/#SIGN#.xml");
		LocalDate today = LocalDate.now();
		// Subtracting the day of the month lands on the last day of the previous month; on the
		// 3rd, for example, an offset of -3 gives that date, written as yyyyMMdd.
		String lastOfPreviousMonth = today.minusDays(today.getDayOfMonth()).format(DateTimeFormatter.BASIC_ISO_DATE);
		// #CONTROLLER# becomes daily, and the date follows the sign name, ahead of .android.xml.
		assertEquals("http://host.example/daily/aries" + lastOfPreviousMonth + ".android.xml",
				source.toString("aries", -today.getDayOfMonth()));
	}

	@Test
	public void savedSourcesComeFirstAndAFailingOneFallsThrough() {
		// The first saved source has no #CONTROLLER# placeholder and a path the local service does
		// not answer, while the second has both.
		StreamUtils.writeToLocalFile(app, SourceManager.sources_file,
				"<sources><source><link>http://one.example/missing/#SIGN#.xml</link></source>"
						+ "<source><link>http://two.example/#CONTROLLER#/#SIGN#.xml</link></source></sources>");
		SourceManager.init(app);
		// The two saved sources come first, then one more, three in all.
		assertEquals(3, SourceManager.getSources().size());
		assertEquals("one.example", SourceManager.getSources().get(0).getServerHost());
		assertEquals("sources.example", SourceManager.getSources().get(2).getServerHost());

		HoroGrabber grabber = new HoroGrabber();
		assertEquals("Aries", grabber.getSignInfo("aries", 0).getName());
		// wsUsed records the source that answered: the second saved one, after the first gave
		// nothing.
		assertEquals("two.example", grabber.wsUsed.getServerHost());
		// An unknown sign yields null rather than an exception.
		assertNull(new HoroGrabber().getSignInfo("nosign", 0));
	}
}
