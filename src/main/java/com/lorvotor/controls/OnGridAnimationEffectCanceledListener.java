/*
 * Callback receiving the column whose grid animation effect was canceled.
 */
package com.lorvotor.controls;

public interface OnGridAnimationEffectCanceledListener {
	public void animationCanceled(Column column);
}
