/*
 * Tests the new-game settings screen, reached from home's New game and from the game's options
 * panel. Helpers select spinner items and idle so the screen's listeners run. The tests then
 * follow the started intents to the theme screen and the game screen, or read the result code and
 * intent handed back. They check the level and time limits, the rollback of an invalid reflection
 * time, the cancel route home, and the level spinner shown or hidden by the player mode.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorvanex.domino.adji.activities.GameRunnerActivity;
import com.lorvanex.domino.adji.activities.GameSettingsActivity;
import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.activities.ThemeActivity;
import com.lorvanex.domino.adji.fragment.FragmentGameRunner;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The new-game settings screen, from home's New game and from the game's options panel.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSettingsTest {

	/**
	 * Prefix of the intent-extra keys the settings screen writes; the tests add the extra's name
	 * to it.
	 */
	private static final String KEY_PREFIX = "com.africa_jeux.games.";

	/**
	 * Spinner callbacks are posted to the looper, so the 50 ms idle lets the screen react before
	 * the next assertion.
	 */
	static void select(Activity screen, int spinner, int position) {
		((Spinner) screen.findViewById(spinner)).setSelection(position);
		Host.idle(50);
	}

	/**
	 * The game runner is owned by the fragment in the myfragment container of the game screen.
	 */
	static AGameRunner game(GameRunnerActivity runner) {
		return ((FragmentGameRunner) runner.getSupportFragmentManager().findFragmentById(R.id.myfragment)).getGame();
	}

	/**
	 * Builds the settings screen from the plain intent home starts and idles so its initial
	 * selections settle.
	 */
	private static GameSettingsActivity settingsFromHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, Host.launch()).setup().get();
		home.findViewById(R.id.button_new_game).performClick();
		GameSettingsActivity settings = Robolectric.buildActivity(GameSettingsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		Host.idle(50);
		return settings;
	}

	@Test
	public void newGameFromHomeGoesThroughThemeToTheChosenGame() throws Exception {
		GameSettingsActivity settings = settingsFromHome();
		EditText time = settings.findViewById(R.id.editText_reflexionTime);
		select(settings, R.id.spinner_formule, 2);
		select(settings, R.id.spinner_level, 3);
		// Level index 3 fills the field with Game.getReflexionTime(3) and disables it; index 4
		// makes it editable again.
		assertEquals(String.valueOf(Game.getReflexionTime(3)), time.getText().toString());
		assertFalse("level 4 locks the time", time.isEnabled());
		select(settings, R.id.spinner_level, 4);
		assertTrue(time.isEnabled());
		time.setText("45");
		settings.findViewById(R.id.button_valider).performClick();

		ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		// Reached from settings, the theme screen hides its cancel button, so OK is the only way
		// on.
		assertEquals(View.GONE, theme.findViewById(R.id.button_annuler).getVisibility());
		theme.findViewById(R.id.button_ok).performClick();
		GameRunnerActivity runner = Robolectric.buildActivity(GameRunnerActivity.class, shadowOf(theme).getNextStartedActivity()).setup().get();
		AGameRunner game = game(runner);
		assertEquals(2, game.getmGame_Formule());
		// Level numbers are the spinner index plus one: index 4 gives level 5.
		assertEquals(5, game.getmLevel().getLevel());
		assertEquals(45, game.getmTimeReflexion());
	}

	@Test
	public void aBadReflexionTimeGoesBackToTheLastGoodOneOnValidate() throws Exception {
		GameSettingsActivity settings = settingsFromHome();
		EditText time = settings.findViewById(R.id.editText_reflexionTime);
		time.setText("50");
		settings.findViewById(R.id.button_valider).performClick();
		// A valid entry of 50 becomes the last good value and is sent as the chosen_reflexion_time
		// extra.
		assertEquals(50, shadowOf(settings).getNextStartedActivity().getIntExtra(KEY_PREFIX + "chosen_reflexion_time", 0));
		// Empty, non-numeric, zero and negative entries each put the field back to 50 and send 50.
		// The name of the bad value is the assertion message.
		for (String bad : new String[]{"", "abc", "0", "-3"}) {
			time.setText(bad);
			settings.findViewById(R.id.button_valider).performClick();
			assertEquals(bad, "50", time.getText().toString());
			assertEquals(bad, 50, shadowOf(settings).getNextStartedActivity().getIntExtra(KEY_PREFIX + "chosen_reflexion_time", 0));
		}
		// 0 typed, then the field left before Validate
		time.requestFocus();
		time.setText("0");
		time.clearFocus();
		settings.findViewById(R.id.button_valider).performClick();
		assertEquals("50", time.getText().toString());
		assertEquals(50, shadowOf(settings).getNextStartedActivity().getIntExtra(KEY_PREFIX + "chosen_reflexion_time", 0));
	}

	@Test
	public void cancelReturnsHomeWithoutTheResumeDialog() throws Exception {
		GameSettingsActivity settings = settingsFromHome();
		settings.findViewById(R.id.button_annuler).performClick();
		Intent home = shadowOf(settings).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Cancel sends home the sender code 7001, which home reads to skip its resume dialog.
		assertEquals(7001, home.getIntExtra(KEY_PREFIX + "sender_code", 0));
		assertTrue(settings.isFinishing());
	}

	/** A two-player game (level 9) opens its settings with the level hidden, not with a level past the 8. */
	@Test
	public void twoPlayersHideTheLevel() throws Exception {
		Host.launch();
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GameRunnerActivity.class);
		// Player mode 1 is the two-player game, started with level index 4 in the intent.
		Game.saveGameSettingsIntent(intent, 0, 1, 0, 0, 120, 4, true);
		GameRunnerActivity runner = Robolectric.buildActivity(GameRunnerActivity.class, intent).setup().get();
		runner.findViewById(R.id.button_option).performClick();
		runner.findViewById(R.id.button_new_game).performClick();
		ShadowActivity.IntentForResult request = shadowOf(runner).getNextStartedActivityForResult();
		// The settings screen is opened from the options panel's for-result request, so its answer
		// can be fed back below.
		GameSettingsActivity settings = Host.startForResult(GameSettingsActivity.class, request.intent, runner);
		assertEquals(View.GONE, settings.findViewById(R.id.spinner_level).getVisibility());
		assertEquals(View.GONE, settings.findViewById(R.id.textView_level).getVisibility());
		// Choosing position 0 of the player spinner shows the level spinner again.
		select(settings, R.id.spinner_playerChoice, 0);
		assertEquals(View.VISIBLE, settings.findViewById(R.id.spinner_level).getVisibility());
		select(settings, R.id.spinner_level, 2);
		settings.findViewById(R.id.button_valider).performClick();
		// The result is delivered to the game screen by hand, since Robolectric does not route it
		// between built activities.
		shadowOf(runner).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
		assertEquals(0, game(runner).getModePlayers());
		// Level index 2 becomes level 3, and mode 0 is applied to the running game.
		assertEquals(3, game(runner).getmLevel().getLevel());
	}
}
