/*
 * Concrete level type that CreateLevel returns, adding a clone that keeps the MLevel type.
 */
package com.lorvanex.domino.adji.level;

import com.lorvanex.domino.adji.main_game.AGameRunner;

import java.io.Serializable;

public class MLevel extends ALevel implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;


	public MLevel(int niveau) {
		super(niveau);
	}
	public MLevel(int niveau,AGameRunner board) {
		super(niveau,board);
	}
	public MLevel(AGameRunner board) {
		super(board);
	}
	/**
	 * The implicit super() builds level 0 defaults before the copy replaces them.
	 */
	public MLevel(ALevel mlevel) {
		super.clone(mlevel);
	}

	public synchronized MLevel clone() {
		return new MLevel(this);
	}
}
