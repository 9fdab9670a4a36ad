/*
 * Shows the selectable languages and applies the one the user taps. The list holds one row per
 * entry of MesConstantes.LOCALES, each name written in its own language and uppercased. Setup is
 * deferred with a Handler: initialiser picks the intent to use on exit and then fills the list. A
 * tap stores the language through the application object. The fragment then either hands a result
 * back to the caller or opens ThemeActivity, and it finishes its activity.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.activities.ThemeActivity;
import com.lorvanex.domino.adji.adaptaters.AAdaptaterLanguage;
import com.lorvanex.domino.adji.adaptaters.AdaptaterLanguage;
import com.lorvanex.domino.adji.utile.MesConstantes;

public class FragmentLanguage
		extends AFragmentModel
	implements AdapterView.OnItemClickListener
{
	
	private ListView maListViewLanguages;
	
	/**
	 * Exit intent. It is a new ThemeActivity intent when the activity was started normally, or the
	 * activity's own incoming intent when it was started for a result. It is null until
	 * initialiser runs.
	 */
	private Intent options;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_language, container,
				false);
		maListViewLanguages = (ListView) view.findViewById(R.id.languelistview);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		final Handler frame = new Handler();
		// Runs initialiser 20 ms after this callback, so the list is still empty for that short
		// delay; removeCallbacks(this) drops any copy of this runnable still queued.
		frame.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				frame.removeCallbacks(this);
				initialiser();
			}
		}, 20);
		super.onActivityCreated(savedInstanceState);
	}
	
	public synchronized void initialiser() {
		// getCallingActivity() is null only when the activity was not started with
		// startActivityForResult.
		if (getActivity().getCallingActivity() == null) {
			options = new Intent(getActivity(), ThemeActivity.class);
		} else
			options = getActivity().getIntent();
		setGraph();
	}
	
	public interface FragmentCallBack {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
	 * .AdapterView, android.view.View, int, long)
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes LOCALES directly, because setGraph adds the rows in array order.
		getMApplication().updateLanguage(position);
		if (getActivity().getCallingActivity() != null)
			getActivity().setResult(1001, options);
		else
			startActivity(options);
		MyApplication.keepMusicGoing = true;
		getActivity().finish();
	}

	private void setGraph() {

		// add the adapter
		AAdaptaterLanguage adapter = new AdaptaterLanguage(getActivity());
		// Each name is the locale's display language in that same locale, uppercased by its rules;
		// a French locale shows "FRANÇAIS".
		for (int i = 0; i < MesConstantes.LOCALES.length; i++)
			adapter.addItem(MesConstantes.LOCALES[i].getDisplayLanguage(MesConstantes.LOCALES[i])
					.toUpperCase(MesConstantes.LOCALES[i]));
		maListViewLanguages.setAdapter(adapter);
		maListViewLanguages.setOnItemClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_ok:
			// Unlike a row tap, OK returns code 1001 without any intent data.
			getActivity().setResult(1001);
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;
		case R.id.button_annuler:
			if (getActivity().getCallingActivity() != null)
				getActivity().setResult(Activity.RESULT_CANCELED);
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;

		}

	}
	
}
