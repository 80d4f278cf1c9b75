/*
 * Gathers label data for a single axis and passes it to a target label panel. A pass begins with
 * clear, which empties the collected data contexts and positions and points the panel at the axis
 * and at the window and viewport rects. addLabelObject then appends a data context and its
 * position together, and updateLabelPanel hands both lists to the panel. The text-block methods
 * set the size of, and read from, the axis's TextBlocks collection. floatPanel forwards to a
 * replaceable action that does nothing by default. clear dereferences the lists, the panel and the
 * axis without null checks, so all of them must be set before it is called.
 */
package com.lorvotor.controls;

class AxisLabelManager
{
	private List__1<Object> _labelDataContext;

	public List__1<Object> setLabelDataContext(List__1<Object> value)
	{
		return this._labelDataContext = value;
	}

	public List__1<Object> getLabelDataContext()
	{
		return this._labelDataContext;
	}

	private List__1<LabelPosition> _labelPositions;

	public List__1<LabelPosition> setLabelPositions(List__1<LabelPosition> value)
	{
		return this._labelPositions = value;
	}

	public List__1<LabelPosition> getLabelPositions()
	{
		return this._labelPositions;
	}

	private AxisLabelPanelBase _targetPanel;

	public AxisLabelPanelBase setTargetPanel(AxisLabelPanelBase value)
	{
		return this._targetPanel = value;
	}

	public AxisLabelPanelBase getTargetPanel()
	{
		return this._targetPanel;
	}

	private AxisImplementation _axis;

	public AxisImplementation setAxis(AxisImplementation value)
	{
		return this._axis = value;
	}

	public AxisImplementation getAxis()
	{
		return this._axis;
	}

	private Action__1<Double> _floatPanelAction;

	public Action__1<Double> setFloatPanelAction(Action__1<Double> value)
	{
		return this._floatPanelAction = value;
	}

	public Action__1<Double> getFloatPanelAction()
	{
		return this._floatPanelAction;
	}

	public AxisLabelManager()
	{
		// The no-op default lets floatPanel be called before a real action has been installed.
		this.setFloatPanelAction(
			new Action__1<Double>()
			{
				public void invoke(Double value)
				{
				}
			}
		);
	}

	public void clear(Rect windowRect, Rect viewportRect)
	{
		this.getLabelDataContext().clear();
		this.getLabelPositions().clear();
		this.getTargetPanel().setAxis(this.getAxis());

		this.getTargetPanel().setWindowRect(windowRect);
		this.getTargetPanel().setViewportRect(viewportRect);

		// If either rect is empty, the text-block count is set to zero before the check below
		// runs.
		if (viewportRect.getIsEmpty() || windowRect.getIsEmpty())
		{
			this.setTextBlockCount(0);
		}

		// The panel's children are removed only when the axis has no text blocks; otherwise the
		// existing children stay in place.
		if (this.getAxis().getTextBlocks().getCount() == 0)
		{
			this.getTargetPanel().getChildren().clear();
		}
	}

	public void addLabelObject(Object dataContext, LabelPosition position)
	{
		// The two lists grow in step, so the data context at index i belongs with the position at
		// index i; updateLabelPanel passes them on as that pair.
		this.getLabelDataContext().addObject(dataContext);
		this.getLabelPositions().add(position);
	}

	public void updateLabelPanel()
	{
		this.getTargetPanel().setLabelDataContext(this.getLabelDataContext());
		this.getTargetPanel().setLabelPositions(this.getLabelPositions());
	}

	public void addLabel(FrameworkElement label)
	{
		this.getTargetPanel().getChildren().add(label);
	}

	public void setLabelInterval(double interval)
	{
		this.getTargetPanel().setInterval(interval);
	}

	public void floatPanel(double value)
	{
		this.getFloatPanelAction().invoke(value);
	}

	public FrameworkElement getTextBlock(int index)
	{
		return this.getAxis().getTextBlocks().getItem(index);
	}

	public void setTextBlockCount(int value)
	{
		// With no axis set, the call is ignored and nothing fails.
		if (this.getAxis() == null)
		{
			return;
		}

		this.getAxis().getTextBlocks().setCount(value);
	}

	public boolean getLabelsHidden()
	{
		// True only when an axis and its label settings both exist and the visibility is anything
		// other than VISIBLE. A missing axis or missing settings counts as not hidden.
		return this.getAxis() != null
			&& this.getAxis().getLabelSettings() != null
			&& this.getAxis().getLabelSettings().getVisibility() != Visibility.VISIBLE;
	}

	public void resetLabels()
	{
		// Sets the axis's text-block count to zero and also clears the label panel's own
		// text-block list. Unlike setTextBlockCount, this does not check for a null axis.
		this.getAxis().getTextBlocks().setCount(0);
		this.getAxis().getLabelPanel().getTextBlocks().clear();
	}

	public void notifyMustRefresh()
	{
		// Only sets the axis flag asking for the labels to be invalidated; the manager itself does
		// nothing more.
		this.getAxis().setMustInvalidateLabels(true);
	}

	public static void bindTitleLabel(FrameworkElement textBlock)
	{
	}

	public static void bindLabel(FrameworkElement textBlock)
	{
	}
}
