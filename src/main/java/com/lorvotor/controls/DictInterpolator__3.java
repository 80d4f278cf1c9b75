/*
 * Interpolates one keyed set of points between two others, min and max, and writes the result into
 * target in place. Four caller-supplied strategies do the per-point work: one fills a value from a
 * fraction and its min and max values, one reads a value's key, one tests whether a value may
 * stay, and one creates a blank value. interpolate first updates or drops each key already in
 * target, then creates points for min keys that target lacks, then for max keys that neither
 * target nor min holds.
 */
package com.lorvotor.controls;

class DictInterpolator__3<TKey, TValue, TFrame> implements IHasTypeParameters
{
	/**
	 * Invoked as (target value, frac, min value, max value, start frame, end frame); it must fill
	 * the first argument in place, because interpolate keeps that object and never reads a result.
	 */
	private Action__6<TValue, Float, TValue, TValue, TFrame, TFrame> _interpolatePointStrat;
	
	private Action__6<TValue, Float, TValue, TValue, TFrame, TFrame> setInterpolatePointStrat(Action__6<TValue, Float, TValue, TValue, TFrame, TFrame> value)
	{
		return _interpolatePointStrat = value;
	}
	private Action__6<TValue, Float, TValue, TValue, TFrame, TFrame> getInterpolatePointStrat()
	{
		return _interpolatePointStrat;
	}
	
	/**
	 * Gives the key under which a newly created point is added to target.
	 */
	private Func__2<TValue, TKey> _getKeyStrat;
	
	private Func__2<TValue, TKey> setGetKeyStrat(Func__2<TValue, TKey> value)
	{
		return _getKeyStrat = value;
	}
	private Func__2<TValue, TKey> getGetKeyStrat()
	{
		return _getKeyStrat;
	}
	
	/**
	 * Returning false drops the point: an existing key is purged from target, and a new point is
	 * not added.
	 */
	private Func__2<TValue, Boolean> _validPointStrat;
	
	private Func__2<TValue, Boolean> setValidPointStrat(Func__2<TValue, Boolean> value)
	{
		return _validPointStrat = value;
	}
	private Func__2<TValue, Boolean> getValidPointStrat()
	{
		return _validPointStrat;
	}
	
	/**
	 * Supplies the blank value that is filled for a key that target lacks.
	 */
	private Func__1<TValue> _createValueStrat;
	
	private Func__1<TValue> setCreateValueStrat(Func__1<TValue> value)
	{
		return _createValueStrat = value;
	}
	private Func__1<TValue> getCreateValueStrat()
	{
		return _createValueStrat;
	}
	
