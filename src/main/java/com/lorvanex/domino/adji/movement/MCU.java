package com.lorvanex.domino.adji.movement;

import android.graphics.Point;

import com.lorvanex.domino.adji.utile.Util;

import java.io.Serializable;

/**
 * Uniform circular motion about (x_center, y_center). theta and omega are in radians per step. The
 * cartesian position and velocity are caches rebuilt by setP0().
 */
public class MCU implements IMouvement,  Serializable {
	/**
	 * Cette classe decrit un MOUVEMENT CIRCULAIRE UNIFORME
	 * (MCU)...
	 * si w est positive (+) => rotation Clockwise (vers la droite)
	 */	
	private static final long serialVersionUID = 1L;	
	
	private float omega;			// vitesse angulaire (en rad/s) w(omega)t => donne la variation angulaire apres un time t
	
	private float x_center;		// abscisse du center. Utiliser pour la translation du mouvement d'un mobile
	private float y_center;		// ordonnee du center
	private float radius;			// le rayon du cercle
	private float theta;
	
	private float p0_x;
	private float p0_y;
	private float v0_x;
	private float v0_y;
	/**
	 * constructeur polaire ou rectangulaire selon polar
	 * @param x abscisse du center
	 * @param y ordonnee du center
	 * @param r rayon (polaire) ou abscisse de depart (rectangulaire)
	 * @param theta angle en degres (polaire) ou ordonnee de depart (rectangulaire)
	 * @param time duree d'un tour
	 * @param polar
	 */
	public MCU(float x, float y, float r, float theta, int time, boolean polar) {
		// The polar flag only changes how r and theta are read. In both cases time is the number
		// of steps for one full turn.
		if(polar)initializePolar(x, y, r, theta, time);
		else initializeRectangular(x, y, r, theta, time);
	}
	
	public MCU(float xcenter, float ycenter, float r, float theta, float omega) {
		//si x est connu x = rayon * Math.cos(theta) + x_center;
		//si y est connu y = rayon * Math.sin(theta) + y_center;
		this.x_center = xcenter;
		this.y_center = ycenter;
		// Unlike initializePolar, omega is given here as degrees per step and converted.
		this.omega = (float)Math.toRadians(omega);//conversion de DEG En RAD
		this.theta = (float)Math.toRadians(theta);
		this.radius = r;
		this.setP0();//calcul de POSITION DANS LE SYSTEME RECTANGULAIRE //
	}
	
	public MCU(float xcenter, float ycenter, float xt, float yt) {
		//si x est connu x = rayon * Math.cos(theta) + x_center;
		//si y est connu y = rayon * Math.sin(theta) + y_center;
		this.x_center = xcenter;
		this.y_center = ycenter;
		this.p0_x = xt;
		this.p0_y = yt;
		this.radius = (float) Util.distance(xcenter, ycenter, xt, yt);
		this.theta = (float) Math.atan2(yt - ycenter, xt - xcenter);
		// A zero omega keeps the mobile still until a speed is set.
		this.omega = 0;//rad/s
	}//RECTANGULAIRE

	public MCU(float r, float theta, float omega) {
		this(0, 0, r, theta, omega);
	}

	public MCU(float x, float y) {
		this(x, y, 0, 0, 0);
	}

	public MCU(Point center, float r, float theta, float omega) {
		this(center.x, center.y, r, theta, omega);
	}

	public MCU(Point p) {
		this(p.x, p.y);
	}

	public MCU() {
		this(0, 0, 0, 0, 0);
	}
	
	/**
	 * Rappel:
	 * si x est connu x = x_center + rayon * Math.cos(theta)
	 * si y est connu y = y_center + rayon * Math.sin(theta)
	 */
	public final void initializePolar(float xcenter, float ycenter, float r, float theta, int time) {
		this.x_center = xcenter;
		this.y_center = ycenter;
		// For example, time 60 gives about 0.1047 rad per step, one full turn after 60
		// nextPosition calls. Time 0 gives an infinite omega.
		this.omega = (float) (2*Math.PI) / time;//RAD/s
		this.theta = (float)Math.toRadians(theta);
		this.radius = r;
		this.setP0();//calcul de POSITION DANS LE SYSTEME RECTANGULAIRE //
	}//POLAIRE
	
