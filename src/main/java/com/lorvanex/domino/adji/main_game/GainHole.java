/*
 * Holds the balls a player has won, laid out over a circular area whose center, radius and player
 * id are kept with the list under the instance lock. Balls arrive from a Hole through addOne or
 * addAll and leave to a Hole through classBalls or retrancher. addOne, addAll, classBalls and
 * setContenu(int) end by calling refresh, which recomputes every ball's center from scratch. The
 * player id selects the hand image from MyBitmap.bmp_hands, while drawBitmap paints only the
 * balls.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorvanex.domino.adji.graphics.MyBitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class GainHole implements Serializable, IGraphicObject {

    private static final long serialVersionUID = 1L;
    private int mPlayerId;
    private float radius = 0.0f;
    private float xcenter = 0.0f;
    private float ycenter = 0.0f;

    protected ArrayList<ABall> mBalls = null;

    /**
     * Creates nombre new balls numbered 0 to nombre-1 but does not lay them out; call refresh or
     * refreshAll before drawing.
     */
    public GainHole(float xcenter, float ycenter, float r, int nombre) {
        super();
        this.xcenter = xcenter;
        this.ycenter = ycenter;
        this.radius = r;
        mBalls = new ArrayList<ABall>(nombre);

        for (int i = 0; i < nombre; i++) {
            mBalls.add(new Ball(i)); // les boules que le cercle contient
        }
    }

    /**
     * Keeps the given list itself, so later changes through either reference affect both.
     */
    public GainHole(float xcenter, float ycenter, float r,
                    ArrayList<ABall> balls) {
        super();
        this.xcenter = xcenter;
        this.ycenter = ycenter;
        this.radius = r;
        mBalls = balls;
    }

    public GainHole(float r, ArrayList<ABall> balls) {
        this(0, 0, r, balls);
    }

    public GainHole(float r, int nombre) {
        this(0, 0, r, nombre);
    }

    public GainHole(ArrayList<ABall> balls) {
        this(Game.radius_hole, balls);
    }

    public GainHole(int nombre) {
        this(Game.radius_hole, nombre);
    }

    /**
     * Resolves to the list constructor and leaves mBalls null; getContenu, drawBitmap and clear
     * cope with that, but isEmpty, add and setContenu(ArrayList) need a list set first.
     */
    public GainHole() {
        this(null);
    }

    synchronized public void setRadius(float radius) {
        this.radius = radius;
    }

    synchronized public float getRadius() {
        return radius;
    }

    synchronized public float getXcenter() {
        return xcenter;
    }

    /**
     * Left and right ends of the horizontal diameter: center 100 and radius 40 give 60 and 140.
     * refresh builds its two ball clusters around these points.
     */
    synchronized public float getXcenter1() {
        return xcenter - radius;
    }

    synchronized public float getXcenter2() {
        return xcenter + radius;
    }

    synchronized public float getX() {
        return xcenter - getRadius();
    }

    synchronized public float getYcenter() {
        return ycenter;
    }

    synchronized public float getY() {
        return ycenter - getRadius();
    }

    synchronized public void setXcenter(float x) {
        xcenter = x;
    }

    synchronized public void setYcenter(float y) {
        ycenter = y;
    }

    synchronized public void setCenter(float xcenter, float ycenter) {
        setXcenter(xcenter);
        setYcenter(ycenter);
    }

    synchronized public int getmPlayerId() {
        return mPlayerId;
    }

    synchronized final public void setmPlayerId(int mPlayerId) {
        this.mPlayerId = mPlayerId;
    }

    synchronized public ArrayList<ABall> getmBalls() {
        return mBalls;
    }

    synchronized public void setmBalls(ArrayList<ABall> mBalls) {
        this.mBalls = mBalls;
    }

    /**
     * mPlayerId is used as an index into the image list; the result is null when that list is
     * missing or empty.
     */
    synchronized public Bitmap getBitmap() {
        return (MyBitmap.bmp_hands != null && !MyBitmap.bmp_hands.isEmpty()) ? MyBitmap.bmp_hands
                .get(mPlayerId) : null;
    }

    synchronized public boolean isEmpty() {
        return mBalls.isEmpty();
    }

    public synchronized int getContenu() {
        return (mBalls == null) ? 0 : mBalls.size();
    }

    /**
     * Clears in place, so a list shared through the constructor is emptied too; addAll only
     * refreshes when balls is non-empty.
     */
    synchronized public void setContenu(ArrayList<ABall> balls) {
        mBalls.clear();
        addAll(balls);
    }

    synchronized public void setContenu(int nombre) {
        // Replaces the list instead of clearing it, so a previously shared list is left untouched.
        mBalls = new ArrayList<ABall>();
        for (int i = 0; i < nombre; i++) {
            mBalls.add(new Ball(i));
        }
        refresh();
    }

    synchronized public boolean isPlayerDown() {
        return mPlayerId == IGameRunner.PLAYER_DOWN_ID;
    }

    synchronized public void drawBitmap(Canvas cv) {
        if (mBalls != null && !mBalls.isEmpty()) {
            for (int i = 0; i < getContenu(); i++) {
                mBalls.get(i).drawBitmap(cv);
            }

        }

    }

    /**
     * Moves nombre balls from the front of this list to the end of h's list, creating h's list if
     * it is null. If nombre is larger than the count, remove(0) throws IndexOutOfBoundsException
     * after the earlier balls have already moved.
     */
    synchronized public void classBalls(Hole h, int nombre) {

        if (h.getmBalls() == null) {
            h.setmBalls(new ArrayList<ABall>());
        }
        ABall b;
        for (int i = 0; i < nombre; i++) {
            b = mBalls.remove(0);
            h.getmBalls().add(b);
        }

        refresh();
        h.refresh();
    }

    /**
     * Does not refresh, so the ball keeps its old center until the next refresh, which addOne then
     * calls.
     */
    synchronized public void add(ABall b) {
        mBalls.add(b);
    }

    synchronized public void addAll(ArrayList<ABall> alist) {
        if (alist != null && !alist.isEmpty()) {
            mBalls.addAll(alist);
            refresh();
        }
    }

    synchronized public void addOne(Hole h) {
        ABall b = h.retrancher();
        add(b);
        refresh();

    }

    synchronized public ABall retrancher() {
        return mBalls.remove(0);
    }

    /**
     * Place les boules en anneaux autour du bord gauche puis du bord droit,
     * le reste au hasard dans le trou.
     */
    synchronized public void refresh() {
        if (!isEmpty()) {

            // The first ball sits on the left edge point, and its diameter sets the ring spacing
            // for all balls.
            ABall ba = mBalls.get(0);
            ba.setCenter(getXcenter1(), getYcenter());

            int i = 1, d = ba.getDiametre();

            while (d < getRadius() - ba.getRadius() && i < mBalls.size()) {
                // A ring at distance d holds 6*d/diameter balls: 6 at one diameter, 12 at two.
                // With diameter 10 and hole radius 40, the rings at 10, 20 and 30 pass the test d
                // < 35, so the left cluster takes 1+6+12+18 = 37 balls.
                int n = 6 * d / ba.getDiametre();
                double alpha = 2 * Math.PI / n;
                for (int k = 0; k < n && i < mBalls.size(); k++) {

                    mBalls.get(i)
                            .setCenter(
                                    (float) (d * Math.cos(k * alpha) + getXcenter1()),
                                    (float) (d * Math.sin(k * alpha) + getYcenter()));
                    i++;
                }
                d += ba.getDiametre();
            }
            // The right cluster repeats the same ring layout around the right edge point and can
            // take as many balls again.
            if (mBalls.size() > i) {
                mBalls.get(i)
                        .setCenter(getXcenter2(), getYcenter());
                i++;
                d = ba.getDiametre();
                while (d < getRadius() - ba.getRadius() && i < mBalls.size()) {
                    int n = 6 * d / ba.getDiametre();
                    double alpha = 2 * Math.PI / n;
                    for (int k = 0; k < n && i < mBalls.size(); k++) {

                        mBalls.get(i)
                                .setCenter(
                                        (float) (d * Math.cos(k * alpha) + getXcenter2()),
                                        (float) (d * Math.sin(k * alpha) + getYcenter()));
                        i++;
                    }
                    d += ba.getDiametre();
                }

                for (int j = i; j < mBalls.size(); j++) {

                    // Leftover balls get x in [xcenter - radius, xcenter + radius) and y in
                    // [ycenter - radius, ycenter + radius); nextInt needs 2*radius to truncate to
                    // at least 1.
                    Random r = new Random();
                    float x = r.nextInt((int) (2 * getRadius()));
                    float y = r.nextInt((int) (2 * getRadius()));
                    mBalls.get(j)
                            .setCenter(x +getXcenter1(),y -getRadius()+getYcenter() );
                }

            }
        }
    }

    synchronized public void refreshAll(float x, float y) {

        // Moves the hole and restores the standard radius, lets each ball refresh itself, then
        // lays out every center around the new position.
        setCenter(x, y);
        setRadius(Game.radius_hole);
        for (int m = 0; m < mBalls.size(); m++) {
            mBalls.get(m).refresh();
        }
        refresh();
    }

    synchronized public void clear() {
        if (mBalls != null) {
            mBalls.clear();
        }

    }

    @Override
    synchronized public void setCenter(IGraphicObject g) {
        setCenter(g.getXcenter(), g.getYcenter());

    }

}
