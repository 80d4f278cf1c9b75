package com.lorvotor.controls;

/** 
 * @hidden 
 */
class HorizontalSmartAxisLabelPanel extends HorizontalAxisLabelPanelBase
{
	private char[] _wrapChars = new char[] { ' ', '\u0000' };
	private AxisImplementation _matchingAxis = null;
	private Rect _gridAreaRect;
	private Rect _actualPanelBounds;
	private List__1<String> _allLabels = new List__1<>(new TypeInfo(String.class));
	private List__1<Rect> _labelBounds = new List__1<>(new TypeInfo(Rect.class));
	private List__1<String> _visibleLabels = new List__1<>(new TypeInfo(String.class));
	private List__1<List__1<Rect>> _labelMap = new List__1<>(new TypeInfo(List__1.class, new TypeInfo[0]));
	private boolean _shouldResize = true;
	private boolean _locked = false;
	private boolean _labelViewportSizeChanged = false;
	private boolean _labelWindowRectChanged = false;
	private Size _currentBestFontLabelSize;
	private double _categoryWidth = 0;
	private double _maxPanelHeight = -1;
	private boolean _wrapTextFlag = true;
	private boolean _isPanning = false;
	private int _minAxisInterval;
	private Dictionary__2<Integer, FontMappingInfo> _fontInfoMap = new Dictionary__2<>(new TypeInfo(Integer.class), new TypeInfo(FontMappingInfo.class));
	private String _longestLabel;
	private String _longestNonBreakingLabel;
	private SmartAxisLabelDisplayType _displayType;

	public HorizontalSmartAxisLabelPanel()
	{
	}

	@Override
	public double getExtent()
	{
		return this.getAxis().getSmartAxisExtent();
	}

	public double setActualExtent(double value)
	{
		this.getAxis().setActualSmartAxisExtent(value);
		return value;
	}

	public double getActualExtent()
	{
		return this.getAxis().getActualSmartAxisExtent();
	}

	public double getMinimumExtent()
	{
		return this.getAxis().getSmartAxisMinimumExtent();
	}

	public double getMaximumExtent()
	{
		return this.getAxis().getSmartAxisMaximumExtent();
	}

	public AxisExtentType getExtentType()
	{
		return this.getAxis().getSmartAxisExtentType();
	}

	public double getAngle()
	{
		return this.getAxis().getSmartAxisAngle();
	}

	private double setActualAngle(double value)
	{
		this.getAxis().setActualSmartAxisAngle(value);
		return value;
	}

	public double getActualAngle()
	{
		return this.getAxis().getActualSmartAxisAngle();
	}

	public double getMinimumAngle()
	{
		return this.getAxis().getSmartAxisMinimumAngle();
	}

	public double getMaximumAngle()
	{
		return this.getAxis().getSmartAxisMaximumAngle();
	}

	public FontInfo getFont()
	{
		return this.getAxis().getSmartAxisFont();
	}

	public double getFontSize()
	{
		return this.getAxis().getSmartAxisFontSize();
	}

	private double setActualFontSize(double value)
	{
		this.getAxis().setActualSmartAxisFontSize(value);
		return value;
	}

	public double getActualFontSize()
	{
		return this.getAxis().getActualSmartAxisFontSize();
	}

	public double getMinimumFontSize()
	{
		return this.getAxis().getSmartAxisMinimumFontSize();
	}

	public double getMaximumFontSize()
	{
		return this.getAxis().getSmartAxisMaximumFontSize();
	}

	public int getNumberOfStaggerLevels()
	{
		return this.getAxis().getSmartAxisNumberOfStaggerLevels();
	}

	public int getMinimumStaggerLevels()
	{
		return this.getAxis().getSmartAxisMinimumStaggerLevels();
	}

	public int getMaximumStaggerLevels()
	{
		return this.getAxis().getSmartAxisMaximumStaggerLevels();
	}

	private int setActualNumberOfStaggerLevels(int value)
	{
		this.getAxis().setActualSmartAxisNumberOfStaggerLevels(value);
		return value;
	}

	public int getActualNumberOfStaggerLevels()
	{
		return this.getAxis().getActualSmartAxisNumberOfStaggerLevels();
	}

	public VerticalAlignment getVerticalAlignment()
	{
		return this.getAxis().getSmartAxisVerticalAlignment();
	}

	public double getTopMargin()
	{
		return this.getAxis().getSmartAxisTopMargin();
	}

	public double getProximityMargin()
	{
		return this.getAxis().getSmartAxisProximityMargin();
	}

	public double getCategoryWidth()
	{
		return this._categoryWidth;
	}

	public String setLongestLabel(String value)
	{
		this._longestLabel = value;
		return value;
	}

	public String getLongestLabel()
	{
		return this._longestLabel;
	}

	public String setLongestNonBreakingLabel(String value)
	{
		this._longestNonBreakingLabel = value;
		return value;
	}

	public String getLongestNonBreakingLabel()
	{
		return this._longestNonBreakingLabel;
	}

	private SmartAxisLabelDisplayType setDisplayType(SmartAxisLabelDisplayType value)
	{
		this._displayType = value;
		return value;
	}

	public SmartAxisLabelDisplayType getDisplayType()
	{
		return this._displayType;
	}

	public boolean setShouldResize(boolean value)
	{
		this._shouldResize = this._shouldResize || value;
		return value;
	}

	public boolean getShouldResize()
	{
		return this._shouldResize;
	}

	public boolean labelsChanged()
	{
		int labels = this.getLabelDataContext().getCount();
		if (this._visibleLabels.getCount() != labels)
			return true;
		for (int i = 0; i < labels; i++)
		{
			if (StringHelper.areNotEqual(this.getHorizontalView().getLabel(this.getLabelDataContext().inner[i]), this._visibleLabels.inner[i]))
				return true;
		}
		return false;
	}

	public void lock()
	{
		this._locked = true;
	}

	public void unlock()
	{
		resetFlags();
		this._locked = false;
	}

	@Override
	public AxisLabelPanelBaseView createView()
	{
		return new HorizontalSmartAxisLabelPanelView(this);
	}

	@Override
	public void onViewCreated(AxisLabelPanelBaseView view)
	{
		super.onViewCreated(view);
		setHorizontalView((HorizontalSmartAxisLabelPanelView)view);
	}

	private HorizontalSmartAxisLabelPanelView _horizontalView;
	public HorizontalSmartAxisLabelPanelView setHorizontalView(HorizontalSmartAxisLabelPanelView value)
	{
		this._horizontalView = value;
		return value;
	}
	@Override
	public HorizontalSmartAxisLabelPanelView getHorizontalView()
	{
		return this._horizontalView;
	}

	public Dictionary__2<Integer, FontMappingInfo> setFontInfoMap(Dictionary__2<Integer, FontMappingInfo> value)
	{
		this._fontInfoMap = value;
		return value;
	}

	public Dictionary__2<Integer, FontMappingInfo> getFontInfoMap()
	{
		return this._fontInfoMap;
	}

	public boolean isPositive(double value)
	{
		if (!this.isNumber(value))
			return false;
		if (value <= 0)
			return false;
		else
			return true;
	}

	public boolean isNotNegative(double value)
	{
		if (!this.isNumber(value))
			return false;
		if (value < 0)
			return false;
		else
			return true;
	}

