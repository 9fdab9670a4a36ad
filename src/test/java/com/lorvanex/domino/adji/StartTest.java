/*
 * Checks start-up under Robolectric. The launcher must build the board bitmap and then open
 * HomeActivity, even when the launcher is recreated around its loading. The home board must start
 * with four in each of its twelve holes and then change as it plays on its own.
 */
package com.lorvanex.domino.adji;

import static org.junit.Assert.*;

import android.content.Intent;

import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.activities.LauncherActivity;
import com.lorvanex.domino.adji.fragment.FragmentHome;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherBuildsTheBoardAndOpensHome() throws Exception {
		Intent next = Host.launch();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(MyBitmap.bmp_board);
		// The board bitmap is as wide as the game's board width.
		assertEquals(Game.board_width, MyBitmap.bmp_board.getWidth());
		assertTrue(Game.board_height > 0);
	}

	@Test
	public void launcherTurnedWhileLoadingStillOpensHome() throws Exception {
		List<Runnable> tasks = new ArrayList<>();
		// AsyncTask work is only queued here, not run, so the test chooses exactly when the
		// loading ends.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		// The loading ends as the screen turns, with the first launcher's poll still pending.
		ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		tasks.remove(0).run();
		launcher.recreate();
		assertEquals(HomeActivity.class.getName(), Host.launch(launcher).getComponent().getClassName());
		// The screen turns before the loading ends: the new launcher loads again.
		launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
		// Clearing drops the first launcher's pending load, so the task run below is the one the
		// recreated launcher queued.
		tasks.clear();
		launcher.recreate();
		tasks.remove(0).run();
		assertEquals(HomeActivity.class.getName(), Host.launch(launcher).getComponent().getClassName());
	}

	@Test
	public void homeBoardPlaysByItself() throws Exception {
		Intent next = Host.launch();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		AGameRunner game = ((FragmentHome) home.getSupportFragmentManager().findFragmentById(R.id.myfragment)).getGameRunner();
		Host.idle(3600);
		// After 3600 idle, the board still shows its starting layout of four in every one of the
		// twelve holes.
		int[] filled = Game.getHolesContenu(game);
		int[] four = new int[12];
		Arrays.fill(four, 4);
		assertArrayEquals(four, filled);
		Host.idle(8000);
		// After 8000 more, the hole contents differ, which shows that moves were played without
		// input.
		assertFalse(Arrays.equals(filled, Game.getHolesContenu(game)));
	}
}
