/*
 * Runs the home screen: it inflates a layout chosen by screen size, drives a GameRunnerHome on the
 * board views, and routes button clicks to other activities. The runner is either created in
 * onCreateView or taken back from a retained SaveInstanceFragment. onSaveInstanceState detaches
 * the runner's views and stores the runner there, while onCreateView, onResume and
 * onActivityResult attach the current views. onActivityCreated posts initialiser with a 20 ms
 * delay; it sizes the board and, on first start, adds the retained fragment and starts the level,
 * or on recreation resumes play.
 */
package com.lorvanex.domino.adji.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.FacebookActivity;
import com.lorvanex.domino.adji.activities.DemoActivity;
import com.lorvanex.domino.adji.activities.GameRunnerActivity;
import com.lorvanex.domino.adji.activities.GameSettingsActivity;
import com.lorvanex.domino.adji.activities.LangueActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.activities.ThemeActivity;
import com.lorvanex.domino.adji.graphics.DialogBox;
import com.lorvanex.domino.adji.graphics.GameViewsHome;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.GameRunnerHome;

public class FragmentHome  extends AFragmentModel{
	
	
	/*Les vues*/
	private Button mButton_new_game;
	private Button mButton_language;
	private Button mButton_about;
	private Button mButton_help;
	
	private Handler frame;
	
	/*GameRUnner*/
	/**Créer ma game Runner*/
	private GameRunnerHome gameRunner = null;
	/**
	 * La position de jeu en cours
	 * 
	 * */
	private int statePause = 0;
	/**
	 * pause acts only after play has set both flags. pause clears only isPlaying, so isRunning
	 * stays true after the first play.
	 */
	private boolean isRunning = false;
	private boolean isPlaying = false;
	
	/**Recuperation de la callback*/
	public static interface FragmentCallBack{
		
	}
	/**
	 * FragmentCallBack declares no methods; this field is only read and written through its getter
	 * and setter.
	 */
	private FragmentCallBack myCallBack;
	
	public synchronized int getThemeBoard() {
		return themeBoard;
	}

	public synchronized void setThemeBoard(int themeBoard) {
		this.themeBoard = themeBoard;
	}

	private int themeBoard;
	
	private GameViewsHome gameRunnerViews;
	
	/**Intènt*/
	private Intent options;

	/**Fragment pour save des elements*/
	private SaveInstanceFragment saveInstanceFragment;
	
	/*constructor*/
	public FragmentHome(){

		super();

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View theWindow = null;
		// Large screens choose between the small and the normal layout through
		// FragmentLauncher.getTooSmall; other screens always use the normal layout.
		if (getResources().getBoolean(R.bool.largeScreen)){
			if (FragmentLauncher.getTooSmall(getActivity())){
				theWindow = inflater.inflate(R.layout.fragment_home_layout_small,
						container, false);
			}else{
				theWindow = inflater.inflate(R.layout.fragment_home_layout,
						container, false);
			}
		}else{
			theWindow = inflater.inflate(R.layout.fragment_home_layout,
					container, false);
		}

		setGraph(theWindow);
		
		// On recreation the runner comes from the retained fragment under "TAG_SAVE_FRAGMENT" and
		// is bound to the views just built by setGraph. setGraph must therefore run first. After
		// the process was killed that fragment is rebuilt empty, and the page starts afresh.
		if (savedInstanceState == null || ((SaveInstanceFragment) getFragmentManager().findFragmentByTag("TAG_SAVE_FRAGMENT")).getGameRunner() == null){//La page a été initialiser
			
			// A fresh runner is built on the new views. On first start initialiser calls
			// setRunners again before starting the level.
			gameRunner = new GameRunnerHome(0, 0, 1, gameRunnerViews);
			gameRunner.setRunners();
			
		}else{//A été redémarrer
			// This is one of the two places that assign saveInstanceFragment. Because the field is
			// then non-null, initialiser takes its play() branch.
			saveInstanceFragment = (SaveInstanceFragment) getFragmentManager().findFragmentByTag("TAG_SAVE_FRAGMENT");
			gameRunner = (GameRunnerHome) saveInstanceFragment.getGameRunner();
			gameRunner.setGameViews(gameRunnerViews);
		}
		
		return theWindow;
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		// Started directly, options is a ThemeActivity Intent flagged as a new game; with a
		// caller, it is the activity's own Intent. On a 7001 result, Game.saveGameSettingsIntent
		// updates it before it is started.
		if ( getActivity().getCallingActivity() == null ){//La donnée n'existe pas
			options = new Intent(this.getActivity(), ThemeActivity.class);
			options.putExtra("com.africa_jeux.games.new_game", true);
		}else{
			options = getActivity().getIntent();	
		}
		
		/*Initialisation différée*/
		frame = new Handler();
		// The runnable runs once after 20 ms on the Handler's looper. removeCallbacks only drops
		// any queued copy of it.
		frame.postDelayed(new Runnable() {
			@Override
			public void run() {
				frame.removeCallbacks(this);
				initialiser(savedInstanceState);
			}
		}, 20);
		
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The views are detached before the runner is parked in the retained fragment, so the
		// runner holds none of this fragment's views across a recreation.
		gameRunner.setGameViews(null);
		/*Garder l'archive dans le fragment*/
		saveInstanceFragment.setGameRunner(gameRunner);
		
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
	
	}
	

