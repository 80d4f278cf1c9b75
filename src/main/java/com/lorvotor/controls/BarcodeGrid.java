/*
 * Lays out a barcode as a grid of star-sized and auto-sized rows and columns, and draws its
 * modules as rectangles in one zero-stroke Path held inside a Canvas child. Measuring reads the
 * label size from each TextBlock child and fits the available size to the barcode's aspect ratio
 * and stretch mode. It then fills the row-height and column-width pixel lists and the bar offset.
 * Arranging depends on those lists and that offset: each module becomes a rectangle built from the
 * summed sizes of its spanned cells, and each TextBlock child is placed from the text position at
 * the same index. Clearing empties the definitions, modules, text blocks and drawn geometry.
 */
package com.lorvotor.controls;

class BarcodeGrid extends Panel
{
	public Path setFiguresPath(Path value)
	{
		this._figuresPath = value;
		return value;
	}
	/**
	 * Single path whose data is replaced on each arrange by one group holding the rectangles of
	 * all modules.
	 */
	private Path _figuresPath;
	public Path getFiguresPath()
	{
		return this._figuresPath;
	}
	public List__1<Module> setModules(List__1<Module> value)
	{
		this._modules = value;
		return value;
	}
	/**
	 * Cells to draw as bars; each gives a row, a column and spans that index into the pixel lists.
	 */
	private List__1<Module> _modules;
	public List__1<Module> getModules()
	{
		return this._modules;
	}
	public List__1<Module> setTextPositions(List__1<Module> value)
	{
		this._textPositions = value;
		return value;
	}
	/**
	 * Cell for each TextBlock child, matched by order: arrange reads entry n for the n-th
	 * TextBlock, so this list needs at least as many entries as there are TextBlock children.
	 */
	private List__1<Module> _textPositions;
	public List__1<Module> getTextPositions()
	{
		return this._textPositions;
	}
	private Size setTextSize(Size value)
	{
		this._textSize = value;
		return value;
	}
	/**
	 * Label size taken from the barcode view during measure; its height is reserved for auto rows
	 * and its width can widen the control.
	 */
	private Size _textSize;
	private Size getTextSize()
	{
		return this._textSize;
	}
	private DoubleList setRowPixelHeights(DoubleList value)
	{
		this._rowPixelHeights = value;
		return value;
	}
	/**
	 * Pixel height per row definition, rebuilt by saveRowHeights; null until the first measure,
	 * which the offset and span helpers treat as zero.
	 */
	private DoubleList _rowPixelHeights;
	private DoubleList getRowPixelHeights()
	{
		return this._rowPixelHeights;
	}
	private DoubleList setColumnPixelWidths(DoubleList value)
	{
		this._columnPixelWidths = value;
		return value;
	}
	/**
	 * Pixel width per column definition, rebuilt by saveColumnsWidths; null until the first
	 * measure.
	 */
	private DoubleList _columnPixelWidths;
	private DoubleList getColumnPixelWidths()
	{
		return this._columnPixelWidths;
	}
	public int setAutoRowsNumber(int value)
	{
		this._autoRowsNumber = value;
		return value;
	}
	/**
	 * Count of non-star rows found by the last saveRowHeights; checkDoesFit treats it as the
	 * minimum height in pixels.
	 */
	private int _autoRowsNumber;
	public int getAutoRowsNumber()
	{
		return this._autoRowsNumber;
	}
	/**
	 * Sentinel for a missing pixel list; getWidth and getHeight also return it for a span past the
	 * definitions. The sums map it to 0, and the label width maps it to the full grid width.
	 */
	private static final int InvalidValue = -1;
	public XamGridBarcodeImplementation setBarcode(XamGridBarcodeImplementation value)
	{
		this._barcode = value;
		return value;
	}
	private XamGridBarcodeImplementation _barcode;
	public XamGridBarcodeImplementation getBarcode()
	{
		return this._barcode;
	}
	private Collection__1<BarcodeColumnDefinition> setColumnsDefinition(Collection__1<BarcodeColumnDefinition> value)
	{
		this._columnsDefinition = value;
		return value;
	}
	private Collection__1<BarcodeColumnDefinition> _columnsDefinition;
	public Collection__1<BarcodeColumnDefinition> getColumnsDefinition()
	{
		return this._columnsDefinition;
	}
	private Collection__1<BarcodeRowDefinition> setRowsDefinition(Collection__1<BarcodeRowDefinition> value)
	{
		this._rowsDefinition = value;
		return value;
	}
	private Collection__1<BarcodeRowDefinition> _rowsDefinition;
	public Collection__1<BarcodeRowDefinition> getRowsDefinition()
	{
		return this._rowsDefinition;
	}

