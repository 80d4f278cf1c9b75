package com.lorvotor.usage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.lorvotor.controls.Axis;
import com.lorvotor.controls.AxisFormatLabelEvent;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ColumnSeries;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.OnAxisFormatLabelListener;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.SolidColorBrush;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayDeque;

/**
 * Category labels on a 480 px wide chart with the smart axis on. The label ink in the band under
 * the plot is split into pieces, ink closer than GAP pixels counting as one piece: labels drawn
 * apart give a piece each, overlapping ones run together.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SmartAxisLabelsTest
{
	private static final int W = 480;
	private static final int H = 320;
	private static final int GAP = 6;
	private static final String[] MONTHS = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };

	/** The months from September 2026 on, as "September 2026". */
	private static String[] months(int count)
	{
		String[] labels = new String[count];
		for (int i = 0; i < count; i++)
		{
			labels[i] = MONTHS[(8 + i) % 12] + " " + (2026 + (8 + i) / 12);
		}
		return labels;
	}

	private static Bitmap draw(DataChartView chart)
	{
		return draw(chart, W);
	}

	private static Bitmap draw(DataChartView chart, int width)
	{
		chart.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, width, H);
		chart.flush();
		Bitmap bitmap = Bitmap.createBitmap(width, H, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		chart.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Red columns over the labels on a smart category X axis, each labelled; the Y axis shows no labels. */
	private static Bitmap draw(String[] labels)
	{
		return draw(chart(labels));
	}

	private static DataChartView chart(String[] labels)
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(labels));
		xAxis.setInterval(1);
		xAxis.setUseSmartAxis(true);
		NumericYAxis yAxis = new NumericYAxis();
		yAxis.setOnFormatLabelListener(new OnAxisFormatLabelListener()
		{
			public void onFormatLabel(Axis axis, AxisFormatLabelEvent event)
			{
				event.setLabel("");
			}
		});
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		double[] values = new double[labels.length];
		for (int i = 0; i < values.length; i++)
		{
			values[i] = 10 + i;
		}
		SolidColorBrush red = new SolidColorBrush();
		red.setColor(Color.RED);
		ColumnSeries columns = new ColumnSeries();
		columns.setDataSource(ChartDataSource.getAnchoredCategoryDataSource(values));
		columns.setValueMemberPath("Value");
		columns.setXAxis(xAxis);
		columns.setYAxis(yAxis);
		columns.setBrush(red);
		columns.setOutline(red);
		chart.addSeries(columns);
		return chart;
	}

	/**
	 * The pieces of label ink below the lowest red row. Ink is darker than an empty chart (which
	 * shows only the trial watermark) draws there.
	 */
	private static int labelPieces(Bitmap bitmap)
	{
		Bitmap empty = draw(new DataChartView(RuntimeEnvironment.getApplication()));
		int top = 0;
		for (int y = 0; y < H; y++)
		{
			for (int x = 0; x < W; x++)
			{
				if (bitmap.getPixel(x, y) == Color.RED)
				{
					top = y + 2;
				}
			}
		}
		boolean[][] ink = new boolean[W][H];
		for (int x = 0; x < W; x++)
		{
			for (int y = top; y < H; y++)
			{
				int pixel = bitmap.getPixel(x, y);
				int under = empty.getPixel(x, y);
				ink[x][y] = Color.red(pixel) < Color.red(under) - 40 && Color.green(pixel) < Color.green(under) - 40 && Color.blue(pixel) < Color.blue(under) - 40;
			}
		}
		int pieces = 0;
		for (int x = 0; x < W; x++)
		{
			for (int y = top; y < H; y++)
			{
				if (!ink[x][y])
				{
					continue;
				}
				pieces++;
				ink[x][y] = false;
				ArrayDeque<int[]> open = new ArrayDeque<int[]>();
				open.add(new int[] { x, y });
				while (!open.isEmpty())
				{
					int[] p = open.poll();
					for (int nx = Math.max(0, p[0] - GAP); nx <= Math.min(W - 1, p[0] + GAP); nx++)
					{
						for (int ny = Math.max(top, p[1] - GAP); ny <= Math.min(H - 1, p[1] + GAP); ny++)
						{
							if (ink[nx][ny])
							{
								ink[nx][ny] = false;
								open.add(new int[] { nx, ny });
							}
						}
					}
				}
			}
		}
		return pieces;
	}

	@Test
	public void tenLongLabelsShowApartAndShortOnesStillFit()
	{
		// Without the smart axis the ten labels run together in one line.
		assertEquals(10, labelPieces(draw(months(10))));
		assertEquals(10, labelPieces(draw(new String[] { "Sep", "Oct", "Nov", "Dec", "Jan", "Feb", "Mar", "Apr", "May", "Jun" })));
	}

	@Test
	public void twentyLongLabelsAreTurnedApart()
	{
		// Too many to wrap or stagger: the panel turns them, and each is drawn turned.
		assertEquals(20, labelPieces(draw(months(20))));
	}

	@Test
	public void labelsAreFittedAgainAfterAResize()
	{
		// Fitted in one line on a wide chart; narrowed, the panel lays them out anew on the next frame.
		DataChartView chart = chart(months(10));
		draw(chart, 1100);
		draw(chart, W);
		assertEquals(10, labelPieces(draw(chart, W)));
	}
}
