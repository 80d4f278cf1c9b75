/*
 * Callback receiving the column whose grid animation effect has completed.
 */
package com.lorvotor.controls;

public interface OnGridAnimationEffectCompletedListener {
    public void animationCompleted(Column column);
}
