package com.lorvotor.controls;

/**
 * The appearance a category series gives its shapes while it renders a frame. The initial
 * values come from the series; a category style listener may change the actual ones for the
 * items of each bucket, and setCategoryShapeAppearance puts the actual ones on a shape.
 */
class CategorySeriesRenderManager
{
	public Brush initialRenderFill;
	public Brush actualRenderFill;
	public Brush initialRenderOutline;
	public Brush actualRenderOutline;
	public double initialRenderThickness;
	public double actualRenderThickness;
	public double initialRenderOpacity = 1.0;
	public double actualRenderOpacity = 1.0;
	public double initialRenderRadiusX;
	public double actualRenderRadiusX;
	public double initialRenderRadiusY;
	public double actualRenderRadiusY;
	public boolean actualNegativeShape;

	private AssigningCategoryStyleEventArgs _categoryOverrideArgs;
	private GetCategoryItemsHandler _getCategoryItems;
	private int _bucketSize;
	private int _firstBucket;

	/**
	 * Takes the series' brushes and thickness for the frame about to be rendered. Style override
	 * arguments exist only when a listener may restyle categories.
	 */
	public void initCategoryRenderSettings(CategorySeriesImplementation series, boolean shouldOverrideCategoryStyle, CategoryAxisBaseImplementation categoryAxis, GetCategoryItemsHandler getCategoryItems, int bucketSize, int firstBucket)
	{
		initialRenderFill = actualRenderFill = series.getActualBrush();
		initialRenderOutline = actualRenderOutline = series.getActualOutline();
		initialRenderThickness = actualRenderThickness = series.getThickness();
		initialRenderOpacity = actualRenderOpacity = 1.0;
		actualNegativeShape = false;
		_getCategoryItems = getCategoryItems;
		_bucketSize = bucketSize;
		_firstBucket = firstBucket;
		_categoryOverrideArgs = shouldOverrideCategoryStyle ? new AssigningCategoryStyleEventArgs() : null;
	}

	public AssigningCategoryStyleEventArgs getCategoryOverrideArgs()
	{
		return _categoryOverrideArgs;
	}

	public GetCategoryItemsHandler getGetCategoryItems()
	{
		return _getCategoryItems;
	}

	/**
	 * The first and last item index of a bucket of the frame, counted from the frame's first
	 * bucket; the last is held below the item count.
	 */
	public int[] getBucketBounds(int itemCount, int bucketIndex)
	{
		int bucketSize = Math.max(1, _bucketSize);
		int start = (Math.max(0, _firstBucket) + bucketIndex) * bucketSize;
		int end = Math.min(start + bucketSize - 1, itemCount - 1);
		return new int[] { start, end };
	}

	/**
	 * Gives the override arguments the current initial appearance, and makes it the actual one.
	 */
	public void resetActualAppearance()
	{
		actualRenderFill = initialRenderFill;
		actualRenderOutline = initialRenderOutline;
		actualRenderThickness = initialRenderThickness;
		actualRenderOpacity = initialRenderOpacity;
		actualRenderRadiusX = initialRenderRadiusX;
		actualRenderRadiusY = initialRenderRadiusY;
		if (_categoryOverrideArgs != null)
		{
			_categoryOverrideArgs.setFill(initialRenderFill);
			_categoryOverrideArgs.setStroke(initialRenderOutline);
			_categoryOverrideArgs.setStrokeThickness(initialRenderThickness);
			_categoryOverrideArgs.setOpacity(initialRenderOpacity);
			_categoryOverrideArgs.setRadiusX(initialRenderRadiusX);
			_categoryOverrideArgs.setRadiusY(initialRenderRadiusY);
			_categoryOverrideArgs.setIsNegativeShape(actualNegativeShape);
		}
	}

	/**
	 * Makes what the listener left in the override arguments the actual appearance.
	 */
	public void applyOverride()
	{
		if (_categoryOverrideArgs == null)
		{
			return;
		}
		actualRenderFill = _categoryOverrideArgs.getFill();
		actualRenderOutline = _categoryOverrideArgs.getStroke();
		actualRenderThickness = _categoryOverrideArgs.getStrokeThickness();
		actualRenderOpacity = _categoryOverrideArgs.getOpacity();
		actualRenderRadiusX = _categoryOverrideArgs.getRadiusX();
		actualRenderRadiusY = _categoryOverrideArgs.getRadiusY();
	}

	/**
	 * Puts the actual appearance on a shape. A line is stroked with the fill brush and not
	 * filled; an area is filled and not outlined; other shapes are filled and outlined.
	 */
	public void setCategoryShapeAppearance(Shape shape, boolean strokeWithFill, boolean noOutline, boolean noFill, boolean isMarker)
	{
		shape.setFill(noFill ? null : actualRenderFill);
		if (strokeWithFill)
		{
			shape.setStroke(actualRenderFill);
		}
		else
		{
			shape.setStroke(noOutline ? null : actualRenderOutline);
		}
		shape.setStrokeThickness(actualRenderThickness);
		shape.setOpacity(actualRenderOpacity);
	}
}
