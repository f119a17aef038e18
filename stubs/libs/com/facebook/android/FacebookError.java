/*
 * Stand-in for the sign-in and posting service's error: an error answer from the service.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
