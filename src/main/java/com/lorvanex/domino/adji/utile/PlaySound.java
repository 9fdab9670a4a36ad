/*
 * Plays the game's sounds through two player slots held in static fields of MyApplication: one
 * looping background-music player and one short-effect player. The background player is created
 * lazily on the first play request and then only started or paused, so it resumes where it
 * stopped. Each effect call frees the previous effect player and builds a new one, so a new effect
 * cuts off the one before. All methods that touch the players are synchronized on the class, so
 * concurrent calls cannot race on the shared fields.
 */
package com.lorvanex.domino.adji.utile;

import android.content.Context;
import android.media.MediaPlayer;

import com.lorvanex.domino.adji.activities.MyApplication;
import com.lorvanex.domino.adji.backup.MyApplicationPreferences;

/**
 * Les sons du jeu: la musique de fond (MyApplication.mediaplayerbackground) et les effets
 * (MyApplication.mediaplayer). Un son désactivé ne joue pas; un lecteur qui ne peut être créé est
 * ignoré.
 */
public class PlaySound {

	public static synchronized void initSoundBackground(Context context) {
		// The player is built once and reused; later calls return here, so its position and
		// looping are never reset.
		if (MyApplication.mediaplayerbackground != null) return;
		// MediaPlayer.create returns null when the player cannot be built; that case is left null
		// and checked at each later use.
		MyApplication.mediaplayerbackground = MediaPlayer.create(context.getApplicationContext(), MyApplicationPreferences.SOUND_BACKGROUND);
		if (MyApplication.mediaplayerbackground != null) {
			MyApplication.mediaplayerbackground.setLooping(true);
			MyApplication.mediaplayerbackground.setVolume(MyApplicationPreferences.DEFAULT_VOLUME_BACKGROUND, MyApplicationPreferences.DEFAULT_VOLUME_BACKGROUND);
		}
	}

	public static synchronized void playOrPauseBackgroundSound(Context context, boolean play) {
		// Playing needs both the request and the background switch. Any other case falls to the
		// pause branch, so a play request made while the switch is off still pauses the music.
		if (play && MyApplication.enable_sound_background) {
			initSoundBackground(context);
			if (MyApplication.mediaplayerbackground != null && !MyApplication.mediaplayerbackground.isPlaying())
				MyApplication.mediaplayerbackground.start();
		} else if (MyApplication.mediaplayerbackground != null && MyApplication.mediaplayerbackground.isPlaying()) {
			MyApplication.mediaplayerbackground.pause();
		}
	}

	private static synchronized void playSound(Context context, int soundId) {
		if (!MyApplication.enable_sound || context == null) return;
		// The previous effect is released before its field is replaced, so at most one effect
		// player is alive at a time.
		if (MyApplication.mediaplayer != null) MyApplication.mediaplayer.release();
		MyApplication.mediaplayer = MediaPlayer.create(context.getApplicationContext(), soundId);
		// Creation failure leaves the field null; the effect is skipped and the next call simply
		// creates again.
		if (MyApplication.mediaplayer == null) return;
		MyApplication.mediaplayer.setVolume(MyApplicationPreferences.DEFAULT_VOLUME, MyApplicationPreferences.DEFAULT_VOLUME);
		MyApplication.mediaplayer.start();
	}

	public static void playSoundCollect(Context context) {
		playSound(context, MyApplicationPreferences.SOUND_COLLECT);
	}

	public static void playSoundDistributionOne(Context context) {
		playSound(context, MyApplicationPreferences.SOUND_DISTRIBUTION_ONE);
	}

	public static void playSoundDistributionMore(Context context) {
		playSound(context, MyApplicationPreferences.SOUND_DISTRIBUTION_MORE);
	}

	public static void playSoundResting(Context context) {
		playSound(context, MyApplicationPreferences.SOUND_RESTING);
	}

	public static void playSoundLose(Context context) {
		playSound(context, MyApplicationPreferences.SOUND_LOSE);
	}
}
