package com.lorvotor.controls;

class CollisionAvoider implements IDetectsCollisions
{
	/**
	 * Invariant: rects stays sorted by _right ascending, which lets tryAdd stop scanning early.
	 */
	private List__1<Rect> rects = new List__1<Rect>(new TypeInfo(Rect.class));

	/**
	 * Returns false and adds nothing when rect intersects any stored rectangle.
	 */
	public boolean tryAdd(Rect rect)
	{
		for (int i = rects.getCount() - 1; i >= 0; i--)
		{
			// since the rectangles are sorted by their Right (Left is not monotonic across indices), we can stop checking when we're to the right of the current rect
			if (rect._left > rects.inner[i]._right) break;

			if (rects.inner[i].intersectsWith(rect)) return false;
		}

		// Appending keeps the order when the new right edge is not left of the last one. Otherwise
		// the list is re-sorted.
		if (rects.getCount() != 0 && rect._right < rects.inner[rects.getCount() - 1]._right)
		{
			rects.add(rect);
			rects.sort(new Func__3<Rect, Rect, Integer>()
		{
			public Integer invoke(Rect a, Rect b)
	{
		return (int)Math.signum(a._right - b._right);
	}
		});
		}
		else
		{
			rects.add(rect);
		}
		return true;
	}

	public void clear()
	{
		rects.clear();
	}

	public CollisionAvoider()
	{
	}
}
