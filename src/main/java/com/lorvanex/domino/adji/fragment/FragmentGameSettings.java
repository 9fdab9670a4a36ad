/*
 * Shows a game settings screen made of five spinners and a reflexion-time field, keeps the current
 * choices in int fields, and passes them on through an Intent. setGraph binds the views and sends
 * every spinner to onItemSelected, which dispatches by view id to one handler per spinner.
 * Choosing player mode 0 resets the level, and choosing a level sets the reflexion time from Game.
 * onViewStateRestored loads the fields from the saved Bundle, or from the launch Intent on first
 * creation, and then initialize pushes them into the widgets. valider writes the fields into
 * options, which is either returned to the caller with result 7001 or started as a new activity.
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
import android.widget.EditText;
import android.widget.Spinner;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.activities.ThemeActivity;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerIntArray;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerStringArray;
import com.lorvanex.domino.adji.adaptaters.AdaptaterSpinnerStringInt;
import com.lorvanex.domino.adji.backup.MyApplicationPreferences;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.IGameRunner;

public class FragmentGameSettings extends AFragmentModel implements AdapterView.OnItemSelectedListener {

	/*Variable*/
	private Spinner spinner_formule_choice;
	private Spinner spinner_player_mode_choice;
	private Spinner spinner_level_choice;
	private Spinner spinner_move_rate;
	private Spinner spinner_starter_mode_choice;
	private View layout_level_choice;
	
	private EditText editText_reflexion;
	
	/**Values of choice*/	
	private int chosen_formule = 0;
	private int chosen_player_mode = 0;
	private int chosen_starter_mode = 0;
	private int chosen_level = 0;
	private int chosen_move_rate = 0;
	private int chosen_reflexion_time = 10;
	
	/**
	 * When false, initialize disables the formule, player-mode and level spinners, leaving the
	 * starter mode, move rate and reflexion time editable.
	 */
	private boolean is_for_new_game;//Pour détérminer si c'est dans le cas d'un nouveau jeu
	
	/**Intènt*/
	private Intent options;

