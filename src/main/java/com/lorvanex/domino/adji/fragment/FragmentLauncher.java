/*
 * Loading screen that prepares the board before the home screen opens. onActivityCreated starts a
 * main-thread poll and, while loading is still pending, an AsyncTask. The task sizes the board
 * from the screen and dimension resources and records the layout choice in a static field. It then
 * loads the application data and language and creates the board bitmaps at the computed height.
 * When the task clears iscreatingBitmap, the poll starts HomeActivity and finishes this activity.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.adaptaters.ImageAdapter;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.main_game.IGameRunner;
import com.lorvanex.domino.adji.utile.PlaySound;

public class FragmentLauncher extends AFragmentModel {
	
	/**
	 * True until doInBackground completes. The poll in onActivityCreated reads it, and it is saved
	 * in the instance bundle.
	 */
	private boolean iscreatingBitmap = true;
	
	ProgressBar bar;
	
	/**
	 * Static, so the value outlives this fragment and is read through getSizeBoardConfiguration.
	 * It is 1 when the board leaves room for an extra button column and 0 otherwise. It stays 0
	 * until a task has run.
	 */
	private static int sizeBoardConfiguration = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_launcher, container,
				false);
		bar = (ProgressBar) view.findViewById(R.id.progressBar1);
		return view;
	}
	
	public interface FragmentCallBack {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("iscreatingBitmap", iscreatingBitmap);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final Handler myHandler = new Handler();
		// Polls every 10 ms on the main thread until the task clears iscreatingBitmap. Clearing
		// first keeps a single poll queued, and a fragment no longer attached stops polling.
		myHandler.post(new Runnable() {
			@Override
			public void run() {
				// REMOVE CALLBACKS COMME D'HABITUDE
				myHandler.removeCallbacksAndMessages(null);

				if (!isAdded()) return;
				if (!iscreatingBitmap) {
					startActivity(getmStartActivityIntent());
					MyApplication.keepMusicGoing = true;
					getActivity().finish();
				} else
					myHandler.postDelayed(this, 10);
			}
		});

		// Sound setup and flags run only on first creation. A recreated fragment takes the flag
		// back; the task runs while loading is not done, again after a recreation, as the old
		// task works for the old fragment.
		if (savedInstanceState == null) {
			PlaySound.initSoundBackground(getActivity().getApplicationContext());
			MyApplication.isToReplay = false;
			MyApplication.isTooSmall = getTooSmall(getActivity());
		} else
			iscreatingBitmap = savedInstanceState.getBoolean("iscreatingBitmap");
		if (iscreatingBitmap)
			new MyAsyncTask().execute();
	}
	
	/**
	 * True when the long screen side cannot hold text_show_height, the short side (plus
	 * height_menu when onland is set) and 3.5 button heights. With a short side of 720, a long
	 * side of 1280, a text height of 100, a button of 100 and a menu of 50 in landscape, 100 + 770
	 * + 350 = 1220. Since 1280 is not below 1220, the result is false.
	 */
	public static boolean getTooSmall(Activity activity) {
		float minwidth = ImageAdapter.getMinTailleEcran(activity), maxheight = ImageAdapter
				.getMaxTailleEcran(activity);
		if (activity.getResources().getBoolean(R.bool.onland))
			minwidth += activity.getResources().getDimensionPixelSize(
					R.dimen.height_menu);
		return maxheight < activity.getResources().getDimensionPixelSize(
				R.dimen.text_show_height)
				+ minwidth + 3.5
				* activity.getResources().getDimensionPixelSize(
						R.dimen.height_button);
	}

	/**
	 * METHODES AUXILIAIRES : LE CHARGEMENT DE DONNEES
	 */
	public void loadData() {
		// The language is applied after loadData, so it uses the chosen language present once
		// loading is done.
		getMApplication().loadData();
		getMApplication().updateLanguage(getMApplication().getChosen_language());
	}
	
	public Intent getmStartActivityIntent(){

		return new Intent(getActivity(), HomeActivity.class);
	}
	
	/**
	 * Computes the board size, loads the data and creates the board bitmaps.
	 */
	class MyAsyncTask extends AsyncTask<Void, Integer, String> {
		
		@Override
		protected String doInBackground(Void... params) {

			int width;
			// Height is the short side minus 2.5 button heights (integer 5*h/2) and minus the menu
			// height. With 720, 100 and 60 this is 720 - 250 - 60 = 410.
			int height = (int) (ImageAdapter
					.getMinTailleEcran(getActivity())
					- 5
					* getResources().getDimensionPixelSize(
							R.dimen.height_button) / 2 - getResources()
					.getDimensionPixelSize(R.dimen.height_menu));
			// Width is the long side minus the option button column and twice the outer spacing.
			width = ImageAdapter.getMaxTailleEcran(getActivity())
					- getResources().getDimensionPixelSize(
							R.dimen.button_option_width)
					- 2 * getResources().getDimensionPixelSize(R.dimen.space_all);
			// Layout 1 when the board drawn at this height, at the default width/height ratio,
			// still leaves a button height of spare width.
			if (width >= IGameRunner.DEFAULT_LARGEUR_GAMEBOARD * height / IGameRunner.DEFAULT_HAUTEUR_GAMEBOARD
					+ getResources().getDimensionPixelSize(R.dimen.height_button)) {
				sizeBoardConfiguration = 1;
			} else {
				// Otherwise, one button height is taken from the board height. If the board is
				// still too wide, the height is derived from the width so that the board fits
				// across.
				height -= getResources().getDimensionPixelSize(
						R.dimen.height_button);
				sizeBoardConfiguration = 0;
				if (width < IGameRunner.DEFAULT_LARGEUR_GAMEBOARD * height / IGameRunner.DEFAULT_HAUTEUR_GAMEBOARD)
					height = (int) (IGameRunner.DEFAULT_HAUTEUR_GAMEBOARD * width / IGameRunner.DEFAULT_LARGEUR_GAMEBOARD);
			}

			// Data loading runs here on the worker thread, before the bitmaps are built with the
			// computed height and the current theme.
			loadData();
			MyBitmap.createBitmap(getResources(), height,
					MyApplication.themeBoard);
			// Cleared only after the bitmaps exist, so the poll never opens HomeActivity early.
			iscreatingBitmap = false;
			return "return object when task is finished";
		}
		
		protected void onProgressUpdate(Integer... progress) {

			// Advances the bar by the first reported value.
			bar.incrementProgressBy(progress[0]);
		}

		protected void onPostExecute(String result) {

		}
	}
	
	public static int getSizeBoardConfiguration() {
		return sizeBoardConfiguration;
	}
	
}
