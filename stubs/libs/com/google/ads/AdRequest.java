/*
 * Stand-in for the ad service's request: no ad service is reached from here, so it keeps nothing.
 */
package com.google.ads;

import java.util.Set;

public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String device) {
	}

	public void setKeywords(Set<String> keywords) {
	}
}