/*constructor*/
	public FragmentGameSettings(){

		super();

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		super.onCreateView(inflater, container, savedInstanceState);
		View theWindow = inflater.inflate(R.layout.fragment_game_settings,
				container, false);

		setGraph(theWindow);

		return theWindow;
	}

	/**
	 * options is the Intent that valider fills. When the activity was not started for a result, it
	 * is a fresh ThemeActivity Intent. Otherwise it is the activity's own Intent, so the result
	 * carries back the extras it came with, overwritten by the updated ones.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if ( getActivity().getCallingActivity() == null ){//La donnée n'existe pas
			options = new Intent(this.getActivity(), ThemeActivity.class);
		}else{
			options = getActivity().getIntent();	
		}
		
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		saveBundle(outState);
		
	}
	
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// This runs after onCreateView has bound the views, so initialize can use them. A saved
		// Bundle takes priority over the launch Intent.
		if (savedInstanceState != null){
			restoreBundle(savedInstanceState);
		}else{
			restoreIntent(getActivity().getIntent());
		}
		
		initialize();
		
	}

	/**
	 * When a spinner later reports the position set here, each handler's equality check finds no
	 * change, so the restored values stay as they are.
	 */
	public synchronized void initialize(){
		/**Initialisation des style*/
		spinner_formule_choice.setSelection(chosen_formule);
		spinner_player_mode_choice.setSelection(chosen_player_mode);
		spinner_starter_mode_choice.setSelection(chosen_starter_mode);
		spinner_level_choice.setSelection(chosen_level);
		spinner_move_rate.setSelection(chosen_move_rate);
		/**Temps de réflexion*/
		editText_reflexion.setText(Integer.toString(chosen_reflexion_time));
		
		/**Initialiser les niveaux*/
		switch (chosen_player_mode) {
			case 0:
				layout_level_choice.setVisibility(View.VISIBLE);
				break;
		
			case 1:
				layout_level_choice.setVisibility(View.GONE);
				spinner_level_choice.setVisibility(View.GONE);
				break;
		
			default:
				break;
			}
		
			/**Initialiser le style de jeu*/
			if (!is_for_new_game){
			spinner_formule_choice.setEnabled(false);
			spinner_player_mode_choice.setEnabled(false);
			spinner_level_choice.setEnabled(false);
		}else{
			spinner_formule_choice.setEnabled(true);
			spinner_player_mode_choice.setEnabled(true);
			spinner_level_choice.setEnabled(true);
		}
		
	}
	/**
	 * saveBundle, restoreBundle, saveIntent and restoreIntent share these key strings, so a key
	 * changed in one must change in all four. The move rate is stored under the "chosen_move_time"
	 * key.
	 */
	public synchronized void saveBundle(Bundle savedInstanceState){
		savedInstanceState.putInt("com.africa_jeux.games.chosen_formule", chosen_formule);
		savedInstanceState.putInt("com.africa_jeux.games.chosen_player_mode", chosen_player_mode);
		savedInstanceState.putInt("com.africa_jeux.games.starter_mode", chosen_starter_mode);
		savedInstanceState.putInt("com.africa_jeux.games.chosen_level", chosen_level);
		savedInstanceState.putInt("com.africa_jeux.games.chosen_reflexion_time", chosen_reflexion_time);
		savedInstanceState.putInt("com.africa_jeux.games.chosen_move_time", chosen_move_rate);
		savedInstanceState.putBoolean("com.africa_jeux.games.new_game", is_for_new_game);
	}

	public synchronized void restoreBundle(Bundle savedInstanceState){
		chosen_formule = savedInstanceState.getInt("com.africa_jeux.games.chosen_formule", 0);
		chosen_player_mode = savedInstanceState.getInt("com.africa_jeux.games.chosen_player_mode", 0);
		chosen_starter_mode = savedInstanceState.getInt("com.africa_jeux.games.starter_mode", 0);
		chosen_level = savedInstanceState.getInt("com.africa_jeux.games.chosen_level", 0);
		chosen_reflexion_time = savedInstanceState.getInt("com.africa_jeux.games.chosen_reflexion_time", MyApplicationPreferences.DEFAULT_CHOSEN_REFLEXION_TIME);
		chosen_move_rate = savedInstanceState.getInt("com.africa_jeux.games.chosen_move_time", MyApplicationPreferences.DEFAULT_CHOSEN_MOVE_TIME);
		is_for_new_game = savedInstanceState.getBoolean("com.africa_jeux.games.new_game", false);
	}
	
	public synchronized void saveIntent(Intent savedIntent){
		savedIntent.putExtra("com.africa_jeux.games.chosen_formule", chosen_formule);
		savedIntent.putExtra("com.africa_jeux.games.chosen_player_mode", chosen_player_mode);
		savedIntent.putExtra("com.africa_jeux.games.starter_mode", chosen_starter_mode);
		savedIntent.putExtra("com.africa_jeux.games.chosen_level", chosen_level);
		savedIntent.putExtra("com.africa_jeux.games.chosen_reflexion_time", chosen_reflexion_time);
		savedIntent.putExtra("com.africa_jeux.games.chosen_move_time", chosen_move_rate);
		savedIntent.putExtra("com.africa_jeux.games.new_game", is_for_new_game);
	}
	
	/**
	 * Missing extras fall back to the defaults. For example, the home screen's new-game Intent
	 * carries only new_game=true, so this gives positions 0, the two MyApplicationPreferences
	 * defaults for time and move rate, and is_for_new_game true.
	 */
	public synchronized void restoreIntent(Intent savedIntent){
		chosen_formule = savedIntent.getIntExtra("com.africa_jeux.games.chosen_formule", 0);
		chosen_player_mode = savedIntent.getIntExtra("com.africa_jeux.games.chosen_player_mode", 0);
		chosen_starter_mode = savedIntent.getIntExtra("com.africa_jeux.games.starter_mode", 0);
		chosen_level = savedIntent.getIntExtra("com.africa_jeux.games.chosen_level", 0);
		chosen_reflexion_time = savedIntent.getIntExtra("com.africa_jeux.games.chosen_reflexion_time", MyApplicationPreferences.DEFAULT_CHOSEN_REFLEXION_TIME);
		chosen_move_rate = savedIntent.getIntExtra("com.africa_jeux.games.chosen_move_time", MyApplicationPreferences.DEFAULT_CHOSEN_MOVE_TIME);
		is_for_new_game = savedIntent.getBooleanExtra("com.africa_jeux.games.new_game", false);
	}

	/**
	 * Animer mes objets de vue
	 * 
	 * */
	public final synchronized void setGraph(View theWindow) {

		/**Choix style de jeu*/
		spinner_formule_choice = (Spinner) theWindow.findViewById(R.id.spinner_formule);
		// Each spinner gets its own adapter and this fragment as its listener. onItemSelected
		// tells them apart by view id, so a new spinner also needs a case there.
		BaseAdapter adapter = new AdaptaterSpinnerStringArray(getActivity(), R.array.game_formule);
		spinner_formule_choice.setAdapter(adapter);
		spinner_formule_choice.setOnItemSelectedListener(this);
		
		/**Choisir le nombre de joueurs*/
		spinner_player_mode_choice = (Spinner) theWindow.findViewById(R.id.spinner_playerChoice);
		BaseAdapter adapter_player_mode = new AdaptaterSpinnerStringArray(getActivity(), R.array.n_players);
		spinner_player_mode_choice.setAdapter(adapter_player_mode);
		spinner_player_mode_choice.setOnItemSelectedListener(this);
		
		/**Choisir le mode de départ*/
		spinner_starter_mode_choice = (Spinner) theWindow.findViewById(R.id.spinner_starter_mode);
		BaseAdapter adapter_starter_mode = new AdaptaterSpinnerStringArray(getActivity(), R.array.starter_modes);
		spinner_starter_mode_choice.setAdapter(adapter_starter_mode);
		spinner_starter_mode_choice.setOnItemSelectedListener(this);
		
		/**Liste des niveaux*/
		layout_level_choice = theWindow.findViewById(R.id.textView_level); 
		spinner_level_choice = (Spinner) theWindow.findViewById(R.id.spinner_level);
		// The positions of this adapter are the level indexes that chooseLevel passes to Game.
		BaseAdapter adapter_level = new  AdaptaterSpinnerStringInt(getActivity(), IGameRunner.TOTAL_OF_LEVELS, R.string.niveau);
		spinner_level_choice.setAdapter(adapter_level);
		spinner_level_choice.setOnItemSelectedListener(this);
		
		/**Tirage/défilement*/
		spinner_move_rate = (Spinner) theWindow.findViewById(R.id.spinner_moveRate);
		// chosen_move_rate keeps the selected position in this list, not the rate value itself.
		BaseAdapter adapter_move_rate = new  AdaptaterSpinnerIntArray(getActivity(), IGameRunner.GAMME_MOVEMENT_RATE);
		spinner_move_rate.setAdapter(adapter_move_rate);
		spinner_move_rate.setOnItemSelectedListener(this);
		
		/**Temps de réflexion*/
		editText_reflexion = (EditText) theWindow.findViewById(R.id.editText_reflexionTime);
		editText_reflexion.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When focus is lost, empty, non-numeric, zero or negative input restores the last
				// accepted value, as valider() does.
				if (!hasFocus){
					int time;
					try {
						time = Integer.parseInt(editText_reflexion.getText().toString());
					} catch (NumberFormatException e) {
						time = -1;//Saisie vide ou invalide
					}
					// A parse failure gives -1, so empty or non-numeric text also lands here.
					if (time <= 0){
						editText_reflexion.setText(String.valueOf(chosen_reflexion_time));	
					}else{
						chosen_reflexion_time = time;					
					}
				}
			}
		});

	}

	/**
	 * Any view id other than button_valider acts as cancel. It returns RESULT_CANCELED to a
	 * caller, or, when the activity was started directly, opens HomeActivity with sender_code
	 * 7001. A non-zero sender_code makes FragmentHome skip its resume-game dialog.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_valider:
			valider();
			break;

		default:
			/**1 - Relance la nouvelle page*/
			if (getActivity().getCallingActivity() != null){
				getActivity().setResult(Activity.RESULT_CANCELED);
			}else{
				options = new Intent(this.getActivity(),HomeActivity.class);
				options.putExtra("com.africa_jeux.games.sender_code", 7001);
				startActivity(options);
			}
			
			break;
		}
		/*Eviter que la musique s'arrête*/
		MyApplication.keepMusicGoing = true;
		// Both branches end here, with keepMusicGoing already set before finish.
		getActivity().finish();

	}
	
	/**
	 * The field is parsed again because it may still have focus, so the focus listener has not
	 * stored its value yet. Zero is refused, as in the focus listener. For example, "0" or "abc"
	 * puts the last accepted value back in the field.
	 */
	private void valider() {
		
		int time;
		try {
			time = Integer.parseInt(editText_reflexion.getText().toString());
		} catch (NumberFormatException e) {
			time = -1;//Saisie vide ou invalide
		}
		if (time <= 0){
			editText_reflexion.setText(String.valueOf(chosen_reflexion_time));			
		}else{
			chosen_reflexion_time = time;	
		}
		// options must already be set by onActivityCreated, which runs before any click.
		saveIntent(options);
		if (getActivity().getCallingActivity() != null){
			// Code 7001 is the result FragmentGameRunner.onActivityResult treats as new game settings.
			getActivity().setResult(7001, options);
		}else{
			// Started directly, the activity launches the ThemeActivity Intent built in
			// onActivityCreated, now carrying the settings.
			startActivity(options);
		}
		
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Any spinner id not listed here is ignored.
		switch(parent.getId()){
		case R.id.spinner_formule:
			onItemSelectedFormule(parent, view, position, id);
			break;
		case R.id.spinner_playerChoice:
			onItemSelectedPlayerMode(parent, view, position, id);
			break;
		case R.id.spinner_starter_mode:
			onItemSelectedStarterMode(parent, view, position, id);
			break;
		case R.id.spinner_level:
			onItemSelectedLevel(parent, view, position, id);
			break;
		case R.id.spinner_moveRate:
			onItemSelectedMoveRate(parent, view, position, id);
			break;
		}
		
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	public synchronized void onItemSelectedFormule(AdapterView<?> parent, View view, int position, long id){
		// Reselecting the current item does nothing, and the same holds in each of these handlers.
		if (position != chosen_formule) {
			chosen_formule = position;
		}
	}
	public synchronized void onItemSelectedPlayerMode(AdapterView<?> parent, View view, int position, long id){
		if (position != chosen_player_mode) {
			// choosePlayerMode stores the mode itself.
			choosePlayerMode(position);
		}
	}
	public synchronized void onItemSelectedStarterMode(AdapterView<?> parent, View view, int position, long id){
		if (position != chosen_starter_mode) {
			chosen_starter_mode = position;
		}
	}
	public synchronized void onItemSelectedLevel(AdapterView<?> parent, View view, int position, long id){
		if (position != chosen_level) {
			// Picking a level calls chooseLevel, which overwrites any reflexion time typed before
			// with that level's time.
			chosen_level = position;
			chooseLevel(position);
		}
	}
	public synchronized void onItemSelectedMoveRate(AdapterView<?> parent, View view, int position, long id){
		if (position != chosen_move_rate) {
			chosen_move_rate = position;
		}
	}


	/**
	 * Switching to mode 0 shows the level controls again and applies level 0's reflexion time
	 * before selecting position 0 in the level spinner. Mode 1 hides them, so the level spinner
	 * cannot be changed in that mode.
	 */
	public synchronized void choosePlayerMode(int mode) {
		
		chosen_player_mode = mode;
		/**Initialiser les niveaux*/
		switch (mode) {
		case 0:
			layout_level_choice.setVisibility(View.VISIBLE);
			spinner_level_choice.setVisibility(View.VISIBLE);
			chooseLevel(0);
			spinner_level_choice.setSelection(0);
			spinner_level_choice.performItemClick(null, chosen_level, 1);
			break;
	
		case 1:
			layout_level_choice.setVisibility(View.GONE);
			spinner_level_choice.setVisibility(View.GONE);
			break;
	
		default:
			break;
		}
	}
	
	public synchronized void chooseLevel(int level_position) {

		// For a level that Game reports as finished, the field is locked, and the time always
		// comes from Game.getReflexionTime.
		if (Game.isLevelFinishedIndex(level_position)){
			editText_reflexion.setEnabled(false);
		}else{
			editText_reflexion.setEnabled(true);
		}
		chosen_reflexion_time = Game.getReflexionTime(level_position);
		editText_reflexion.setText(Integer.toString(chosen_reflexion_time));
	}

}
