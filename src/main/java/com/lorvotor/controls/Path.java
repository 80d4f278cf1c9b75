/*
 * A shape holding geometry data and a render transform; each setter returns the value it stores.
 */
package com.lorvotor.controls;

class Path extends Shape
{
	private Geometry _data;
	private Transform _renderTransform;

	public Geometry setData(Geometry value)
	{
		_data = value;
		return value;
	}

	public Geometry getData()
	{
		return _data;
	}

	public Transform setRenderTransform(Transform value)
	{
		_renderTransform = value;
		return value;
	}

	public Transform getRenderTransform()
	{
		return _renderTransform;
	}
}
