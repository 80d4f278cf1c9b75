package com.lorvotor.controls;

interface ICellRenderingEngine
{
	/// <summary>
	/// Signals that the viewport has changed and data may need to be refreshed.
	/// </summary>
	void viewportChanged();
	
	/**
	 * Reports whether the first refresh has finished. Callers can check it before relying on
	 * rendered content.
	 */
	boolean getInitialRefreshFinished();
	
	/// <summary>
	/// Invalidate the visible content so it'll be refreshed.
	/// </summary>
	void invalidateVisibility(Action callback);
	
	/// <summary>
	/// Rebuild the visual model
	/// </summary>
	void refresh(VisualModel visualModel, boolean clearExisting);
}