	public final void initializeRectangular(float xcenter, float ycenter, float xt, float yt, int time) {
		this.x_center = xcenter;
		this.y_center = ycenter;
		this.p0_x = xt;
		this.p0_y = yt;
		this.radius = (float) Util.distance(xcenter, ycenter, xt, yt);
		this.theta = (float) Math.atan2(yt - ycenter, xt - xcenter);
		this.omega = (float) (2*Math.PI) / time;//RAD/s
		this.setV0();
	}
	
	public synchronized float getOmega() {
		return omega;
	}
	
	public synchronized void setOmega(float omega) {
		// Every setter re-derives p0 and v0 so the cached cartesian values follow the polar ones.
		this.omega = omega;
		this.setP0();
	}
	
	public synchronized float getX_center() {
		return x_center;
	}
	
	public synchronized void setX_center(float x_center) {
		this.x_center = x_center;
		this.setP0();
	}
	
	public synchronized float getY_center() {
		return y_center;
	}
	
	public synchronized void setY_center(float y_center) {
		this.y_center = y_center;
		this.setP0();
	}
	
	public float getRadius() {
		return radius;
	}
	
	public synchronized void setRadius(float radius) {
		this.radius = radius;
		this.setP0();
	}
	
	public synchronized float getTheta() {
		return theta;
	}
	
	public synchronized void setTheta(float theta) {
		this.theta = theta;
		this.setP0();
	}
	
	/**
	 * convertit la position polaire en position rectangulaire
	 */
	public final synchronized void setP0() {
		// Increasing theta turns from +x toward +y. With the screen's downward y this looks
		// clockwise for a positive omega.
		this.p0_x = this.x_center + (float) (this.radius * Math.cos(this.theta));
		this.p0_y = this.y_center + (float) (this.radius * Math.sin(this.theta));
		this.setV0();
	}
	
	public final synchronized void setV0() {
		// Velocity is the radius vector turned by 90 degrees and scaled by omega. Center (0,0), p0
		// (10,0) and omega 0.1 give v (0,1).
		this.v0_x = this.omega * (this.y_center - this.p0_y);//POLAIRE
		this.v0_y = this.omega * (this.p0_x - this.x_center);//POLAIRE
	}
	
	public synchronized Point getP0() {
		return new Point((int) this.p0_x, (int) this.p0_y);
	}
	
	public synchronized void setP0(float x, float y) {
		// Angle and radius are read from (x, y) as an offset. setP0() then adds the center, so the
		// new position is the center plus (x, y).
		this.theta = (float) Math.atan2(y, x);
		this.radius = (float) Math.sqrt(x * x + y * y);
		this.setP0();
	}
	
	public synchronized void setP0(Point p) {
		this.setP0(p.x, p.y);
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
	
	public synchronized void setA0(float x, float y) {
		
	}
	
	public synchronized void setA0(Point a) {
		
	}
	
	//SIMULATION
	
	public synchronized void nextPosition() {//position au pas suivant
		// theta keeps growing; it is never brought back into one turn.
		this.theta += this.getOmega();
		this.setP0();//recalcul de P0
	}
	
	public synchronized void update() {
		// There is no angular acceleration, so update is just one position step.
		this.nextPosition();
	}
	
	//inversion
	
	public synchronized void inverseXdir(){
		// Neither inversion recomputes v0; the velocity keeps its old sign until the next setP0.
		this.omega *= -1;
	}
	
	public synchronized void inverseYdir(){
		this.omega *= -1;
	}
	
	public synchronized void inverseDir(){
		this.inverseXdir();
	}
	
	//getter&setter
	
	public void setA0_x(float a0X) {
	}
	
	public synchronized float getV0_y() {
		return this.v0_y;
	}
	
	@Override
	public synchronized void setV0_x(float v0X) {
		// The value becomes omega directly, in radians per step, without refreshing v0.
		this.omega = v0X;
	}
	
	public synchronized float getP0_x() {
		return this.p0_x;
	}
	
	public synchronized float getP0_y() {
		return this.p0_y;
	}
	
	public synchronized void setA0_y(float a0Y) {
		
	}
	
	public float getA0_x() {
		return 0;
	}

	public float getA0_y() {
		return 0;
	}
	
	public synchronized void setV0_y(float v0Y) {
		this.omega = v0Y;
	}
	
	public synchronized void setP0_x(float p0X) {
		// Only the cached value changes; the next step or setter rebuilds it from theta and
		// radius.
		this.p0_x = p0X;
	}
	
	public synchronized void setP0_y(float p0Y) {
		this.p0_y = p0Y;
	}

	@Override
	public float getV0_x() {
		return this.v0_x;
	}

}
