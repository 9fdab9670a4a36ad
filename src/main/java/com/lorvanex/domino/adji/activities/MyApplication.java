/*
 * Holds app-wide state: static settings and game data read by every activity, plus per-instance
 * values such as the token count and the chosen language. onCreate initialises the Facebook SDK,
 * publishes the instance for getInstance, restores state with loadData and logs a key hash of the
 * package's signing certificates. saveData and loadData move the same values to and from one
 * private SharedPreferences file, key by key, and store the GameResult through SaveGame.
 * updateLanguage both restores the stored language at load time and applies a newly chosen locale
 * to the resources.
 */
package com.lorvanex.domino.adji.activities;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.main_game.GameResult;
import com.lorvanex.domino.adji.main_game.SaveGame;
import com.lorvanex.domino.adji.utile.MesConstantes;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Cette application contient la ou les variables globales du programme
 */
public class MyApplication extends Application {
	public static MediaPlayer
			mediaplayer = null,
			mediaplayerbackground = null;
    /**
     * These statics are shared by every activity; loadData overwrites the two sound flags at startup.
     * keepMusicGoing is the one-shot flag read in each onStop.
     */
    public static boolean onPause = false, enable_sound = true, enable_sound_background = true, keepMusicGoing = false;
	/**
	 * Replaced by loadData with the stored result or a fresh GameResult, so it is non-null once
	 * loadData has returned.
	 */
	public static GameResult gameResult;
    public static int themeBoard = 0, chosen_game=0;
    public static boolean isTooSmall = false, isToReplay = false;

	/**
	 * Index into MesConstantes.LOCALES. updateLanguage sets it to a matching index, or to 0 when
	 * no locale matches.
	 */
	private int chosen_language;

    public static final boolean DEBUG = true;

	/**
	 * Le nombre de jetons dont l'utilisateur dispose
	 */
	private int ballsPurchase_normal;

	/**
	 * Both start at ITEM_ID_DEFAULT_VALUE (-1) until a setter records a real id.
	 */
	private int displayedFragment = ITEM_ID_DEFAULT_VALUE;
	private int selectedItem = ITEM_ID_DEFAULT_VALUE;
	private static MyApplication instance;
	public static final int MAIN_FRAGMENT_DISPLAYED = 0;
	public static final int DETAIL_FRAGMENT_DISPLAYED = 1;
	public static final int ITEM_ID_DEFAULT_VALUE = -1;


	/**
	 * Retourne l'instance de l'application
	 * @return instance
	 */
	public static MyApplication getInstance() {
		// Null until onCreate has run; otherwise whatever onCreate or setInstance last stored.
		return instance;
	}


    @Override
    public void onCreate() {
        super.onCreate();
	    FacebookSdk.sdkInitialize(getApplicationContext());
        Log.d("APPLICATION:onCreate", getClass()+" is create");
        // Set before loadData, so getInstance is already non-null for anything that runs during
        // loading.
        instance = this;
	   loadData();

	    // Hashes each signing certificate with SHA and logs the digest in Base64. A missing
	    // package or algorithm is swallowed, so startup continues with no log line.
	    try {
		    PackageInfo info = getPackageManager().getPackageInfo(
				    "com.lorvanex.domino.adji",
				    PackageManager.GET_SIGNATURES);
		    for (Signature signature : info.signatures) {
			    MessageDigest md = MessageDigest.getInstance("SHA");
			    md.update(signature.toByteArray());
			    Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
		    }
	    } catch (PackageManager.NameNotFoundException ignored) {
	    } catch (NoSuchAlgorithmException ignored) {
	    }
    }

	/**
	 * Tous les accesseurs
	 */
	public synchronized int getBallsPurchase_normal() {
		return ballsPurchase_normal;
	}

	public synchronized void setBallsPurchase_normal(int ballsPurchase_normal) {
		this.ballsPurchase_normal = ballsPurchase_normal;
	}

	public synchronized void addBallsPurchase_normal(int ballsPurchase_normal) {
		this.ballsPurchase_normal += ballsPurchase_normal;
	}



	public synchronized void saveData() {
		// Set before writing, so the stored to_replay flag is true after any save and the next
		// loadData returns true.
		isToReplay = true;
		SharedPreferences.Editor spe = getApplicationContext().getSharedPreferences(getApplicationContext().getString(R.string.preference_data), MODE_PRIVATE).edit();

		spe.putInt("com.africa_jeux.games.chosen_language",chosen_language);
        spe.putInt("com.lorvanex.domino.adji.themeboard",themeBoard);
        // chosen_game is stored under the chosen_level key. loadData reads the same key, so the
        // two methods must change together.
        spe.putInt("com.africa_jeux.games.chosen_level",chosen_game);
        spe.putBoolean("com.africa_jeux.games.to_replay",isToReplay);
        spe.putInt("com.africa_jeux.games.purchase_normal_ball",ballsPurchase_normal);
        spe.putBoolean("com.africa_jeux.games.enable_sound_background",enable_sound_background);
        spe.putBoolean("com.africa_jeux.games.enable_sound",enable_sound);


		// apply queues the write in the background and returns at once; write errors are not
		// reported back here.
		spe.apply();

		// The game results go to a separate store through SaveGame, under the same name that
		// loadData reads back.
		SaveGame.writeObject(getApplicationContext(),"ndzika_results", gameResult);
		Log.d("APPLICATION", getClass() + "  is saving data");
	}

