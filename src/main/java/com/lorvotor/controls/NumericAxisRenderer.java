package com.lorvotor.controls;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Renders a numeric axis. Tick values are rounded to the decimals the interval needs, so a
 * label never shows floating point noise such as 0.30000000000000004.
 */
class NumericAxisRenderer extends AxisRendererBase
{
	public NumericAxisRenderer(AxisLabelManager labelManager)
	{
		super(labelManager);
	}

	@Override
	protected Object getLabel(AxisRenderingParametersBase parameters, double value, int i, double step)
	{
		if (!Double.isNaN(value) && !Double.isInfinite(value) && step > 0)
		{
			int decimals = Math.max(0, -(int)Math.floor(Math.log10(step)) + 1);
			value = new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
		}
		return super.getLabel(parameters, value, i, step);
	}
}
