package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK, a sign-in/social service that is not rebuilt here. It only
 * offers the one call the app makes at start-up and does nothing: no network, no account.
 */
public final class FacebookSdk {

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
	}
}