	public synchronized boolean loadData(){
		// Each default is what a first run gets: level 0, theme 0, no replay, 0 tokens, both
		// sounds on, and language -1.
		SharedPreferences sp = getApplicationContext().getSharedPreferences(getApplicationContext().getString(R.string.preference_data), MODE_PRIVATE);

		chosen_game = sp.getInt("com.africa_jeux.games.chosen_level",0);
        themeBoard = sp.getInt("com.lorvanex.domino.adji.themeboard",0);
		isToReplay = sp.getBoolean("com.africa_jeux.games.to_replay", false);
		ballsPurchase_normal = sp.getInt("com.africa_jeux.games.purchase_normal_ball", 0);
		enable_sound_background = sp.getBoolean("com.africa_jeux.games.enable_sound_background", true);
		enable_sound = sp.getBoolean("com.africa_jeux.games.enable_sound", true);
		// -1 is out of range, so on a first run updateLanguage falls back to the system language
		// instead of changing the configuration.
		updateLanguage(sp.getInt("com.africa_jeux.games.chosen_language", -1));
        gameResult = (GameResult) SaveGame.readObject(getApplicationContext(),"ndzika_results");
		// A null read gives a fresh GameResult, so callers never see null here.
		if(gameResult==null)gameResult = new GameResult();

		Log.d("APPLICATION", getClass()+" is loading data");

		// Returns false until saveData has run at least once, because saveData always stores true.
		return isToReplay;
	}

	public static void setInstance(MyApplication instance) {
		MyApplication.instance = instance;
	}


	/*--------------------------------------Tous les Accesseurs----------------------------------------*/

	public synchronized int getChosen_language() {
		return chosen_language;
	}

	public synchronized void setChosen_language(int value) {
		chosen_language = value;
	}



	/**
	 * @return Returns id of currently selected item
	 */
	public final int getSelectedItem() {
		return selectedItem;
	}


	/**
	 * Setter for the id of currently selected item
	 *
	 * @param selectedItem
	 */
	public final void setSelectedItem(int selectedItem) {

		this.selectedItem = selectedItem;
	}


	/**
	 * Getter for id of displayed Fragment
	 *
	 * @return Id of the state current fragment
	 */
	public final int getDisplayedFragment() {
		Log.v("MyApplication", "getDisplayedFragment : " + displayedFragment);
		return displayedFragment;
	}


	/**
	 * Setter for id of displayed Fragment
	 *
	 * @param displayedFragment
	 */
	public final void setDisplayedFragment(int displayedFragment) {
		Log.v("MyApplication", "setDisplayedFragment : " + displayedFragment);
		this.displayedFragment = displayedFragment;
	}

	@Override
	public void onTerminate() {
		Log.e("MyApplication:", "Application is terminate");
		super.onTerminate();
	}

	/**
	 * Prends le numero de langue en parametres
	 * Un numero hors limites choisit la langue du systeme sans changer la configuration
	 */
	public synchronized boolean updateLanguage(int numLang) {
		boolean changed = false;

		// Example: numLang -1 with a system locale whose language equals that of some LOCALES[i]
		// sets chosen_language to i and returns false; with no match it sets 0. In this branch the
		// resources keep their current locale.
		if (numLang < 0 || numLang >= MesConstantes.LOCALES.length) {
			Locale locale = getResources().getConfiguration().locale;
			for (int i = 0; i < MesConstantes.LOCALES.length; i++) {
				if (locale.getLanguage().equalsIgnoreCase(MesConstantes.LOCALES[i].getLanguage())) {
					chosen_language = i;
					return changed;
				}
			}
			chosen_language = 0;
			return changed;
		}

		// A copy of the current configuration gets the new locale and is written back with
		// updateConfiguration, so every other setting stays as it was.
		Configuration config = new Configuration(getApplicationContext().getResources().getConfiguration());

		config.locale = MesConstantes.LOCALES[numLang];
		getApplicationContext().getResources().updateConfiguration(config,
				getResources().getDisplayMetrics());
		changed = true;
		chosen_language = numLang;

		return changed;
	}

    public static boolean isEnable_sound() {
        return enable_sound;
    }

    public static void setEnable_sound(boolean enable_sound) {
        MyApplication.enable_sound = enable_sound;
    }

    public static boolean isEnable_sound_background() {
        return enable_sound_background;
    }

    public static void setEnable_sound_background(boolean enable_sound_background) {
        MyApplication.enable_sound_background = enable_sound_background;
    }

    /**
     * keepMusicGoing is cleared by the next onStop that reads it, so setting it covers a single
     * activity switch.
     */
    public static boolean isKeepMusicGoing() {
        return keepMusicGoing;
    }

    public static void setKeepMusicGoing(boolean keepMusicGoing) {
        MyApplication.keepMusicGoing = keepMusicGoing;
    }

	public static GameResult getGameResult() {
		return gameResult;
	}

	public static void setGameResult(GameResult gameResult) {
		MyApplication.gameResult = gameResult;
	}

    public static int getThemeBoard() {
        return themeBoard;
    }

    public static void setThemeBoard(int themeBoard) {
        MyApplication.themeBoard = themeBoard;
    }

    public static int getChosen_game() {
        return chosen_game;
    }

    public static void setChosen_game(int chosen_game) {
        MyApplication.chosen_game = chosen_game;
    }

    public static boolean isTooSmall() {
        return isTooSmall;
    }

    public static void setIsTooSmall(boolean isTooSmall) {
        MyApplication.isTooSmall = isTooSmall;
    }

    public static boolean isToReplay() {
        return isToReplay;
    }

    public static void setIsToReplay(boolean isToReplay) {
        MyApplication.isToReplay = isToReplay;
    }
}
