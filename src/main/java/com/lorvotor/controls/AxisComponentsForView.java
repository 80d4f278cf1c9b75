/*
 * Holds the label panel that an axis view uses; the setter returns the value it has just stored.
 */
package com.lorvotor.controls;

class AxisComponentsForView
{
	private AxisLabelPanelBase _labelPanel;

	public AxisLabelPanelBase setLabelPanel(AxisLabelPanelBase value)
	{
		return this._labelPanel = value;
	}

	public AxisLabelPanelBase getLabelPanel()
	{
		return this._labelPanel;
	}
}
