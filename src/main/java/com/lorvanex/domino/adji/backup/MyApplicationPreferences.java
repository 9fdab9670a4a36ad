/*
 * Holds the shared constants of the app and has no methods or state. These are the string keys
 * used for preferences, saved-state bundles and intent extras, the default values that go with
 * them, raw sound resource ids and a few short game-state keys. FragmentDemo, for example, uses
 * TAG_POSITION_CHOSEN and TAG_CHOSEN_FORMULE both as bundle keys and as intent-extra keys.
 */
package com.lorvanex.domino.adji.backup;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.IGameRunner;

public class MyApplicationPreferences {

	public static final String TAG_PURCHASE_NORMAL = "com.africa_jeux.games.purchase_normal_ball";
	public static final String TAG_QUANTITY_BALLS_NORMAL = "com.africa_jeux.games.quantity_sku_normal";
	public static final String TAG_CHOSEN_LANGUAGE = "com.africa_jeux.games.chosen_language";
	public static final String TAG_CHOSEN_MOVE_TIME = "com.africa_jeux.games.chosen_move_time";
	public static final String TAG_CHOSEN_REFLEXION_TIME = "com.africa_jeux.games.chosen_reflexion_time";
	public static final String TAG_TO_REPLAY = "com.africa_jeux.games.to_replay";
	public static final String TAG_CHOSEN_LEVEL = "com.africa_jeux.games.chosen_level";
	public static final String TAG_CHOSEN_FORMULE = "com.africa_jeux.games.chosen_formule";
	public static final String TAG_CHOSEN_STARTER_MODE = "com.africa_jeux.games.starter_mode";
	public static final String TAG_CHOSEN_PLAYER_MODE = "com.africa_jeux.games.chosen_player_mode";
	public static final String TAG_RESULTS = "ndzika_results";
	public static final String TAG_IS_OPTION_PANEL_VISIBLE = "com.africa_jeux.games.isOptionPanelVisible";
	public static final String TAG_NEW_GAME = "com.africa_jeux.games.new_game";
	/**
	 * The default move time is an index into the runner's movement rates, so it follows
	 * IGameRunner's default rather than holding a time value of its own.
	 */
	public static final int DEFAULT_CHOSEN_MOVE_TIME = IGameRunner.GAMME_MOVEMENT_RATE_DEFAULT_INDEX;
	/**
	 * This is set by a method call when the class is initialized, so it is not a compile-time
	 * constant. Other classes read it at run time instead of having it inlined, and it keeps
	 * whatever Game returned at that moment.
	 */
	public static final int DEFAULT_CHOSEN_REFLEXION_TIME = Game.getDefaultReflexionTime();
	public static final boolean DEFAULT_TO_REPLAY = false;
	public static final int DEFAULT_CHOSEN_LEVEL = 0;
	public static final int DEFAULT_CHOSEN_FORMULE = 0;
	public static final int DEFAULT_CHOSEN_STARTER_MODE = 0;
	public static final int DEFAULT_CHOSEN_PLAYER_MODE = 0;
	/**
	 * -1 lies outside every array index, so a real language index must replace it before
	 * AFragmentModel.getLocale uses the chosen language to index LOCALES.
	 */
	public static final int DEFAULT_CHOSEN_LANGUAGE = -1;
	public static final int DEFAULT_PURCHASE_NORMAL_QUANTITY = 0;
	public static final boolean DEFAULT_CHOSEN_NEW_GAME = false;
	public static final String TAG_SENDER_CODE = "com.africa_jeux.games.sender_code";
	public static final String TAG_SOUND = "com.africa_jeux.games.enable_sound";
	public static final String TAG_SOUND_BACKGROUND = "com.africa_jeux.games.enable_sound_background";
	public static final String TAG_SAVE_FRAGMENT = "TAG_SAVE_FRAGMENT";
	public static final String SAVE_FRAGMENT_TAG = "SAVE_FRAGMENT_TAG";
	public static final String TAG_POSITION_CHOSEN = "com.africa_jeux.games.position_chosen";
	/**
	 * The main volume is full and the background volume is a fifth of it, 1.0 against 0.2.
	 */
	public static final float DEFAULT_VOLUME = 1.0f;
	public static final float DEFAULT_VOLUME_BACKGROUND = 0.2f;
	public static final boolean DEFAULT_ENABLE_SOUND_BACKGROUND = true;
	public static final boolean DEFAULT_ENABLE_SOUND = true;
	public static final int DEFAULT_THEME_BOARD = 0;
	public static final int DEFAULT_GAME_CHOSEN = 0;

	/**
	 * These hold R.raw resource ids fixed at build time. Distribution, resting and the "more"
	 * distribution all point to the same sound_distribution_one resource.
	 */
	public static final int SOUND_DISTRIBUTION_ONE = R.raw.sound_distribution_one;
	public static final int SOUND_DISTRIBUTION_MORE = R.raw.sound_distribution_one;
	public static final int SOUND_BACKGROUND = R.raw.sound_background;
	public static final int SOUND_RESTING = R.raw.sound_distribution_one;
	public static final int SOUND_COLLECT = R.raw.sound_collect;
	public static final int SOUND_WIN = R.raw.sound_win_jet;
	public static final int SOUND_LOSE = R.raw.sound_lose_jet;

	/**
	 * Unlike the keys above, these three keys are short and have no prefix.
	 */
	public static final String TAG_GAME_CHOSEN_GAME = "chosen_game";
	public static final String TAG_GAME_CURRENT_LEVEL = "current_level";
	public static final String TAG_GAME_CURRENT_GAME = "current_game";

}
