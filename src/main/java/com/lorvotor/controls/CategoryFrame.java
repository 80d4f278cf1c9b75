/*
 * Holds one animation frame of a category series (per-bucket float arrays, marker, trend and
 * error-bar points, error-bar sizes and optional per-element speed modifiers) and blends two such
 * frames into this one by a progress ratio. interpolate first reconciles each speed-modifier list,
 * then resizes buckets to the larger of the two frames' counts. It blends shared buckets linearly,
 * grows extra end buckets out of the start frame's last bucket, collapses extra start buckets
 * toward the end frame's last bucket, and hands the point and size lists to Frame's static
 * helpers. Construction, interpolation and clearFrame each advance a static counter shared by all
 * instances and stamp it on the frame as its version.
 */
package com.lorvotor.controls;

class CategoryFrame extends Frame
{
	/**
	 * Shared by every CategoryFrame; incrementFrameVersion advances it and wraps it to 0 on
	 * reaching 2147483646, so versions repeat only after that many increments.
	 */
	public static int _categoryFrameVersion ;
	
	/**
	 * Each array is read and written at indexes 0 to cnt-1 by interpolate, so it must hold at
	 * least cnt floats.
	 */
	public List__1<float[]> buckets;
	
	public List__1<Float> errorBuckets;
	
	public DoubleList errorSpeedModifiers;
	
	public List__1<Point> markers;
	
	public DoubleList markerSpeedModifiers;
	
	public List__1<Point> trend;
	
	public DoubleList trendSpeedModifiers;
	
	public List__1<Point> errorBars;
	
	public DoubleList errorBarsSpeedModifiers;
	
	public DoubleList errorBarPositiveSizes;
	
	public DoubleList errorBarNegativeSizes;
	
	/**
	 * Per-bucket multipliers on the progress ratio, capped at 1 after multiplying: modifier 2.0 at
	 * ratio 0.6 gives 1.2, clamped to 1, so that bucket reaches its end value early.
	 */
	public DoubleList speedModifiers;
	
	private int _frameVersion;
	
	public int setFrameVersion(int value)
	{
		_frameVersion = value;
		return value;
	}
	
	public int getFrameVersion()
	{
		return _frameVersion;
	}
	
	/**
	 * Unit rect (0,0,1,1) used in place of a null custom clip when blending, and set as the clip
	 * by clearFrame.
	 */
	private Rect _fullClip;
	private Rect _customClip;
	/**
	 * Floats per bucket; fixed at construction and used to size new bucket arrays.
	 */
	private int cnt;
	
	public CategoryFrame(int cnt)
	{
		this.buckets = new List__1<float[]>(new TypeInfo(float[].class));
		this.errorBuckets = new List__1<Float>(new TypeInfo(Float.class));
		this.errorSpeedModifiers = new DoubleList();
		this.markers = new List__1<Point>(new TypeInfo(Point.class));
		this.markerSpeedModifiers = new DoubleList();
		this.trend = new List__1<Point>(new TypeInfo(Point.class));
		this.trendSpeedModifiers = new DoubleList();
		this.errorBars = new List__1<Point>(new TypeInfo(Point.class));
		this.errorBarsSpeedModifiers = new DoubleList();
		this.errorBarPositiveSizes = new DoubleList();
		this.errorBarNegativeSizes = new DoubleList();
		this.speedModifiers = new DoubleList();
		this._fullClip = new Rect(0, 0, 1, 1);
		this.cnt = cnt;
		// Gives the new frame a fresh version from the shared counter.
		CategoryFrame.this.incrementFrameVersion();
	}
	
