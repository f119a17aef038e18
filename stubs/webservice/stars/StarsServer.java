/*
 * Replacement for the horoscope web service, written from the app's callers (ServiceEndpoint,
 * WebSource, HoroGrabber, SourcesParser, CompatibilityGrabber, DruidGrabber). It answers by path,
 * whatever the host, so the app reaches it through the JVM's http.proxyHost and http.proxyPort.
 * Every answer is worked out from the request and the small tables below; anything else is 404.
 * Run on its own: java stars.StarsServer PORT
 */
package stars;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StarsServer {
	// name, start date, end date, alias, element, character
	static final String[][] SIGNS = {
			{ "Aries", "March 21", "April 19", "The Ram", "Fire", "bold, eager and quick to start" },
			{ "Taurus", "April 20", "May 20", "The Bull", "Earth", "patient, loyal and fond of comfort" },
			{ "Gemini", "May 21", "June 20", "The Twins", "Air", "curious, witty and restless" },
			{ "Cancer", "June 21", "July 22", "The Crab", "Water", "caring, protective and moody" },
			{ "Leo", "July 23", "August 22", "The Lion", "Fire", "generous, proud and warm" },
			{ "Virgo", "August 23", "September 22", "The Maiden", "Earth", "careful, modest and helpful" },
			{ "Libra", "September 23", "October 22", "The Scales", "Air", "fair, charming and hesitant" },
			{ "Scorpio", "October 23", "November 21", "The Scorpion", "Water", "intense, secretive and loyal" },
			{ "Sagittarius", "November 22", "December 21", "The Archer", "Fire", "free, honest and adventurous" },
			{ "Capricorn", "December 22", "January 19", "The Goat", "Earth", "ambitious, steady and reserved" },
			{ "Aquarius", "January 20", "February 18", "The Water Bearer", "Air", "original, friendly and aloof" },
			{ "Pisces", "February 19", "March 20", "The Fish", "Water", "gentle, dreamy and intuitive" } };
	static final String[] AREAS = { "love", "work", "money", "health", "friendship", "family", "travel" };
	static final String[] TONES = { "brings a pleasant surprise", "asks for patience", "rewards a brave step",
			"calls for a frank talk", "is quieter than you expect" };
	static final String[] ADVICE = { "Listen before you answer", "Finish what you started", "Say yes to an invitation",
			"Rest early tonight", "Keep your plans to yourself", "Trust your first idea" };
	// tree, alternative ("none" when it has none), character
	static final String[][] TREES = { { "apple", "none", "loving and charming" }, { "ash", "none", "ambitious and lively" },
			{ "beech", "none", "orderly and thrifty" }, { "birch", "none", "calm and refined" },
			{ "cedar", "none", "confident and strong" }, { "chestnut", "none", "honest and just" },
			{ "cypress", "none", "faithful and content" }, { "elm", "none", "noble and generous" },
			{ "fig", "none", "sensitive and practical" }, { "fir", "none", "proud and cultured" },
			{ "hazel", "none", "clever and understanding" }, { "hornbeam", "none", "tasteful and dutiful" },
			{ "jasmine", "none", "sociable and diplomatic" }, { "linden", "lime", "gentle and easygoing" },
			{ "maple", "none", "independent and inventive" }, { "mountain", "rowan", "delicate and cheerful" },
			{ "nutwood", "walnut", "unusual and spontaneous" }, { "oak", "none", "robust and brave" },
			{ "olive", "none", "wise and kind" }, { "pine", "none", "choosy and firm" },
			{ "poplar", "none", "bold and tolerant" }, { "willow", "none", "melancholic and intuitive" } };

	static final Pattern DAILY = Pattern.compile("/daily/([a-z]+)(\\d{8})\\.android\\.xml");
	static final Pattern SOURCES = Pattern.compile("/sources/daily/android-(-?\\d+)\\.android\\.xml");
	static final Pattern COMPATIBILITY = Pattern.compile("/compatibility/([a-z]+)/([a-z]+)\\.xml");
	static final Pattern DRUID = Pattern.compile("/druid/([a-z]+)\\.xml");

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", StarsServer::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Web service replacement on port " + server.getAddress().getPort());
	}

	static void handle(HttpExchange exchange) throws IOException {
		String body = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("Host"));
		byte[] bytes = (body == null ? "Not found" : body).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The XML for a path, or null for an unknown path or item. */
	static String answer(String path, String host) {
		Matcher m;
		if ((m = DAILY.matcher(path)).matches())
			return daily(m.group(1), m.group(2));
		if ((m = SOURCES.matcher(path)).matches())
			return "<sources><source><link>http://" + host + "/#CONTROLLER#/#SIGN#.xml</link></source></sources>";
		if ((m = COMPATIBILITY.matcher(path)).matches())
			return compatibility(m.group(1), m.group(2));
		if ((m = DRUID.matcher(path)).matches())
			return druid(m.group(1));
		return null;
	}

	static int signIndex(String sign) {
		for (int i = 0; i < SIGNS.length; i++)
			if (SIGNS[i][0].equalsIgnoreCase(sign))
				return i;
		return -1;
	}

	static String daily(String sign, String yyyyMMdd) {
		int i = signIndex(sign);
		LocalDate date;
		try {
			date = LocalDate.parse(yyyyMMdd, DateTimeFormatter.BASIC_ISO_DATE);
		} catch (Exception e) {
			return null;
		}
		if (i < 0)
			return null;
		String[] s = SIGNS[i];
		int d = (int) date.toEpochDay();
		String reading = "Today " + AREAS[Math.floorMod(i + d, AREAS.length)] + " "
				+ TONES[Math.floorMod(i * 3 + d, TONES.length)] + " for " + s[0] + ". "
				+ ADVICE[Math.floorMod(i + 2 * d, ADVICE.length)] + ".";
		return "<horoscope><name>" + s[0] + "</name><start-date>" + s[1] + "</start-date><end-date>" + s[2]
				+ "</end-date><alias>" + s[3] + "</alias><description>" + s[0] + " is a " + s[4] + " sign: " + s[5]
				+ ".</description><day>" + date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH)
				+ "</day><date>" + date.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.ENGLISH))
				+ "</date><horoscope>" + reading + "</horoscope></horoscope>";
	}

	static String compatibility(String sign1, String sign2) {
		int a = signIndex(sign1), b = signIndex(sign2);
		if (a < 0 || b < 0)
			return null;
		String e1 = SIGNS[a][4], e2 = SIGNS[b][4];
		String verdict;
		if (e1.equals(e2))
			verdict = "share the element " + e1 + " and understand each other easily.";
		else if ((e1 + e2).matches("FireAir|AirFire|EarthWater|WaterEarth"))
			verdict = "complement each other: " + e1 + " and " + e2 + " feed one another.";
		else
			verdict = "need patience, as " + e1 + " and " + e2 + " pull apart.";
		return "<compatibility>" + SIGNS[a][0] + " and " + SIGNS[b][0] + " " + verdict + "</compatibility>";
	}

	static String druid(String tree) {
		for (String[] t : TREES)
			if (t[0].equals(tree)) {
				String name = Character.toUpperCase(t[0].charAt(0)) + t[0].substring(1);
				return "<druid><name>" + name + "</name><alternative>" + t[1] + "</alternative><horoscope>People of the "
						+ name + " are " + t[2] + ".</horoscope></druid>";
			}
		return null;
	}
}
