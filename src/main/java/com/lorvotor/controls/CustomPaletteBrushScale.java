package com.lorvotor.controls;

/**
 * Scale used for palettes
 */
public class CustomPaletteBrushScale extends BrushScale
{
	private CustomPaletteBrushScaleImplementation implementation;
	/**
	 * Gets the referenced implementation.
	 */
	@Override
	CustomPaletteBrushScaleImplementation getImplementation()
	{
		return implementation;
	}

	/**
	 * The constructor for the {@link CustomPaletteBrushScale}.
	 */
	public CustomPaletteBrushScale()
	{
		this(new CustomPaletteBrushScaleImplementation());
	}

	/**
	 * Creates a scale wrapping the given implementation.
	 */
	CustomPaletteBrushScale(CustomPaletteBrushScaleImplementation i)
	{
		super(i);
		// Kept as the subtype so getImplementation needs no casts.
		implementation = i;
	}

	/**
	 * Gets or sets the brush selection mode {@link BrushSelectionMode} which specifies how the brush value mapping is done.
	 * It can be either {@link BrushSelectionMode#SELECT} or {@link BrushSelectionMode#INTERPOLATE}.
	 */
	public BrushSelectionMode getBrushSelectionMode()
	{
		return getImplementation().getBrushSelectionMode();
	}
	public void setBrushSelectionMode(BrushSelectionMode value)
	{
		getImplementation().setBrushSelectionMode(value);
	}

	@Override
	public boolean getIsReady()
	{
		// Ready only once the implementation holds at least one brush.
		return getImplementation().getIsReady();
	}

	public com.lorvotor.graphics.Brush getBrush(int index, int max)
	{
		// The implementation picks the brush by selection mode. An empty or null palette yields a
		// null brush before conversion.
		return APIConverters.convertBrush(getImplementation().getBrush(index, max));
	}

}
