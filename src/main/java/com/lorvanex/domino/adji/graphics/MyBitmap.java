package com.lorvanex.domino.adji.graphics;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.lorvanex.domino.adji.R;
import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.main_game.AGameRunner;
import com.lorvanex.domino.adji.main_game.Game;

import java.util.ArrayList;

/**
 * Les images du plateau, des billes, des mains et du doigt de la démo, à la taille du plateau.
 */
public class MyBitmap {

	public static Bitmap bmp_board, bmp_finger;
	/** Indexé par l'id du joueur. */
	public static ArrayList<Bitmap> bmp_hands = new ArrayList<Bitmap>();
	private static Bitmap[] bmp_balls;
	/** Les aspects des billes. */
	public static int[] TYPE_BILLE = {R.drawable.ball_0, R.drawable.ball_1, R.drawable.ball_2, R.drawable.ball_3};
	/** Les 4 thèmes du plateau. */
	public static int[] TYPE_BOARD_THEME = {R.drawable.board_theme_0, R.drawable.board_theme_1, R.drawable.board_theme_2, R.drawable.board_theme_3};
	public static volatile boolean isCreatingThemeFinished = true;

	public static Bitmap getBmp_ball(int type) {
		return bmp_balls == null ? null : bmp_balls[type % bmp_balls.length];
	}

	/**
	 * Fixe les tailles du plateau pour cette hauteur et construit toutes les images à ces tailles.
	 */
	public static synchronized void createBitmap(Resources res, int height, int themeBoard) {
		Game.setParamsConst(height);
		Game.hand_height = (int) (3 * Game.radius_hole);
		int hole = Math.max(1, (int) (2 * Game.radius_hole)), ball = Math.max(1, 2 * Game.radius_ball);
		bmp_board = load(res, TYPE_BOARD_THEME[themeBoard % TYPE_BOARD_THEME.length], Game.board_width, Game.board_height);
		Bitmap[] balls = new Bitmap[TYPE_BILLE.length];
		for (int i = 0; i < balls.length; i++) balls[i] = load(res, TYPE_BILLE[i], ball, ball);
		bmp_balls = balls;
		ArrayList<Bitmap> hands = new ArrayList<Bitmap>();
		hands.add(load(res, R.drawable.hand_0, hole, Math.max(1, Game.hand_height)));
		hands.add(load(res, R.drawable.hand_1, hole, Math.max(1, Game.hand_height)));
		bmp_hands = hands;
		bmp_finger = load(res, R.drawable.finger, hole, hole);
	}

	private static Bitmap load(Resources res, int id, int width, int height) {
		return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, id), Math.max(1, width), Math.max(1, height), true);
	}

	/**
	 * Reconstruit les images au thème du jeu (MyApplication.themeBoard sans jeu), à la hauteur
	 * actuelle du plateau, puis redessine le plateau du jeu.
	 */
	public static class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		private final Resources res;
		private final AGameRunner game;

		public MyAsyncTask(Context context, AGameRunner game) {
			this.res = context.getResources();
			this.game = game;
			isCreatingThemeFinished = false;
		}

		@Override
		protected Void doInBackground(Void... params) {
			createBitmap(res, Game.board_height, game == null ? MyApplication.themeBoard : game.getTheme_board());
			isCreatingThemeFinished = true;
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (game != null && game.getGameViews() != null) game.refreshBoard();
		}
	}
}