	@Override
	public void onPause() {
		// autoPause stops the runner's automatic play, and onResume restarts play through
		// setGamePlayOrPauseState.
		autoPause();
		super.onPause();
	}
	@Override
	public void onResume() {
		
		super.onResume();
		
		/**Refresh game runneer views*/
		gameRunner.setGameViews(gameRunnerViews);
		/*Remettre les setting du game en place*/
		setGamePlayOrPauseState(true);
		
	}
	
	@Override
	public synchronized void onActivityResult(int requestCode, int resultCode,
			Intent intentData) {
		
		/**Refresh game runneer views*/
		gameRunner.setGameViews(gameRunnerViews);
		
		super.onActivityResult(requestCode, resultCode, intentData);
		
	 	if ( resultCode != Activity.RESULT_CANCELED ){
			
			switch (resultCode) {
			
			// 7001 is the same result code the settings screen sends with its choices; here the
			// home activity hands off to options and finishes.
			case 7001://Les données du jeu
				/*Mettre a jour les données du game*/
				Game.saveGameSettingsIntent(intentData, options);
				/*Tout recommencer*/
				startActivity(options);
				MyApplication.keepMusicGoing = true;
				getActivity().finish();
				break;
	
			case 1001:
				/*Rafraichir les textes*/
				refreshViewData();
				break;
			
			default:
	
				break;
			}
		
		}
	 	
	}
	public synchronized void initialiser(Bundle savedInstanceState){
		
		/**Mettre la taille du board*/
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gameRunner.getGameboard().getLayoutParams();
		// The board size comes from the static Game.board_width and Game.board_height fields.
		params.width = Game.board_width;
		params.height = Game.board_height;
		gameRunner.getGameboard().setLayoutParams(params);

		
		// A null saved state or a null saveInstanceFragment means a first start. After recreation,
		// onCreateView has already set the fragment field, and the old runner just resumes.
		if (savedInstanceState == null || saveInstanceFragment == null){//Cela vient d'être initialiser
			/**Ajouter le fragment en cas de perte de donnée*/
			saveInstanceFragment = new SaveInstanceFragment();
	    	FragmentManager fm = getFragmentManager();
	        FragmentTransaction ft = fm.beginTransaction();
	        ft.add(saveInstanceFragment, "TAG_SAVE_FRAGMENT");
	        ft.commit();
	        /**Ne jamais détruire le fragment*/
	        saveInstanceFragment.setRetainInstance(true);
			gameRunner.setRunners();
			gameRunner.refreshBoard();//Graphique
			gameRunner.startLevel();
			// When the intent's sender_code is missing or 0, the resume dialog is shown. Returning
			// from a cancelled settings screen carries 7001, so no dialog appears then.
			if (MyApplication.isToReplay){
				getView().findViewById(R.id.button_next).setVisibility(View.VISIBLE);
				if (getActivity().getIntent().getIntExtra("com.africa_jeux.games.sender_code", 0) == 0){
					confirmAction();
				}
			}else{
				getView().findViewById(R.id.button_next).setVisibility(View.GONE);
			}
		}else{//Recréation de la vue
			play();
		}

		// This calls the runner's play directly, without updating isPlaying or isRunning.
		setGamePlayOrPauseState(true);
	}
	
	public synchronized void pause(){
		
		if ((isPlaying)&&(isRunning)){
			isPlaying = false;
			gameRunner.pause();
		}
	}

	public synchronized void play(){
		
		isPlaying = true;
		isRunning = true;
		gameRunner.play();
	}

	
	
	/**
	 * Getters and setters
	 * */

	public GameRunnerHome getGameRunner() {
		return gameRunner;
	}

	public void setGameRunner(GameRunnerHome gameRunner) {
		this.gameRunner = gameRunner;
	}

	public Handler getFrame() {
		return frame;
	}

	public void setFrame(Handler frame) {
		this.frame = frame;
	}

	public int getStatePause() {
		return statePause;
	}

	public void setStatePause(int statePause) {
		this.statePause = statePause;
	}

	public FragmentCallBack getMyCallBack() {
		return myCallBack;
	}
	
	public void setMyCallBack(FragmentCallBack myCallBack) {
		this.myCallBack = myCallBack;
	}
	
