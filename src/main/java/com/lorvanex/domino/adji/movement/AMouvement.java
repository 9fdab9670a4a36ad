package com.lorvanex.domino.adji.movement;

import android.graphics.Point;

import java.io.Serializable;

/**
 * Motion on straight lines with an optional constant acceleration, advanced in unit time steps.
 */
public abstract class AMouvement implements IMouvement,  Serializable, Cloneable {
	/**
	 * Cette classe decrit un MOUVEMENT RECTILIGNE et UNIFORME
	 * (MRU) avec un cas particulier (MRUA)...
	 */
	
	private static final long serialVersionUID = 1L;
	
	
	private float a0_x;		//acceleration en x
	private float a0_y;		//acceleration en y
	private float v0_x;	//vitesse en x
	private float v0_y;	//vitesse en y
	private float p0_x;	//position en x
	private float p0_y;	//position en y
	
	/**
	 * constructeur      systeme RECTANGULAIRE
	 * @param a0_x
	 * @param a0_y
	 * @param v0_x
	 * @param v0_y
	 * @param p0_x
	 * @param p0_y
	 */
	public AMouvement(float a0_x, float a0_y, float v0_x, float v0_y,
			float p0_x, float p0_y) {
		super();
		this.a0_x = a0_x;
		this.a0_y = a0_y;
		this.v0_x = v0_x;
		this.v0_y = v0_y;
		this.p0_x = p0_x;
		this.p0_y = p0_y;
	}

	public AMouvement(Point a, Point v, Point p) {
		// Point holds ints, so fractional values cannot be given through this constructor.
		this.a0_x = a.x;
		this.a0_y = a.y;
		this.v0_x = v.x;
		this.v0_y = v.y;
		this.p0_x = p.x;
		this.p0_y = p.y;
	}
	
	public AMouvement() {
		this(0, 0, 0, 0, 0, 0);
	}
	
	public static float[] getVitessMRUA(float y_min, float y_max, int time){
		//retourne {acceleration, vitesse initiale}: ecart extreme de (y_max - y_min) a time/2, retour au depart a time
		float domega = 8*(y_max - y_min)/(time * time);
		float omega = - domega * time / 2;
		return new float[]{domega, omega};
	}

	public synchronized Point getP0() {
		// The cast truncates toward zero, so -2.7 becomes -2.
		return new Point((int) p0_x, (int) p0_y);
	}

	public synchronized void setP0(float x,float y) {
		p0_x = x;
		p0_y = y;
	}
	
	public synchronized void setP0(Point p) {
		p0_x = p.x;
		p0_y = p.y;
	}

	public synchronized Point getV0() {
		return new Point((int) v0_x, (int) v0_y);
	}

	public synchronized void setV0(float x,float y) {
		v0_x = x;
		v0_y = y;
	}

	public synchronized void setV0(Point v) {
		v0_x = v.x;
		v0_y = v.y;
	}

	public synchronized Point getA0() {
		return new Point((int) a0_x, (int) a0_y);
	}

	public synchronized void setA0(float x,float y) {
		a0_x = x;
		a0_y = y;
	}

	public synchronized void setA0(Point a) {
		a0_x = a.x;
		a0_y = a.y;
	}

	public synchronized void nextPosition() {
		//position au pas suivant
		p0_x += v0_x+a0_x/2;
		p0_y += v0_y+a0_y/2;
	}

	public synchronized void update() {
		// The position step runs first because it must read the speed from before this update.
		nextPosition();
		v0_x += a0_x;
		v0_y += a0_y;
	}
	
	public synchronized void inverseXdir(){
		v0_x *= -1;
	}

	public synchronized void inverseYdir(){
		v0_y*= -1;
	}
	
	public synchronized void inverseDir(){
		// Flipping both components turns the motion around by 180 degrees.
		inverseXdir();
		inverseYdir();
	}

	public synchronized float getA0_x() {
		return a0_x;
	}

	public synchronized float getA0_y() {
		return a0_y;
	}

	public synchronized float getV0_x() {
		return v0_x;
	}

	public synchronized float getV0_y() {
		return v0_y;
	}

	public synchronized float getP0_x() {
		return p0_x;
	}

	public synchronized float getP0_y() {
		return p0_y;
	}

	public synchronized void setA0_x(float a0X) {
		a0_x = a0X;
	}

	public synchronized void setA0_y(float a0Y) {
		a0_y = a0Y;
	}

	public synchronized void setV0_x(float v0X) {
		v0_x = v0X;
	}

	public synchronized void setV0_y(float v0Y) {
		v0_y = v0Y;
	}

	public synchronized void setP0_x(float p0X) {
		p0_x = p0X;
	}

	public synchronized void setP0_y(float p0Y) {
		p0_y = p0Y;
	}
	
	/**
	 * Translations move only the position; speed and acceleration stay unchanged.
	 */
	public synchronized void translateX(float dx){
		p0_x += dx;
	}
	
	public synchronized void translateY(float dy){
		p0_y += dy;
	}
	
	public synchronized void translate(float dx, float dy){
		p0_x += dx;
		p0_y += dy;
	}

	@Override
	public AMouvement clone() {return null;}
	
	/////////static
	
	/**
	 * Constructeur du mouvement MRU du vecteur 1 pour aller en 2
	 * @param mvt
	 * @param x
	 * @param y
	 * @param time
	 */
	public synchronized static MRU moveTo(IMouvement mvt, float x, float y, int time){
		// The per-step speed is the gap divided by time: from (0,0) to (100,50) with time 10 gives
		// (10,5). Time 0 gives infinite values.
		return new MRU((x - mvt.getP0_x()) / time, (y - mvt.getP0_y()) / time, mvt.getP0_x(), mvt.getP0_y());
	}
	
	public synchronized static MRU moveTo(float x, float y, float x2, float y2, int time){
		return new MRU((x2 - x) / time, (y2 - y) / time, x, y);
	}
}
