/*
 * Derives the timing and rule settings for one level number: the minimal AI wait, the player's
 * reflexion time and whether the next player may replay the previous ball, plus a fixed win score
 * from IGameRunner.DEFAULT_WIN_SCORE. initialiser computes these from mLevel on construction and
 * on every setmLevel, so values set through the setters are replaced whenever the level changes.
 * Copies go through clone(LevelDefaultVariables), and getGoalMessage builds its text from the win
 * score through Result.
 */
package com.lorvanex.domino.adji.level;

import android.content.res.Resources;

import com.lorvanex.domino.adji.main_game.Game;
import com.lorvanex.domino.adji.main_game.IGameRunner;
import com.lorvanex.domino.adji.main_game.Result;

import java.io.Serializable;

public class LevelDefaultVariables implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;
    private final int default_win_score = IGameRunner.DEFAULT_WIN_SCORE;

    /**
     * the level id
     */
    private int mLevel;
    /**
     * @var boolean
     * specify if the next player can play the previous ball
     */
    private boolean isChangeable;
    /**
     * @var int the minimal time of waiting for the AI before launching the launching counter
     */
    private int mDefault_time_PC;
    /**
     * @var int the time in seconds of reflexion for the player to launch the counter
     */
    private int mDefault_time_reflexion;

    public LevelDefaultVariables(int niveau) {
        mLevel = niveau;
        initialiser();
    }

    public LevelDefaultVariables() {
        this(0);
    }

    /**
     * @return the mLevel
     */
    public synchronized int getmLevel() {
        return mLevel;
    }

    /**
     * @param mLevel the mLevel to set
     */
    public synchronized void setmLevel(int mLevel) {
        // Recomputes every derived setting, discarding values set earlier through setIsChangeable
        // or the time setters.
        this.mLevel = mLevel;
        initialiser();
    }

    public final void initialiser() {
        // The changeable flag uses Java's signed remainder: level 3 is changeable, level 4 is not,
        // and level -3 gives -1 and is not.
        mDefault_time_PC = 1;
        /*odd levels are changeable*/
        isChangeable = (mLevel % 2) == 1;

        if (mLevel == 0) {
			/*No reflexion time available*/
            mDefault_time_reflexion = 0;
        } else {
            // Reached for every level except 0; the default branch returns early, so levels above
            // 9 and negative levels keep 10 seconds and never call Game.
            switch (mLevel) {
                // level from 1 to 2
                case 1:
                case 2:
                    mDefault_time_reflexion = 120;
                    break;
                case 3:
                case 4:
                    mDefault_time_reflexion = 90;
                    break;
                case 5:
                case 6:
                    mDefault_time_reflexion = 45;
                    break;
                case 7:
                case 8:
                    mDefault_time_reflexion = 15;
                    break;
                case 9:
                    mDefault_time_reflexion = 10;
                    break;
                default:
                    mDefault_time_reflexion = 10;
                    return;
            }
            // Reached only for levels 1 to 9, where it replaces the value the switch just set with
            // Game's entry at mLevel - 1; for example level 3 reads entry 2.
            mDefault_time_reflexion = Game.getReflexionTime(mLevel - 1);
        }
    }


    public synchronized int getDefault_win_score() {
        return default_win_score;
    }

    public synchronized boolean isChangeable() {
        return isChangeable;
    }

    public synchronized void setIsChangeable(boolean isChangeable) {
        this.isChangeable = isChangeable;
    }

    public synchronized int getmDefault_time_PC() {
        return mDefault_time_PC;
    }

    public synchronized void setmDefault_time_PC(int mDefault_time_resting) {
        this.mDefault_time_PC = mDefault_time_resting;
    }

    public synchronized int getmDefault_time_reflexion() {
        return mDefault_time_reflexion;
    }

    public synchronized void setmDefault_time_reflexion(int mDefault_time_reflexion) {
        this.mDefault_time_reflexion = mDefault_time_reflexion;
    }

    public synchronized void clone(LevelDefaultVariables source) {
        // A null source leaves this object unchanged; default_win_score is final and holds the
        // same constant in both objects, so it is not copied.
        if (source == null) return;
        this.mLevel = source.getmLevel();
        isChangeable = source.isChangeable;
        mDefault_time_PC = source.mDefault_time_PC;
        mDefault_time_reflexion = source.mDefault_time_reflexion;
    }

    public synchronized LevelDefaultVariables clone() {
        // The empty anonymous subclass runs the no-argument constructor, so level 0 defaults are
        // computed first and then overwritten by the copy.
        LevelDefaultVariables toReturn = new LevelDefaultVariables() {
        };
        toReturn.clone(this);
        return toReturn;
    }

    /**
     * @return the goal message
     */
    public synchronized String getGoalMessage(Resources mRes) {
        return Result.getGoalMessage(mRes, this.default_win_score);
    }

    public static String getLevelGoalMessage(LevelDefaultVariables levelVariables, Resources mRes) {
        // Returns an empty string when either argument is null instead of calling Result.
        return (mRes != null && levelVariables != null) ? levelVariables.getGoalMessage(mRes) : "";
    }
}
