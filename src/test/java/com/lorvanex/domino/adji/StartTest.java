package com.lorvanex.domino.adji;

import static org.junit.Assert.*;

import android.content.Intent;

import com.lorvanex.domino.adji.activities.HomeActivity;
import com.lorvanex.domino.adji.fragment.FragmentHome;
import com.lorvanex.domino.adji.graphics.MyBitmap;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherBuildsTheBoardAndOpensHome() throws Exception {
		Intent next = Host.launch();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(MyBitmap.bmp_board);
		assertEquals(Game.board_width, MyBitmap.bmp_board.getWidth());
		assertTrue(Game.board_height > 0);
	}

	@Test
	public void homeBoardPlaysByItself() throws Exception {
		Intent next = Host.launch();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		AGameRunner game = ((FragmentHome) home.getSupportFragmentManager().findFragmentById(R.id.myfragment)).getGameRunner();
		Host.idle(3600);
		int[] filled = Game.getHolesContenu(game);
		int[] four = new int[12];
		Arrays.fill(four, 4);
		assertArrayEquals(four, filled);
		Host.idle(8000);
		assertFalse(Arrays.equals(filled, Game.getHolesContenu(game)));
	}
}
