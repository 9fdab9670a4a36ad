package com.lorvanex.domino.adji.main_game;

import android.graphics.Point;
import android.graphics.PointF;

import com.lorvanex.domino.adji.utile.Line;
import com.lorvanex.domino.adji.utile.Util;

import java.io.Serializable;

/**
 * A circle in float coordinates. The three-value constructor and setRadius both keep the radius
 * non-negative.
 */
public class Circle implements Serializable {

	private static final long serialVersionUID = 1L;

	private float xcenter;

	private float ycenter;

	private float radius;

	/**
	 * constructeur: initialise un cercle de centre (h,k) et de rayon r.
	 */
	public Circle(float h, float k, float r) {
		xcenter = h;
		ycenter = k;
		// A negative radius is stored as its absolute value, so -3 becomes 3.
		if (r < 0) {
			radius = Math.abs(r);
		} else {
			radius = r;
		}
	}

	/**
	 * constructeur: construit un cercle vide
	 */
	public Circle() {
		this(0f, 0f, 0f);
	}

	/**
	 * constructeur: initialise un cercle de diametre MN, avec M(h,k) et N(xn,yn).
	 */
	public Circle(float h, float k, float xn, float yn) {
		// The center is the midpoint of MN and the radius is half its length. For example, M(0,0)
		// and N(6,8) give center (3,4) and radius 5.
		xcenter = (h + xn) / 2f;
		ycenter = (k + yn) / 2f;
		radius = (float) Util.distance(xcenter, ycenter, xn, yn);
	}

	/**
	 * @return xcenter
	 */
	public float getXcenter() {
		return xcenter;
	}

	/**
	 * @return ycenter
	 */
	public float getYcenter() {
		return ycenter;
	}

	/**
	 * @param xcenter
	 */
	synchronized public void setXcenter(float xcenter) {
		this.xcenter = xcenter;
	}

	/**
	 * @param ycenter
	 */
	synchronized public void setYcenter(float ycenter) {
		this.ycenter = ycenter;
	}

	/**
	 * @param xcenter,ycenter
	 */
	public void setCenter(float xcenter, float ycenter) {
		this.xcenter = xcenter;
		this.ycenter = ycenter;
	}

	/**
	 * @param g
	 */
	synchronized public void setCenter(IGraphicObject g) {
		setCenter(g.getXcenter(), g.getYcenter());
	}

	/**
	 * @param center
	 */
	public void setCenter(PointF center) {
		xcenter = center.x;
		ycenter = center.y;
	}

	/**
	 * @return le rayon du cercle
	 */
	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		if (radius < 0)
			radius = Math.abs(radius);
		this.radius = radius;
	}

	// **********************************************************************
	// * position relative d'un point par rapport à un cercle
	// **********************************************************************

	/**
	 * M(x,y) est-elle à l'interieur du cercle ? si la distance est egale au rayon, retourne inner
	 */
	public boolean isInside(float x, float y, boolean inner) {
		// The distance is cast to float before comparing. A point whose distance equals the radius
		// returns inner.
		float d = (float) Util.distance(getXcenter(), getYcenter(), x, y);
		if (d > getRadius()) {
			return false;
		} else if (d < getRadius()) {
			return true;
		} else {
			return inner;
		}
	}

	public boolean isInside(Point p, boolean inner) {
		return isInside(p.x, p.y, inner);
	}

	// **********************************************************************
	// * position relative d'un point par rapport à un cercle
	// **********************************************************************

	/**
	 * @return true si M(x,y) appartient au cercle,
	 */
	public boolean contains(float x, float y) {
		float d = (float) Util.distance(getXcenter(), getYcenter(), x, y);
		// This is exact float equality, so only points whose computed distance equals the radius
		// count as on the circle.
		return (d == getRadius());
	}

	/**
	 * @return true si M(x,y) appartient au cercle,
	 */
	public boolean contains(Point m) {
		return contains(m.x, m.y);
	}

	/**
	 * @return true si M(x,y) appartient au cercle,
	 */
	public boolean contains(PointF m) {
		float d = (float) Util.distance(getXcenter(), getYcenter(), m.x, m.y);
		return (d == getRadius());
	}

	// **********************************************************************
	// * construction de tangente d'un point par rapport à un cercle
	// **********************************************************************

	/**
	 * retourne la tangente au cercle au point p, ou null si p n'appartient pas au cercle
	 * 
	 * @param p
	 *            point du cercle
	 */
	public Line tangente(PointF p) {
		// Returns null whenever contains(p) is false.
		if (contains(p)) {
			float a = (p.x - getXcenter());
			float b = (p.y - getYcenter());
			// c is chosen so that p itself satisfies a*x + b*y = c.
			float c = (p.x * a + p.y * b);
			return new Line(a, b, c);
		} else {
			return null;
		}
	}

	/**
	 * intersection de la droite avec le cercle
	 * 
	 * @param origin
	 *            point de reference pour choisir entre deux intersections
	 * @param line
	 * @return le point d'intersection le plus proche de origin, ou null
	 */
	public PointF intersection(PointF origin, Line line) {
		PointF p;

		if (line.isVertical()) {

			// A vertical line is solved as x = C / A. The y offsets are then ±sqrt(r² - (x -
			// xcenter)²). For example, r = 5 and x - xcenter = 3 give offsets of ±4.
			float x = line.getC() / line.getA();

			float d = (float) (getRadius() * getRadius() - Math.pow(x - getXcenter(), 2));

			if (d < 0) {
				p = null;
			} else if (d == 0f) {

				p = new PointF(x, getYcenter());
			} else {
				d = (float) Math.sqrt(d);

				// Keeps the hit on origin's side of the center. An origin level with the center
				// gets the larger y.
				if (origin.y < getYcenter()) {
					p = new PointF(x, getYcenter() - d);
				} else {
					p = new PointF(x, getYcenter() + d);
				}
			}
		} else {
			float c = (float) (Math.pow(line.getA() / line.getB(), 2) + 1);

			float b = getXcenter() - (getYcenter() - line.getC() / line.getB()) * line.getA() / line.getB();

			float a = (float) (getXcenter() * getXcenter() + getYcenter() * getYcenter() + Math.pow(line.getC() / line.getB(), 2) - 2
					* getYcenter() * line.getC() / line.getB() - getRadius() * getRadius());

			// The x roots are b/c ± sqrt(d)/c. A negative d gives null, and zero gives a single
			// touching point.
			float d = (b * b - c * a);

			if (d < 0) {
				p = null;
			} else if (d == 0f) {

				float x = b / c;
				// y is recovered from the line as (C - A*x) / B.
				float y = (line.getC() - line.getA() * x) / line.getB();
				p = new PointF(x, y);
			} else {
				d = (float) (Math.sqrt(d) / c);

				float x1 = b / c - d;
				float y1 = (line.getC() - line.getA() * x1) / line.getB();
				PointF p1 = new PointF(x1, y1);

				float x2 = b / c + d;
				float y2 = (line.getC() - line.getA() * x2) / line.getB();
				PointF p2 = new PointF(x2, y2);

				// Of the two hits, the one nearer origin is returned.
				p = Util.nearest(origin, p1, p2);
			}
		}
		return p;
	}
}
