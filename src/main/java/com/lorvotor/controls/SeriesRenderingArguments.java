/*
 * Holds the settings for one pass that SeriesRenderer__2.render reads: viewport and window
 * rectangles, the animate and skipPrepare flags, and a transition duration and container that both
 * come from the series implementation.
 */
package com.lorvotor.controls;

class SeriesRenderingArguments {
	private Rect _viewport;
	public Rect getViewport() { return this._viewport; }
	public Rect setViewport(Rect value) { return this._viewport = value; }

	private Rect _window;
	public Rect getWindow() { return this._window; }
	public Rect setWindow(Rect value) { return this._window = value; }

	private int _transitionDuration;
	public int getTransitionDuration() { return this._transitionDuration; }
	public int setTransitionDuration(int value) { return this._transitionDuration = value; }

	private boolean _animate;
	public boolean getAnimate() { return this._animate; }
	public boolean setAnimate(boolean value) { return this._animate = value; }

	private FrameworkElement _container;
	public FrameworkElement getContainer() { return this._container; }
	public FrameworkElement setContainer(FrameworkElement value) { return this._container = value; }

	private boolean _skipPrepare;
	public boolean getSkipPrepare() { return this._skipPrepare; }
	public boolean setSkipPrepare(boolean value) { return this._skipPrepare = value; }

	public SeriesRenderingArguments(
		SeriesImplementation implementation, 
		Rect viewport, 
		Rect window, 
		boolean animate, 
		boolean skipPrepare) {
		// The int duration is copied once, so later changes to the implementation's duration do
		// not reach this object unless setTransitionDuration is called.
		this.setTransitionDuration(implementation.getTransitionDuration());
		// The implementation itself serves as the container element.
		this.setContainer(implementation);

		this.setViewport(viewport);
		this.setWindow(window);
		this.setAnimate(animate);
		this.setSkipPrepare(skipPrepare);
	}
}
