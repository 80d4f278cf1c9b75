/*
 * Carries a needle's value and optional path for export; LinearGaugeVisualData scales the path and
 * places this text first in its own.
 */
package com.lorvotor.controls;

/**
 * Exported data of a linear gauge's needle: its value and its path.
 */
class LinearNeedleVisualData extends ToolTipItemVisualData
{
	private double _value;
	public double setValue(double value)
	{
		this._value = value;
		return value;
	}

	public double getValue()
	{
		return this._value;
	}

	private PrimitiveVisualData _needlePath;
	public PrimitiveVisualData setNeedlePath(PrimitiveVisualData value)
	{
		this._needlePath = value;
		return value;
	}

	public PrimitiveVisualData getNeedlePath()
	{
		return this._needlePath;
	}

	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		// The value is always written; the comma comes only when a path follows, so without one
		// the text ends with the value and a closing brace.
		sb.append(StringHelper.add("value: ", Double.valueOf(this.getValue())));
		if (this.getNeedlePath() != null)
		{
			sb.appendLine(",");
			sb.append("needlePath: ");
			sb.append(this.getNeedlePath().serialize());
		}
		sb.appendLine("");
		sb.append("}");
		return sb.toString();
	}
}