	/**
	 * Starts with empty collections and a zero text size, and adds the zero-stroke path inside a
	 * Canvas child; TextBlock children sit alongside that Canvas.
	 */
	public BarcodeGrid()
	{
		super();
		this.setRowsDefinition(new Collection__1<BarcodeRowDefinition>(new TypeInfo(BarcodeRowDefinition.class)));
		this.setColumnsDefinition(new Collection__1<BarcodeColumnDefinition>(new TypeInfo(BarcodeColumnDefinition.class)));
		this.setModules(new List__1<Module>(new TypeInfo(Module.class)));
		this.setTextSize(new Size(0, 0));
		this.setTextPositions(new List__1<Module>(new TypeInfo(Module.class)));
		this.setFiguresPath(new Path());
		this.getFiguresPath().setStrokeThickness(0);
		Panel panel = new Canvas();
		panel.getChildren().add(this.getFiguresPath());
		this.getChildren().add(panel);
	}
	/**
	 * Builds geometry only for a valid barcode with a non-zero final size; otherwise the path gets
	 * an empty group, so old bars disappear. Text blocks are still placed when the size is empty,
	 * with zero span width. Measure must run first, because bar positions use the barsOffset set
	 * in correctControlSize.
	 */
	public Size arrangeBarcodeGrid(Size finalSize)
	{
		if (this.getBarcode() == null)
		{
			return finalSize;
		}
		boolean empty = finalSize.getWidth() == 0 || finalSize.getHeight() == 0;
		GeometryGroup figuresGroup = new GeometryGroup();
		if (this.getBarcode().getIsValid() && !empty)
		{
			IEnumerator__1<Module> __enum = this.getModules().getEnumerator();
			while (__enum.moveNext())
			{
				Module module = __enum.getCurrent();
				Geometry geometry = this.getBarGeometry(module);
				figuresGroup.getChildren().add(geometry);
			}
		}
		int textIndex = 0;
		IEnumerator__1<UIElement> __enum1 = this.getChildren().getEnumerator();
		while (__enum1.moveNext())
		{
			UIElement child = __enum1.getCurrent();
			TextBlock textBlock = Caster.dynamicCast(child, TextBlock.class);
			if (textBlock == null)
			{
				continue;
			}
			// The index advances only for TextBlock children, so the Canvas child does not shift
			// the match between text blocks and text positions.
			this.arrangeTextBlock(textBlock, finalSize, empty, this.getTextPositions().inner[textIndex]);
			textIndex++;
		}
		this.getFiguresPath().setData(figuresGroup);
		return finalSize;
	}
	/**
	 * Each TextBlock overwrites textSize, so only the last one's label size survives the loop. The
	 * size is then fitted to the ratio and clamped; an invalid barcode asks for the whole
	 * available size.
	 */
	public Size measureBarcodeGrid(Size availableSize)
	{
		Size infiniteSize = new Size(Double.MAX_VALUE, Double.MAX_VALUE);
		if (this.getBarcode() == null)
		{
			return availableSize;
		}
		IEnumerator__1<UIElement> __enum = this.getChildren().getEnumerator();
		while (__enum.moveNext())
		{
			UIElement child = __enum.getCurrent();
			TextBlock textBlock = Caster.dynamicCast(child, TextBlock.class);
			if (textBlock == null)
			{
				continue;
			}
			this.setTextSize(this.getBarcode().getView().getLabelSize(textBlock));
		}
		// Order matters: getControlSize fills the pixel lists that the settings check below reads
		// through getSumSize.
		Size controlSize = this.getControlSize(availableSize);
		controlSize = this.correctControlSize(controlSize, availableSize);
		if (this.getBarcode().getBarsFillMode() == BarsFillMode.ENSURE_EQUAL_SIZE)
		{
			this.areEnsureEqualSizeValidSettings(availableSize);
		}
		if (this.getBarcode().getIsValid())
		{
			return controlSize;
		}
		return availableSize;
	}
	public void clear()
	{
		this.getRowsDefinition().clear();
		this.getColumnsDefinition().clear();
		this.getModules().clear();
		this.clearTextBlock();
		this.getFiguresPath().setData(null);
	}
	/**
	 * Collects first and removes afterwards, so the children collection is not modified while it
	 * is being enumerated. Text positions are emptied together with the blocks to keep the index
	 * matching in arrange.
	 */
	private void clearTextBlock()
	{
		List__1<TextBlock> toRemove = new List__1<TextBlock>(new TypeInfo(TextBlock.class));
		IEnumerator__1<UIElement> __enum = this.getChildren().getEnumerator();
		while (__enum.moveNext())
		{
			UIElement child = __enum.getCurrent();
			toRemove.add(Caster.dynamicCast(child, TextBlock.class));
		}
		IEnumerator__1 __enum1 = toRemove.getEnumerator();
		while (__enum1.moveNext())
		{
			TextBlock child = (TextBlock)__enum1.getCurrent();
			this.getChildren().remove(child);
		}
		this.getTextPositions().clear();
	}
	/**
	 * Returns true at once for Stretch NONE. A zero design width or height, or a design that fails
	 * checkDoesFit, is reported through errorMessage only while the barcode is valid. When the
	 * barcode is already invalid and the design fits per checkShouldClear, warnings are cleared
	 * and false is returned.
	 */
	private boolean areEnsureEqualSizeValidSettings(Size availableAreaSize)
	{
		if (this.getBarcode().getStretch() == Stretch.NONE)
		{
			return true;
		}
		Size designSize = this.getSumSize();
		if (designSize.getHeight() == 0 || designSize.getWidth() == 0)
		{
			String messageInvalidSizes = "";
			// The height message is used only for a zero height on a valid barcode; every other
			// zero case gets the width message.
			if (designSize.getHeight() == 0 && this.getBarcode().getIsValid())
			{
				messageInvalidSizes = SR.getString("InvalidHeight").replace("{0}", NumberUtil.intToString(this.getRowsDefinition().getCount())).replace("{1}", NumberUtil.doubleToString(availableAreaSize.getHeight()));
			}
			else
			{
				messageInvalidSizes = SR.getString("InvalidWidth").replace("{0}", NumberUtil.intToString(this.getColumnsDefinition().getCount())).replace("{1}", NumberUtil.doubleToString(availableAreaSize.getWidth()));
			}
			if (this.getBarcode().getIsValid())
			{
				ExtendedIllegalArgumentException ex = new ExtendedIllegalArgumentException(messageInvalidSizes);
				this.getBarcode().errorMessage(ex);
				return false;
			}
		}
		if (!this.checkDoesFit(availableAreaSize, designSize))
		{
			String messageSmallSize = SR.getString("SmallSize").replace("{0}", NumberUtil.doubleToString(availableAreaSize.getWidth())).replace("{1}", NumberUtil.doubleToString(availableAreaSize.getHeight()));
			if (this.getBarcode().getIsValid())
			{
				ExtendedIllegalArgumentException ex = new ExtendedIllegalArgumentException(messageSmallSize);
				this.getBarcode().errorMessage(ex);
				return false;
			}
		}
		if (!this.getBarcode().getIsValid() && this.checkShouldClear(availableAreaSize, designSize))
		{
			this.getBarcode().clearWarnings();
			return false;
		}
		return true;
	}
	/**
	 * Returns true for a zero design size. Otherwise the thresholds are pixel counts: at least one
	 * pixel per column across and one per auto row down. Example with default stretch: 5 columns
	 * and an area 4 wide give false.
	 */
	private boolean checkDoesFit(Size areaSize, Size designTimeSize)
	{
		boolean doesFitWarning = true;
		if (designTimeSize.getWidth() == 0 || designTimeSize.getHeight() == 0)
		{
			return doesFitWarning;
		}
		switch (this.getBarcode().getStretch())
		{
			// An area wider than the design fails only if it is also no taller than the design and
			// narrower than the column count; an area no wider than the design is checked only
			// against the auto-row count.
			case UNIFORM_TO_FILL:
				{
					if (!(areaSize.getWidth() <= designTimeSize.getWidth()))
					{
						if (areaSize.getHeight() <= designTimeSize.getHeight() && !(areaSize.getWidth() >= this.getColumnsDefinition().getCount()))
						{
							doesFitWarning = false;
						}
						return doesFitWarning;
					}
					else
					{
						doesFitWarning = !(areaSize.getHeight() >= this.getAutoRowsNumber()) ? false : doesFitWarning;
						break;
					}
				}

			default:
				{
					doesFitWarning = !(areaSize.getWidth() >= this.getColumnsDefinition().getCount()) || !(areaSize.getHeight() >= this.getAutoRowsNumber()) ? false : doesFitWarning;
					break;
				}

		}
		return doesFitWarning;
	}
	/**
	 * A zero design never clears. UNIFORM_TO_FILL clears when the design fits in either direction;
	 * other modes need it to fit in both.
	 */
	private boolean checkShouldClear(Size availableSize, Size designSize)
	{
		boolean valid = designSize.getHeight() > 0 && designSize.getWidth() > 0;
		boolean shouldClear = true;
		switch (this.getBarcode().getStretch())
		{
			case UNIFORM_TO_FILL:
				{
					if (valid)
					{
						shouldClear = designSize.getWidth() <= availableSize.getWidth() || designSize.getHeight() <= availableSize.getHeight();
					}
					else
					{
						shouldClear = false;
					}
					break;
				}

			default:
				{
					if (valid)
					{
						shouldClear = designSize.getWidth() <= availableSize.getWidth() && designSize.getHeight() <= availableSize.getHeight();
					}
					else
					{
						shouldClear = false;
					}
					break;
				}

		}
		return shouldClear;
	}
	/**
	 * Places the rectangle at barsOffset plus the summed sizes of the rows above and the columns
	 * to the left. Example: column widths 3, 4, 3 and a module at column 1 spanning 2 give left
	 * offset 3 and width 7.
	 */
	private Geometry getBarGeometry(Module module)
	{
		double top = this.barsOffset.getY() + this.getTopOffset(module.getRow());
		double left = this.barsOffset.getX() + this.getLeftOffset(module.getColumn());
		double width = this.getWidth(module.getColumn(), module.getColSpan());
		double height = this.getHeight(module.getRow(), module.getRowSpan());
		Rect r = new Rect(left, top, width, height);
		RectangleGeometry barGeometry = new RectangleGeometry();
		barGeometry.setRect(r);
		return barGeometry;
	}
	/**
	 * Offset of the bars within the control, computed in correctControlSize during measure and
	 * read during arrange.
	 */
	Point barsOffset;
	/**
	 * Set when the label is wider than the bars and the control was widened to the label width;
	 * arrange then shifts text left by the bar offset.
	 */
	boolean isTextLonger;
	private void arrangeTextBlock(TextBlock textBlock, Size finalSize, boolean empty, com.lorvotor.controls.Module module)
	{
		Size maxSize = this.getSumSize();
		Point textBlockOffset = this.getBarcode().calculateOffset(finalSize, maxSize);
		// controlOffset is the same Point object, so its X is read as the argument before setX
		// changes it.
		Point controlOffset = textBlockOffset;
		if (this.isTextLonger)
		{
			textBlockOffset.setX(controlOffset.getX() - this.barsOffset.getX());
		}
		int row = module.getRow();
		int column = module.getColumn();
		int colSpan = module.getColSpan();
		double top = this.getTopOffset(row) + textBlockOffset.getY();
		double left = this.getLeftOffset(column) + textBlockOffset.getX();
		double textBlockWidth;
		if (empty)
		{
			textBlockWidth = 0;
		}
		else
		{
			textBlockWidth = this.getWidth(column, colSpan);
		}
		// A label spanning every column is widened to the measured text width when it is narrower,
		// so the centring term below becomes zero instead of negative.
		if (colSpan == this.getColumnsDefinition().getCount() && textBlockWidth < this.getTextSize().getWidth() && this.getBarcode().getIsValid())
		{
			textBlockWidth = this.getTextSize().getWidth();
		}
		textBlockWidth = textBlockWidth == BarcodeGrid.InvalidValue ? maxSize.getWidth() : textBlockWidth;
		double textBlockHeight = this.getTextSize().getHeight();
		// Centres the label over its span: a span 100 wide and a label 60 wide put it 20 pixels
		// right of the span's left edge.
		textBlock.setCanvasLeft(left + (textBlockWidth - this.getTextSize().getWidth()) / 2);
		textBlock.setCanvasTop(top);
	}
	/**
	 * Sums the widths of the columns before the given one; returns 0 while no widths exist or when
	 * there are no row definitions.
	 */
	private double getLeftOffset(int column)
	{
		if (this.getColumnPixelWidths() == null)
		{
			return 0;
		}
		double sum = 0;
		if (this.getRowsDefinition().getCount() > 0)
		{
			for (int i = 0; i < column; i++)
			{
				sum += this.getColumnPixelWidths().inner[i];
			}
		}
		return sum;
	}
	/**
	 * Sums the heights of the rows above the given one; returns 0 while no heights exist or when
	 * there are no column definitions.
	 */
	private double getTopOffset(int row)
	{
		if (this.getRowPixelHeights() == null)
		{
			return 0;
		}
		double sum = 0;
		if (this.getColumnsDefinition().getCount() > 0)
		{
			for (int i = 0; i < row; i++)
			{
				sum += this.getRowPixelHeights().inner[i];
			}
		}
		return sum;
	}
	/**
	 * Resets isTextLonger on every measure. Bars narrower than the label but within the available
	 * width are widened to the label width, with barsOffset taken inside the label size. Otherwise
	 * barsOffset relates the bars to the available size. The passed Size is then clamped in place.
	 * Example: bars 80, label 120, available 200 give width 120.
	 */
	private Size correctControlSize(Size barcodeControlSize, Size availableSize)
	{
		Size maxSize = availableSize;
		this.isTextLonger = false;
		if (barcodeControlSize.getWidth() < this.getTextSize().getWidth() && barcodeControlSize.getWidth() <= maxSize.getWidth() && barcodeControlSize.getWidth() != 0)
		{
			this.barsOffset = this.getBarcode().calculateOffset(this.getTextSize(), barcodeControlSize);
			barcodeControlSize.setWidth(this.getTextSize().getWidth());
			this.isTextLonger = true;
		}
		else if (barcodeControlSize.getWidth() > maxSize.getWidth() || barcodeControlSize.getHeight() > maxSize.getHeight())
		{
			this.barsOffset = this.getBarcode().calculateOffset(maxSize, barcodeControlSize);
		}
		else
		{
			this.barsOffset = this.getBarcode().calculateOffset(maxSize, barcodeControlSize);
		}
		if (barcodeControlSize.getWidth() > maxSize.getWidth())
		{
			barcodeControlSize.setWidth(maxSize.getWidth());
		}
		if (barcodeControlSize.getHeight() > maxSize.getHeight())
		{
			barcodeControlSize.setHeight(maxSize.getHeight());
		}
		return barcodeControlSize;
	}
	public Size getControlSize(Size availableSize)
	{
		Size controlSize = this.correctAspectRatio(availableSize);
		controlSize = this.calculateSize(controlSize);
		return controlSize;
	}
	/**
	 * Zero width or height passes through unchanged. A visible label's height is removed before
	 * fitting the ratio and added back afterwards, so the ratio applies to the bars alone; both
	 * dimensions then round half up.
	 */
	private Size correctAspectRatio(Size availableSize)
	{
		Size controlSize = availableSize;
		if (controlSize.getWidth() != 0 && controlSize.getHeight() != 0)
		{
			double aspectRatio = this.getBarcode().calculateAspectRatio();
			double width = controlSize.getWidth();
			double height = controlSize.getHeight();
			boolean correctHeight = false;
			if (this.getBarcode().getTextBlock() != null && this.getBarcode().getTextBlock().getVisibility() == Visibility.VISIBLE && height > this.getTextSize().getHeight() && !Double.isInfinite(height))
			{
				height -= this.getTextSize().getHeight();
				correctHeight = true;
			}
			switch (this.getBarcode().getStretch())
			{
				// FILL returns the full available size and skips the label adjustment and the
				// rounding.
				case FILL:
					{
						return new Size(controlSize.getWidth(), controlSize.getHeight());
					}

				// Fits inside: with available 300 by 100, label height 20 and ratio 2, a height of
				// 80 gives width 160, which fits within 300, so the result is 160 by 100.
				case UNIFORM:
					{
						width = aspectRatio * height;
						if (width > controlSize.getWidth())
						{
							width = controlSize.getWidth();
							height = width / aspectRatio;
						}
						break;
					}

				// Covers instead: when the ratio width does not exceed the available width, the
				// width takes the available width and the height grows to match, possibly past the
				// available height.
				case UNIFORM_TO_FILL:
					{
						width = aspectRatio * height;
						if (!(width > controlSize.getWidth()))
						{
							width = controlSize.getWidth();
							height = width / aspectRatio;
						}
						break;
					}

				// NONE ignores the available size and uses the barcode's default size for the
				// ratio.
				case NONE:
					{
						return this.getBarcode().calculateDefaultSize(aspectRatio);
					}

				default:
					{
						width = aspectRatio * height;
						if (width > controlSize.getWidth())
						{
							width = controlSize.getWidth();
							height = width / aspectRatio;
						}
						break;
					}

			}
			if (correctHeight)
			{
				height += this.getTextSize().getHeight();
			}
			width = Math.floor(width + 0.5);
			height = Math.floor(height + 0.5);
			controlSize = new Size(width, height);
		}
		return controlSize;
	}
	/**
	 * The height and width calls also rebuild both pixel lists as a side effect.
	 */
	private Size calculateSize(Size availableSize)
	{
		Size controlSize = availableSize;
		if (controlSize.getWidth() != 0 && controlSize.getHeight() != 0)
		{
			double height = this.calculateHeight(controlSize.getHeight());
			double width = this.calculateWidth(controlSize.getWidth());
			controlSize = new Size(width, height);
		}
		return controlSize;
	}
	public Size getSumSize()
	{
		double width = this.getSumOfColumnsWidth();
		width = width == BarcodeGrid.InvalidValue ? 0 : width;
		double height = this.getSumOfRowsHeight();
		height = height != BarcodeGrid.InvalidValue ? height : 0;
		return new Size(width, height);
	}
	public double getSumOfColumnsWidth()
	{
		if (this.getColumnPixelWidths() == null)
		{
			return BarcodeGrid.InvalidValue;
		}
		double sum = Enumerable.sum(ListCaster.toIEnumerableDouble(this.getColumnPixelWidths()));
		return sum;
	}
	public double getSumOfRowsHeight()
	{
		if (this.getRowPixelHeights() == null)
		{
			return BarcodeGrid.InvalidValue;
		}
		double sum = Enumerable.sum(ListCaster.toIEnumerableDouble(this.getRowPixelHeights()));
		return sum;
	}
	/**
	 * Rounding and the label height given to auto rows can push the row sum past the target. The
	 * rows are then rebuilt for targets 1, 2, 3 and so on below the original height until the sum
	 * fits. If the next target would be zero or less, the oversized sum is returned. A sum of zero
	 * or less, as with no star rows, is returned at once.
	 */
	private double calculateHeight(double height)
	{
		if (height == 0)
		{
			return height;
		}
		double starsNumber = getRowsStarsNumber(this.getRowsDefinition());
		this.saveRowHeights(height, starsNumber);
		double computedHeight = 0;
		int step = 1;
		do
		{
			computedHeight = this.getSumOfRowsHeight();
			if (computedHeight <= 0)
			{
				return computedHeight;
			}
			if (computedHeight > height)
			{
				double decreazedHeight = height - step;
				if (decreazedHeight > 0)
				{
					this.saveRowHeights(decreazedHeight, starsNumber);
					step++;
				}
				else
				{
					return computedHeight;
				}
			}
		} while (computedHeight > height);
		return computedHeight;
	}
	/**
	 * Star rows share the height left after the label, and every non-star row gets an equal share
	 * of the label height. Example: label 20 and two auto rows give 10 each.
	 */
	private void saveRowHeights(double controlHeight, double starsNumber)
	{
		this.setRowPixelHeights(new DoubleList());
		if (starsNumber == 0)
		{
			return;
		}
		double labelHeight = this.getTextSize().getHeight();
		double barHeight = controlHeight - labelHeight;
		barHeight = barHeight < 0 ? 0 : barHeight;
		this.setAutoRowsNumber(0);
		double heightPerStar = barHeight / starsNumber;
		double height = 0;
		double sumHeight = 0;
		// rounded cumulative height of the star rows handled so far
		double roundedSumHeight = 0;
		IntList autoIndexes = new IntList();
		for (int i = 0; i < this.getRowsDefinition().getCount(); i++)
		{
			BarcodeRowDefinition rowDefinition = this.getRowsDefinition().inner[i];
			if (rowDefinition.getHeight().getIsStar())
			{
				switch (this.getBarcode().getBarsFillMode())
				{
					// Rounds the running total so the row heights add up to the rounded bar
					// height: 10 pixels over three 1-star rows give cumulative totals 3, 7, 10 and
					// heights 3, 4, 3.
					case FILL_SPACE:
						{
							sumHeight += rowDefinition.getHeight().getValue();
							double rounded = Math.round(heightPerStar * sumHeight);
							height = rounded - roundedSumHeight;
							roundedSumHeight = rounded;
							break;
						}

					default:
						{
							// Floors each row on its own, so the same rows get 3, 3, 3 and leave
							// one pixel unused.
							height = Math.floor(rowDefinition.getHeight().getValue() * heightPerStar);
						}
						break;

				}
			}
			else
			{
				this.setAutoRowsNumber(this.getAutoRowsNumber() + 1);
				autoIndexes.add(i);
				// The placeholder keeps list indices aligned with the row definitions; the loop
				// below fills it in.
				height = 0;
			}
			this.getRowPixelHeights().add(height);
		}
		for (int i = 0; i < this.getAutoRowsNumber(); i++)
		{
			this.getRowPixelHeights().inner[autoIndexes.inner[i]] = this.getTextSize().getHeight() / this.getAutoRowsNumber();
		}
	}
	/**
	 * Returns the possibly trimmed width rather than the sum of the column widths.
	 */
	private double calculateWidth(double width)
	{
		if (width == 0)
		{
			return width;
		}
		double starsNumber = getColumnsStarsNumber(this.getColumnsDefinition());
		if (this.getBarcode().getBarsFillMode() == BarsFillMode.ENSURE_EQUAL_SIZE && starsNumber > 0)
		{
			width = this.getMaxWidthForColumns(width);
		}
		this.saveColumnsWidths(width, starsNumber);
		return width;
	}
	private double getMaxWidthForColumns(double width)
	{
		// Trims to a multiple of the column count: 103 pixels over 10 columns give 100.
		double barWidth = width - width % this.getColumnsDefinition().getCount();
		return barWidth;
	}
	/**
	 * Same scheme as the row heights, but non-star columns stay at 0 and the default branch rounds
	 * each column instead of flooring it.
	 */
	private void saveColumnsWidths(double controlWidth, double starsNumber)
	{
		this.setColumnPixelWidths(new DoubleList());
		if (starsNumber == 0)
		{
			return;
		}
		double widthPerStar = controlWidth / starsNumber;
		double width = 0;
		double sumWidth = 0;
		// rounded cumulative width of the star columns handled so far
		double roundedSumWidth = 0;
		IEnumerator__1<BarcodeColumnDefinition> __enum = this.getColumnsDefinition().getEnumerator();
		while (__enum.moveNext())
		{
			BarcodeColumnDefinition columnDefinition = __enum.getCurrent();
			if (columnDefinition.getWidth().getIsStar())
			{
				switch (this.getBarcode().getBarsFillMode())
				{
					case FILL_SPACE:
						{
							sumWidth += columnDefinition.getWidth().getValue();
							double rounded = Math.round(widthPerStar * sumWidth);
							width = rounded - roundedSumWidth;
							roundedSumWidth = rounded;
							break;
						}

					default:
						{
							width = Math.round(columnDefinition.getWidth().getValue() * widthPerStar);
						}
						break;

				}
			}
			else
			{
				width = 0;
			}
			this.getColumnPixelWidths().add(width);
		}
	}
	/**
	 * Returns 0 before any layout and InvalidValue when the span reaches past the last row
	 * definition. Example: rows 3, 4, 3, index 1 and span 2 give 7.
	 */
	private double getHeight(int rowIndex, int rowSpan)
	{
		if (this.getRowPixelHeights() == null)
		{
			return 0;
		}
		double height = 0;
		if (this.getRowsDefinition().getCount() > 0 && rowIndex + rowSpan <= this.getRowsDefinition().getCount())
		{
			for (int i = 0; i < rowSpan; i++)
			{
				height += this.getRowPixelHeights().inner[rowIndex + i];
			}
			return height;
		}
		return BarcodeGrid.InvalidValue;
	}
	/**
	 * Column counterpart of getHeight: sums the spanned column widths, or returns InvalidValue for
	 * a span past the last column.
	 */
	private double getWidth(int columnIndex, int colSpan)
	{
		if (this.getColumnPixelWidths() == null)
		{
			return 0;
		}
		double width = 0;
		if (this.getColumnsDefinition().getCount() > 0 && columnIndex + colSpan <= this.getColumnsDefinition().getCount())
		{
			for (int i = 0; i < colSpan; i++)
			{
				width += this.getColumnPixelWidths().inner[columnIndex + i];
			}
			return width;
		}
		return BarcodeGrid.InvalidValue;
	}
	/**
	 * Total star weight of the star rows, ignoring the others: rows of 1 star, 2 stars and auto
	 * give 3.
	 */
	private static double getRowsStarsNumber(Collection__1<BarcodeRowDefinition> rowDefinitions)
	{
		double sum = Enumerable.sum(new TypeInfo(BarcodeRowDefinition.class), Enumerable.where(new TypeInfo(BarcodeRowDefinition.class), rowDefinitions, new Func__2<BarcodeRowDefinition, Boolean>()
		{
			@Override
			public Boolean invoke(BarcodeRowDefinition at)
			{
				return at.getHeight().getIsStar();
			}
		}), new Func__2<BarcodeRowDefinition, Double>()
		{
			@Override
			public Double invoke(BarcodeRowDefinition at)
			{
				return at.getHeight().getValue();
			}
		});
		return sum;
	}
	/**
	 * Total star weight of the star columns, which saveColumnsWidths divides the control width by.
	 */
	private static double getColumnsStarsNumber(Collection__1<BarcodeColumnDefinition> columnDefinitions)
	{
		double sum = Enumerable.sum(new TypeInfo(BarcodeColumnDefinition.class), Enumerable.where(new TypeInfo(BarcodeColumnDefinition.class), columnDefinitions, new Func__2<BarcodeColumnDefinition, Boolean>()
		{
			@Override
			public Boolean invoke(BarcodeColumnDefinition at)
			{
				return at.getWidth().getIsStar();
			}
		}), new Func__2<BarcodeColumnDefinition, Double>()
		{
			@Override
			public Double invoke(BarcodeColumnDefinition at)
			{
				return at.getWidth().getValue();
			}
		});
		return sum;
	}
}
