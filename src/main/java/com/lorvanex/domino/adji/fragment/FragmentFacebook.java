/*
 * Shows the fragment_facebook layout and handles its quit button, which keeps the music going and
 * then finishes the activity.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;

/**
 * L'écran "à propos": le texte de présentation du jeu et un bouton pour revenir à l'appelant.
 */
public class FragmentFacebook extends AFragmentModel {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.fragment_facebook, container, false);
	}

	public synchronized void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_quitter:
			// getCallingActivity is non-null only when the activity was started for a result, so a
			// cancelled result is reported only in that case.
			if (getActivity().getCallingActivity() != null)
				getActivity().setResult(Activity.RESULT_CANCELED);
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
