/*
 * Runs the tutorial screen, where the user picks a game formula and a theme and watches a scripted
 * game on the board. onCreateView inflates the layout and setGraph wires the spinners, buttons and
 * GameViewsHelp. onActivityCreated sizes the board. onViewStateRestored then restores the formula
 * and theme from the saved bundle or the launching intent and calls setSelection. setSelection
 * updates Back/Next and the description, then initializeGame builds a new Game for the formula and
 * stages the board for the theme. The fields chosen_formule and chosen_theme are the shared state,
 * and every path that changes one of them passes through setSelection.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerStringArray;
import com.lorvanex.domino.adji.backup.MyApplicationPreferences;
import com.lorvanex.domino.adji.graphics.GameViewsHelp;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.IGameRunner;

public class FragmentDemo extends AFragmentModel implements
		AdapterView.OnItemSelectedListener {

	/**
	 * There is one description array per formula, picked by chosen_formule and then indexed by
	 * chosen_theme. Their order must match the game_formule spinner and cases 0 to 2 in
	 * initializeGame.
	 */
	private final int THEMES_STRING_ARRAY_ID[] = {
			R.array.demo_list_description_adji_kpowlodou,
			R.array.demo_list_description_adji_yaya,
			R.array.demo_list_description_adji_tohountadji };

	private TextView textView_theme_description;
	private GameViewsHelp gameRunnerViews;
	private AGameRunner game_demo = null;
	private ToggleButton mToggleButtonPlayPause;
	private Spinner spinner_formule_choice, spinner_theme_choice;
	/**
	 * QUANTITY_HELP is the number of demo_list_choice entries and is set in setGraph. The last
	 * theme index is QUANTITY_HELP - 1.
	 */
	private int chosen_formule = 0,QUANTITY_HELP;
	AdaptaterSpinnerStringArray mAdapter_themes;
	/**
	 * statePause is only read and written through its getter and setter.
	 */
	private int statePause = 0, chosen_theme = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_demo_layout, container, false);
		// The views are wired before the view is returned, so the spinners and gameRunnerViews
		// already exist when onActivityCreated and onViewStateRestored reach them.
		setGraph(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// This runs before super and relies on gameRunnerViews, which was built during
		// onCreateView.
		initialiser();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The same keys are used as the intent extras, so onViewStateRestored reads either source
		// in the same way.
		outState.putInt(MyApplicationPreferences.TAG_POSITION_CHOSEN,
				chosen_theme);
		outState.putInt(MyApplicationPreferences.TAG_CHOSEN_FORMULE,
				chosen_formule);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// A saved bundle wins over the intent, so recreation keeps the user's last choice instead
		// of the launch choice. When a key is missing, the index falls back to 0.
		if (savedInstanceState != null) {
			chosen_theme = savedInstanceState.getInt(
					MyApplicationPreferences.TAG_POSITION_CHOSEN, 0);
			chosen_formule = savedInstanceState.getInt(
					MyApplicationPreferences.TAG_CHOSEN_FORMULE, 0);
		} else {
			chosen_formule = getActivity().getIntent().getIntExtra(
					MyApplicationPreferences.TAG_CHOSEN_FORMULE, 0);
			chosen_theme = getActivity().getIntent().getIntExtra(
					MyApplicationPreferences.TAG_POSITION_CHOSEN, 0);
		}
		// The fields are already set when the spinners report these positions, so onItemSelected
		// sees equal positions and does not start a second game.
		spinner_formule_choice.setSelection(chosen_formule);
		spinner_theme_choice.setSelection(chosen_theme);
		// An explicit call is needed to start the demo, because the listener ignores positions
		// equal to the current ones.
		setSelection(chosen_theme);
	}

	public final synchronized void setGraph(View view) {
		gameRunnerViews = new GameViewsHelp(view, this);
		mToggleButtonPlayPause = (ToggleButton) view
				.findViewById(R.id.playPause_button);

		textView_theme_description = (TextView) view
				.findViewById(R.id.textview_description);
		// Chargement du string contenant tout les elements du spinner
		QUANTITY_HELP = getResources().getStringArray(
				R.array.demo_list_choice).length;
		// Chargement du spinner pour les formules du jeu
		spinner_formule_choice = (Spinner) view
				.findViewById(R.id.spinner_formule);
		// The formula spinner lists game_formule, and its positions are used directly as
		// chosen_formule.
		BaseAdapter adapter = new AdaptaterSpinnerStringArray(
				getActivity(), R.array.game_formule);
		spinner_formule_choice.setAdapter(adapter);
		spinner_formule_choice.setOnItemSelectedListener(this);
		// Chargement du spinner pour le choix du theme de demo
		spinner_theme_choice = (Spinner) view
				.findViewById(R.id.spinner_listdemo);
		// The theme spinner uses a custom closed-item layout and the platform's plain layout for
		// its dropdown rows.
		mAdapter_themes = new AdaptaterSpinnerStringArray(getActivity(),
				R.layout.item_spinner_demo_layout,
				R.array.demo_list_choice);
		mAdapter_themes
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_theme_choice.setAdapter(mAdapter_themes);
		spinner_theme_choice.setOnItemSelectedListener(this);
	}

	/**
	 * Filtre et dirige l'appel selon l'id du Spinner sur lequel a eu
	 * lieu l'appel
	 * 
	 * @param parent
	 *            Spinner qui a été le lieu de l'appel
	 * @param selectedItem
	 *            item selectionné
	 * @param position
	 *            position du item selectionné
	 * @param id
	 *            index du item dans le tableau d'assiociation
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedItem,
			int position, long id) {
		// Both spinners share this listener, so the view id decides which choice changed.
		switch (parent.getId()) {
		case R.id.spinner_formule:
			onItemSelectedFormule(parent, selectedItem, position, id);
			break;
		case R.id.spinner_listdemo:
			// The running demo is paused first, as Back, Next and the formula spinner do, so its
			// timers do not go on behind the new one.
			if (position != chosen_theme) {
				getCurrentGame().pause();
				setSelection(position);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Methode utilisée pour le chargement de la formule selectionnée
	 * 
	 * @param parent
	 *            Spinner qui a été le lieu de l'appel
	 * @param selectedItem
	 *            item selectionné
	 * @param position
	 *            position du item selectionné
	 * @param id
	 *            index du item dans le tableau d'assiociation
	 */
	public synchronized void onItemSelectedFormule(AdapterView<?> parent,
			View selectedItem, int position, long id) {
		// Reselecting the current formula does nothing, and that is what makes the setSelection
		// call in onViewStateRestored safe.
		if (position != chosen_formule) {
			if (getCurrentGame() != null)
				getCurrentGame().pause();
			// The theme index is kept across a formula change. For example, theme 3 with formula 0
			// switched to formula 2 shows entry 3 of the tohountadji descriptions and runs case 3
			// of initializeAdjiTohoutadji.
			chosen_formule = position;
			getCurrentGame().setGameViews(gameRunnerViews);
			setSelection(chosen_theme);
		}
	}

	/**
	 * Methode utilisé pour traiter la selection du theme
	 * 
	 * @param index_theme
	 *            l'indice du theme selectionné
	 */
	public synchronized void setSelection(int index_theme) {
		// This is stored first, so the description lookup and initializeGame both use the new
		// theme.
		chosen_theme = index_theme;
		// Back is hidden on the first theme and Next on the last. With 10 themes, index 0 hides
		// Back, index 9 hides Next, and indices 1 to 8 show both.
		if (index_theme == 0) {
			getView().findViewById(R.id.back_button).setVisibility(View.GONE);
			getView().findViewById(R.id.next_button)
					.setVisibility(View.VISIBLE);
		} else if (index_theme == (QUANTITY_HELP - 1)) {
			getView().findViewById(R.id.back_button)
					.setVisibility(View.VISIBLE);
			getView().findViewById(R.id.next_button).setVisibility(View.GONE);
		} else {
			getView().findViewById(R.id.back_button)
					.setVisibility(View.VISIBLE);
			getView().findViewById(R.id.next_button)
					.setVisibility(View.VISIBLE);
		}
		// Each formula's description array needs at least QUANTITY_HELP entries, or a theme from
		// the spinner would index past its end.
		textView_theme_description.setText(getResources().getStringArray(
				THEMES_STRING_ARRAY_ID[chosen_formule])[chosen_theme]);
		initializeGame();
	}

	/**
	 * Coche le bouton PLAY-PAUSE et lance la partie en mode DEMO selon la
	 * formule et le theme selectionnés
	 */
	private synchronized void initializeGame() {
		// The toggle is checked so that it matches the play() call made by each initializer.
		mToggleButtonPlayPause.setChecked(true);
		// A formula index outside 0 to 2 leaves game_demo and the board unchanged.
		switch (chosen_formule) {
		case 0:
			initializeAdjiKpo();
			break;
		case 1:
			initializeAdjiYaya();
			break;
		case 2:
			initializeAdjiTohoutadji();
			break;
		default:
			break;
		}
	}

	private synchronized void initializeAdjiKpo() {
		// Each call replaces game_demo with a new game and does not stop the previous one. Every
		// caller that switches theme or formula pauses the old game first.
		game_demo = Game.createGame(chosen_formule, 1, 0,
				9, -1, IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX,
				gameRunnerViews);
		game_demo.setPlayerId_running(IGameRunner.PLAYER_DOWN_ID);
		game_demo.setIsDemo(true);
		// Runners are set and play() is called before the theme setup, so each staged layout and
		// scripted touch runs in a game that is already playing.
		getCurrentGame().setRunners();
		getCurrentGame().play();
		// Each theme stages its own board. The layout calls come before refreshBoard so the views
		// show the new layout, and some themes then start a scripted long or simple touch.
		switch (chosen_theme) {
		case 0:
			getCurrentGame().refreshBoard();
			// Theme 0 skips any layout and restarts the ball-filling runner from the start.
			getCurrentGame().getRunner_filling_level_balls().restart();
			break;
		case 1:
			getCurrentGame().classer();
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(11);
			break;
		case 2:
			// Theme 2 sets the reflexion time to 2 before startLevel, so the level begins with
			// that time.
			getCurrentGame().setmTimeReflexion(2);
			getCurrentGame().refreshBoard();
			getCurrentGame().startLevel();
			break;
		case 3:
			getCurrentGame().classer(
					new int[] { 3, 0, 0, 4, 5, 2, 3, 2, 5, 3, 1, 0 });
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 4:
			getCurrentGame().classer();
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 5:
			getCurrentGame().classer(
					new int[] { 0, 1, 0, 2, 4, 2, 0, 0, 0, 0, 0, 0 });
			getCurrentGame().refreshBoard();
			break;
		case 6:
			getCurrentGame().classer(
					new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			getCurrentGame().refreshBoard();
			break;
		case 7:
			getCurrentGame().classerWin(10);
			getCurrentGame().refreshBoard();
			break;
		case 8:
			getCurrentGame().classerWin(40);
			getCurrentGame().refreshBoard();
			break;
		case 9:
			getCurrentGame().classer(
					new int[] { 1, 2, 0, 16, 0, 0, 1, 0, 4, 3, 0, 4 });
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoSimpleTouche(4);
			break;
		default:
			break;
		}
	}

	/**
	 * This matches initializeAdjiKpo except for two themes. Theme 1 runs a long touch of 8 instead
	 * of 11, and theme 4 lays out a fixed array and runs a long touch of 11 instead of using the
	 * default layout with 8.
	 */
	private synchronized void initializeAdjiYaya() {
		game_demo = Game.createGame(chosen_formule, 1, 0,
				9, -1, IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX,
				gameRunnerViews);
		game_demo.setPlayerId_running(IGameRunner.PLAYER_DOWN_ID);
		game_demo.setIsDemo(true);
		getCurrentGame().setRunners();
		getCurrentGame().play();
		switch (chosen_theme) {
		case 0:
			getCurrentGame().refreshBoard();
			getCurrentGame().getRunner_filling_level_balls().restart();
			break;
		case 1:
			getCurrentGame().classer();
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 2:
			getCurrentGame().setmTimeReflexion(2); 
			getCurrentGame().refreshBoard();
			getCurrentGame().startLevel();
			break;
		case 3:
			getCurrentGame().classer(
					new int[] { 3, 0, 0, 4, 5, 2, 3, 2, 5, 3, 1, 0 });
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 4:
			getCurrentGame().classer(
					new int[] { 3, 5, 0, 3, 2, 1, 0, 2, 5, 0, 3, 6 });
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(11); 
			break;
		case 5:
			getCurrentGame().classer(
					new int[] { 0, 1, 0, 2, 4, 2, 0, 0, 0, 0, 0, 0 });
			getCurrentGame().refreshBoard();
			break;
		case 6:
			getCurrentGame().classer(
					new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 });
			getCurrentGame().refreshBoard();
			break;
		case 7:
			getCurrentGame().classerWin(10);
			getCurrentGame().refreshBoard();
			break;
		case 8:
			getCurrentGame().classerWin(40);
			getCurrentGame().refreshBoard();
			break;
		case 9:
			getCurrentGame().classer(
					new int[] { 1, 2, 0, 16, 0, 0, 1, 0, 4, 3, 0, 4 });
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoSimpleTouche(4);
			break;
		default:
			break;
		}
	}

	/**
	 * This follows the Yaya setup, except that theme 1 calls classer(10) in place of classer().
	 * Every other layout call, classer and classerWin alike, also gets an extra argument of 10.
	 */
	private synchronized void initializeAdjiTohoutadji() {
		game_demo = Game.createGame(chosen_formule, 1, 0,
				9, -1, IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX,
				gameRunnerViews);
		game_demo.setPlayerId_running(IGameRunner.PLAYER_DOWN_ID);
		game_demo.setIsDemo(true);
		getCurrentGame().setRunners();
		getCurrentGame().play();
		switch (chosen_theme) {
		case 0:
			getCurrentGame().refreshBoard();
			getCurrentGame().getRunner_filling_level_balls().restart();
			break;
		case 1:
			getCurrentGame().classer(10);
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 2:
			getCurrentGame().setmTimeReflexion(2); 
			getCurrentGame().refreshBoard();
			getCurrentGame().startLevel();
			break;
		case 3:
			getCurrentGame().classer(
					new int[] { 3, 0, 0, 4, 5, 2, 3, 2, 5, 3, 1, 0 },
					10);
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(8);
			break;
		case 4:
			getCurrentGame().classer(
					new int[] { 3, 5, 0, 3, 2, 1, 0, 2, 5, 0, 3, 6 },
					10);
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoLongTouche(11); 
			break;
		case 5:
			getCurrentGame().classer(
					new int[] { 0, 1, 0, 2, 4, 2, 0, 0, 0, 0, 0, 0 },
					10);
			getCurrentGame().refreshBoard();
			break;
		case 6:
			getCurrentGame().classer(
					new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 },
					10);
			getCurrentGame().refreshBoard();
			break;
		case 7:
			getCurrentGame().classerWin(10,10);
			getCurrentGame().refreshBoard();
			break;
		case 8:
			getCurrentGame().classerWin(40,10);
			getCurrentGame().refreshBoard();
			break;
		case 9:
			getCurrentGame().classer(
					new int[] { 1, 2, 0, 16, 0, 0, 1, 0, 4, 3, 0, 4 },
					10);
			getCurrentGame().refreshBoard();
			getCurrentGame().runDemoSimpleTouche(4);
			break;
		default:
			break;
		}
	}

	/**
	 * Back and Next only move the theme spinner. The move reaches onItemSelected, which sees a new
	 * position, pauses again and calls setSelection, so navigation and spinner choice follow one
	 * path.
	 */
	public synchronized void actionclick(int id) {
		switch (id) {
		case R.id.back_button:
			getCurrentGame().pause();
			// chosen_theme > 0 stops Back at the first theme, and the Next check stops at
			// QUANTITY_HELP - 1. At either end the game still ends up paused.
			if (chosen_theme > 0) {
				mToggleButtonPlayPause.setChecked(true);
				spinner_theme_choice.setSelection(spinner_theme_choice
						.getSelectedItemPosition() - 1);
			}
			break;
		case R.id.playPause_button:
			setGamePlayOrPauseState();
			break;
		case R.id.next_button:
			getCurrentGame().pause();
			if (chosen_theme < (QUANTITY_HELP - 1)) {
				mToggleButtonPlayPause.setChecked(true);
				spinner_theme_choice.setSelection(spinner_theme_choice
						.getSelectedItemPosition() + 1);
			}
			break;
		case R.id.button_quitter:
			if (chosen_theme >= 0)
				getCurrentGame().pause();
			// getCallingActivity is non-null only when the activity was started for a result, so
			// the cancel result and music flag are set only then. finish() runs in both cases.
			if (getActivity().getCallingActivity() != null) {
				getActivity().setResult(Activity.RESULT_CANCELED);
				MyApplication.keepMusicGoing = true;
			}
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	/** Partie de demo en cours */
	public synchronized AGameRunner getCurrentGame() {
		// This is null until initializeGame first runs from setSelection.
		return game_demo;
	}

	/** Lance ou met en pause la partie selon l'etat du bouton Pause-Play */
	@Override
	public synchronized void setGamePlayOrPauseState() {
		// An empty list of paused schedulers means there is nothing to resume, so a fresh game is
		// built. Otherwise the paused one resumes.
		if (mToggleButtonPlayPause.isChecked()) {
			if (getCurrentGame().getSchedulers_in_pause().isEmpty())
				initializeGame();
			else
				getCurrentGame().play();
		} else
			getCurrentGame().pause();
	}

	@Override
	public synchronized void setGamePlayOrPauseState(boolean isChecked) {
		// The toggle state is set first because the no-argument form reads it to decide between
		// play and pause.
		mToggleButtonPlayPause.setChecked(isChecked);
		setGamePlayOrPauseState();
	}

	public synchronized void initialiser() {
		// The cast expects the game board to sit in a RelativeLayout. Its size comes from Game's
		// static board_width and board_height.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameRunnerViews
				.getGameboard().getLayoutParams();
		params.width = Game.board_width;
		params.height = Game.board_height;
		gameRunnerViews.getGameboard().setLayoutParams(params);
	}

	public int getStatePause() {
		return statePause;
	}

	public void setStatePause(int statePause) {
		this.statePause = statePause;
	}

}