	@Override
	public void interpolate(float ratio, Frame start, Frame end)
	{
		// The version is bumped before any data changes, so the blended frame always carries a new
		// version.
		this.incrementFrameVersion();
		CategoryFrame sFrame = Caster.dynamicCast(start, CategoryFrame.class);
		CategoryFrame eFrame = Caster.dynamicCast(end, CategoryFrame.class);
		int sBuckets = sFrame.buckets.getCount();
		int eBuckets = eFrame.buckets.getCount();
		// These take the larger of the two counts, so the bucket list and the padded modifier
		// lists cover every index of either frame; 3 start and 5 end buckets give 5.
		int minBuckets = Math.max(sBuckets, eBuckets);
		int minMarkers = Math.max(sFrame.markers.getCount(), eFrame.markers.getCount());
		int minTrend = Math.max(sFrame.trend.getCount(), eFrame.trend.getCount());
		int minErrorBuckets = Math.max(sFrame.errorBuckets.getCount(), eFrame.errorBuckets.getCount());
		int minErrorBars = Math.max(sFrame.errorBars.getCount(), eFrame.errorBars.getCount());
		// Speed is applied only when the start frame has modifiers; reconciling must happen before
		// the bucket loops, which read speedModifiers at every index below minBuckets.
		boolean hasSpeed = sFrame.speedModifiers.getCount() > 0;
		if (hasSpeed)
		{
			this.reconcileSpeedModifiers(this.speedModifiers, ratio, sFrame.speedModifiers, eFrame.speedModifiers, minBuckets);
		}
		
		boolean hasMarkerSpeed = sFrame.markerSpeedModifiers.getCount() > 0;
		if (hasMarkerSpeed)
		{
			this.reconcileSpeedModifiers(this.markerSpeedModifiers, ratio, sFrame.markerSpeedModifiers, eFrame.markerSpeedModifiers, minMarkers);
		}
		
		boolean hasTrendSpeed = sFrame.trendSpeedModifiers.getCount() > 0;
		if (hasTrendSpeed)
		{
			this.reconcileSpeedModifiers(this.trendSpeedModifiers, ratio, sFrame.trendSpeedModifiers, eFrame.trendSpeedModifiers, minTrend);
		}
		
		boolean hasErrorSpeed = sFrame.errorSpeedModifiers.getCount() > 0;
		if (hasErrorSpeed)
		{
			this.reconcileSpeedModifiers(this.errorSpeedModifiers, ratio, sFrame.errorSpeedModifiers, eFrame.errorSpeedModifiers, minErrorBuckets);
		}
		
		boolean hasErrorBarsSpeed = sFrame.errorBarsSpeedModifiers.getCount() > 0;
		if (hasErrorBarsSpeed)
		{
			this.reconcileSpeedModifiers(this.errorBarsSpeedModifiers, ratio, sFrame.errorBarsSpeedModifiers, eFrame.errorBarsSpeedModifiers, minErrorBars);
		}
		
		// New buckets are zero-filled cnt-length arrays; together with the trim below this leaves
		// exactly minBuckets entries, so every index the loops touch exists.
		if (this.buckets.getCount() < minBuckets)
		{
			while (this.buckets.getCount() < minBuckets)
			{
				this.buckets.add(new float[this.cnt]);
			}
		}
		
		if (this.buckets.getCount() > minBuckets)
		{
			this.buckets.removeRange(minBuckets, this.buckets.getCount() - minBuckets);
		}
		
		if (hasSpeed)
		{
			// Buckets present in both frames blend linearly: start 10, end 20, ratio 0.5 and
			// modifier 1.5 give speedRatio 0.75 and value 17.5.
			for (int j = 0; j < Math.min(sBuckets, eBuckets); j++)
			{
				float[] block = this.buckets.inner[j];
				float speedRatio = (float)this.speedModifiers.inner[j] * ratio;
				if (speedRatio > 1)
					speedRatio = 1;

				for (int b = 0; b < this.cnt; b++)
				{
					block[b] = sFrame.buckets.inner[j][b] + (eFrame.buckets.inner[j][b] - sFrame.buckets.inner[j][b]) * speedRatio;
				}

			}

		}
		else
		{
			for (int j2 = 0; j2 < Math.min(sBuckets, eBuckets); j2++)
			{
				float[] block2 = this.buckets.inner[j2];
				for (int b2 = 0; b2 < this.cnt; b2++)
				{
					block2[b2] = sFrame.buckets.inner[j2][b2] + ratio * (eFrame.buckets.inner[j2][b2] - sFrame.buckets.inner[j2][b2]);
				}

			}

		}
		if (sBuckets < eBuckets)
		{
			// new buckets grow out of the start frame's last bucket
			float[] sLastBucket = new float[cnt];
			// If the start frame has no buckets, sLastBucket stays all zeros, so added buckets
			// grow from 0 toward their end values.
			for (int k = cnt - 1; k >= 0; k--)
			{
				float v = 0;
				if (sFrame.buckets.getCount() > 0)
				{
					v = sFrame.buckets.inner[sFrame.buckets.getCount() - 1][k];
				}

				sLastBucket[k] = v;
			}

			if (hasSpeed)
			{
				for (int l = sBuckets; l < eBuckets; l++)
				{
					float[] block3 = this.buckets.inner[l];
					float speedRatio2 = (float)this.speedModifiers.inner[l] * ratio;
					if (speedRatio2 > 1)
						speedRatio2 = 1;

					for (int b3 = cnt - 1; b3 >= 0; b3--)
					{
						float k2 = sLastBucket[b3];
						block3[b3] = k2 + (eFrame.buckets.inner[l][b3] - k2) * speedRatio2;
					}

				}

			}
			else
			{
				for (int l2 = sBuckets; l2 < eBuckets; l2++)
				{
					float[] block4 = this.buckets.inner[l2];
					for (int b4 = cnt - 1; b4 >= 0; b4--)
					{
						float k3 = sLastBucket[b4];
						block4[b4] = k3 + (eFrame.buckets.inner[l2][b4] - k3) * ratio;
					}

				}

			}

		}

		if (sBuckets > eBuckets)
		{
			// removed buckets collapse into the end frame's last bucket
			float[] eLastBucket = new float[cnt];
			// If the end frame has no buckets, removed buckets shrink toward 0.
			for (int m = cnt - 1; m >= 0; m--)
			{
				float v2 = 0;
				if (eFrame.buckets.getCount() > 0)
				{
					v2 = eFrame.buckets.inner[eFrame.buckets.getCount() - 1][m];
				}

				eLastBucket[m] = v2;
			}

			if (hasSpeed)
			{
				for (int m3 = eBuckets; m3 < sBuckets; m3++)
				{
					float[] block5 = this.buckets.inner[m3];
					float speedRatio3 = ratio * (float)this.speedModifiers.inner[m3];
					if (speedRatio3 > 1)
						speedRatio3 = 1;

					for (int b5 = cnt - 1; b5 >= 0; b5--)
					{
						float eValue = eLastBucket[b5];
						block5[b5] = sFrame.buckets.inner[m3][b5] + (eValue - sFrame.buckets.inner[m3][b5]) * speedRatio3;
					}

				}

			}
			else
			{
				for (int m4 = eBuckets; m4 < sBuckets; m4++)
				{
					float[] block6 = this.buckets.inner[m4];
					for (int b6 = cnt - 1; b6 >= 0; b6--)
					{
						float eValue2 = eLastBucket[b6];
						block6[b6] = sFrame.buckets.inner[m4][b6] + ratio * (eValue2 - sFrame.buckets.inner[m4][b6]);
					}

				}

			}

		}

		// Each point list uses its own speed flag and modifiers; Frame's helpers are expected to
		// size the target lists themselves, since nothing here resizes them.
		if (hasMarkerSpeed)
		{
			Frame.interpolateWithSpeed(this.markers, ratio, sFrame.markers, eFrame.markers, this.markerSpeedModifiers);
		}
		else
		{
			Frame.interpolate(this.markers, ratio, sFrame.markers, eFrame.markers);
		}

		if (hasTrendSpeed)
		{
			Frame.interpolateWithSpeed(this.trend, ratio, sFrame.trend, eFrame.trend, this.trendSpeedModifiers);
		}
		else
		{
			Frame.interpolate(this.trend, ratio, sFrame.trend, eFrame.trend);
		}

		if (hasErrorSpeed)
		{
			// Error-bar points follow hasErrorSpeed and errorSpeedModifiers, while the two size
			// lists below follow errorBarsSpeedModifiers.
			Frame.interpolateWithSpeed(this.errorBars, ratio, sFrame.errorBars, eFrame.errorBars, this.errorSpeedModifiers);
		}
		else
		{
			Frame.interpolate(this.errorBars, ratio, sFrame.errorBars, eFrame.errorBars);
		}

		if (hasErrorBarsSpeed)
		{
			Frame.interpolateWithSpeed(this.errorBarPositiveSizes, ratio, sFrame.errorBarPositiveSizes, eFrame.errorBarPositiveSizes, this.errorBarsSpeedModifiers);
			Frame.interpolateWithSpeed(this.errorBarNegativeSizes, ratio, sFrame.errorBarNegativeSizes, eFrame.errorBarNegativeSizes, this.errorBarsSpeedModifiers);
		}
		else
		{
			Frame.interpolate(this.errorBarPositiveSizes, ratio, sFrame.errorBarPositiveSizes, eFrame.errorBarPositiveSizes);
			Frame.interpolate(this.errorBarNegativeSizes, ratio, sFrame.errorBarNegativeSizes, eFrame.errorBarNegativeSizes);
		}

		Rect sClip = sFrame.getCustomClip();
		Rect eClip = eFrame.getCustomClip();
		// A null clip counts as the unit rect: start null and end width 0.5 at ratio 0.5 give
		// width 0.75.
		sClip = sClip != null ? sClip : _fullClip;
		eClip = eClip != null ? eClip : _fullClip;
		this.setCustomClip(new Rect(sClip._left + (eClip._left - sClip._left) * ratio, sClip._top + (eClip._top - sClip._top) * ratio, sClip._width + (eClip._width - sClip._width) * ratio, sClip._height + (eClip._height - sClip._height) * ratio));
	}
	
