package com.lorvotor.controls;

/**
 * A class used for templating header cells.
 */
public class TemplateHeader extends Header
{
	TemplateHeaderImplementation getImplementation()
	{
		return __TemplateHeaderImplementation;
	}
	private TemplateHeaderImplementation __TemplateHeaderImplementation;

	private OnTemplateHeaderCellUpdatingListener _cellUpdating;

	private OnStyleKeyResolvingListener _styleKeyResolver;
	/**
	* Initializes a new instance of *{@link TemplateHeader}*.
	*/
	public TemplateHeader()
	{
		this(new TemplateHeaderImplementation());
	}

	TemplateHeader(TemplateHeaderImplementation implementation)
	{
		// The wrapper is attached here, so the implementation reaches these listeners through it.
		super(implementation);
		this.__TemplateHeaderImplementation = implementation;
		// Listeners are read at call time, so setting them after construction takes effect without
		// re-wiring.
		implementation.setExternalTemplateProxy(new TemplateHeaderWrapper(this));
	}
	/**
	* Sets a callback that will be used when a header cell is being updated.
	*/
	public void setOnCellUpdatingListener(OnTemplateHeaderCellUpdatingListener value)
	{
		_cellUpdating = value;
	}
	public OnTemplateHeaderCellUpdatingListener getOnCellUpdatingListener()
	{
		return _cellUpdating;
	}

	/**
	* Sets a callback for when a cell's style key is resolved.
	*/
	public void setOnStyleKeyResolvingListener(OnStyleKeyResolvingListener value)
	{
		_styleKeyResolver = value;
	}

	public OnStyleKeyResolvingListener getOnStyleKeyResolvingListener()
	{
		return _styleKeyResolver;
	}
}