	public boolean isNumber(double value)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return false;
		else
			return true;
	}

	public double resolveTopMargin()
	{
		double startPosition = 0;
		if (this.getActualLabelLocation() == AxisLabelsLocation.OUTSIDE_TOP || this.getActualLabelLocation() == AxisLabelsLocation.INSIDE_TOP)
		{
			startPosition += this.getTitleHeightBounds() + this.getTopMargin();
		}

		if (this.getActualLabelLocation() == AxisLabelsLocation.OUTSIDE_BOTTOM || this.getActualLabelLocation() == AxisLabelsLocation.INSIDE_BOTTOM)
		{
			startPosition += this.getAxis().getActualTickLength() + this.getTopMargin();
		}

		return startPosition;
	}

	public void resolveUserAngle()
	{
		double minimumAngle = this.isNumber(this.getMinimumAngle()) ? this.getMinimumAngle() : 0;
		double maximumAngle = this.isNumber(this.getMaximumAngle()) ? this.getMaximumAngle() : 180;
		if (this.isUserAngle())
		{
			double angle = this.getSmartAxisSimplifiedAngle(this.getAngle());
			angle = angle < minimumAngle ? minimumAngle : angle;
			angle = angle > maximumAngle ? maximumAngle : angle;
			this.setActualAngle(this.getSmartAxisSimplifiedAngle(angle));
		}
	}

	private void resetFlags()
	{
		this._wrapTextFlag = true;
	}

	@Override
	public double getDesiredExtent(Rect availableRect)
	{
		if (this._locked)
			return this.getActualExtent();

		if (this.getAxis() == null || this.getLabelPositions() == null || this.getLabelPositions().getCount() <= 0 || this.getLabelDataContext() == null)
			return this.getActualExtent();

		List__1<AxisImplementation> matchingAxes = this.getAxis().getChart().findMatchingAxes(this.getAxis());
		if (matchingAxes != null && matchingAxes.getCount() > 0)
		{
			this._matchingAxis = matchingAxes.inner[0];
			if (this._matchingAxis.getLabelPanel().getWidthAndHeightAreSet() || (this._matchingAxis.getLabelSettings() != null && this._matchingAxis.getLabelSettings().getVisibility() == Visibility.COLLAPSED))
			{
				double xDelta = (this._matchingAxis.getLabelPanel().getExtent() + availableRect.getLeft());

				Rect labelViewport = this.getLabelViewport();
				double y = labelViewport.getTop();

				double x = xDelta;

				double width = availableRect.getRight();
				width -= xDelta;

				this._gridAreaRect = new Rect(x, availableRect.getTop(), width, availableRect.getHeight());

				// Calculate the size and position of the panel
				Size availableSize = new Size(width, Double.MAX_VALUE);

				this._actualPanelBounds = new Rect(x, y, width, this.getActualExtent());
				this.calculatePanelSize(availableSize);

				// lock once the panel width matches both the label viewport and the axis viewport
				if (width == this.getLabelViewport().getWidth() && width == this.getAxis().getViewportRect().getWidth() && this._visibleLabels.getCount() > 0)
					this.lock();
				this.getAxis().getView().labelNeedRearrange();
			}
		}

		return this.getActualExtent();
	}

	public double getLabelPosition(int index)
	{
		if (this.getLabelPositions().getCount() > index)
		{
			return this.getLabelPositions().inner[index].getValue();
		}
		else
		{
			return 0;
		}
	}

	public void createFontInfoMap()
	{
		this.getFontInfoMap().clear();
		FontInfo font = this.getFont().copyFontInfo();

		double width = this.getAvailableCategoryWidth();

		for (double i = 4; i <= this.getMaximumFontSize(); i++)
		{
			this.getTallestLabel(width, FontUtil.getFontWithNewFontSize(font, i));
		}
	}

	public double fetchFontHeightForFontSize(int size)
	{
		if (this.getFontInfoMap().containsKey(size))
		{
			FontMappingInfo fmi = this.getFontInfoMap().getItem(size);
			return fmi.getFontHeight();
		}
		else
		{
			return FontUtil.getCurrentFontHeight(FontUtil.getFontWithNewFontSize(this.getFont(), size));
		}
	}

	private double getLongestNonBreakingLabelWidth(String label, double fontSize)
	{
		double largestWidth = 0;
		FontInfo font = FontUtil.getFontWithNewFontSize(this.getFont(), fontSize);
		IEnumerator__1<String> brokenLabels = this.getHorizontalView().splitString(label, this._wrapChars).getEnumerator();
		while (brokenLabels.moveNext())
		{
			double width = FontUtil.measureStringWidth(brokenLabels.getCurrent(), font);
			if (width > largestWidth)
			{
				largestWidth = width;
			}
		}
		return largestWidth;
	}

	private String resolveLongestNonBreakingLabel()
	{
		FontInfo activeFontInfo = FontUtil.getFontWithNewFontSize(this.getFont(), 16);
		IEnumerator__1<String> labels = this._allLabels.getEnumerator();
		String largestLabel = "";
		double largestWidth = 0;
		while (labels.moveNext())
		{
			String label = labels.getCurrent();
			IEnumerator__1<String> it = this.getHorizontalView().splitString(label, this._wrapChars).getEnumerator();
			while (it.moveNext())
			{
				String str = it.getCurrent();
				double width = FontUtil.measureStringWidth(str, activeFontInfo);
				if (width > largestWidth)
				{
					largestLabel = str;
					largestWidth = width;
				}
			}
		}
		return largestLabel;
	}

	private String resolveLongestLabel()
	{
		FontInfo activeFontInfo = FontUtil.getFontWithNewFontSize(this.getFont(), 16);
		IEnumerator__1<String> it = this._allLabels.getEnumerator();
		String largestValue = "";
		double largestWidth = 0;
		while (it.moveNext())
		{
			String str = it.getCurrent();
			double width = FontUtil.measureStringWidth(str, activeFontInfo);
			if (width > largestWidth)
			{
				largestValue = str;
				largestWidth = width;
			}
		}

		return largestValue;
	}

	private String getTallestLabel(double categoryWidth, FontInfo font)
	{
		double largestHeight = 0;
		String largestString = "";

		IEnumerator__1<String> it = this._allLabels.getEnumerator();
		while (it.moveNext())
		{
			String str = it.getCurrent();
			// measure the height of the label wrapped to the category width
			double labelWrappedHeight = FontUtil.measureMultilineStringHeight(str, font, categoryWidth);
			if (labelWrappedHeight > largestHeight)
			{
				largestString = str;
				largestHeight = labelWrappedHeight;
			}
		}
		int fontSize = (int)font.getFontSize();
		if (this.getFontInfoMap().containsKey(fontSize))
		{
			this.getFontInfoMap().getItem(fontSize).setTallestLabel(largestString);
			this.getFontInfoMap().getItem(fontSize).setTallestLabelHeight(largestHeight);
		}
		else
		{
			FontMappingInfo fmi = new FontMappingInfo();
			fmi.setTallestLabelHeight(largestHeight);
			fmi.setTallestLabel(largestString);
			fmi.setFontHeight(this.fetchFontHeightForFontSize(fontSize));
			this.getFontInfoMap().add(fontSize, fmi);
		}

		return largestString;
	}

	private boolean hasBreakingChars(String label)
	{
		for (int i = 0; i < this._wrapChars.length; i++)
		{
			for (int j = 0; j < label.length(); j++)
			{
				if (FontUtil.charsEqual(label, j, this._wrapChars, i))
				{
					return true;
				}
			}
		}
		return false;
	}

	private void recreateAllLabels()
	{
		this._allLabels.clear();
		boolean isContinious = this.getAxis().getIsDateTime() && ((CategoryDateTimeXAxisImplementation)this.getAxis()).getDisplayType() == TimeAxisDisplayType.CONTINUOUS;
		double actualInterval = this.getAxis().getAxisInterval();
		int interval = (int)(Double.isNaN(actualInterval) || actualInterval < 1 ? 1 : actualInterval);

		if (isContinious)
		{
			for (int i = 0; i < this.getLabelDataContext().getCount(); i++)
			{
				String label = this.getHorizontalView().getLabel(this.getLabelDataContext().inner[i]);
				this._allLabels.add(label);
			}
		}
		else
		{
			IFastItemsSource fastItemsSource = ((CategoryAxisBaseImplementation)this.getAxis()).getFastItemsSource();
			for (int i = 0; i < fastItemsSource.getCount(); i += interval)
			{
				String label = this.getHorizontalView().getLabel(fastItemsSource.getItem(i));
				this._allLabels.add(label);
			}
		}

	}

	private List__1<String> getVisibleLabels()
	{
		if (this.labelsChanged() || (this.getLabelDataContext().getCount() != 0 && this.getLabelDataContext().getCount() != this._visibleLabels.getCount()))
		{
			this.recreateAllLabels();
			this._visibleLabels.clear();
			IEnumerator__1<Object> it = this.getLabelDataContext().getEnumerator();
			while (it.moveNext())
			{
				Object label = it.getCurrent();
				String labelName = this.getHorizontalView().getLabel(label);
				this._visibleLabels.add(labelName);
			}

			this.setLongestLabel(resolveLongestLabel());
			this.setLongestNonBreakingLabel(resolveLongestNonBreakingLabel());
		}
		return this._visibleLabels;
	}

	private void hideAllLabels()
	{
		this.getHorizontalView().hideAllLabels();
	}

	private void calculateCategoryWidth()
	{
		CategoryAxisBaseImplementation catAxis = (CategoryAxisBaseImplementation)this.getAxis();
		Rect chartVP = catAxis.getChart().getViewportRect();
		Rect chartWindowRect = catAxis.getChart().getWindowRect();
		double leftMargin = catAxis.getChart().getPlotAreaMarginLeft();
		double rightMargin = catAxis.getChart().getPlotAreaMarginRight();

		Rect effectiveVPRect = catAxis.getCurrentEffectiveViewport();
		boolean isGAREValid = this._gridAreaRect != null && !this._gridAreaRect.getIsEmpty() && chartVP != null && !chartVP.getIsEmpty();
		// The grid area width is only used when it matches the chart viewport width.
		boolean useGridArea = (isGAREValid && this._gridAreaRect.getWidth() == chartVP.getWidth());
		double vpWidth = useGridArea ? this._gridAreaRect.getWidth() : chartVP.getWidth();

		if (_locked && chartWindowRect.getWidth() < 1)
		{
			this._categoryWidth = catAxis.getCategorySize(catAxis.getChart().getWindowRect(), catAxis.getChart().getViewportRect(), effectiveVPRect);
		}
		else
		{
			// Ignore the margins for grid area lengths
			this._categoryWidth = (vpWidth - leftMargin - rightMargin) / (catAxis.cachedItemsCount * chartWindowRect.getWidth());
		}

		this._categoryWidth = Math.max(0, this._categoryWidth);
	}

	public double getAvailableCategoryWidth()
	{
		// Adjust for label proximity
		double categoryWidth = this.getCategoryWidth();
		return Math.max(categoryWidth * this._minAxisInterval - this.getProximityMargin(), 0);
	}

	private int getBestMinimumInterval(double panelWidth)
	{
		if (this._allLabels.getCount() == 0 || this._visibleLabels.getCount() == 0 || this.getAxis() == null || this._matchingAxis == null)
		{
			this._minAxisInterval = -1;
			return -1;
		}

		// Adjust for label proximity
		double categoryWidth = this.getCategoryWidth();

		double interval = this.getAxis().getAxisInterval();
		interval = Double.isNaN(interval) || interval <= 0 ? 1 : interval;

		double currentCategoryWidth;
		if (categoryWidth == 0 && interval > 1)
			currentCategoryWidth = this.getViewportRect().getWidth() / this._visibleLabels.getCount();
		else
			currentCategoryWidth = Math.max(categoryWidth * interval - this.getProximityMargin(), 0);

		double fontSize = this.isUserFont() ? this.getFontSize() : this.getMinimumFontSize();
		FontInfo bestFont = FontUtil.getFontWithNewFontSize(this.getFont(), fontSize);

		double heightToUse = this._maxPanelHeight - this.getTopMargin() - this.getAxis().getActualTickLength() - this.getTitleHeightBounds();

		if (currentCategoryWidth < FontUtil.getCurrentFontHeight(bestFont))
		{
			this._minAxisInterval = -1;
			return -1;
		}

		String longestLabel = this.getLongestLabel();
		List__1<String> visibleLabels = this._allLabels;
		String firstVisibleLabel = visibleLabels.inner[0];
		String lastVisibleLabel = visibleLabels.inner[visibleLabels.getCount() - 1];

		// determine whether the first and last labels, rotated, would extend past the viewport
		double longestLabelWidth = this.getHorizontalView().measureStringWidth(longestLabel, bestFont);
		Rect seriesViewerViewportRect = this.getHorizontalView().getSeriesViewerViewContainer();
		double firstWidth = this.getHorizontalView().measureStringWidth(firstVisibleLabel, bestFont);
		double lastWidth = this.getHorizontalView().measureStringWidth(lastVisibleLabel, bestFont);
		boolean wouldGoOutOfBounds = (this._matchingAxis.getLabelPanel().getExtent() - firstWidth / Math.sqrt(2) < seriesViewerViewportRect.getLeft() &&
			this.getLabelViewport().getRight() + lastWidth / java.lang.Math.sqrt(2) > seriesViewerViewportRect.getRight());
		double longestWordWidth = this.getHorizontalView().measureStringWidth(this.getLongestNonBreakingLabel(), bestFont);

		if (longestLabelWidth > heightToUse && longestLabelWidth > java.lang.Math.sqrt(2) * heightToUse &&
			wouldGoOutOfBounds && longestWordWidth > currentCategoryWidth && FontUtil.measureMultilineStringHeight(longestLabel, bestFont, currentCategoryWidth) > heightToUse)
		{
			this._minAxisInterval = -1;
			return -1;
		}
		else
		{
			this._minAxisInterval = (int)interval;
			return (int)interval;
		}
	}

	@Override
	protected void windowRectChanged(Rect oldRect, Rect newRect)
	{
		super.windowRectChanged(oldRect, newRect);
		if (oldRect.equals(newRect))
			return;

		this._isPanning = false;
		if (oldRect.getX() != newRect.getX() && oldRect.getWidth() == newRect.getWidth())
			this._isPanning = true;

		if (oldRect.getWidth() != newRect.getWidth())
		{
			this._gridAreaRect = this.getAxis().getViewportRect();
			this._labelWindowRectChanged = true;
			this._wrapTextFlag = true;
			this.unlock();
			this.calculateCategoryWidth();

		}


	}

	@Override
	protected void labelViewportSizeChanged(Rect oldRect, Rect newRect)
	{
		super.labelViewportSizeChanged(oldRect, newRect);

		if (newRect.getIsEmpty() || oldRect.equals(newRect))
			return;
		this._labelViewportSizeChanged = true;
		if (oldRect.getWidth() != newRect.getWidth())
			this.unlock();

		if (this.getHorizontalView() != null)
		{
			this._gridAreaRect = newRect;
			this._wrapTextFlag = true;
			this.calculateCategoryWidth();
		}
	}

	private boolean shouldRearrangeLabels()
	{
		return this.getShouldResize() || this._labelViewportSizeChanged || this._labelWindowRectChanged;
	}

	private boolean shouldUseWrapping(double panelHeight)
	{
		// Wrapping is not used together with rotation or stagger
		if (this.shouldUseRotation() || this.shouldUseStagger())
		{
			return false;
		}

		// If the chart is to small to handle the label format return false as well
		if (this._maxPanelHeight <= 0)
			return false;

		if (!this._wrapTextFlag)
		{
			// no need to repeat this action unless the chart size changes
			return false;
		}

		double categoryWidth = this.getAvailableCategoryWidth();

		double availableHeight = panelHeight - this.resolveTopMargin();

		FontInfo font = null;
		if (this.isUserFont())
		{
			font = FontUtil.getFontWithNewFontSize(this.getFont(), this.getFontSize());
		}
		else
		{
			font = FontUtil.getFontWithNewFontSize(this.getFont(), this.getMinimumFontSize());
		}

		Rect testRect = this.getHorizontalView().measureString(this.getLongestNonBreakingLabel(), font);
		double longestLabelWidth = testRect.getWidth();
		double longestLabelHeight = testRect.getHeight();

		if (longestLabelWidth > categoryWidth || longestLabelHeight > availableHeight)
		{
			// if you cannot be sure the text will fit in the vertical/horizontal space allotted
			this._wrapTextFlag = false;
			return false;
		}

		FontMappingInfo fmi = this.getFontInfoMap().getItem((int)font.getFontSize());
		double tallestHeight = fmi != null ? fmi.getTallestLabelHeight() : 0;
		if (tallestHeight > availableHeight)
		{
			this._wrapTextFlag = false;
			return false;
		}

		return true;
	}

	private boolean shouldUseRotation()
	{
		double angle;
		if (this.isNumber(this.getAngle()))
		{
			angle = this.getAngle();
			return !this.isHorizontal(angle);
		}
		else if (this.isNumber(this.getMinimumAngle()))
		{
			angle = this.getMinimumAngle();
			return !this.isHorizontal(angle);
		}
		else
		{
			return false;
		}
	}

	private boolean shouldUseStagger()
	{
		if (this.isUserStaggerLevels() && this.getNumberOfStaggerLevels() > 1)
		{
			return true;
		}
		else
		{
			return this.getMinimumStaggerLevels() > 1 && this.getMaximumStaggerLevels() > 1;
		}
	}

	public boolean isUserFont()
	{
		if
		(
			this.isNumber(this.getFontSize()) &&
			this.getFontSize() >= this.getMinimumFontSize() &&
			this.getFontSize() <= this.getMaximumFontSize()
		)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isUserAngle()
	{
		if (this.isNumber(this.getAngle()))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isUserStaggerLevels()
	{
		if (
			this.isPositive(this.getNumberOfStaggerLevels()) &&
			this.getNumberOfStaggerLevels() >= this.getMinimumStaggerLevels() &&
			this.getNumberOfStaggerLevels() <= this.getMaximumStaggerLevels()
		)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isUserExtent()
	{
		if (
			this.isNumber(this.getExtent()) &&
			this.getExtent() >= this.getMinimumExtent() &&
			this.getExtent() <= this.getMaximumExtent()
		)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void makeDirty()
	{
		this._shouldResize = true;
	}

	public double calculateWidthForLabel(String label, double fontSize)
	{
		FontInfo font = this.getFont().copyFontInfo();
		font.setFontSize(fontSize);
		return FontUtil.measureStringWidth(label, font);
	}

	private double calculateTotalWidthForFont(double fontSize)
	{
		double totalWidth = 0;

		if (this.getLabelPositions().getCount() == 0)
		{
			return 0;
		}

		if (this._visibleLabels.getCount() == 1)
		{
			return this.calculateWidthForLabel(this._visibleLabels.inner[0], fontSize);
		}

		totalWidth += this.calculateWidthForLabel(this._visibleLabels.inner[0], fontSize) / 2;

		for (int i = 0; i < this._visibleLabels.getCount() - 1; i++)
		{
			double firstCategory = this.getLabelPosition(i);
			double secondCategory = this.getLabelPosition(i + 1);
			String firstLabel = this._visibleLabels.inner[i];
			String secondLabel = this._visibleLabels.inner[i + 1];
			double firstHalfLabelWidth = this.calculateWidthForLabel(firstLabel, fontSize) / 2;
			double secondHalfLabelWidth = this.calculateWidthForLabel(secondLabel, fontSize) / 2;
			totalWidth += Math.max(secondCategory - firstCategory, firstHalfLabelWidth + secondHalfLabelWidth);
		}

		totalWidth += this.calculateWidthForLabel(this._visibleLabels.inner[this._visibleLabels.getCount() - 1], fontSize) / 2;

		return totalWidth;
	}

	private double calculateFontHeight(double fontSize)
	{
		FontInfo font = FontUtil.getFontWithNewFontSize(this.getFont(), fontSize);
		return FontUtil.getCurrentFontHeight(font);
	}

	/*
	 * Angles greater than 180 are flipped around to opposite angles less than 180
	 */
	private double getSmartAxisSimplifiedAngle(double angle)
	{
		double simpleAngle = GeometryUtil.simplifyAngle(angle);
		simpleAngle = simpleAngle > 180 ? (simpleAngle % 180.0d) : simpleAngle;
		return simpleAngle;
	}

	// calculate the size of the panel we need to wrap text
	private double calculatePanelHeightForTextWrapping(double minHeight, double maxHeight, double minFontSize, double maxFontSize)
	{
		this._wrapTextFlag = false;
		double bestFontSizeForWrapping = this.getBestFontSizeForWrapping(minFontSize, maxFontSize, maxHeight);
		Size desiredHeight = this._currentBestFontLabelSize;

		// we cannot wrap
		if (bestFontSizeForWrapping == -1)
		{
			return -1;
		}
		else
		{
			this._wrapTextFlag = true;
			return Math.max(
				desiredHeight.getHeight() + this.getTopMargin() + this.getAxis().getActualTickLength() + this.getTitleHeightBounds(), minHeight
			);
		}

	}

	private double getBestFontSizeForWrapping(double minFontSize, double maxFontSize, double maxPanelHeight)
	{
		double currentFontSize = maxFontSize;
		double availableCategoryWidth = this.getAvailableCategoryWidth();
		Size desiredSize = new Size(0, 0);

		while (currentFontSize >= minFontSize)
		{
			FontInfo currentFont = FontUtil.getFontWithNewFontSize(this.getFont(), currentFontSize);
			// since we present singular words without wrapping they can trivially go out of bounds
			double longestWord = FontUtil.measureStringWidth(this.getLongestNonBreakingLabel(), currentFont);
			if (longestWord > availableCategoryWidth)
			{
				currentFontSize--;
				continue;
			}

			this.getTallestLabel(availableCategoryWidth, currentFont);
			FontMappingInfo fmi = this.getFontInfoMap().getItem((int)currentFontSize);
			double tallestLabelHeight = fmi.getTallestLabelHeight();

			if (
				this.getTopMargin() +
				tallestLabelHeight +
				this.getAxis().getActualTickLength() +
				this.getTitleHeightBounds() <=
				maxPanelHeight)
			{
				desiredSize.setWidth(availableCategoryWidth);
				desiredSize.setHeight(tallestLabelHeight);
				this._currentBestFontLabelSize = desiredSize;
				this.setActualFontSize(currentFontSize);
				return currentFontSize;
			}
			currentFontSize--;
		}
		return -1;
	}

	private void createLabelMapForTextWrapping(double fontSize, double labelHeight)
	{

		this._labelMap.clear();
		this._labelMap.add(new List__1<>(new TypeInfo(Rect.class)));

		double availableCategoryWidth = this.getAvailableCategoryWidth();

		double y = this.resolveTopMargin() + this.getLabelViewport().getTop();
		for (int i = 0; i < this._visibleLabels.getCount(); i++)
		{
			double labelPosition = this.getLabelPosition(i);
			double x = labelPosition - availableCategoryWidth / 2;
			Rect labelRect = new Rect(x, y, availableCategoryWidth, labelHeight);
			this._labelMap.inner[0].add(labelRect);
		}
	}

	private double calculatePanelHeight(double minExtent, double maxExtent, double panelWidth, double minAngle, double maxAngle, double minFontSize, double maxFontSize)
	{
		// clamp a user specified font size to the allowed range
		if (this.isUserFont())
		{
			double fontSize = this.getFontSize();
			fontSize = fontSize < minFontSize ? minFontSize : fontSize;
			fontSize = fontSize > maxFontSize ? maxFontSize : fontSize;
			this.setActualFontSize(fontSize);
			minFontSize = fontSize;
			maxFontSize = fontSize;
		}

		// first determine if the text can be fit with wrapping
		if (this.shouldUseWrapping(maxExtent))
		{
			double totalWrappedTextHeight = this.calculatePanelHeightForTextWrapping(minExtent, maxExtent, minFontSize, maxFontSize);
			if (totalWrappedTextHeight != -1)
			{
				this.setActualNumberOfStaggerLevels(1); // Used to optimize computeSpaceTaken(the user cannot specify this for wrapping)
				return totalWrappedTextHeight;
			}
		}

		// second check if the text can be fit without the need for rotation
		if (!this.shouldUseRotation() && this.determineNumberOfStaggerLevels(panelWidth, maxExtent) > 0)
		{
			// return minimum needed to show staggered labels
			double fontHeight = this.calculateFontHeight(this.getActualFontSize());
			double totalStaggerLabelHeight = fontHeight * (double)this.getActualNumberOfStaggerLevels() + this.resolveTopMargin();
			return totalStaggerLabelHeight;
		}

		// finally the only solution left is to rotate the text
		double widthForLabel = this.calculateWidthForLabel(this.getLongestLabel(), minFontSize);
		double heightForChosenFont = this.calculateFontHeight(minFontSize);
		double titleHeight = this.getTitleHeightBounds();
		double availableCategoryWidth = this.getAvailableCategoryWidth();

		this.setActualFontSize(minFontSize);

		if (this.isUserAngle())
		{
			double lengthOfTextRotated = widthForLabel * Math.abs(Math.sin(this.getActualAngle() * (Math.PI / 180)));
			double totalRotatedTextHeight = Math.min(maxExtent, this.getTopMargin() + titleHeight + this.getAxis().getActualTickLength() + heightForChosenFont + lengthOfTextRotated);
			return totalRotatedTextHeight;
		}

		if (heightForChosenFont > availableCategoryWidth)
		{
			return titleHeight;
		}
		else
		{
			CategoryAxisBaseImplementation iCatAxis = (CategoryAxisBaseImplementation)this.getAxis();
			double halfCategoryWidth = availableCategoryWidth / 2;
			if (iCatAxis.getCategoryMode() == CategoryMode.MODE0)
			{
				halfCategoryWidth = 0;
			}

			// check whether the first and last labels rotated by 45 degrees
			// would be out of bounds of the viewport
			String frontLabel = this._allLabels.inner[0];
			String endLabel = this._allLabels.inner[this._allLabels.getCount() - 1];
			FontInfo frontFontInfo = FontUtil.getFontWithNewFontSize(this.getFont(),  minFontSize);

			Rect seriesViewerViewportRect = this.getHorizontalView().getSeriesViewerViewContainer();
			boolean wouldGoOutOfBounds = (this._matchingAxis.getLabelPanel().getExtent() - this.getHorizontalView().measureStringWidth(frontLabel, frontFontInfo) / java.lang.Math.sqrt(2) + halfCategoryWidth < 0 && this.getLabelViewport().getRight() + this.getHorizontalView().measureStringWidth(endLabel, frontFontInfo) / java.lang.Math.sqrt(2) - halfCategoryWidth > seriesViewerViewportRect.getWidth());
			double lengthOfTextAtAngle = !wouldGoOutOfBounds ? (this.getTopMargin() + titleHeight + this.getAxis().getActualTickLength() + (widthForLabel + heightForChosenFont) * java.lang.Math.sin(Math.PI / 4) + (heightForChosenFont - java.lang.Math.sin(Math.PI / 4) * heightForChosenFont)) : (this.getTopMargin() + widthForLabel + titleHeight + this.getAxis().getActualTickLength());
			lengthOfTextAtAngle = Math.ceil(lengthOfTextAtAngle) + 1;
			if (lengthOfTextAtAngle > maxExtent)
			{
				return titleHeight;
			}
			else
			{
				return lengthOfTextAtAngle;
			}
		}
	}

	private double calculatePanelHeightWithNoRotation(double panelWidth, double minExtent, double maxExtent, double minFontSize, double maxFontSize)
	{
		double panelHeight = 0;
		double averageMinMax = (minFontSize + maxFontSize) / 2;
		boolean userFont = this.isUserFont();
		boolean userStaggerLevels = this.isUserStaggerLevels();

		if (userFont)
		{
			double fontHeight = this.calculateFontHeight(this.getFontSize());
			if (!userStaggerLevels)
			{
				// user specified a font size but not a stagger level.
				// determine the minimum level of stagger needed so the labels fit the panel width
				double totalLabelWidthAtCurrentFontSize = this.calculateTotalWidthForFont(this.getFontSize());
				for (int i = 1; i <= this.getMaximumStaggerLevels(); i++)
				{
					if (totalLabelWidthAtCurrentFontSize / (double)i <= panelWidth)
					{
						this.setActualNumberOfStaggerLevels(i);
						// calculate the panel height based on that size. 
						panelHeight = fontHeight * (double)i + this.getTopMargin();
						break;
					}
				}
			}
			else
			{
				// User specified both a font size and a stagger level
				this.setActualNumberOfStaggerLevels(this.getNumberOfStaggerLevels());
				panelHeight = fontHeight * (double)this.getNumberOfStaggerLevels() + this.getTopMargin();
			}

		}
		else
		{
			double fontSize;
			int fontSizeStep = 0;
			for (fontSize = averageMinMax; fontSize >= this.getMinimumFontSize() && fontSize <= this.getMaximumFontSize(); fontSize += fontSizeStep)
			{
				double totalLabelWidthAtCurrentFontSize = this.calculateTotalWidthForFont(fontSize);
				if (fontSizeStep == 0)
				{
					// on the first pass decide whether to grow or shrink the font
					if (totalLabelWidthAtCurrentFontSize / (double)this.getMaximumStaggerLevels() <= panelWidth)
					{
						fontSizeStep = 1;
					}
					else
					{
						fontSizeStep = -1;
					}
				}

				if (!userStaggerLevels)
				{
					// User did not specify the stagger levels
					for (int i = 1; i <= this.getActualNumberOfStaggerLevels(); i++)
					{
						if (totalLabelWidthAtCurrentFontSize / (double)i <= panelWidth)
						{
							this.setActualNumberOfStaggerLevels(i);
							panelHeight = this.calculateFontHeight(fontSize) * (double)i + this.getTopMargin();
							break;
						}
					}
				}
				else
				{
					this.setActualNumberOfStaggerLevels(this.getNumberOfStaggerLevels());
					panelHeight = this.calculateFontHeight(fontSize) * (double)this.getNumberOfStaggerLevels() + this.getTopMargin();
				}
			}

		}

		panelHeight = Math.min(Math.max(panelHeight, minExtent), maxExtent);

		return panelHeight;
	}

	// Calculate the width and height of the panel. This is expensive so this must be kept free from needless calls.
	private Size calculatePanelSize(Size availableSize)
	{
		if (this.getAxis() == null || this.getAxis().getViewportRect().getIsEmpty())
		{
			this.setActualExtent(0);
			return this.getHorizontalView().getEmptySize();
		}

		double viewportRectHeight = this.getAxis().getViewportRect().getHeight();
		this.calculateCategoryWidth();
		if (this._categoryWidth <= 0)
		{
			double height = this.getTitleHeightBounds();
			this.setActualExtent(height);
			return new Size(availableSize.getWidth(), height);
		}

		this.resolveUserAngle();
		this.recreateAllLabels();
		this.setLongestLabel(this.resolveLongestLabel());
		this.setLongestNonBreakingLabel(this.resolveLongestNonBreakingLabel());

		// the user may specify min and max as a percent of the viewport instead of pixels
		double altMaxExtent = availableSize.getHeight();
		double minExtent;
		if (this.isNotNegative(this.getMinimumExtent()))
		{
			minExtent = this.getExtentType() != AxisExtentType.PERCENT ? this.getMinimumExtent() : this.getMinimumExtent() * viewportRectHeight / 100;
		}
		else
		{
			minExtent = 0;
		}

		if (this.isNotNegative(this.getMaximumExtent()))
		{
			altMaxExtent = this.getExtentType() != AxisExtentType.PERCENT ? this.getMaximumExtent() : this.getMaximumExtent() * viewportRectHeight / 100;
		}

		this._maxPanelHeight = altMaxExtent;

		// If the actual extent was specified by the user
		double panelHeight;
		if (isNotNegative(this.getExtent()))
		{
			double extent = this.getExtentType() == AxisExtentType.PIXEL ? this.getExtent() : viewportRectHeight * this.getExtent() / 100;
			extent = extent < minExtent ? minExtent : extent;
			extent = extent > altMaxExtent ? altMaxExtent : extent;
			this.setActualExtent(extent);
			return new Size(availableSize.getWidth(), extent);
		}

		double minAngle = this.isNumber(this.getMinimumAngle()) ? this.getMinimumAngle() : 0;
		double maxAngle = this.isNumber(this.getMaximumAngle()) ? this.getMaximumAngle() : 180;

		double minFontSize = this.isNumber(this.getMinimumFontSize()) ? this.getMinimumFontSize() : 8;
		double maxFontSize = this.isNumber(this.getMaximumFontSize()) ? this.getMaximumFontSize() : 16;

		this.getBestMinimumInterval(availableSize.getWidth());
		double currentHeight = this.getAvailableCategoryWidth();
		double fontHeight = this.calculateFontHeight(minFontSize);

		if (!(this._minAxisInterval <= 0 || fontHeight > currentHeight))
		{
			this.createFontInfoMap();

			// The best panel height is returned by calculatePanelHeight
			panelHeight =
			this.calculatePanelHeight(
				minExtent,
				altMaxExtent,
				availableSize.getWidth(),
				minAngle,
				maxAngle,
				minFontSize,
				maxFontSize);

			this.setActualExtent(panelHeight);
			return new Size(availableSize.getWidth(), panelHeight);
		}
		else
		{
			// Even if we are not showing labels, we will still reserve space for the label title
			double titleHeight = this.getTitleHeightBounds();
			this.setActualExtent(titleHeight);
			return new Size(availableSize.getWidth(), titleHeight);
		}
	}

	private boolean foundHorizontalCollisions(List__1<Rect> labelRects, Rect allowedRect)
	{
		if (labelRects == null || labelRects.getCount() == 0)
			return false;

		if (labelRects.getCount() == 1)
		{
			Rect only = labelRects.inner[0];

			if (only.getWidth() > allowedRect.getWidth() || only.getBottom() > allowedRect.getBottom())
				return true;
		}

		for (int i = 0; i < labelRects.getCount() - 1; i++)
		{
			Rect rect1 = labelRects.inner[i];
			Rect rect2 = labelRects.inner[i + 1];

			// proximity(empty) aware collision 
			if (rect1.getRight() + this.getProximityMargin() > rect2.getLeft())
			{
				return true;
			}

			// Verify all labels are in the allotted space
			if (rect1.getRight() > allowedRect.getRight() || rect2.getRight() > allowedRect.getRight())
				return true;
			if (rect1.getBottom() > allowedRect.getBottom() || rect2.getBottom() > allowedRect.getBottom())
				return true;
		}

		return false;
	}

	private void createLabelMap(int layers, double fontSize, double labelHeight, boolean allowEmptySpace)
	{
		this._labelMap.clear();
		double startPositionY = this.resolveTopMargin();
		for (int i = 0; i < layers; i++)
		{
			this._labelMap.add(new List__1<>(new TypeInfo(Rect.class)));
		}

		for (int i = 0; i < this._visibleLabels.getCount(); i++)
		{
			double labelWidth = this.calculateWidthForLabel(this._visibleLabels.inner[i], fontSize);
			double startPositionX = this.getLabelPosition(i);
			startPositionX = !allowEmptySpace ? (startPositionX - labelWidth / 2) : startPositionX;
			Rect labelRect = new Rect(startPositionX, startPositionY, labelWidth, labelHeight);

			this._labelMap.inner[i % layers].add(labelRect);
		}

		// keep the first and last label of each layer inside the panel bounds
		if (!allowEmptySpace)
		{
			for (int i = 0; i < layers; i++)
			{
				Rect leftLabel = this._labelMap.inner[i].inner[0];
				Rect rightLabel = this._labelMap.inner[i].inner[this._labelMap.inner[i].getCount() - 1];

				if (leftLabel.getLeft() < 0)
				{
					double adjustment = 0 - leftLabel.getLeft();
					leftLabel.setX(leftLabel.getX() + adjustment);
					this._labelMap.inner[i].inner[0] = leftLabel;
				}

				if (rightLabel.getRight() > this._actualPanelBounds.getRight())
				{
					double adjustment = rightLabel.getRight() - this._actualPanelBounds.getRight();

					rightLabel.setX(rightLabel.getX() - adjustment);
					this._labelMap.inner[i].inner[this._labelMap.inner[i].getCount() - 1] = rightLabel;
				}
			}
		}
	}

	/*
	 * There is no such thing as a rotated string so by projecting the label rects onto the 
	 * new axis and testing surrounding labels against that box we can create analytical
	 * collision info about various rotation angles
	 */
	private boolean foundAngledCollisions(List__1<Rect> labelRects, double angle, Rect allowedRect, double fontSize)
	{
		if (labelRects == null)
		{
			return false;
		}

		if (labelRects.getCount() == 1)
		{
			Rect only = labelRects.inner[0];
			// rotate the single label and check that it still fits in the allowed space
			Rect rect1 = RectUtil.rotateAboutPoint(only, only.getX(), only.getY() + only.getHeight() / 2, angle);
			if (!allowedRect.containsRect(rect1))
			{
				return true;
			}
		}

		// check adjacent labels for collisions
		for (int i = 0; i < labelRects.getCount() - 1; i++)
		{
			Rect rect1 = labelRects.inner[i];
			Rect rect2 = labelRects.inner[i + 1];

			// characters on the base rect can only be rotated so high before they collide with adjacent 
			// characters. This is given by the following trigonometry:
			double offset = (rect2.getLeft() - rect1.getLeft()) * Math.sin(angle * (Math.PI / 180));
			Rect snappedRect2 = new Rect(rect2.getLeft(), rect2.getTop() - offset, rect2.getWidth(), rect2.getHeight());
			if (rect1.intersectsWith(snappedRect2))
			{
				return true;
			}

			// the adjacent labels do not collide at this angle, so rotate both rects
			Rect rect1FullOffset = RectUtil.rotateAboutPoint(rect1, rect1.getX(), rect1.getY() + rect1.getHeight() / 2, angle);
			Rect rect2FullOffset = RectUtil.rotateAboutPoint(rect2, rect2.getX(), rect2.getY() + rect2.getHeight() / 2, angle);

			// snap the rotated rects to the top of the original rects
			rect1FullOffset.setY(rect1.getTop());
			rect2FullOffset.setY(rect2.getTop());

			// both rotated rects must fit in the allowed space
			if (!allowedRect.containsRect(rect1FullOffset))
				return true;
			if (!allowedRect.containsRect(rect2FullOffset))
				return true;

		}

		return false;
	}

	private int determineNumberOfStaggerLevels(double panelWidth, double panelHeight)
	{
		if (this._visibleLabels.getCount() == 0)
		{
			return 0;
		}

		boolean userFont = this.isUserFont();
		boolean useRotation = this.shouldUseRotation();
		boolean userStaggerLevels = this.isUserStaggerLevels();

		double thisFontSize = userFont ? this.getActualFontSize() : this.getMinimumFontSize();
		double categoryWidth = this.getAvailableCategoryWidth();

		// if the longest label at min font size is twice as wide as the available category width it is safe to say we need to rotate the labels.
		double longestLabelWidth = this.getHorizontalView().measureStringWidth(this.getLongestLabel(), FontUtil.getFontWithNewFontSize(this.getFont(), thisFontSize));
		if (longestLabelWidth > (categoryWidth * 2))
		{
			return -1;
		}

		double singleRowTotalWidth = this.calculateTotalWidthForFont(thisFontSize);
		double singleRowFontHeight = this.calculateFontHeight(thisFontSize);
		int maxRowCount = (int)Math.min(this.getMaximumStaggerLevels(), panelHeight / singleRowFontHeight);
		Rect gridAreaRect = new Rect(this._actualPanelBounds.getLeft(), this._actualPanelBounds.getTop(), this._actualPanelBounds.getWidth(), panelHeight);

		// unless the angle must stay horizontal, skip staggering when the labels cannot fit even in the maximum number of rows
		if (!(this.isNumber(this.getAngle()) && this.isHorizontal(this.getAngle())) && !(singleRowTotalWidth / (double)maxRowCount <= panelWidth))
		{
			// -1 means try some kind of rotation
			this.setActualNumberOfStaggerLevels(0);
			return -1;
		}

		// staggering is not used when the labels should be rotated
		if (useRotation)
		{
			this.setActualNumberOfStaggerLevels(0);
			return -1;
		}

		int staggerLevels = userStaggerLevels ? this.getNumberOfStaggerLevels() : maxRowCount;
		double stopFontSize;
		double stopLineHeight;
		int lastGoodLabelCount = -1;
		boolean foundCollision = false;
		this._labelMap = new List__1<>(new TypeInfo(List__1.class, new TypeInfo[0]));

		if (!userFont)
		{
			// start from the user's stagger levels if specified
			int levelCount = 1;
			if (userStaggerLevels)
			{
				levelCount = this.getNumberOfStaggerLevels();
			}

			// grow the font while the labels still fit without collisions, otherwise add rows
			while (panelHeight >= (double)levelCount * singleRowFontHeight && thisFontSize <= this.getMaximumFontSize() && levelCount <= this.getMaximumStaggerLevels())
			{
				this.createLabelMap(levelCount, thisFontSize, singleRowFontHeight, false);

				foundCollision = false;
				for (int j = 0; j < levelCount && !foundCollision; j++)
				{
					foundCollision = this.foundHorizontalCollisions(this._labelMap.inner[j], gridAreaRect);
				}

				if (!foundCollision)
				{
					thisFontSize++;
					singleRowFontHeight = this.calculateFontHeight(thisFontSize);
					lastGoodLabelCount = levelCount;
					continue;
				}

				// only use userStaggerLevels when the font is NOT specified and the stagger levels are specified
				if (userStaggerLevels)
				{
					break;
				}
				levelCount++;
			}

			stopFontSize = Math.max(thisFontSize - 1, this.getMinimumFontSize());
			stopLineHeight = this.calculateFontHeight(stopFontSize);
		}
		else
		{
			stopFontSize = this.getFontSize();
			stopLineHeight = this.calculateFontHeight(this.getFontSize());
			if (!userStaggerLevels)
			{
				// find the fewest stagger levels within the range we allow
				for (int i = 1; i <= Math.min(staggerLevels, this.getMaximumStaggerLevels()); i++)
				{
					this.createLabelMap(i, stopFontSize, stopLineHeight, false);

					for (int j = 0; j < i; j++)
					{
						foundCollision = this.foundHorizontalCollisions(this._labelMap.inner[j], gridAreaRect);

						if (foundCollision)
						{
							break;
						}
					}

					if (!foundCollision)
					{
						lastGoodLabelCount = i;
						break;
					}

				}
			}
			else
			{
				lastGoodLabelCount = this.getNumberOfStaggerLevels();
			}

		}

		if (lastGoodLabelCount > 0)
		{
			this.createLabelMap(lastGoodLabelCount, stopFontSize, stopLineHeight, false);
			this._labelBounds.clear();
			for (int i = 0; i < this._visibleLabels.getCount(); i++)
			{
				int row = i % lastGoodLabelCount;
				int col = i / lastGoodLabelCount;
				this._labelBounds.add(this._labelMap.inner[row].inner[col]);
			}
		}
		this.setActualFontSize(stopFontSize);
		this.setActualNumberOfStaggerLevels(Math.max(0, lastGoodLabelCount));
		return lastGoodLabelCount;
	}

	public boolean shouldRender()
	{
		List__1<String> labels = this._visibleLabels;
		return labels != null && labels.getCount() != 0 && this._minAxisInterval != -1;
	}

	@Override
	public Size measureLabels(Size newSize)
	{
		if (this.getLabelViewport().getIsEmpty() || this.getLabelDataContext() == null)
			return newSize;

		this.getVisibleLabels();

		if (!this._locked)
		{
			this.getAxis().getChart().invalidatePanels();
		}

		double panelWidth = this.getLabelViewport().getWidth();
		Rect chartWindow = this.getWindowRect();
		double actualWidth;
		if (this.getAxis() != null && this.getAxis().getChart() != null && this.getAxis().getChart().getView() != null)
		{
			panelWidth = this.getHorizontalView().getSeriesViewerViewContainer().getWidth();
			double windowWidth = this.getAxis().getChart().getWindowRect().getWidth();
			windowWidth = java.lang.Math.min(1, windowWidth);
			actualWidth = panelWidth / windowWidth;
			chartWindow = this.getAxis().getChart().getWindowRect();
		}
		else
		{
			actualWidth = panelWidth;
		}

		double actualHeight = this.getLabelViewport().getHeight();

		double xPos = 0 - chartWindow.getLeft() * actualWidth;
		this._actualPanelBounds = new Rect(xPos, 0, actualWidth, actualHeight);
		newSize = new Size(actualWidth, actualHeight);
		return newSize;
	}

	// Responsible for arranging all label elements
	@Override
	public Size arrangeLabels(Size panelSize)
	{
		if (!this._locked)
		{
			this.hideAllLabels();
			return panelSize;
		}

		double panelWidth = panelSize.getWidth();
		double panelHeight = panelSize.getHeight();
		boolean userFont = this.isUserFont();
		boolean userAngle = this.isUserAngle();
		double minFontSize = this.getMinimumFontSize();
		double maxFontSize = this.getMaximumFontSize();

		if (this._visibleLabels.getCount() == 0 || this.getAxis() == null || panelWidth <= 0 || panelHeight <= 0)
		{
			this.hideAllLabels();
			this.setActualFontSize(0);
			return panelSize;
		}

		this.calculateCategoryWidth();
		double availableCategoryWidth = this.getAvailableCategoryWidth();

		// adjust for title
		this.arrangeTitle(panelSize);
		this.resolveUserAngle();

		if (this.shouldRearrangeLabels())
		{
			this._labelWindowRectChanged = false;
			this._labelViewportSizeChanged = false;

			// if no interval can show the labels everything is hidden below
			this._minAxisInterval = this.getBestMinimumInterval(panelSize.getWidth());
		}

		if (this._minAxisInterval == -1)
		{
			this.hideAllLabels();
			this.setActualFontSize(0);
			return panelSize;
		}

		this.createTicks();
		this.arrangeTicks(panelSize);

		// if the user specified a font size we no longer need to check the min and max
		if (userFont)
		{
			minFontSize = this.getFontSize();
			maxFontSize = this.getFontSize();
		}

		FontInfo font = FontUtil.getFontWithNewFontSize(this.getFont(), minFontSize);
		double fontHeight = this.calculateFontHeight(minFontSize);
		double actualHeight = panelSize.getHeight();
		double heightToUse = actualHeight - this.getTopMargin() - this.getAxis().getActualTickLength() - this.getTitleHeightBounds();

		this.getTallestLabel(availableCategoryWidth, font);

		// try text wrapping first, then staggering, then rotation
		double bestFontSize = this.shouldUseWrapping(actualHeight) ? this.getBestFontSizeForWrapping(minFontSize, maxFontSize, actualHeight) : -1;
		if (bestFontSize != -1)
		{
			this.setDisplayType(SmartAxisLabelDisplayType.WRAP);
			Size labelSize = this._currentBestFontLabelSize;

			// the wrapped labels are centered on their positions, so no bounds check is needed here
			this.createLabelMapForTextWrapping(bestFontSize, labelSize.getHeight());
			this._labelBounds.clear();

			for (int i = 0; i < this._visibleLabels.getCount(); i++)
			{
				this._labelBounds.add(this._labelMap.inner[0].inner[i]);
			}

			this.setActualFontSize(bestFontSize);
			this.setActualAngle(0);
			this.setActualNumberOfStaggerLevels(1);

			this.getHorizontalView().arrangeTextBlocksForWrapping(this._labelBounds, labelSize, availableCategoryWidth);
			return panelSize;
		}

		// reuse existing stagger levels if we are panning around otherwise optimize to determine the better way of displaying labels
		int labelsPerLayerNonRotatedStagger;
		if (this._isPanning)
		{
			labelsPerLayerNonRotatedStagger = this.getActualNumberOfStaggerLevels();
			if (labelsPerLayerNonRotatedStagger > 0)
			{
				double currentStationaryFontHeight = this.calculateFontHeight(this.getActualFontSize());
				double currentFontSize = this.getActualFontSize();
				this.createLabelMap(labelsPerLayerNonRotatedStagger, currentFontSize, currentStationaryFontHeight, false);
				this._labelBounds.clear();
				for (int i = 0; i < this._visibleLabels.getCount(); i++)
				{
					int row = i % labelsPerLayerNonRotatedStagger;
					int col = i / labelsPerLayerNonRotatedStagger;
					this._labelBounds.add(this._labelMap.inner[row].inner[col]);
				}
			}
		}
		else
		{
			labelsPerLayerNonRotatedStagger = this.determineNumberOfStaggerLevels(panelWidth, heightToUse);
		}

		if (labelsPerLayerNonRotatedStagger <= 0)
		{
			if (userAngle)
			{
				double actualAngle = this.getActualAngle();
				Rect gridAreaRect = new Rect(this._actualPanelBounds.getLeft(), this._actualPanelBounds.getTop(), this._actualPanelBounds.getWidth(), panelSize.getHeight());
				this.setDisplayType(SmartAxisLabelDisplayType.ROTATE);
				// remember the largest font size that fits at the user angle
				double stopFontSize = minFontSize;
				for (double currentFontSize = minFontSize; currentFontSize <= this.getMaximumFontSize() && !userFont; currentFontSize++)
				{
					this._labelMap.clear();
					fontHeight = this.calculateFontHeight(currentFontSize);
					// scanner will be false if no collisions are found
					this.createLabelMap(1, currentFontSize, fontHeight, true);
					boolean scanner = this.foundAngledCollisions(this._labelMap.inner[0], actualAngle, gridAreaRect, currentFontSize);
					if (scanner)
						break;

					stopFontSize = currentFontSize;
				}

				this.setActualFontSize(stopFontSize);
				this.setActualAngle(actualAngle);

				FontInfo actualFont = FontUtil.getFontWithNewFontSize(this.getFont(), stopFontSize);
				this.getHorizontalView().arrangeTextblocksWithRotation(actualFont, fontHeight, heightToUse);
				return panelSize;
			}
			else
			{
				this.setDisplayType(SmartAxisLabelDisplayType.ROTATE);

				double minimumRotation;
				double maximumRotation;

				if (this.isNumber(this.getMinimumAngle()))
					minimumRotation = this.getMinimumAngle();
				else
					minimumRotation = 45;

				if (this.isNumber(this.getMaximumAngle()))
					maximumRotation = this.getMaximumAngle();
				else
					maximumRotation = 135;

				// the candidate angles are 45, 135 and 90 when they are within the allowed range
				IntList allowedAngles = new IntList();

				if (minimumRotation <= 45)
				{
					allowedAngles.add(45);
				}

				if (maximumRotation >= 135)
				{
					allowedAngles.add(135);
				}

				if (minimumRotation <= 90 && maximumRotation >= 90)
				{
					allowedAngles.add(90);
				}

				if (allowedAngles.getCount() == 0)
				{
					this.hideAllLabels();
					this.setActualFontSize(0);
					return panelSize;
				}

				double currentAngle = allowedAngles.inner[0];
				double currentFontSize;
				double stopFontSize;
				Rect gridAreaRect;
				double highestRotation = allowedAngles.inner[allowedAngles.getCount() - 1];
				gridAreaRect = new Rect(this._actualPanelBounds.getLeft(), this._actualPanelBounds.getTop(), this._actualPanelBounds.getWidth(), panelSize.getHeight());
				currentFontSize = minFontSize;
				stopFontSize = currentFontSize;
				boolean foundCollisions = false;
				int rotationIncrement = 0;

				// find the largest font size that fits at one of the allowed angles
				while (currentFontSize <= this.getMaximumFontSize())
				{
					// rotations for each font size only last for 1 font size iteration
					this._labelMap.clear();
					fontHeight = this.calculateFontHeight(currentFontSize);
					// scanner will be false if no collisions are found
					this.createLabelMap(1, currentFontSize, fontHeight, true);
					foundCollisions = this.foundAngledCollisions(this._labelMap.inner[0], currentAngle, gridAreaRect, currentFontSize);

					if (foundCollisions)
					{
						// if this rotation won't work try the next allowed angle
						rotationIncrement++;
						if (rotationIncrement < allowedAngles.getCount())
						{
							currentAngle = allowedAngles.inner[rotationIncrement];
						}
						else
						{
							// if it won't work at all end the loop
							break;
						}
					}
					else
					{
						// remember the font size and angle that fit
						stopFontSize = currentFontSize;
						highestRotation = currentAngle;

						// if no collisions increase font size and reset the rotation
						if (!userFont)
						{
							currentFontSize++;
							rotationIncrement = 0;
							currentAngle = allowedAngles.inner[0];
						}
						else
						{
							break;
						}
					}
				}

				// even the smallest font size did not fit
				if (foundCollisions && currentFontSize == minFontSize)
				{
					this.hideAllLabels();
					this.setActualFontSize(0);
					return panelSize;
				}

				this.setActualFontSize(stopFontSize);
				this.setActualAngle(highestRotation);
				FontInfo actualFont = FontUtil.getFontWithNewFontSize(this.getFont(), stopFontSize);
				this.getHorizontalView().arrangeTextblocksWithRotation(actualFont, fontHeight, heightToUse);
				return panelSize;
			}
		}
		else
		{
			this.setDisplayType(SmartAxisLabelDisplayType.STAGGER);
			double stationaryFontHeight = this.calculateFontHeight(this.getActualFontSize());
			this.getHorizontalView().arrangeTextblocskWithoutRotation(this._labelBounds, stationaryFontHeight);
			return panelSize;

		}

	}

	@Override
	public List__1<Rect> createBoundsRectangles()
	{
		return null;
	}

	@Override
	public List__1<Rect> determineLabelBounds()
	{
		return null;
	}

	public boolean isHorizontal(double angle)
	{
		return (angle % 180) == 0;
	}

	@Override
	public boolean isHorizontalPanel()
	{
		return true;
	}


}
