// Stand-in for Xamarin.Forms' Android image renderer (generated package crc643f46942d9dd1fff9),
// which a Xamarin.Forms app supplies. Here it is a plain ImageView with the three View constructors.
package crc643f46942d9dd1fff9;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageRenderer extends ImageView
{
	public ImageRenderer(Context context)
	{
		super(context);
	}

	public ImageRenderer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ImageRenderer(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
