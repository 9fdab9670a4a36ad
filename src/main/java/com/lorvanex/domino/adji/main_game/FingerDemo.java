/*
 * Draws a finger image over the board to act out touches; it keeps a center, radius, visibility
 * flag and a MotionEvent action code, all read and written under the instance lock. down(runner,
 * position) moves the marker onto a hole, shows it and redraws. up(runner) hides it, redraws and
 * then passes the marker's center to the runner as a touch through onTouchBoard, while onLongTouch
 * reports a long touch instead. Each of these calls refreshBoard before the runner is notified.
 */
package com.lorvanex.domino.adji.main_game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.lorvanex.domino.adji.graphics.MyBitmap;

import java.io.Serializable;

public class FingerDemo implements Serializable, IGraphicObject {

    private static final long serialVersionUID = 1L;

    private float ycenter = 0, xcenter = 0;
    private float radius;
    private boolean visible;
    private int mAction;

    /**
     * Takes y before x; the default constructor passes zeros, so the order only matters for other
     * callers.
     */
    public FingerDemo(float ycenter, float xcenter, float radius, int action,
                      boolean visible) {
        super();
        this.ycenter = ycenter;
        this.xcenter = xcenter;
        this.radius = radius;
        mAction = action;
        this.visible = visible;
    }

    public FingerDemo() {
        this(0, 0, Game.radius_hole, MotionEvent.ACTION_DOWN, false);
    }

    synchronized public int getmAction() {
        return mAction;
    }

    synchronized public void setmAction(int action) {
        mAction = action;
    }

    synchronized public boolean isVisible() {
        return visible;
    }

    synchronized public void setVisible(boolean visible) {
        this.visible = visible;
    }

    synchronized public float getRadius() {
        return radius;
    }

    synchronized public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * Resets to the ball radius, not the hole radius that the default constructor starts from.
     */
    synchronized final public void setRadius() {
        radius = Game.radius_ball;
    }

    synchronized public float getXcenter() {
        return xcenter;
    }

    /**
     * Left edge of the drawn image is the center minus the radius: center x 100 and radius 20 give
     * 80; getY does the same on y.
     */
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

    synchronized public void setCenter(IGraphicObject g) {
        setCenter(g.getXcenter(), g.getYcenter());
    }

    synchronized public Bitmap getBitmap() {
        return MyBitmap.bmp_finger;
    }

    synchronized public void drawBitmap(Canvas cv) {
        if (isVisible() && getBitmap() != null) {

            cv.drawBitmap(getBitmap(), getX(), getY(), null);
        }
    }

    synchronized public void down() {
        mAction = MotionEvent.ACTION_DOWN;
        setVisible(true);
    }

    synchronized public void down(AGameRunner mGameRunner, int position) {
        setCenter(mGameRunner.getHole(position));
        down();
        mGameRunner.refreshBoard();
    }

    synchronized public void up() {
        mAction = MotionEvent.ACTION_UP;
        setVisible(false);
    }

    synchronized public void up(AGameRunner mGameRunner) {
        up();
        mGameRunner.refreshBoard();
        // onTouchBoard runs up() and refreshBoard a second time before sending the touch.
        onTouchBoard(mGameRunner);
    }

    synchronized public void onLongTouch(AGameRunner mGameRunner) {
        up();
        mGameRunner.refreshBoard();
        mGameRunner.onLongTouch(getXcenter(), getYcenter());
    }

    /**
     * Because up() runs first, the action passed to onTouch is always ACTION_UP, whatever down()
     * had set.
     */
    synchronized public void onTouchBoard(AGameRunner mGameRunner) {
        up();
        mGameRunner.refreshBoard();
        mGameRunner.onTouch(getXcenter(), getYcenter(), mAction);
    }

}
