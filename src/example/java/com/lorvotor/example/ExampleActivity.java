package com.lorvotor.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorvotor.controls.PlaceholderView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The library's example: each public View on screen with a little sample data.
 */
public class ExampleActivity extends Activity
{
	public static final int VIEW_HEIGHT = 300;

	private final Map<String, View> views = new LinkedHashMap<String, View>();

	public Map<String, View> getViews()
	{
		return views;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		LinearLayout column = new LinearLayout(this);
		column.setOrientation(LinearLayout.VERTICAL);

		PlaceholderView placeholder = new PlaceholderView(this);
		placeholder.setColor(Color.rgb(30, 120, 200));
		placeholder.setOpacity(0.5f);
		add(column, "placeholder", placeholder);

		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		setContentView(scroll);
	}

	private void add(LinearLayout column, String name, View view)
	{
		views.put(name, view);
		column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, VIEW_HEIGHT));
	}
}
