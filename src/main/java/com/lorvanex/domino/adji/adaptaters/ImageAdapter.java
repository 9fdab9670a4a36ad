package com.lorvanex.domino.adji.adaptaters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.BaseAdapter;

/**
 * Base of the image grids, with helpers giving the screen size in pixels.
 */
public abstract class ImageAdapter extends BaseAdapter {

	/**
	 * @return {width, height} of the screen in pixels, from the activity's display metrics
	 */
	public static int[] getTailleEcran(Activity activity) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	/** @return the shortest side of the screen in pixels */
	public static int getMinTailleEcran(Activity activity) {
		int[] taille = getTailleEcran(activity);
		return Math.min(taille[0], taille[1]);
	}

	/** @return the longest side of the screen in pixels */
	public static int getMaxTailleEcran(Activity activity) {
		int[] taille = getTailleEcran(activity);
		return Math.max(taille[0], taille[1]);
	}
}
