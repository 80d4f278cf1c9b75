/*
 * Builds a vertical, scrolling column of sample controls, one after another, each with a little
 * fixed data. Every control goes through add, which records it by name in the views map and puts
 * it in the column. The map keeps the same order as the screen, so a caller of getViews can visit
 * the controls top to bottom. The pie chart and the funnel chart read one shared data source, and
 * the pie chart fills the legend view placed under it.
 */
package com.lorvotor.example;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.lorvotor.controls.BulletGraphView;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.Code128BarcodeView;
import com.lorvotor.controls.Code128CodeType;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.DataGridView;
import com.lorvotor.controls.DateTimeColumn;
import com.lorvotor.controls.FunnelChartView;
import com.lorvotor.controls.ImageColumn;
import com.lorvotor.controls.ItemLegendView;
import com.lorvotor.controls.LinearGaugeView;
import com.lorvotor.controls.LinearGraphRange;
import com.lorvotor.controls.NumericColumn;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.PieChartView;
import com.lorvotor.controls.PlaceholderView;
import com.lorvotor.controls.QRCodeBarcodeView;
import com.lorvotor.controls.RadialGaugeRange;
import com.lorvotor.controls.RadialGaugeView;
import com.lorvotor.controls.TextColumn;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.controls.util.PieChartDataItem;
import com.lorvotor.controls.util.PieDataSource;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The library's example: each public View on screen with a little sample data.
 */
public class ExampleActivity extends Activity
{
	/**
	 * Row height in pixels for every control; add gives each view this height and the full column
	 * width.
	 */
	public static final int VIEW_HEIGHT = 300;

	/**
	 * A row of the grid's sample data; the grid reads its public fields.
	 */
	public static class Fruit
	{
		/**
		 * The grid columns' keys "name", "price", "picked" and "photo" match these field names,
		 * which is how each column finds its cell value in a row.
		 */
		public String name;
		public double price;
		public Date picked;
		public String photo;

		public Fruit(String name, double price, Date picked, String photo)
		{
			this.name = name;
			this.price = price;
			this.picked = picked;
			this.photo = photo;
		}
	}

	/**
	 * A LinkedHashMap keeps insertion order, so iterating it follows screen order. Adding a name
	 * twice would replace the map entry, but the first view would stay in the column.
	 */
	private final Map<String, View> views = new LinkedHashMap<String, View>();

	/**
	 * Returns the live map, not a copy, so changes made through it change the activity's own
	 * record.
	 */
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
		// The two ranges cover 0–40 and 70–100 and leave 40–70 uncovered, so the value 65 falls in
		// that gap.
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
		// The three ranges touch end to end and cover 0–100; the value 65 lies in the middle one,
		// 40–80.
		linearGauge.addRange(linearRange(0, 40));
		linearGauge.addRange(linearRange(40, 80));
		linearGauge.addRange(linearRange(80, 100));
		add(column, "lineargauge", linearGauge);

		BulletGraphView bulletGraph = new BulletGraphView(this);
		bulletGraph.setValue(72);
		// The ranges cover 0–50 and 50–80, so the value 72 lies in the second one.
		bulletGraph.addRange(linearRange(0, 50));
		bulletGraph.addRange(linearRange(50, 80));
		add(column, "bulletgraph", bulletGraph);

		DataChartView dataChart = new DataChartView(this);
		CategoryXAxis months = new CategoryXAxis();
		// Four category labels, matching the four values the series reads below, so each month
		// gets one column.
		months.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "Jan", "Feb", "Mar", "Apr" }));
		NumericYAxis amounts = new NumericYAxis();
		dataChart.addAxis(months);
		dataChart.addAxis(amounts);
		ColumnSeries monthlySales = new ColumnSeries();
		monthlySales.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(new double[] { 12, 30, 22, 41 }));
		// "Value" is the member name of the items that getAnchoredCategoryDataSource produces.
		// Both axes are added to the chart before the series refers to them.
		monthlySales.setValueMemberPath("Value");
		monthlySales.setXAxis(months);
		monthlySales.setYAxis(amounts);
		dataChart.addSeries(monthlySales);
		add(column, "datachart", dataChart);

		PieDataSource sales = new PieDataSource();
		String[] regions = { "North", "South", "East", "West" };
		double[] regionAmounts = { 40, 25, 20, 15 };
		// Pairs each region with its amount by index; the loop runs over regions.length, so
		// regionAmounts must be at least as long.
		for (int i = 0; i < regions.length; i++)
		{
			PieChartDataItem item = new PieChartDataItem();
			item.setLabel(regions[i]);
			item.setValue(regionAmounts[i]);
			sales.add(item);
		}
		PieChartView pie = new PieChartView(this);
		// The lowercase "value" and "label" paths name the PieChartDataItem members set in the
		// loop above.
		pie.setValueMemberPath("value");
		pie.setLabelMemberPath("label");
		pie.setDataSource(sales);
		add(column, "piechart", pie);
		ItemLegendView pieLegend = new ItemLegendView(this);
		// The pie fills this legend with its items; the legend only needs its own place in the
		// column.
		pie.setLegend(pieLegend);
		add(column, "pielegend", pieLegend);

		FunnelChartView funnel = new FunnelChartView(this);
		funnel.setValueMemberPath("value");
		funnel.setInnerLabelMemberPath("label");
		// Uses the same data source as the pie, so both charts show the same four regions.
		funnel.setDataSource(sales);
		add(column, "funnelchart", funnel);

		DataGridView grid = new DataGridView(this);
		// With automatic columns off, the grid shows only the four columns added below, in the
		// order they are added.
		grid.setAutoGenerateColumns(false);
		TextColumn nameColumn = new TextColumn();
		nameColumn.setKey("name");
		nameColumn.setHeaderText("Fruit");
		NumericColumn priceColumn = new NumericColumn();
		priceColumn.setKey("price");
		priceColumn.setHeaderText("Price");
		priceColumn.setPositivePrefix("$");
		priceColumn.setMinFractionDigits(2);
		DateTimeColumn pickedColumn = new DateTimeColumn();
		pickedColumn.setKey("picked");
		pickedColumn.setHeaderText("Picked");
		ImageColumn photoColumn = new ImageColumn();
		photoColumn.setKey("photo");
		photoColumn.setHeaderText("Photo");
		grid.addColumn(nameColumn);
		grid.addColumn(priceColumn);
		grid.addColumn(pickedColumn);
		grid.addColumn(photoColumn);
		List<Object> fruits = new ArrayList<Object>();
		String[] names = { "Apple", "Banana", "Cherry", "Grape", "Lemon", "Mango", "Orange", "Pear" };
		for (int i = 0; i < names.length; i++)
		{
			fruits.add(new Fruit(names[i], 0.75 + i * 0.5, new Date(1700000000000L + i * 86400000L), "asset://" + names[i].toLowerCase() + ".png"));
		}
		grid.setItemsSource(fruits);
		add(column, "datagrid", grid);

		// The 11 controls at 300 px each make the column 3,300 px tall, which can exceed the
		// screen, so the column scrolls.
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

	/**
	 * Records the view in the map and then adds it to the column, so the order of calls in
	 * onCreate sets both the screen order and the map order.
	 */
	private void add(LinearLayout column, String name, View view)
	{
		views.put(name, view);
		column.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, VIEW_HEIGHT));
	}
}
