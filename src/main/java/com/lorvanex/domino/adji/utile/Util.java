package com.lorvanex.domino.adji.utile;

import android.graphics.PointF;

/**
 * Calculs géométriques.
 */
public class Util {

	public static double distance(float x1, float y1, float x2, float y2) {
		return Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * Le plus proche de origin entre p1 et p2.
	 */
	public static PointF nearest(PointF origin, PointF p1, PointF p2) {
		return distance(origin.x, origin.y, p1.x, p1.y) <= distance(origin.x, origin.y, p2.x, p2.y) ? p1 : p2;
	}
}
