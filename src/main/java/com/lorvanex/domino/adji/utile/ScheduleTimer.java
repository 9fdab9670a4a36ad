package com.lorvanex.domino.adji.utile;

import com.lorvanex.domino.adji.main_game.AGameRunner;

/**
 * Horloge concrète: onTick et onFinish ne font rien, chaque usage surcharge ce dont il a besoin.
 */
public class ScheduleTimer extends AScheduleTimer {

	private static final long serialVersionUID = 1L;

	public ScheduleTimer(long totalTime, long delai, AGameRunner game) {
		super(totalTime, delai, game);
	}

	@Override
	public synchronized void onTick(long millisUntilFinished) {
	}

	@Override
	public synchronized void onFinish() {
	}
}
