package com.lorvotor.controls;

/**
 * A render target of a CanvasRenderScheduler: targets render in ascending index order.
 */
interface ISchedulableRender
{
	int getIndex();

	void undirty(boolean isFirst);

	void postRender();
}