	// missing end modifiers are copied from the start; the target is padded with 1.0 up to minCount
	private void reconcileSpeedModifiers(DoubleList target, float progress, DoubleList start, DoubleList end, int minCount)
	{
		// An empty end is filled from start in place, which changes the end frame's list. Target
		// is then interpolated from the filled lists, and the padding below still applies.
		int eCount = end.getCount();
		if (eCount == 0)
		{
			for (int i = 0; i < start.getCount(); i++)
			{
				end.add(start.inner[i]);
			}
			Frame.interpolate(target, progress, start, end);
		}
    else
    {
    	Frame.interpolate(target, progress, start, end);
    }

    // Padding with 1.0 makes uncovered indexes blend at the plain ratio: target 3 and minCount 5
    // adds two entries.
    if (target.getCount() < minCount)
    {
    	int count = target.getCount();
    	for (int j = 0; j < minCount - count; j++)
    	{
    		target.add(1.0);
    	}
    }

	}
	
	/**
	 * Empties all five modifier lists, so a later interpolate that uses this frame as its start
	 * blends at the plain ratio.
	 */
	public void clearSpeedModifiers()
	{
		this.speedModifiers.clear();
		this.trendSpeedModifiers.clear();
		this.markerSpeedModifiers.clear();
		this.errorSpeedModifiers.clear();
		this.errorBarsSpeedModifiers.clear();
	}
	