	/**
	 * Type descriptors of the three type parameters, reported by getTypeInfo and used to type the
	 * purge list.
	 */
	protected TypeInfo __tKey;
	protected TypeInfo __tValue;
	protected TypeInfo __tFrame;
	public TypeInfo getTypeInfo()
	{
		TypeInfo _ti = new TypeInfo(DictInterpolator__3.class);
		_ti.typeParameters = new TypeInfo[] { 
		__tKey,__tValue,__tFrame };
		return _ti;
	}
	/** Class DictInterpolator<TKey, TValue, TFrame> */
	public DictInterpolator__3
		(
	  TypeInfo  __tKey, 
	  TypeInfo __tValue, 
	  TypeInfo __tFrame, 
	 final Action__6<TValue, Float, TValue, TValue, TFrame, TFrame> interpolatePoint, 
	 final Func__2<TValue, TKey> getKey, 
	 final Func__2<TValue, Boolean> validPoint, 
	 final Func__1<TValue> createValue)
	{
		this.__tKey = __tKey;
		this.__tValue = __tValue;
		this.__tFrame = __tFrame;
        
		/** constructor DictInterpolator
			/*!
				\param interpolatePoint \x: class='Action<TValue,float,TValue,TValue, TFrame, TFrame>'\x
				\param getKey \x: class='Func<TValue,TKey>'\x
				\param validPoint \x: class='Func<TValue,bool>'\x
				\param createValue \x: class='Func<TValue>'\x
			 */

		this.setInterpolatePointStrat(interpolatePoint);
		this.setGetKeyStrat(getKey);
		this.setValidPointStrat(validPoint);
		this.setCreateValueStrat(createValue);
        
	}
	/**
	 * Holds the loop variables that the anonymous tryGetValue wrappers read and write, since
	 * locals captured by inner classes must be final.
	 */
	private class InterpolateClosure<TKey, TValue, TFrame>
	{
		public TKey key;
		public TValue minValue;
		public TValue maxValue;
		public TKey minKey;
		public     TValue maxValueForMin;
		public TValue targetValueForMin;
		public TKey maxKey;
		public TValue minValueForMax;
		public TValue targetValueForMax;
		public IDictionary__2<TKey, TValue> target, min, max;
	}
	/** function interpolate
		/*!
			\param target \x: class='IDictionary<TKey,TValue>'\x
			\param frac \x: class='float'\x
			\param min \x: class='IDictionary<TKey,TValue>'\x
			\param max \x: class='IDictionary<TKey,TValue>'\x
			\param startFrame \x: class='<TFrame>'\x
			\param endFrame \x: class='<TFrame>'\x
		 */
	public  void interpolate (final IDictionary__2<TKey, TValue> target, final float frac, final IDictionary__2<TKey, TValue> min, final IDictionary__2<TKey, TValue> max, TFrame startFrame, TFrame endFrame)
	{
		final InterpolateClosure<TKey, TValue, TFrame> closure = new InterpolateClosure<TKey, TValue, TFrame>();
		closure.target = target;

		closure.min  = min;
		closure.max = max;
		// Keys are gathered here and removed after the loop, because removing from target while
		// enumerating its keys would alter the key set being walked.
		List__1<TKey> keysToPurge = new List__1<TKey>(this.__tKey);
		IEnumerator__1<TKey> __enurator_2=closure.target.getKeys().getEnumerator();
		while (__enurator_2.moveNext())
		{
			closure.key = __enurator_2.getCurrent();
			
			closure.minValue = null;
			closure.maxValue = null;
			TValue targetValue = closure.target.getItem(closure.key); // will be used many times , so get it only once
			// Each anonymous object passes a ByRefParam to tryGetValue and copies the found value
			// back into the closure, giving both a boolean and an out value.
			boolean hasMin = new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.minValue);
						boolean result = closure.min.tryGetValue(closure.key, temp);
						closure.minValue = temp.value;
						return result;
					}
				 }
				.invoke();
			boolean hasMax = new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.maxValue);
						boolean result = closure.max.tryGetValue(closure.key, temp);
						closure.maxValue = temp.value;
						return result;
					}
				 }
				.invoke();
			if (!hasMin && !hasMax)
			{
				// key is present in 'target' but is not present in both 'min' and 'max'
				
				keysToPurge.add(closure.key);
			}
			else
			{
				// When only one side holds the key, the other value passed is null; targetValue is
				// changed in place and then validated.
				this.getInterpolatePointStrat().invoke(targetValue, frac, closure.minValue, closure.maxValue, startFrame, endFrame);
				if (!this.getValidPointStrat().invoke(targetValue))
				{
					keysToPurge.add(closure.key);
				}
			}
		}
		IEnumerator__1<TKey> __enurator_3=keysToPurge.getEnumerator();
		while (__enurator_3.moveNext())
		{
			TKey key = __enurator_3.getCurrent();
			{
				closure.target.removeKey(key);
			}
		}
		// For every point on min that is not present in target, interpolate it
		// against the point with the same key on max.
		IEnumerator__1<TKey> __enurator_4=closure.min.getKeys().getEnumerator();
		while (__enurator_4.moveNext())
		{
			// Example: target {a}, min {a, b}, max {a, c}. The first loop interpolates a, this
			// loop creates b from min's b and a null max, and the next loop creates c from a null
			// min and max's c.
			closure.minKey = __enurator_4.getCurrent();
			TValue minValue = closure.min.getItem(closure.minKey);
			closure.maxValueForMin = null;
			closure.targetValueForMin = null;
			
			// The boolean result is not used; maxValueForMin stays null when max lacks the key and
			// is passed on as null.
			new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.maxValueForMin);
						boolean result = closure.max.tryGetValue(closure.minKey, temp);
						closure.maxValueForMin = temp.value;
						return result;
					}
				 }
				.invoke();
			
			// Keys already in target were handled by the first loop, so only missing ones are
			// created here.
			if (!new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.targetValueForMin);
						boolean result = closure.target.tryGetValue(closure.minKey, temp);
						closure.targetValueForMin = temp.value;
						return result;
					}
				 }
				.invoke())
			{
				// The min point is not in target.
				
				closure.targetValueForMin = this.getCreateValueStrat().invoke();
				this.getInterpolatePointStrat().invoke(closure.targetValueForMin, frac, minValue, closure.maxValueForMin, startFrame, endFrame);
				if (!this.getValidPointStrat().invoke(closure.targetValueForMin))
				{
					// The point cannot be added.
					
					continue;
				}
				// The point is added under the key the strategy reads from it, which is not
				// necessarily minKey.
				closure.target.add(this.getGetKeyStrat().invoke(closure.targetValueForMin), closure.targetValueForMin);
			}
		}
		// For every point on max that is not in target
		IEnumerator__1<TKey> __enurator_5=closure.max.getKeys().getEnumerator();
		while (__enurator_5.moveNext())
		{
			closure.maxKey = __enurator_5.getCurrent();
			TValue maxValue = closure.max.getItem(closure.maxKey);
			closure.minValueForMax = null;
			closure.targetValueForMax = null;
			
			// hasMin excludes keys that min also holds; the previous loop has already added those,
			// or skipped them when their point failed validation.
			boolean hasMin = new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.minValueForMax);
						boolean result = closure.min.tryGetValue(closure.maxKey, temp);
						closure.minValueForMax = temp.value;
						return result;
					}
				 }
				.invoke();
			
			if (!new Object()
				 {
				     public boolean invoke()
					  {
				         ByRefParam<TValue> temp = new ByRefParam<TValue>(closure.targetValueForMax);
						boolean result = closure.target.tryGetValue(closure.maxKey, temp);
						closure.targetValueForMax = temp.value;
						return result;
					}
				 }
				.invoke() && !hasMin)
			{
				// The max point is not in target.
				
				closure.targetValueForMax = this.getCreateValueStrat().invoke();
				// minValueForMax is always null here, because this branch runs only when min lacks
				// the key.
				this.getInterpolatePointStrat().invoke(closure.targetValueForMax, frac, closure.minValueForMax, maxValue, startFrame, endFrame);
				if (!this.getValidPointStrat().invoke(closure.targetValueForMax))
				{
					// The point cannot be added.
					
					continue;
				}
				// As in the min loop, the key comes from the new value rather than from maxKey.
				closure.target.add(this.getGetKeyStrat().invoke(closure.targetValueForMax), closure.targetValueForMax);
			}
		}
	}}
