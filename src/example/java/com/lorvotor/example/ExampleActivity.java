package com.lorvotor.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorvotor.controls.BulletGraphView;
import com.lorvotor.controls.Code128BarcodeView;
import com.lorvotor.controls.Code128CodeType;
import com.lorvotor.controls.LinearGaugeView;
import com.lorvotor.controls.LinearGraphRange;
import com.lorvotor.controls.PlaceholderView;
import com.lorvotor.controls.QRCodeBarcodeView;
import com.lorvotor.controls.RadialGaugeRange;
import com.lorvotor.controls.RadialGaugeView;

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

		QRCodeBarcodeView qrCode = new QRCodeBarcodeView(this);
		qrCode.setData("https://example.com/lorvotor");
		add(column, "qrcode", qrCode);

		Code128BarcodeView code128 = new Code128BarcodeView(this);
		code128.setCodeType(Code128CodeType.UCC);
		code128.setData("(01)12345678901231(10)ABC123");
		add(column, "code128", code128);

		RadialGaugeView radialGauge = new RadialGaugeView(this);
		radialGauge.setMinimumValue(0);
		radialGauge.setMaximumValue(100);
		radialGauge.setValue(65);
		RadialGaugeRange lowRange = new RadialGaugeRange();
		lowRange.setStartValue(0);
		lowRange.setEndValue(40);
		radialGauge.addRange(lowRange);
		RadialGaugeRange highRange = new RadialGaugeRange();
		highRange.setStartValue(70);
		highRange.setEndValue(100);
		radialGauge.addRange(highRange);
		add(column, "radialgauge", radialGauge);

		LinearGaugeView linearGauge = new LinearGaugeView(this);
		linearGauge.setMinimumValue(0);
		linearGauge.setMaximumValue(100);
		linearGauge.setValue(65);
		linearGauge.addRange(linearRange(0, 40));
		linearGauge.addRange(linearRange(40, 80));
		linearGauge.addRange(linearRange(80, 100));
		add(column, "lineargauge", linearGauge);

		BulletGraphView bulletGraph = new BulletGraphView(this);
		bulletGraph.setValue(72);
		bulletGraph.addRange(linearRange(0, 50));
		bulletGraph.addRange(linearRange(50, 80));
		add(column, "bulletgraph", bulletGraph);

		ScrollView scroll = new ScrollView(this);
		scroll.addView(column);
		setContentView(scroll);
	}

	private static LinearGraphRange linearRange(double start, double end)
	{
		LinearGraphRange range = new LinearGraphRange();
		range.setStartValue(start);
		range.setEndValue(end);
		return range;
	}

	private void add(LinearLayout column, String name, View view)
	{
		views.put(name, view);
		column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, VIEW_HEIGHT));
	}
}