	/**
	 * Keeps buckets and points; only the version, the modifiers and the clip change, and the clip
	 * becomes the shared _fullClip instance.
	 */
	public void clearFrame()
	{
		this.incrementFrameVersion();
		this.clearSpeedModifiers();
		
		this.setCustomClip(_fullClip);
	}
	
	/**
	 * Besides clearFrame's work, empties buckets, error points, error buckets, markers and trend;
	 * the error-bar size lists are left as they are.
	 */
	public void resetFrame()
	{
		this.clearFrame();
		this.buckets.clear();
		this.errorBars.clear();
		this.errorBuckets.clear();
		this.markers.clear();
		this.trend.clear();
	}
	
	/**
	 * Counter at 2147483645 becomes 2147483646, meets the limit and resets to 0, so this frame
	 * gets version 0.
	 */
	public void incrementFrameVersion()
	{
		_categoryFrameVersion++;
		// wrap around before reaching the int limit
		if (_categoryFrameVersion >= 2147483646)
		{
			_categoryFrameVersion = 0;
		}

		this.setFrameVersion(_categoryFrameVersion);
	}
	
	public Rect setCustomClip(Rect value)
	{
		_customClip = value;
		return value;
	}
	
	public Rect getCustomClip()
	{
		return _customClip;
	}
	
}
