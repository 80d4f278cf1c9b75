/*
 * Shows an image in a grid cell, read from the app's assets or from a URL and decoded on a
 * background AsyncTask, then handed to the image view on the UI thread. Each loadImage call first
 * runs cancelPendingLoad, which clears the view and cancels any previous task, then hides the view
 * with alpha 0 until onPostExecute sets it back to 1. _imageLoader and _activeResource hold the
 * current request between these calls. A text view placeholder, once created, is sized, colored,
 * faded and placed by gravity in onMeasure; createPlaceholderVisual must run before the
 * placeholder update methods.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

class ImageCell extends GridCellBase
{
	private ImageView _imageView;
	private AssetManager _assetManager;
	private String _activeResource;
	private ReadImageAsync _imageLoader;
	private CellContentHorizontalAlignment _horzAlignment = CellContentHorizontalAlignment.CENTER;
	private CellContentVerticalAlignment _vertAlignment = CellContentVerticalAlignment.STRETCH;
	
	// Placeholder values
	private TextView _placeholder;
	/**
	 * Starts at 0, so the first updatePlaceholderSize on a cell with positive width picks a new
	 * random width.
	 */
	private double _placeholderWidth;
	private double _placeholderHeight;
	
	public ImageCell(Context context)
	{
		super(context);
		
		// Kept for ReadImageAsync, which opens non-web paths from the app's assets.
		_assetManager = context.getResources().getAssets();
		_imageView = new ImageView(context);
		_imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(_imageView);
	}
	
	public ImageView getImageView()
	{
		return _imageView;
	}
	
	/**
	 * Must be called on the UI thread because it starts an AsyncTask; isWeb chooses URL loading
	 * over asset loading.
	 */
	public void loadImage(String resourcePath, boolean isWeb)
	{
		cancelPendingLoad();
		
		// Hidden until a load finishes; a null or empty path leaves the view hidden and empty.
		_imageView.setAlpha(0);
		if (resourcePath == null || resourcePath.length() == 0)
		{
			_imageView.setImageDrawable(null);
			return;
		}
		
		if (resourcePath.equals(_activeResource))
			return;
		
		startImageRetrieve(resourcePath, isWeb);
	}
	
	/**
	 * A new task is made for every request, since an AsyncTask instance can be executed only once.
	 */
	private void startImageRetrieve(String path, boolean isWeb)
	{
		_imageLoader = new ReadImageAsync(isWeb);
		_activeResource = path;
		_imageLoader.execute(path);
	}
	
	public void cancelPendingLoad()
	{
		_imageView.setImageDrawable(null);
		// Passing true lets the running task's thread be interrupted as well as flagging it for
		// the isCancelled checks.
		if (_imageLoader != null)
			_imageLoader.cancel(true);
		
		_activeResource = "";
	}
	
	public void setImageHorizontalAlignment(CellContentHorizontalAlignment horz)
	{
		_horzAlignment = horz;
	}
	
	public void setImageVerticalAlignment(CellContentVerticalAlignment vert)
	{
		_vertAlignment = vert;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// Measure without padding
		int paddingHorz = getPaddingRight() + getPaddingLeft();
		int paddingVert = getPaddingTop() + getPaddingBottom();
		
		// Available size is the spec size less padding, e.g. width 200 with 8 left and 8 right
		// padding gives 184.
		int availableWidth = View.MeasureSpec.getSize(widthMeasureSpec) - paddingHorz;
		int availableHeight = View.MeasureSpec.getSize(heightMeasureSpec) - paddingVert;
		
		int left, top;
		
		left = getPaddingLeft();
		top = getPaddingTop();
		
		// The image view takes the whole padded area; left and top are then reused as the
		// placeholder origin.
		measureView(_imageView, left, top, availableWidth, availableHeight);
		
		// Position the placeholder, if visible
		if (_placeholder != null)
		{
			double width = _placeholderWidth;
			double height = _placeholderHeight;
			
			int vert = _placeholder.getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			int horz = _placeholder.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
			
			// Example: available height 100, placeholder height 20 and CENTER_VERTICAL give top =
			// paddingTop + 40; BOTTOM gives paddingTop + 80; other vertical gravities keep
			// paddingTop.
			if (vert == Gravity.CENTER_VERTICAL)
				top = (int)(top + availableHeight / 2.0 - height / 2.0);
			else if (vert == Gravity.BOTTOM)
				top = (int)(top + availableHeight  - height);
			
			// Horizontal placement works the same way; gravities other than CENTER_HORIZONTAL and
			// RIGHT keep paddingLeft.
			if (horz == Gravity.CENTER_HORIZONTAL)
				left = (int)(left + availableWidth / 2.0 - width / 2.0);
			else if (horz == Gravity.RIGHT)
				left = (int)(left  + availableWidth - width);
			
			measureView(_placeholder, left, top, (int)width, (int)height);
		}
	}
	
	private class ReadImageAsync extends AsyncTask<String, Void, Bitmap>
	{
		// Retrieves and decodes the image off the UI thread.
		private boolean _useWeb;
		
		public ReadImageAsync(boolean isWeb)
		{
			_useWeb = isWeb;
		}
		
		@Override
		protected Bitmap doInBackground(String... args)
		{
			// Returns null when an exception is thrown or the task is cancelled before decoding;
			// exceptions are only logged.
			InputStream is = null;
			try
			{
				if (_useWeb)
					is = new URL(args[0]).openStream();
				else if (!isCancelled())
					is = _assetManager.open(args[0]);
				
				if (!isCancelled())
					return BitmapFactory.decodeStream(is);
			}
			catch (Exception e)
			{
				Log.i("ImageCell", "Exception Caught: " + e.getMessage());
			}
			finally
			{
				// The stream is closed on every path, and errors from close are ignored.
				try
				{
					if (is != null)
						is.close();
				}
				catch (Exception e)
				{
				}
			}
			
			return null;
		}
		
		@Override
		protected void onCancelled()
		{
			super.onCancelled();
		}
		
		@Override
		protected void onPostExecute(Bitmap data)
		{
			// Runs on the UI thread; shows the decoded bitmap and makes the view visible again.
			if (!isCancelled())
			{
				_imageView.setImageBitmap(data);
				_imageView.setAlpha(1);
			}
			else
			{
				_imageView.setImageDrawable(null);
			}
		}
	}
	
	@Override
	public void createPlaceholderVisual()
	{
		super.createPlaceholderVisual();
		
		_placeholder = new TextView(getContext());
		_placeholder.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		_placeholder.setBackgroundColor(Color.argb(120, 120, 120, 120));
		_placeholder.setAlpha(0);
		// Added at index 0 so it is drawn beneath the image view; it starts at alpha 0, left and
		// vertically centered.
		addView(_placeholder, 0);
	}
	
	@Override
	public void updatePlaceholderVisualOpacity(double value)
	{
		super.updatePlaceholderVisualOpacity(value);
		
		// Scaled by 0.2, e.g. value 1.0 gives alpha 0.2.
		_placeholder.setAlpha((float)value * 0.2f);
	}
	
	@Override
	public void updatePlaceholderSize(CellModel cell)
	{
		super.updatePlaceholderSize(cell);
		
		// Height is the cell font size when set and not NaN, else 12 converted by
		// DeviceUtils.toFontPixelUnits.
		double height = DeviceUtils.toFontPixelUnits(12);
		if (cell.getFontInfo() != null && !Double.isNaN(cell.getFontInfo().getFontSize()))
			height = cell.getFontInfo().getFontSize();
		
		_placeholder.setHeight((int)height);
		
		_placeholderHeight = height;
		
		// Keep the placeholder width between 20% and 60% of the cell width
		double minWidth = cell.getWidth() * (1.0 / 5.0);
		double maxWidth = cell.getWidth() * (3.0 / 5.0);
		
		// Re-randomized only when out of range, so the width stays put across small cell width
		// changes; e.g. cell width 100 gives 20 to 60, and a stored 0 is replaced by a random
		// value in that range.
		if (_placeholderWidth < minWidth || _placeholderWidth > maxWidth)
		{
			_placeholderWidth = Math.random() * (maxWidth - minWidth) + minWidth;
			_placeholder.setWidth((int)_placeholderWidth);
		}
	}
	
	@Override
	public void updatePlaceholderGravity(int gravity)
	{
		super.updatePlaceholderGravity(gravity);
		
		_placeholder.setGravity(gravity);
	}
	
	@Override
	public void updatePlaceholderColor(Brush color)
	{
		super.updatePlaceholderColor(color);
		
		_placeholder.setBackgroundColor(BrushHelper.getDroidColor(color));
	}
}
