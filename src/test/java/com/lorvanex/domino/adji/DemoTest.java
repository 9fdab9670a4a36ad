/*
 * Tests the demo screen, which the home screen's Help button starts. Each test opens it through
 * openDemo, which keeps the home activity in a field. The demo's game is reached through the
 * fragment in the myfragment container. The tests change the formula and theme spinners or press
 * the back, next and play/pause buttons, then advance the main looper with Host.idle so the demo's
 * scripted timers run. They observe the result through the fragment's current game runner: the
 * finger marker, hole contents, scores, toasts and the pause state of its timers.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvanex.domino.adji.activities.DemoActivity;
import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.fragment.FragmentDemo;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.Hole;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The demo (help) screen, opened from the home screen's Help button. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

	/**
	 * Kept after openDemo returns so a test can give the demo this activity as its caller.
	 */
	private HomeActivity home;

	/**
	 * The demo is built from the intent home starts for result, so it gets the same extras as when
	 * a user presses Help.
	 */
	private ActivityController<DemoActivity> openDemo() throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class, Host.launch()).setup().get();
		home.findViewById(R.id.button_help).performClick();
		return Robolectric.buildActivity(DemoActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup();
	}

	/**
	 * The demo's game lives in the fragment placed in the myfragment container; tests read the
	 * current runner from it.
	 */
	private static FragmentDemo fragment(DemoActivity demo) {
		return (FragmentDemo) demo.getSupportFragmentManager().findFragmentById(R.id.myfragment);
	}

	@Test
	public void eachFormulaPlaysTheScriptedLongTouchOfItsTheme() throws Exception {
		DemoActivity demo = openDemo().get();
		int[] descriptions = {R.array.demo_list_description_adji_kpowlodou, R.array.demo_list_description_adji_yaya, R.array.demo_list_description_adji_tohountadji};
		// Hole each formula's fifth theme (index 4) long-touches, in formula order 0, 1, 2.
		int[] touched = {8, 11, 11};
		for (int formula = 0; formula < 3; formula++) {
			((Spinner) demo.findViewById(R.id.spinner_formule)).setSelection(formula);
			// The selection listener runs on the looper, so a short idle lets the demo rebuild
			// before the next spinner change.
			Host.idle(10);
			((Spinner) demo.findViewById(R.id.spinner_listdemo)).setSelection(4);
			Host.idle(10);
			AGameRunner game = fragment(demo).getCurrentGame();
			assertEquals(formula, game.getmGame_Formule());
			assertEquals(demo.getResources().getStringArray(descriptions[formula])[4],
					((TextView) demo.findViewById(R.id.textview_description)).getText().toString());
			// The finger is pressed on the hole, then the long touch sows it and the sowing captures.
			Hole hole = game.getHole(touched[formula]);
			assertTrue(game.getmFingerDemo().isVisible());
			assertEquals(hole.getXcenter(), game.getmFingerDemo().getXcenter(), 0f);
			assertEquals(hole.getYcenter(), game.getmFingerDemo().getYcenter(), 0f);
			int score = game.getScores(1);
			// Waits up to 50 × 100 ms = 5 s for the scripted touch to empty the hole, stopping
			// early once it is empty.
			for (int i = 0; i < 50 && hole.getContenu() > 0; i++) Host.idle(100);
			assertFalse(game.getmFingerDemo().isVisible());
			assertEquals(0, hole.getContenu());
			// The capture comes after the sowing animation, so this waits up to 300 × 100 ms = 30
			// s for player 1's score to rise.
			for (int i = 0; i < 300 && game.getScores(1) == score; i++) Host.idle(100);
			assertTrue("formula " + formula, game.getScores(1) > score);
		}
	}

	/**
	 * A landscape screen of 800 × 480 dp at mdpi gives the on-screen check a fixed window size.
	 */
	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void backAndNextStayOnScreenAndHideAtTheEnds() throws Exception {
		DemoActivity demo = openDemo().get();
		Spinner themes = demo.findViewById(R.id.spinner_listdemo);
		View back = demo.findViewById(R.id.back_button), next = demo.findViewById(R.id.next_button);
		assertEquals(View.GONE, back.getVisibility());
		assertOnScreen(demo, next);
		// Nine clicks walk themes 1 to 9, so next must be hidden on the last theme and back shown.
		for (int theme = 1; theme < 10; theme++) {
			next.performClick();
			Host.idle(10);
			assertEquals(theme, themes.getSelectedItemPosition());
		}
		assertEquals(View.GONE, next.getVisibility());
		assertOnScreen(demo, back);
		// The last theme's simple touch shows the count of the touched hole.
		Host.idle(1500);
		// The toast text must equal hole 4's content as a decimal string, read after the 1.5 s
		// idle lets the scripted tap happen.
		assertEquals(Integer.toString(fragment(demo).getCurrentGame().getHole(4).getContenu()), ShadowToast.getTextOfLatestToast());
		back.performClick();
		Host.idle(10);
		// Back steps one theme down, from 9 to 8, and next shows again once the end is left.
		assertEquals(8, themes.getSelectedItemPosition());
		assertEquals(View.VISIBLE, next.getVisibility());
		// Theme 8 lays out a won level: the score shown is the 40 balls of the win box.
		assertEquals(demo.getString(R.string.text_score, 40), ((TextView) demo.findViewById(R.id.textView_score_0)).getText().toString());
		demo.findViewById(R.id.button_quitter).performClick();
		assertTrue(demo.isFinishing());
	}

	/**
	 * A button counts as on screen when it is visible, has a height above zero, and its right and
	 * bottom edges fall inside the window's decor view.
	 */
	private static void assertOnScreen(DemoActivity demo, View button) {
		View root = demo.getWindow().getDecorView();
		int[] at = new int[2];
		button.getLocationInWindow(at);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertTrue(button.getHeight() > 0 && at[0] + button.getWidth() <= root.getWidth() && at[1] + button.getHeight() <= root.getHeight());
	}

	/**
	 * Pausing must freeze the board and resuming must continue the same runner. A pause taken
	 * straight after resuming, before any timer is parked, makes Play build a new runner instead.
	 */
	@Test
	public void playPauseStopsAndResumesTheDemoOrRebuildsIt() throws Exception {
		DemoActivity demo = openDemo().get();
		FragmentDemo fragment = fragment(demo);
		ToggleButton playPause = demo.findViewById(R.id.playPause_button);
		demo.findViewById(R.id.next_button).performClick();
		// Moves to theme 1 and idles 2.5 s so the demo's timers are moving seeds before the pause.
		Host.idle(2500);
		AGameRunner game = fragment.getCurrentGame();
		playPause.performClick();
		assertFalse(playPause.isChecked());
		int[] paused = Game.getHolesContenu(game);
		Host.idle(3000);
		// Three seconds after the pause the hole contents must be unchanged; after Play they must
		// differ.
		assertArrayEquals(paused, Game.getHolesContenu(game));
		playPause.performClick();
		assertSame(game, fragment.getCurrentGame());
		Host.idle(3000);
		assertFalse(Arrays.equals(paused, Game.getHolesContenu(game)));
		// Paused before any timer was parked: Play builds the demo again.
		playPause.performClick();
		// The second click comes with no idle in between, so no timer has been parked when Play is
		// pressed.
		playPause.performClick();
		assertNotSame(game, fragment.getCurrentGame());
	}

	@Test
	public void leavingTheDemoStopsItsTimers() throws Exception {
		ActivityController<DemoActivity> controller = openDemo();
		DemoActivity demo = controller.get();
		// Gives the demo a caller, as it has when home starts it for result.
		shadowOf(demo).setCallingActivity(home.getComponentName());
		Spinner themes = demo.findViewById(R.id.spinner_listdemo);
		// Theme 2 is left running for 3 s so its runner has live timers when the theme changes.
		themes.setSelection(2);
		Host.idle(3000);
		FragmentDemo fragment = fragment(demo);
		AGameRunner timed = fragment.getCurrentGame();
		themes.setSelection(1);
		Host.idle(1000);
		// Back is sent as a key event through onKeyDown, which must finish the screen.
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(demo.isFinishing());
		controller.pause().stop().destroy();
		// A timer still running would tick into the destroyed screen and throw.
		Host.idle(10000);
		assertTrue(timed.isPausing());
		assertTrue(fragment.getCurrentGame().isPausing());
	}
}
