/*
 * Holds a CustomRenderingContainer and a RenderingContext together through get and set pairs,
 * where each setter returns the value it stored.
 */
package com.lorvotor.controls;

class DiscreteLegendBadgeInformation
{
	private CustomRenderingContainer _badge;
	private RenderingContext _context;
	public CustomRenderingContainer setBadge(CustomRenderingContainer value)
	{
		return _badge = value;
	}
	public CustomRenderingContainer getBadge()
	{
		return _badge;
	}
	public RenderingContext setContext(RenderingContext value)
	{
		return _context = value;
	}
	public RenderingContext getContext()
	{
		return _context;
	}
}
