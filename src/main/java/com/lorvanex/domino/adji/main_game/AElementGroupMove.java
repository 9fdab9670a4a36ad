package com.lorvanex.domino.adji.main_game;

import com.lorvanex.domino.adji.movement.AMouvement;

import java.io.Serializable;

/**
 * Base for elements linked by index: previous and next point to neighbouring holes or balls, and
 * -1 means none.
 */
public abstract class AElementGroupMove implements Cloneable,Serializable {
	private static final long serialVersionUID = 1L;
	private AMouvement mvt;
	/**
	 * true if the ball is supposed to move, else false
	 */
	private boolean onMove;
	/**
	 * the index of the previous element of this element (a hole or a ball)
	 */
	private int previous;
	/**
	 * the index of the next element of this element (a hole or a ball)
	 */
	private int next;


	/**
	 * construct a AElementGroupMove based of some parameters
	 * @param mvt the movement of the AElementGroupMove
	 * @param previous the index of the previous element of this element (a hole or a ball)
	 * @param next the index of the next element of this element (a hole or a ball)
	 * @param onmove true if the current ball is set to move, else false
	 */
	public AElementGroupMove(AMouvement mvt,int previous, int next,boolean onmove){
		this.mvt=mvt;
		this.onMove=onmove;
		this.previous=previous;
		this.next=next;
	}

	/**
	 * construct a element group move based of some parameters
	 * @param mvt the movement of the element
	 * @param previous the index of the previous group element of this element
	 * @param next the index of the next group element of this element
	 */
	public AElementGroupMove(AMouvement mvt,int previous,int next){
		this(mvt, previous, next,false);
	}

	/**
	 * construct a element group move based of its own movement
	 * @param mvt the movement of the element
	 */
	public AElementGroupMove(AMouvement mvt){
		// With no links given, both neighbours are -1.
		this(mvt,-1,-1);
	}

	/**
	 * default constructor
	 */
	public AElementGroupMove(){
		this(null);
	}

	/**
	 * @return the onMove
	 */
	public synchronized boolean isOnMove() {
		return onMove;
	}


	/**
	 * @return the previous
	 */
	public synchronized int getPrevious() {
		return previous;
	}

	/**
	 * @return the next
	 */
	public synchronized int getNext() {
		return next;
	}

	/**
	 * @param onMove the onMove to set
	 */
	public synchronized void setOnMove(boolean onMove) {
		this.onMove = onMove;
	}

	/**
	 * @param previous the previous to set
	 */
	public synchronized void setPrevious(int previous) {
		this.previous = previous;
	}

	/**
	 * @param next the next to set
	 */
	public synchronized void setNext(int next) {
		this.next = next;
	}

	/**
	 * @return the mvt
	 */
	public synchronized AMouvement getMvt() {
		return mvt;
	}

	/**
	 * @param mvt the mvt to set
	 */
	public synchronized void setMvt(AMouvement mvt) {
		this.mvt = mvt;
	}


	public AElementGroupMove clone() throws CloneNotSupportedException {
		return null;
	}

	public void clone(AElementGroupMove mball) {
		this.onMove=mball.onMove;
		// The movement is cloned rather than shared, so a source with a null movement throws
		// NullPointerException here.
		this.mvt=mball.getMvt().clone();
		this.next=mball.getNext();
		this.previous=mball.getPrevious();
	}
}
