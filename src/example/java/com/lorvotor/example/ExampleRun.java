package com.lorvotor.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Starts the example under Robolectric and saves one PNG per View under target/example/.
 * Run: mvn -B -q test -Dtest=ExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun
{
	@Test
	public void saveScreenshots() throws Exception
	{
		ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
		File dir = new File("target/example");
		dir.mkdirs();
		// A first pass draws every view once, as the screen would; views that fill others while
		// drawing (a chart fills its legend) then get their next layout before the saved pass.
		for (int pass = 0; pass < 2; pass++)
		{
			drawAll(activity, pass == 1 ? dir : null);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void drawAll(ExampleActivity activity, File dir) throws Exception
	{
		for (Map.Entry<String, View> entry : activity.getViews().entrySet())
		{
			View view = entry.getValue();
			int width = view.getWidth() > 0 ? view.getWidth() : 480;
			int height = view.getHeight() > 0 ? view.getHeight() : ExampleActivity.VIEW_HEIGHT;
			if (view.getWidth() == 0)
			{
				view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
				view.layout(0, 0, width, height);
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			canvas.drawColor(Color.WHITE);
			view.draw(canvas);
			if (dir == null)
			{
				continue;
			}
			try (FileOutputStream out = new FileOutputStream(new File(dir, entry.getKey() + ".png")))
			{
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}
}