	/**
	 * New game opens the settings screen with new_game=true and finishes this activity. Language,
	 * about and help use request code 1 and keep this activity alive for onActivityResult.
	 */
	public synchronized void onClick(View v) {
		
		switch (v.getId()) {
				
		case R.id.button_new_game:/*Nouveau jeu*/
			Intent intentSettings = new Intent(getActivity(), GameSettingsActivity.class);
			intentSettings.putExtra("com.africa_jeux.games.new_game", true);
			startActivity(intentSettings);
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;
				
		case R.id.button_language:
			
			Intent intentLanguage = new Intent(getActivity(), LangueActivity.class);
			startActivityForResult(intentLanguage, 1);
			MyApplication.keepMusicGoing = true;
			break;

		case R.id.button_apropos:
			
			Intent intentAbout = new Intent(getActivity(), FacebookActivity.class);
			startActivityForResult(intentAbout, 1);
			MyApplication.keepMusicGoing = true;
			break;

		case R.id.button_help:
			Intent intentHelp = new Intent(getActivity(), DemoActivity.class);
			startActivityForResult(intentHelp, 1);
			MyApplication.keepMusicGoing = true;
			break;
			
		case R.id.button_quit:
			// RESULT_CANCELED and keepMusicGoing are set only when a caller waits for a result;
			// the activity finishes in either case.
			if (getActivity().getCallingActivity() != null){
				getActivity().setResult(Activity.RESULT_CANCELED);
				MyApplication.keepMusicGoing = true;
			}
			getActivity().finish();
			break;

		case R.id.button_next:
			startActivity(new Intent(this.getActivity(), GameRunnerActivity.class));
			MyApplication.keepMusicGoing = true;
			getActivity().finish();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Rafraichir les composants
	 * */
	public synchronized void refreshViewData() {
		/*Mettre a jour les string*/
		mButton_language.setText(R.string.langue);
		mButton_about.setText(R.string.about_menu);
		mButton_help.setText(R.string.demo);
		mButton_new_game.setText(R.string.new_game);
	}
	
	/**
	 * Animer mes objets de vue
	 * 
	 * */
	public final synchronized void setGraph(View theWindow) {
		
		/*Graphicon le game Runner*/
		gameRunnerViews = new GameViewsHome(theWindow, this);
		
		/*Initialiser les vues*/
		mButton_language = (Button) theWindow.findViewById(R.id.button_language);
		// These buttons are kept so that refreshViewData can relabel them after a 1001 result.
		mButton_about = (Button) theWindow.findViewById(R.id.button_apropos);
		mButton_help = (Button) theWindow.findViewById(R.id.button_help);
		mButton_new_game = (Button) theWindow.findViewById(R.id.button_new_game);
	}

	@Override
	public synchronized void setGamePlayOrPauseState(boolean isGoingToPlay) {
		// This bypasses the isPlaying and isRunning flags used by play and pause.
		if (isGoingToPlay){
			getGameRunner().play();
		}else{
			getGameRunner().pause();
		}
	}
	@Override
	public synchronized void setAutoPlayOrPauseState() {
		
			// Despite the name, the runner's automatic play is always started and never paused.
			getGameRunner().playAuto();
	}
	
	public synchronized void autoPlay(){
		getGameRunner().playAuto();
	}
	
	public synchronized void autoPause(){
		getGameRunner().pauseAuto();
	}

	public synchronized void confirmAction(){
		
		// The dialog cannot be dismissed by back or outside touch. Continue opens
		// GameRunnerActivity, new game reuses onClick with mButton_new_game so it follows the same
		// path as the button, and cancel only closes the dialog.
		final DialogBox messageDialog = new DialogBox(getActivity());
		messageDialog.setCancelable(false);
		messageDialog.setTitle(R.string.message_todo);
		messageDialog.setMessage(getActivity().getResources().getString(R.string.message_game_onsave));
		messageDialog.setPositiveButton(getActivity().getString(R.string.continuer),
				new View.OnClickListener() {
			public void onClick(View v) 
			{
				startActivity(new Intent(FragmentHome.this.getActivity(), GameRunnerActivity.class));
				MyApplication.keepMusicGoing = true;
				messageDialog.dismiss();
				getActivity().finish();
			}
		});
		
		messageDialog.setIgnoreButton(getActivity().getString(R.string.new_game),
				new View.OnClickListener() {
			public void onClick(View v) 
			{
				messageDialog.dismiss();
				FragmentHome.this.onClick(mButton_new_game);
			}
		});
		
		messageDialog.setNegativeButton(getActivity().getString(R.string.annuler),
				new View.OnClickListener() {
			public void onClick(View v) 
			{
				messageDialog.cancel();
			}
		});
	
		messageDialog.show();
	}
	
}
