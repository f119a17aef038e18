/*
 * Static helpers for banner ads: one builds a banner AdView for an activity, one builds an ad
 * request that registers the emulator as a test device, and the others return the keyword set for
 * targeting.
 */
package info.garrera.horoscope.ads;

import android.app.Activity;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class AdsenseHelper {
	public static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	public static final int AUTOREFRESH_SECONDS = 40;

	public static AdRequest getAdRequest() {
		AdRequest adrep = new AdRequest();
		adrep.addTestDevice(AdRequest.TEST_EMULATOR);
		return adrep;
	}

	public static AdView getAdView(Activity activity) {
		return new AdView(activity, AdSize.BANNER, AD_UNIT_ID);
	}

	public static Set<String> getAppKeywords() {
		return getAppKeywords(null);
	}

	/**
	 * Builds a new HashSet of fixed horoscope terms and merges in the caller's keywords. "zodiac"
	 * is added twice, so there are five fixed entries. A null collection adds nothing, and
	 * duplicates from the caller collapse.
	 */
	public static Set<String> getAppKeywords(Collection<String> keywords) {
		Set<String> set = new HashSet<String>();
		set.add("zodiac");
		set.add("daily horoscope");
		set.add("horoscope");
		set.add("psychic reading");
		set.add("zodiac");
		set.add("horoscope prediction");

		if (keywords != null)
			set.addAll(keywords);

		return set;

	}
}
