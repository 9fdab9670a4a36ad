package com.lorvanex.domino.adji.utile;

import android.os.Handler;
import android.os.Looper;

import com.lorvanex.domino.adji.main_game.AGameRunner;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Horloge d'animation du jeu, sur le looper principal. Une fois lancée, elle appelle onTick tous
 * les delai ms; avec un totalTime positif elle appelle onFinish une fois ce temps écoulé, avec 0
 * elle tourne jusqu'à ce que son propre code appelle finish(). Pendant la pause du jeu, un tick
 * arrête l'horloge et la range dans game.getSchedulers_in_pause(), d'où play() la relance.
 */
public abstract class AScheduleTimer implements Serializable, Runnable {

	private static final long serialVersionUID = 1L;

	private long totalTime, delai, elapsed;
	private boolean running;
	/** Incrémenté à chaque start/stop, pour qu'un tick ne replanifie pas une horloge relancée ou arrêtée entre-temps. */
	private int generation;
	private AGameRunner game;
	private transient Handler handler;

	public AScheduleTimer(long totalTime, long delai, AGameRunner game) {
		this.totalTime = totalTime;
		this.delai = delai;
		this.game = game;
	}

	public synchronized void initialize() {
		stop();
		elapsed = 0;
	}

	public synchronized void initialize(int value) {
		initialize();
	}

	public synchronized void start() {
		start(delai);
	}

	public synchronized void start(long delay) {
		getHandler().removeCallbacks(this);
		running = true;
		generation++;
		getHandler().postDelayed(this, delay);
	}

	public synchronized void restart() {
		initialize();
		start();
	}

	public synchronized void restart(long delay) {
		initialize();
		start(delay);
	}

	public synchronized void stop() {
		running = false;
		generation++;
		getHandler().removeCallbacks(this);
	}

	public synchronized void finish() {
		stop();
		onFinish();
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	@Override
	public synchronized void run() {
		if (game != null && game.isPausing()) {
			stop();
			if (game.getSchedulers_in_pause() != null && !game.getSchedulers_in_pause().contains(this))
				game.getSchedulers_in_pause().add(this);
			return;
		}
		running = true;
		int current = ++generation;
		elapsed += delai;
		onTick(Math.max(0, totalTime - elapsed));
		if (current != generation) return;
		if (totalTime > 0 && elapsed >= totalTime) finish();
		else getHandler().postDelayed(this, delai);
	}

	/**
	 * Une horloge enregistrée en marche (le jeu mis en pause n'a pas encore eu de tick) revient
	 * rangée dans la liste des pauses de son jeu, une fois tout le jeu relu.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (running) {
			running = false;
			in.registerValidation(() -> {
				if (game != null && game.getSchedulers_in_pause() != null && !game.getSchedulers_in_pause().contains(this))
					game.getSchedulers_in_pause().add(this);
			}, 0);
		}
	}

	public synchronized boolean isfree() {
		return !running;
	}

	public synchronized long getDelai() {
		return delai;
	}

	public synchronized void setDelai(long delai) {
		this.delai = delai;
	}

	public synchronized long getTotalTime() {
		return totalTime;
	}

	public synchronized void setTotalTime(long totalTime) {
		this.totalTime = totalTime;
	}

	public synchronized AGameRunner getGame() {
		return game;
	}

	public synchronized void setGame(AGameRunner game) {
		this.game = game;
	}

	public synchronized Handler getHandler() {
		if (handler == null) handler = new Handler(Looper.getMainLooper());
		return handler;
	}
}
