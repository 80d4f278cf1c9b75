/*
 * Runs one rendering pass of a series through callbacks supplied by the caller and held in fields:
 * bucket calculation, frame preparation, frame rendering, animation start, a check for a running
 * animation, and a flush. render either takes an animated path, which swaps frame references and
 * starts an animation, or a direct path, which prepares and draws altFrame at once. The TypeInfo
 * fields keep the two type arguments so getTypeInfo can report them at run time.
 */
package com.lorvotor.controls;

@SuppressWarnings("unchecked")
class SeriesRenderer__2<TFrame, TView> implements IHasTypeParameters {
	private Action__2<TFrame, TView> _prepareFrame;
	public Action__2<TFrame, TView> getPrepareFrame() { return this._prepareFrame; }
	public Action__2<TFrame, TView> setPrepareFrame(Action__2<TFrame, TView> value) { return this._prepareFrame = value; }

	private Action__2<TFrame, TView> _renderFrame;
	public Action__2<TFrame, TView> getRenderFrame() { return this._renderFrame; }
	public Action__2<TFrame, TView> setRenderFrame(Action__2<TFrame, TView> value) { return this._renderFrame = value; }

	private Action__1<TFrame> _calculateBuckets;
	public Action__1<TFrame> getCalculateBuckets() { return this._calculateBuckets; }
	public Action__1<TFrame> setCalculateBuckets(Action__1<TFrame> value) { return this._calculateBuckets = value; }

	private Action _startupAnimation;
	public Action getStartupAnimation() { return this._startupAnimation; }
	public Action setStartupAnimation(Action value) { return this._startupAnimation = value; }

	private Func__1<Boolean> _animationActive;
	public Func__1<Boolean> getAnimationActive() { return this._animationActive; }
	public Func__1<Boolean> setAnimationActive(Func__1<Boolean> value) { return this._animationActive = value; }

	private Action _checkFlush;
	public Action getCheckFlush() { return this._checkFlush; }
	public Action setCheckFlush(Action value) { return this._checkFlush = value; }

	protected TypeInfo __tFrame;
	protected TypeInfo __tView;

	/**
	 * Builds a new TypeInfo on each call from the frame and view TypeInfo given at construction,
	 * because Java erases TFrame and TView at run time.
	 */
	public TypeInfo getTypeInfo() {
		TypeInfo typeInfo = new TypeInfo(SeriesRenderer__2.class);
		typeInfo.typeParameters = new TypeInfo[] { this.__tFrame, this.__tView };
		return typeInfo;
	}

	public SeriesRenderer__2(
			TypeInfo __tFrame, 
			TypeInfo __tView, 
			Action__2<TFrame, TView> prepareFrame, 
			Action__2<TFrame, TView> renderFrame, 
			Func__1<Boolean> animationActive, 
			Action startupAnimation, 
			Action checkFlush) {
		this.__tFrame = __tFrame;
		this.__tView = __tView;
		this.setPrepareFrame(prepareFrame);
		this.setRenderFrame(renderFrame);
		// A no-op is installed here so render can call bucket calculation without checking whether
		// the caller supplied one.
		this.setCalculateBuckets(new Action__1<TFrame>() {

			public void invoke(TFrame d) {
			}
		});

		this.setAnimationActive(animationActive);
		this.setStartupAnimation(startupAnimation);
		this.setCheckFlush(checkFlush);
	}

	public SeriesRenderer__2(
			TypeInfo __tFrame, 
			TypeInfo __tView, 
			Action__2<TFrame, TView> prepareFrame, 
			Action__2<TFrame, TView> renderFrame, 
			Func__1<Boolean> animationActive, 
			Action startupAnimation, 
			Action checkFlush, 
			Action__1<TFrame> calculateBuckets) {
		this.__tFrame = __tFrame;
		this.__tView = __tView;
		this.setPrepareFrame(prepareFrame);
		this.setRenderFrame(renderFrame);
		this.setCalculateBuckets(calculateBuckets);

		this.setAnimationActive(animationActive);
		this.setStartupAnimation(startupAnimation);
		this.setCheckFlush(checkFlush);
	}

	/**
	 * The three frames are passed by reference so the caller sees the swaps made below. On every
	 * path, altFrame is the frame that gets bucketed, prepared or rendered.
	 */
	public void render(
			SeriesRenderingArguments arguments, 
			ByRefParam<TFrame> frame, 
			ByRefParam<TFrame> altFrame, 
			ByRefParam<TFrame> backFrame, 
			TView view) {
		int transitionDuration = arguments.getTransitionDuration();			
		// check if we should prepare animation
		if (arguments.getAnimate() && transitionDuration > 0 && !arguments.getSkipPrepare()) {			
			TFrame temp = frame.value;			
			// While an animation is running, pending work is flushed and frame swaps with
			// backFrame, while altFrame stays the same: frame A, altFrame B, backFrame C becomes
			// frame C, backFrame A, and B is prepared.
			if (this.getAnimationActive().invoke()) {
				this.getCheckFlush().invoke();
				frame.value = 					
					backFrame.value;
				backFrame.value = temp;
			} else {				
				frame.value = 					
					altFrame.value;

				// swap frame and altFrame references
				altFrame.value = temp;
			}
			this.getCalculateBuckets().invoke(altFrame.value);

			this.getPrepareFrame().invoke(altFrame.value, view);

			// The animated path never calls renderFrame itself.
			this.getStartupAnimation().invoke();
		} else {
			// short circuit if explicitly requested
			if (!arguments.getSkipPrepare()) {
				this.getCalculateBuckets().invoke(altFrame.value);

				this.getPrepareFrame().invoke(altFrame.value, view);
			}			
			// This runs even when preparation is skipped, so altFrame is drawn as last prepared.
			// It is also reached when animate is true but transitionDuration is zero or below.
			this.getRenderFrame().invoke(altFrame.value, view);
		}
	}
}
