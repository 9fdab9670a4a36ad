package com.lorvanex.domino.adji.movement;

import android.graphics.Point;

import java.io.Serializable;

/**
 * Circular motion about the origin with constant angular acceleration. Angles are kept in radians,
 * and the position is derived from r_0 and theta_0.
 */
public abstract class AMC implements IMouvement,  Serializable  {
	/**
	 * Cette classe decrit un MOUVEMENT CIRCULAIRE non UNIFORME
	 */
	
	private static final long serialVersionUID = 1L;
	
	
	private float domega_0;		//acceleration angulaire initiale dIRECTION fixe
	private float omega_0;		//vitesse angulaire initiale dIRECTION fixe
	private float theta_0;	//position aANGULAIRE INITIALE dans le sens direct
	private float r_0;	//POSITION LINEAIRE
	private float p0_x;	//position en x dans le systeme rectangulaire
	private float p0_y;	//position en y dans le systeme rectangulaire
	//si X est connu X = r_0 * Math.cos(theta)
	//si Y est connu Y = r_0 * Math.sin(theta)
	/**
	 * constructeur      systeme CIRCULAIRE
	 * @param domega0D acceleration angulaire en degres
	 * @param omega0D vitesse angulaire en degres
	 * @param theta0D position angulaire en degres
	 * @param r_0 rayon
	 */
	public AMC(float domega0D, float omega0D,float theta0D,float r_0) {
		this.domega_0 = (float) Math.toRadians(domega0D);
		this.omega_0 = (float) Math.toRadians(omega0D);
		this.theta_0 = (float) Math.toRadians(theta0D);
		this.r_0 = r_0;
		// For example, r_0 10 at 90 degrees gives p0 (0, 10), allowing for float rounding.
		this.p0_x = (float) (this.r_0 * Math.cos(this.theta_0));
		this.p0_y = (float) (this.r_0 * Math.sin(this.theta_0));
	}

	public AMC(float domega0D, float omega0D, Point point) {
		this.domega_0 = (float) Math.toRadians(domega0D);
		this.omega_0 = (float) Math.toRadians(omega0D);
		// atan2 gives an angle in (-pi, pi]. Point (0,0) gives radius 0 and angle 0.
		this.theta_0 = (float) Math.atan2(point.y, point.x);
		this.r_0 = (float) Math.sqrt(point.x * point.x + point.y * point.y);
		this.p0_x = point.x;
		this.p0_y = point.y;
	}
	
	public AMC() {
		this(0, 0, 0, 0);
	}
	
	public static float[] getVitessMRUA(float y_min, float y_max, int time){
		//retourne {acceleration, vitesse initiale}: ecart extreme de (y_max - y_min) a time/2, retour au depart a time
		float domega = 8*(y_max - y_min)/(time * time);
		float omega = - domega * time / 2;
		return new float[]{domega, omega};
	}

	public synchronized Point getP0() {
		return new Point((int) p0_x, (int) p0_y);
	}

	public synchronized void setP0(float x,float y) {
		this.theta_0 = (float) Math.atan2(y, x);
		this.r_0 = (float) Math.sqrt(x * x + y * y);
		this.p0_x = x;
		this.p0_y = y;
	}
	
	public synchronized void setP0(Point p) {
		this.theta_0 = (float) Math.atan2(p.y, p.x);
		this.r_0 = (float) Math.sqrt(p.x * p.x + p.y * p.y);
		this.p0_x = p.x;
		this.p0_y = p.y;
	}

	public synchronized Point getV0() {
		return null;
	}

	public synchronized void setV0(float x,float y) {
	}

	public synchronized void setV0(Point v) {
	}

	public synchronized Point getA0() {
		return null;
	}

	public synchronized void setA0(float x,float y) {
	}

	public synchronized void setA0(Point a) {
	}

	public synchronized void nextPosition() {
		//position aANGULAIRE au pas suivant
		theta_0 += omega_0+domega_0/2.0;
		p0_x = (float) (r_0*Math.cos(theta_0));
		p0_y = (float) (r_0*Math.sin(theta_0));
	}

	public synchronized void update() {
		nextPosition();
		// The speed changes only after the position step, which reads the old speed.
		omega_0 += domega_0;
	}
	
	/**
	 * On a circle both axes share one angular speed, so X and Y inversions each reverse the
	 * rotation. inverseDir calls one of them so it reverses only once.
	 */
	public synchronized void inverseXdir(){
		omega_0 *= -1;
	}

	public synchronized void inverseYdir(){
		omega_0*= -1;
	}
	
	public synchronized void inverseDir(){
		inverseXdir();
	}

	/**
	 * The x and y accessors all read and write the same angular values.
	 */
	public synchronized float getA0_x() {
		return domega_0;
	}

	public synchronized float getA0_y() {
		return domega_0;
	}

	public synchronized float getV0_x() {
		return omega_0;
	}

	public synchronized float getV0_y() {
		return omega_0;
	}

	public synchronized float getP0_x() {
		return p0_x;
	}

	public synchronized float getP0_y() {
		return p0_y;
	}

	public synchronized void setA0_x(float a0X) {
		domega_0 = a0X;
	}

	public synchronized void setA0_y(float a0Y) {
		domega_0 = a0Y;
	}

	public synchronized void setV0_x(float v0X) {
		omega_0 = v0X;
	}

	public synchronized void setV0_y(float v0Y) {
		omega_0 = v0Y;
	}

	/**
	 * Only the cached cartesian value changes; r_0 and theta_0 stay, so the next nextPosition
	 * overwrites it.
	 */
	public synchronized void setP0_x(float p0X) {
		p0_x = p0X;
	}

	public synchronized void setP0_y(float p0Y) {
		p0_y = p0Y;
	}
}
