package com.lorvotor.controls;

/**
 * Scale implementation used for palettes
 */
class CustomPaletteBrushScaleImplementation extends BrushScaleImplementation
{
	/**
	 * The name of the {@link #brushSelectionModeProperty} property.
	 */
	public static final String BrushSelectionModePropertyName = "BrushSelectionMode";

	/**
	 * Identifies the BrushSelectionMode property.
	 */
	public static DependencyProperty brushSelectionModeProperty = DependencyProperty.register(BrushSelectionModePropertyName, BrushSelectionMode.class, CustomPaletteBrushScaleImplementation.class, new PropertyMetadata(BrushSelectionMode.SELECT, new PropertyChangedCallback()
			{
		// Forwards old and new values so listeners see each mode change. The default mode is
		// SELECT.
		@Override
		public void invoke(DependencyObject obj, DependencyPropertyChangedEventArgs args)
		{
			((CustomPaletteBrushScaleImplementation)obj).raisePropertyChanged(BrushSelectionModePropertyName,args.getOldValue(),args.getNewValue());
		}
			}));

	public CustomPaletteBrushScaleImplementation()
	{

	}

	/**
	 * Gets or sets the brush selection mode {@link BrushSelectionMode} which specifies how the brush value mapping is done. It can be either {@link BrushSelectionMode#SELECT} or {@link BrushSelectionMode#INTERPOLATE}.
	 */
	public BrushSelectionMode setBrushSelectionMode(BrushSelectionMode value)
	{
		this.setValue(CustomPaletteBrushScaleImplementation.brushSelectionModeProperty, value);
		return value;
	}
	public BrushSelectionMode getBrushSelectionMode()
	{
		return (BrushSelectionMode)this.getValue(CustomPaletteBrushScaleImplementation.brushSelectionModeProperty);
	}

	public Brush getBrush(int index, int max)
	{
		// With no brushes there is nothing to select or interpolate, in either mode.
		if (this.getBrushes() == null || this.getBrushes().getCount() == 0)
		{
			return null;
		}

		if (this.getBrushSelectionMode() == BrushSelectionMode.SELECT)
		{
			// SELECT wraps the index: with 3 brushes, index 4 takes brush 1.
			return super.getBrush(index % this.getBrushes().getCount());
		}
		else
		{
			// INTERPOLATE hands getLinearSize the index with ranges 0..max-1 and 0..count-1. For
			// example, max 5 with 3 brushes gives 0..4 and 0..2.
			return this.getInterpolatedBrush(BubbleSeriesImplementation.getLinearSize((double)0, (double)max - (double)1, (double)0, (double)this.getBrushes().getCount() - (double)1, index));
		}
	}

	@Override
	public boolean getIsReady()
	{
		// Matches getBrush, which returns null for a missing or empty palette.
		return this.getBrushes() != null && this.getBrushes().getCount() > 0;
	}

}
