/*
 * Board theme picker. Tapping a grid cell only records the index in mThemeBoard, and OK commits it
 * to MyApplication.themeBoard. When the choice changed, OK also starts MyBitmap.MyAsyncTask to
 * rebuild the bitmaps. Started normally, the fragment opens GameRunnerActivity with the game
 * settings copied from the incoming intent. Started for a result, it returns 2001 on a change and
 * RESULT_CANCELED otherwise.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.GameRunnerActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.adaptaters.ImageAdapter;
import com.lorvanex.domino.adji.adaptaters.ImageAdapterThemeBoard;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.main_game.Game;

public class FragmentTheme
		extends AFragmentModel
	implements AdapterView.OnItemClickListener {

	public interface FragmentCallBack {
	}

	/**
	 * Taken from the host activity in onActivityCreated, so a host that does not implement
	 * FragmentCallBack throws ClassCastException there.
	 */
	private FragmentCallBack myCallBack;

	// FIELDS
	// les choix selectionnes jusqu'a une pause dans la configuration
	private int mThemeBoard;

	private int numColumns;

	private GridView grid_theme_choice;

	private ImageAdapter mAdapter;

	// l'intention pour finir le menu
	private Intent options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The column count is shared by the adapter and the grid, so both lay out the same number
		// of columns.
		numColumns = getResources().getInteger(R.integer.num_columns_theme);
		mAdapter = new ImageAdapterThemeBoard(
				getActivity(),numColumns,
					ImageAdapter.getTailleEcran(getActivity())[0]);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_theme_layout, container,
				false);
		grid_theme_choice = (GridView) view
				.findViewById(R.id.gridview_boardtheme);
		grid_theme_choice.setNumColumns(numColumns);
		grid_theme_choice.setAdapter(mAdapter);
		grid_theme_choice.setOnItemClickListener(this);
		// on affiche le bouton annuler
		if (getActivity().getCallingActivity() == null)
			view.findViewById(R.id.button_annuler).setVisibility(View.GONE);
		else
			view.findViewById(R.id.button_annuler).setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		mThemeBoard = position;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The exit intent is fixed here. Started normally, it is a GameRunnerActivity intent
		// carrying the current game settings; otherwise it is the incoming intent.
		if (getActivity().getCallingActivity() == null) {
			options = new Intent(getActivity(), GameRunnerActivity.class);
			Game.saveGameSettingsIntent(getActivity().getIntent(), options);
		} else
			options = getActivity().getIntent();
		((GridView) getView().findViewById(R.id.gridview_boardtheme))
				.setItemChecked(0, true);
		myCallBack = (FragmentCallBack) getActivity();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("com.africa_jeux.games.position_chosen",
				mThemeBoard);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// A saved pending choice wins over the theme currently in use.
		if (savedInstanceState != null) {
			mThemeBoard = savedInstanceState.getInt(
					"com.africa_jeux.games.position_chosen", 0);
		} else {
			mThemeBoard = MyApplication.themeBoard;
		}
		grid_theme_choice.performItemClick(null, mThemeBoard, 1);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_ok:
			if (getActivity().getCallingActivity() == null) {
				// Bitmaps are rebuilt only when the theme actually changed.
				if (MyApplication.themeBoard != mThemeBoard) {
					MyApplication.themeBoard = mThemeBoard;
					new MyBitmap.MyAsyncTask(getView().getContext(), null)
							.execute();
				}
				startActivity(options);
			} else {
				// An unchanged theme is reported as RESULT_CANCELED, so the caller can tell that
				// nothing needs reloading.
				if (MyApplication.themeBoard == mThemeBoard) {
					getActivity().setResult(Activity.RESULT_CANCELED);
				} else {
					getActivity().setResult(2001);
					// chargement reactif
					MyApplication.themeBoard = mThemeBoard;
					new MyBitmap.MyAsyncTask(getView().getContext(), null)
							.execute();
				}
			}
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

	@Override
	public void onResume() {
		super.onResume();
		// Asks the grid to redraw its cells whenever the fragment resumes.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

}
