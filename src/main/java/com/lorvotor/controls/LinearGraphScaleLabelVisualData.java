package com.lorvotor.controls;

/**
 * Exported data of one drawn scale label of a linear gauge; only its text form differs from a
 * radial gauge's.
 */
class LinearGraphScaleLabelVisualData extends ScaleLabelVisualData
{
	@Override
	public String serialize()
	{
		IGStringBuilder sb = new IGStringBuilder();
		sb.appendLine("{");
		sb.appendLine(StringHelper.add(StringHelper.add("labelValue: \"", this.getLabelValue()), "\","));
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelPosition: { x: ", this.getLabelPosition().getX()), ", y: "), this.getLabelPosition().getY()), "},"));
		sb.appendLine(StringHelper.add(StringHelper.add(StringHelper.add(StringHelper.add("labelSize: { width: ", this.getLabelSize().getWidth()), ", height: "), this.getLabelSize().getHeight()), "},"));
		sb.appendLine(StringHelper.add("appearance: ", (this.getAppearance() != null ? this.getAppearance().serialize() : "null")));
		sb.append("}");
		return sb.toString();
	}
}
