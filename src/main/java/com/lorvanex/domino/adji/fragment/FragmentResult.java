/*
 * Statistics screen for each level and game formula. A grid lists levels 1 to TOTAL_OF_LEVELS, and
 * a spinner lists the formulas from R.array.game_formule. Both feed position_selected and
 * formule_selected, and every change calls setTextResult. That method reads
 * MyApplication.gameResult.getResult(formula, level) and fills five text views. The selections
 * come from the launching intent or the saved state. actionclick returns them to the caller with
 * code 3001.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.adaptaters.AAdaptaterResults;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerStringArray;
import com.lorvanex.domino.adji.main_game.GameResult;
import com.lorvanex.domino.adji.main_game.IGameRunner;
import com.lorvanex.domino.adji.main_game.Result;

public class FragmentResult
	extends AFragmentModel
	implements AdapterView.OnItemClickListener,
	AdapterView.OnItemSelectedListener {
	
	/**
	 * TEXTVIEW CONTAINER VARIABLE
	 */
	private TextView text_bestscore = null;
	
	private TextView text_lowestscore = null;
	
	/**
	 * Views showing the counters of plays, wins and draws.
	 */
	private TextView text_nturn = null, text_nwin = null, text_ndraw = null;
	
	private AAdaptaterResults mGridViewAdapter;
	
	// VARIABLES
	private GridView result_level_choice;

	private Spinner spinner_formule_choice;
	
	private int visible = 4;
	
	/**
	 * position_selected POSITION DE COMMANDE DANS L'INTENTION DU JEU
	 */
	private int position_selected = 0;
	
	/**
	 * Index into the spinner's formula array. It is also the first key passed to getResult.
	 */
	private int formule_selected = 0;
	
	public interface FragmentCallBack {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_result, container,
				false);
		// Views are looked up and wired here, so they exist when onViewStateRestored selects
		// items.
		setGraph(view);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		savedInstanceState.putInt("com.africa_jeux.games.position_chosen",
				position_selected);
		savedInstanceState.putInt("com.africa_jeux.games.chosen_formule",
				formule_selected);
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			// Saved state takes priority. On a fresh start the values come from the intent, with
			// the level defaulting to 1 there but to 0 in the saved bundle.
			position_selected = savedInstanceState.getInt(
					"com.africa_jeux.games.position_chosen", 0);
			formule_selected = savedInstanceState.getInt(
					"com.africa_jeux.games.chosen_formule", 0);
		} else {
			formule_selected = getActivity().getIntent().getIntExtra(
					"com.africa_jeux.games.chosen_formule", 0);
			position_selected = getActivity().getIntent().getIntExtra(
					"com.africa_jeux.games.position_chosen", 1);

		}
		
		// formule_selected is already set, so onItemSelected sees the same position when the
		// spinner reports it and skips a second update.
		spinner_formule_choice.setSelection(formule_selected);

		// performItemClick invokes onItemClick through the listener set in setGraph, which fills
		// the texts and reveals detail_board.
		result_level_choice.performItemClick(null, position_selected, 1);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * @param pos
	 *            TRAITEMENT COMMUN
	 */
	public synchronized void setSelection(int pos) {
		// Positions at or past TOTAL_OF_LEVELS are ignored and the texts keep their previous
		// values.
		if (pos < IGameRunner.TOTAL_OF_LEVELS) {
			position_selected = pos;
			setTextResult();
		}
	}

	/**
	 * @param position
	 *            TRAITEMENT COMMUN
	 */
	public synchronized void setSelectionFormule(final int position) {

		formule_selected = position;
		setTextResult();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android
	 * .widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public synchronized void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// An out-of-range position falls back to level 0 instead of being dropped. Both branches
		// show detail_board.
		if (position < IGameRunner.TOTAL_OF_LEVELS) {

			setSelection(position);
			getView().findViewById(R.id.detail_board).setVisibility(View.VISIBLE);
		} else {
			setSelection(0);
			getView().findViewById(R.id.detail_board).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		// Skips the update when the spinner reports the formula already shown, for example the
		// callback that follows restoring it.
		if (pos != formule_selected)
			setSelectionFormule(pos);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * playPause_button writes the level and formula into the activity's own intent and returns
	 * code 3001. button_quitter returns RESULT_CANCELED and keeps the music only when the activity
	 * was started for a result. Any other id just finishes.
	 */
	public synchronized void actionclick(int id)
	{
		Intent option;
		switch (id) {
		case R.id.playPause_button:
			option = getActivity().getIntent();
			option.putExtra("com.africa_jeux.games.chosen_level",
					position_selected);
			option.putExtra("com.africa_jeux.games.chosen_formule",
					formule_selected);
			getActivity().setResult(3001, option);
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;
		case R.id.button_quitter:
			if (getActivity().getCallingActivity() != null) {
				getActivity().setResult(Activity.RESULT_CANCELED);
				MyApplication.keepMusicGoing = true;
			}
			getActivity().finish();
			break;
		default:
			getActivity().finish();
		}
	}

	public final synchronized void setGraph(View view) {
		// INITIALISATION DE LA MARQUE
		setText_bestscore((TextView) view
				.findViewById(R.id.textView_bestscore));
		setText_lowestscore((TextView) view
				.findViewById(R.id.textView_lowestScore));
		setText_nturn((TextView) view.findViewById(R.id.textView_nturn));
		setText_nwin((TextView) view.findViewById(R.id.textView_nwin));
		setText_ndraw((TextView) view.findViewById(R.id.textView_ndraw));
		result_level_choice = (GridView) view.findViewById(R.id.list_level);

		spinner_formule_choice = (Spinner) view
				.findViewById(R.id.spinner_formule);
		BaseAdapter adapter = new AdaptaterSpinnerStringArray(getActivity(),
				R.array.game_formule);
		spinner_formule_choice.setAdapter(adapter);
		spinner_formule_choice.setOnItemSelectedListener(this);

		mGridViewAdapter = new AAdaptaterResults(getActivity(),
				R.layout.item_gridview_result_list_layout);
		// Grid position i is labelled i + 1 and formatted with the current locale's digits, so
		// position 0 shows "1".
		for (int i = 0; i < IGameRunner.TOTAL_OF_LEVELS; i++)
			mGridViewAdapter.addItem(String.format(getResources()
					.getConfiguration().locale, "%d", (i + 1)));
		result_level_choice.setAdapter(mGridViewAdapter);
		result_level_choice.setOnItemClickListener(this);

	}
	
	public TextView getText_ndraw() {
		return text_ndraw;
	}
	
	public void setText_ndraw(TextView text_ndraw) {
		this.text_ndraw = text_ndraw;
	}
	
	public int getVisible() {
		return visible;
	}
	
	public void setVisible(int visible) {
		this.visible = visible;
	}
	
	public TextView getText_bestscore() {
		return text_bestscore;
	}
	
	public void setText_bestscore(TextView text_bestscore) {
		this.text_bestscore = text_bestscore;
	}
	
	public TextView getText_nturn() {
		return text_nturn;
	}
	
	public void setText_nturn(TextView text_nturn) {
		this.text_nturn = text_nturn;
	}
	
	public TextView getText_nwin() {
		return text_nwin;
	}
	
	public void setText_nwin(TextView text_nwin) {
		this.text_nwin = text_nwin;
	}
	
	public TextView getText_lowestscore() {
		return text_lowestscore;
	}
	
	public void setText_lowestscore(TextView text_lowestscore) {
		this.text_lowestscore = text_lowestscore;
	}
	
	/**
	 * Each figure is passed as the argument of a format string resource, one resource per text
	 * view.
	 */
	public synchronized void setTextResult(Result result) {
		getText_lowestscore().setText(
				getString(R.string.lowest_score_, result.showWorst_score()));
		getText_bestscore().setText(
				getString(R.string.bestscore_, result.showBest_score()));
		getText_nwin().setText(getString(R.string.nwin_, result.getN_win()));
		getText_ndraw()
				.setText(getString(R.string.ndraw_, result.getN_draw()));
		getText_nturn().setText(getString(R.string.nturn_, result.getN_essai()));
	}
	
	/**
	 * @param gameresult
	 * @param formule
	 * @param position
	 */
	public synchronized void setTextResult(final GameResult gameresult,
			int formule, final int position) {
		// Uses the given formula instead of formule_selected.
		setTextResult(gameresult.getResult(formule, position));
	}
	
	/**
	 * @param gameresult
	 * @param position
	 */
	public synchronized void setTextResult(final GameResult gameresult,
			final int position) {
		setTextResult(gameresult.getResult(formule_selected, position));
	}
	
	public synchronized void setTextResult() {

		// Reads from the application-wide gameResult with the current level and formula.
		setTextResult(MyApplication.gameResult, position_selected);
	}
	
}
