package com.lorvotor.controls;

/**
 * Per-path drawing hints for axis lines: snapping lines to whole pixels needs the path's stroke
 * thickness, since an odd width is centred on a half pixel.
 */
class PathRenderingInfo
{
	private Path _path;

	public PathRenderingInfo(Path path)
	{
		_path = path;
	}

	public double getStrokeThickness()
	{
		return _path == null ? 0 : _path.getStrokeThickness();
	}
}
