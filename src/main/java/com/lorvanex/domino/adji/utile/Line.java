package com.lorvanex.domino.adji.utile;

/**
 * La droite a.x + b.y = c.
 */
public class Line {

	private final float a, b, c;

	public Line(float a, float b, float c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	public synchronized float getA() {
		return a;
	}

	public synchronized float getB() {
		return b;
	}

	public synchronized float getC() {
		return c;
	}

	/**
	 * Verticale quand b vaut 0: alors x = c / a.
	 */
	public synchronized boolean isVertical() {
		return b == 0;
	}
}
