package com.lorvanex.domino.adji.movement;

/**
 * Mouvement rectiligne uniforme: un AMouvement sans accélération.
 */
public class MRU extends AMouvement {

	private static final long serialVersionUID = 1L;

	public MRU(float v0_x, float v0_y, float p0_x, float p0_y) {
		super(0, 0, v0_x, v0_y, p0_x, p0_y);
	}
}
