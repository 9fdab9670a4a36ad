package com.lorvanex.domino.adji;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.lorvanex.domino.adji.activities.MyApplication;

/**
 * The app under Robolectric, as a device installs it: Robolectric's package manager gives the
 * package no signing certificate, which a real install always has and MyApplication.onCreate logs.
 */
public class SignedHostApplication extends MyApplication {

	@Override
	public void onCreate() {
		shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
				new Signature[]{new Signature("3082")};
		super.onCreate();
	}
}
