/*
 * Stand-in for the sign-in and posting service's dialog failure.
 */
package com.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
