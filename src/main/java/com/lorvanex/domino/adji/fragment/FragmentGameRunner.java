/*
 * Runs the domino game screen: it inflates a small or large layout by board size, wraps it in
 * GameViews and binds an AGameRunner to it. The runner comes from one of three places: the
 * serialized "current_game" file when resuming, the retained SaveFragmentGameRunner after
 * recreation, or a new game built from the launch intent. onPause writes preferences and the game
 * to disk, and onSaveInstanceState hands the view-less game to the retained fragment. onResume and
 * onActivityResult reattach the views. Buttons open other activities with request code 5001, and
 * onActivityResult acts on the returned result code to refresh, retheme, start a new game or apply
 * settings. The game, isLoaded and the panel flag are shared by the lifecycle and click paths, and
 * most methods synchronize on the fragment.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.FacebookActivity;
import com.lorvanex.domino.adji.activities.DemoActivity;
import com.lorvanex.domino.adji.activities.GameSettingsActivity;
import com.lorvanex.domino.adji.activities.LangueActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.activities.ResultActivity;
import com.lorvanex.domino.adji.activities.ThemeActivity;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerLanguage;
import com.lorvanex.domino.adji.graphics.AGameViews;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.graphics.GameViews;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.level.ILevel;
import com.lorvanex.domino.adji.level.MLevel;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.GameRunnerKpoWlodou;
import com.lorvanex.domino.adji.main_game.SaveGame;
import com.lorvanex.domino.adji.utile.PlaySound;

public class FragmentGameRunner extends AFragmentModel
		implements DialogInterface.OnClickListener, AdapterView.OnItemSelectedListener {

	/**
	 * Its selection listener is this fragment, and onItemSelected tells the setup callback apart
	 * from a real language change.
	 */
	private Spinner language_choice;
	/**
	 * Checked means playing; setGamePlayOrPauseState() and setAutoPlayOrPauseState() read this
	 * state to choose play or pause.
	 */
	private ToggleButton mToggleButtonPlayPause;
	private ToggleButton mToggleButtonSettingsHide;
	/**
	 * Retained across configuration changes and looked up by the tag "TAG_SAVE_FRAGMENT"; it
	 * carries the game runner while the fragment is recreated.
	 */
	private SaveFragmentGameRunner saveFragmentGameRunner;
	/**
	 * Replaced whenever a new game starts: on result 3001, on result 7001 with new_game set, or on
	 * the dialog's negative button.
	 */
	private AGameRunner game;
	private GameViews gameViews;
	/**
	 * Set to true by loadData only when a saved game was read. initialiser uses it to decide
	 * between showing the loaded game and starting a fresh level.
	 */
	private boolean isLoaded = false;
	/**
	 * Kept in the instance bundle and in preferences, so the option panel reopens after recreation
	 * or relaunch.
	 */
	private boolean isOptionPanelVisible = false;
	/**
	 * Stays false until the spinner's first selection callback, which is treated as setup rather
	 * than as a user choice.
	 */
	private boolean isOptionActivated = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView;
		// Size configuration 0 selects the small layout, and any other value selects the large
		// one.
		if (FragmentLauncher.getSizeBoardConfiguration() == 0)
			rootView = inflater.inflate(R.layout.fragment_game_runner_small, container, false);
		else
			rootView = inflater.inflate(R.layout.fragment_game_runner_large, container, false);

		language_choice = (Spinner) rootView.findViewById(R.id.spinner_language);
		mToggleButtonPlayPause = (ToggleButton) rootView.findViewById(R.id.playPause_button);
		mToggleButtonSettingsHide = (ToggleButton) rootView.findViewById(R.id.button_option);
		gameViews = new GameViews(rootView, this);

		// Reset here so that only a successful loadData in this creation can mark the game as
		// loaded.
		isLoaded = false;
		saveFragmentGameRunner = SaveFragmentGameRunner.findOrCreateRetainFragment(getFragmentManager(), "TAG_SAVE_FRAGMENT");
		
		if(savedInstanceState == null) {
			// Resumes from disk only when the intent does not ask for a new game and
			// MyApplication.isToReplay is set. saveData always sets that flag, so a game saved
			// once is resumed on the next plain launch.
			if(!getActivity().getIntent().getBooleanExtra("com.africa_jeux.games.new_game", false) && MyApplication.isToReplay) {
				loadData(getActivity(), gameViews);
			}

			// Also taken when loadData ran but readObject returned null, because isLoaded then
			// stays false.
			if(!isLoaded) {
				// No saved game was loaded: create a new one from the launch intent.
				game = Game.createGame(getActivity().getIntent(), gameViews);
				game.setRunners();
			}
		} else {
			// On recreation the game comes from the retained fragment, and only the panel flag is
			// read from the bundle. After the process was killed that fragment is rebuilt empty, and
			// the game comes from disk, as onPause wrote it.
			isOptionPanelVisible = savedInstanceState.getBoolean("com.africa_jeux.games.isOptionPanelVisible", false);
			game = saveFragmentGameRunner.getGame();
			if(game == null) loadData(getActivity(), gameViews);
			getGame().setGameViews(gameViews);
		}

		// The first onItemSelected callback after the adapter is installed is handled as setup and
		// restores the saved language.
		setLanguageChoiceBox();
		// The panel itself is not opened here; initialiser opens it once the view exists.
		mToggleButtonSettingsHide.setChecked(isOptionPanelVisible);
		((ToggleButton) rootView.findViewById(R.id.button_sound_background)).setChecked(MyApplication.enable_sound_background);
		((ToggleButton) rootView.findViewById(R.id.button_sound)).setChecked(MyApplication.enable_sound);
		super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Runs here rather than in onCreateView because initialiser needs getView() and the
		// board's layout params.
		initialiser(getView(), savedInstanceState);
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// Auto-pauses and unchecks the play toggle before the state is kept.
		setAutoPlayOrPauseState(false);

		savedInstanceState.putBoolean("com.africa_jeux.games.isOptionPanelVisible", isOptionPanelVisible);

		// The game is stored without views, and onResume or onCreateView attaches the new
		// GameViews again.
		game.setGameViews(null);
		saveFragmentGameRunner.setGame(game);
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// isViewChanged is inherited. It is true after a restore from a bundle and is cleared
		// again in onResume.
		isViewChanged = savedInstanceState != null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses before saving, so the game written to disk is in a paused state; this save is the
		// source when the process is later rebuilt.
		autoPause();
		
		getMApplication().saveData();
		saveData(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		
		//Start back sound
		PlaySound.playOrPauseBackgroundSound(getActivity(), true);
		// Reattaches the views, which onSaveInstanceState may have set to null.
		getGame().setGameViews(gameViews);
		isViewChanged = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The game may have lost its views in onSaveInstanceState while the other activity was in
		// front, so they are reattached before any refresh.
		getGame().setGameViews(gameViews);
		super.onActivityResult(requestCode, resultCode, data);
		
		// Closes an open panel: the toggle is unchecked first, so onClick takes the hide branch
		// and resumes auto play only if the game is running.
		if(isOptionPanelVisible) {
			mToggleButtonSettingsHide.setChecked(false);
			onClick(mToggleButtonSettingsHide);
		}

		// Every launched activity uses request code 5001, so the work is chosen by result code
		// alone, and a cancelled result changes nothing.
		if(resultCode != Activity.RESULT_CANCELED) {
			switch (resultCode) {
			case Activity.RESULT_OK:
				getGame().refreshBoard();
				setGamePlayOrPauseState(true);
				break;
			case 1001:
				refreshViewData();
				break;
			case 2001:
				// The theme is set before the wait, so the later refreshBoard draws with the new
				// bitmaps.
				getGame().setTheme_board(MyApplication.themeBoard);
				// Wait until the theme bitmaps are ready.
				while (!MyBitmap.isCreatingThemeFinished);
				getGame().refreshBoard();
				break;
			case 3001:
				// The extra is zero-based, and so is the level that onClick sends out as
				// getLevel() - 1. For example, index 2 becomes level 3.
				int level_chosen = data.getIntExtra("com.africa_jeux.games.chosen_level", 0) + 1;
				int formule_chosen = data.getIntExtra("com.africa_jeux.games.chosen_formule", 0);

				// The replaced game is paused, so its timers park and it plays no more.
				getGame().pause();
				game = Game.createGame(formule_chosen, 0, game.getModeChoiceStarter(), level_chosen, gameViews);

				// Initialize the game.
				game.setRunners();
				game.refreshTextViewData();
				game.refreshBoard();

				game.startLevel();
				setGamePlayOrPauseState(true);
				break;
			case 7001:
				// new_game builds a whole game from the returned intent; otherwise only the timing
				// and starter settings change on the current game.
				if(data.getBooleanExtra("com.africa_jeux.games.new_game", false)) {
					getGame().pause();
					game = Game.createGame(data, gameViews);

					// Initialize the game.
					game.setRunners();
					game.refreshTextViewData();
					game.refreshBoard();

					game.startLevel();
					setGamePlayOrPauseState(true);

				} else {
					// Each setting falls back to 0 when its extra is absent.
					int chosen_starter_mode = data.getIntExtra("com.africa_jeux.games.starter_mode", 0);
					int chosen_reflexion_time = data.getIntExtra("com.africa_jeux.games.chosen_reflexion_time", 0);
					int chosen_move_rate = data.getIntExtra("com.africa_jeux.games.chosen_move_time", 0);

					game.setmTimeMoveIndex(chosen_move_rate);
					game.setmTimeReflexion(chosen_reflexion_time);
					game.setModeChoiceStarter(chosen_starter_mode);
				}

				break;
			default:
				break;
			}
		}
	}

	public synchronized void initialiser(View rootView, Bundle savedInstanceState) {
		// Sizes the board view to the static Game board dimensions before anything is drawn.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getGame().getGameboard().getLayoutParams();
		params.width = Game.board_width;
		params.height = Game.board_height;
		getGame().getGameboard().setLayoutParams(params);

		if(savedInstanceState == null) {
			// A loaded game is shown as it was saved and is not restarted, and a saved GAME_OVER
			// result is put back into the game-over state. A new game, or a failed load, starts
			// its level and plays.
			if(!getActivity().getIntent().getBooleanExtra("com.africa_jeux.games.new_game", false) && isLoaded) {
				if(getGame().getmLevel().getJetResult() == ILevel.JetResultState.GAME_OVER) {
					getGame().setGameOver();
				}
				getGame().refreshTextViewData();
			} else {
				//Initialize the game.
				game.refreshTextViewData();
				game.refreshBoard();
				game.startLevel();

				setGamePlayOrPauseState(true);
			}
		} else {
			getGame().refreshTextViewData();
		}

		// Calls onClick with the toggle already checked, which shows the panel and auto-pauses the
		// game.
		if (isOptionPanelVisible)
			onClick(rootView.findViewById(R.id.button_option));

		// Runs on every path, so the new-game path refreshes the board twice.
		getGame().refreshBoard();
	}

	public synchronized void onClick(View v) {
		switch(v.getId()) {
		case R.id.button_option:
			// While the panel is open the play toggle is disabled. Closing starts the exit
			// animation before hiding the layout.
			if(((ToggleButton) v).isChecked()) {
				mToggleButtonPlayPause.setEnabled(false);
				setAutoPlayOrPauseState(false);

				isOptionPanelVisible = true;
				getView().findViewById(R.id.option_layout).setVisibility(View.VISIBLE);
				getView().findViewById(R.id.option_layout).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_push_left_to_right_up));
			} else {
				isOptionPanelVisible = false;
				getView().findViewById(R.id.option_layout).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_push_right_to_left_down));
				getView().findViewById(R.id.option_layout).setVisibility(View.GONE);

				// Resumes only if the game reports isRunning, so a game the user paused stays
				// paused.
				setAutoPlayOrPauseState(true);
				mToggleButtonPlayPause.setEnabled(true);
			}
			break;
		case R.id.button_sound_background:
			// Sound flags are global in MyApplication. Background sound is switched at once, and
			// the effects flag only changes state here.
			MyApplication.enable_sound_background = ((ToggleButton) v).isChecked();
			PlaySound.playOrPauseBackgroundSound(getActivity().getApplicationContext(), MyApplication.enable_sound_background);
			break;
		case R.id.button_sound:
			MyApplication.enable_sound = ((ToggleButton) v).isChecked();
			break;
		default:
			// Buttons that are not toggles are handled by id in onClick(int).
			onClick(v.getId());
			break;
		}
	}

	/**
	 * Each activity launch sets MyApplication.keepMusicGoing after startActivityForResult.
	 */
	public synchronized void onClick(int id_view) {
		Intent intent;
		switch(id_view) {
		case R.id.playPause_button:
			setGamePlayOrPauseState();
			break;
		case R.id.button_quitter:
			// Pauses and saves before finishing, so the next plain launch resumes this game.
			setGamePlayOrPauseState(false);

			saveData(getActivity());
			getActivity().finish();
			break;
		case R.id.button_new_game:
			setAutoPlayOrPauseState(false);
			intent = new Intent(getActivity(), GameSettingsActivity.class);

			// Differs from the button_game_settings call only in its last argument, true here and
			// false there. The level is passed zero-based.
			Game.saveGameSettingsIntent(intent, getGame().getmGame_Formule(), getGame().getModePlayers(), getGame().getModeChoiceStarter(), getGame().getmLevel().getLevel() - 1, getGame().getmTimeReflexion(), getGame().getmTimeMoveIndex(), true);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		case R.id.button_apropos:
		case R.id.button_facebook:
			intent = new Intent(getActivity(), FacebookActivity.class);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		case R.id.button_language:
			intent = new Intent(getActivity(), LangueActivity.class);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		case R.id.button_help:
			intent = new Intent(getActivity(), DemoActivity.class);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		case R.id.textView_objectif:
			DialogBox.goalMessage(getGame(), getActivity(), false).show();
			break;
		case R.id.button_game_settings:
			intent = new Intent(getActivity(), GameSettingsActivity.class);
			Game.saveGameSettingsIntent(intent, getGame().getmGame_Formule(), getGame().getModePlayers(),getGame().getModeChoiceStarter(), getGame().getmLevel().getLevel() - 1, getGame().getmTimeReflexion(), getGame().getmTimeMoveIndex(), false);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;

			break;
		case R.id.button_theme:
			intent = new Intent(getActivity(), ThemeActivity.class);
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		case R.id.button_results:
			intent = new Intent(getActivity(), ResultActivity.class);
			// Opens the results at the current zero-based level and formule.
			intent.putExtra("com.africa_jeux.games.position_chosen", getGame().getmLevel().getLevel() - 1);
			intent.putExtra("com.africa_jeux.games.chosen_formule", getGame().getmGame_Formule());
			startActivityForResult(intent, 5001);
			MyApplication.keepMusicGoing = true;
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the negative button acts. It replaces the game with a fresh GameRunnerKpoWlodou at
		// level 1, shown paused; other buttons do nothing.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			//Initialize the game.
			game = new GameRunnerKpoWlodou(gameViews);
			getGame().setmLevel(new MLevel(1, getGame()));
			getGame().setRunners();
			getGame().refreshTextViewData();
			getGame().refreshBoard();
			setGamePlayOrPauseState(false);
			break;
		default:
			break;
		}
	}

	/**
	 * Reapplies every translatable label after a language change, which comes from result 1001 or
	 * from the spinner.
	 */
	public synchronized void refreshViewData()
	{
		getGame().refreshTextViewData();
		
		((Button) getView().findViewById(R.id.button_theme)).setText(R.string.piste);
		((Button) getView().findViewById(R.id.button_results)).setText(R.string.result);
		((Button) getView().findViewById(R.id.button_help)).setText(R.string.demo);
		((Button) getView().findViewById(R.id.button_game_settings)).setText(R.string.settings);
		((Button) getView().findViewById(R.id.button_new_game)).setText(R.string.new_game);

		// The toggle's on and off labels are read through the application object.
		mToggleButtonSettingsHide.setTextOff(getMApplication().getString(R.string.tool));
		mToggleButtonSettingsHide.setTextOn(getMApplication().getString(R.string.hide));
		mToggleButtonSettingsHide.setChecked(isOptionPanelVisible);
		
		((Button) getView().findViewById(R.id.button_apropos)).setText(R.string.about_menu);
	}

	/**
	 * Preferences are written with apply, so they are written asynchronously. The game object is
	 * then serialized under "current_game", the name loadData reads.
	 */
	public void saveData(Context context) {
		// We need an Editor object to make preference changes.
		MyApplication.isToReplay = true;
		SharedPreferences settings = context.getApplicationContext().getSharedPreferences(context.getApplicationContext().getString(R.string.preference_data), Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = settings.edit();
		spe.putInt("com.lorvanex.domino.adji.themeboard", MyApplication.themeBoard);
		spe.putInt("com.africa_jeux.games.chosen_level", MyApplication.chosen_game);
		spe.putBoolean("com.africa_jeux.games.to_replay", MyApplication.isToReplay);
		spe.putBoolean("com.africa_jeux.games.isOptionPanelVisible", isOptionPanelVisible);
		spe.apply();
		SaveGame.writeObject(context.getApplicationContext(), "current_game", game);
	}

	public void loadData(Context context, AGameViews gViews) {
		// The panel flag is read from the activity's application preferences, while the game file
		// is read through the given context.
		isOptionPanelVisible = getActivity().getApplicationContext().getSharedPreferences(getActivity().getApplicationContext().getString(R.string.preference_data), Context.MODE_PRIVATE).getBoolean("com.africa_jeux.games.isOptionPanelVisible", false);
		game = (AGameRunner) SaveGame.readObject(context.getApplicationContext(), "current_game");
		if(game != null) {
			// When the saved board height differs from the current Game.board_height, the holes go
			// through Game.refreshAllHoles before use.
			if(game.getHeight() != Game.board_height) {
				Game.refreshAllHoles(game);
			}

			// After the runners are attached and the views set, the ranking text is filled in.
			game.attacheRunners();
			getGame().setGameViews(gViews);
			getGame().getGameViews().setText_classement();
			isLoaded = true;
		} else {
			// game is null on this path, and callers go by isLoaded.
			isLoaded = false;
		}
	}

	public synchronized int getLevel() {
		// The level is one-based, as the -1 conversions elsewhere show.
		return getGame().getmLevel().getLevel();
	}

	public synchronized AGameRunner getGame() {
		return game;
	}

	/**
	 * For a user click the toggle has already flipped, so its new state decides.
	 */
	@Override
	public synchronized void setGamePlayOrPauseState() {
		if(mToggleButtonPlayPause.isChecked())
			getGame().play();
		else
			getGame().pause();
	}

	/**
	 * Updates the game and the toggle together so they stay in step.
	 */
	@Override
	public synchronized void setGamePlayOrPauseState(boolean play_pause) {
		if(play_pause)
			getGame().play();
		else
			getGame().pause();

		mToggleButtonPlayPause.setChecked(play_pause);
	}
	
	@Override
	public synchronized void setAutoPlayOrPauseState() {
		if(mToggleButtonPlayPause.isChecked())
			getGame().playAuto();
		else
			getGame().pauseAuto();
	}

	@Override
	public synchronized void setAutoPlayOrPauseState(boolean play_pause) {
		// A pause always applies. A resume checks the toggle only when the game isRunning, and
		// otherwise leaves it unchecked.
		if(!play_pause) {
			mToggleButtonPlayPause.setChecked(false);
			setAutoPlayOrPauseState();
		} else if(getGame().isRunning()){
			mToggleButtonPlayPause.setChecked(true);
			setAutoPlayOrPauseState();
		}
	}

	@Override
	public synchronized void autoPlay() {
		mToggleButtonPlayPause.setChecked(true);
		getGame().playAuto();
	}

	@Override
	public synchronized void autoPause() {
		mToggleButtonPlayPause.setChecked(false);
		getGame().pauseAuto();
	}

	public final synchronized void setLanguageChoiceBox() {
		// Builds a new adapter on each call.
		AdaptaterSpinnerLanguage adapter = new AdaptaterSpinnerLanguage(getActivity());
		language_choice.setAdapter(adapter);
		language_choice.setOnItemSelectedListener(this);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {
		switch (parent.getId()) {
		case R.id.spinner_language:
			// After setup, a selection becomes the app language and every label is refreshed.
			if(isOptionActivated) {
				getMApplication().updateLanguage(position);
				refreshViewData();
			} else {
				// First callback comes from the initial setup: restore the saved language.
				isOptionActivated = true;
				// A different index from the current one is reported again by the spinner, and
				// that second report is then handled as a real change.
				language_choice.setSelection(getMApplication().getChosen_language());
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public interface FragmentCallBack {
	}

	@Override
	public synchronized void playLastSession() {
		// Resets chosen_game to 0, reattaches the views and redraws before auto play resumes.
		MyApplication.chosen_game = 0;
		game.setGameViews(gameViews);
		game.refreshTextViewData();
		game.refreshBoard();
		getGame().playAuto();
	}

	public synchronized void restartLevel() {
		// Delegates to the current game; no views or toggles are touched.
		getGame().restartLevel();
	}

}
