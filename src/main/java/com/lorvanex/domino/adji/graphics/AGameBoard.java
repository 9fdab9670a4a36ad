/*
 * Custom view on which the current AGameRunner draws the board. A GestureDetector turns touches
 * into two game calls: one on each press and one on a long press, with its coordinates. With no
 * game set, touches are consumed but ignored and nothing is drawn. Drawing also waits for
 * MyBitmap.bmp_board.
 */
package com.lorvanex.domino.adji.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lorvanex.domino.adji.main_game.AGameRunner;

/**
 * La vue du plateau: le jeu s'y dessine; un appui est transmis au jeu (onTouchBoardEvent), un
 * appui long joue le trou touché (onLongTouch).
 */
public class AGameBoard extends View {

	private AGameRunner game_Stage;
	private final GestureDetector gestureDetector;

	public AGameBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				if (game_Stage != null) game_Stage.onTouchBoardEvent(e);
				// Returning true makes onTouchEvent claim the down event. The view then keeps
				// receiving the rest of the gesture, so a long press can be detected.
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (game_Stage != null) game_Stage.onLongTouch(e.getX(), e.getY());
			}
		});
	}

	public synchronized AGameRunner getGame_Stage() {
		return game_Stage;
	}

	public synchronized void setGame_Stage(AGameRunner game_Stage) {
		this.game_Stage = game_Stage;
		// postInvalidate can be called from any thread; the new game is drawn on the next frame.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (game_Stage != null && MyBitmap.bmp_board != null) game_Stage.onDrawGameBoard(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}
}
