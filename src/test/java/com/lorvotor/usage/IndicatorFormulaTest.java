/*
 * Checks six financial indicators against values worked out by hand from one six-row price table.
 * The helper `values` puts a fresh indicator on a category X axis and a numeric Y axis in a new
 * chart. It lays the chart out and reads one value per item. Each test then compares those values
 * with constants or with arrays built from the same HIGH, LOW, CLOSE and VOLUME columns. Every
 * comparison allows an error of 1e-9.
 */
package com.lorvotor.usage;

import static org.junit.Assert.assertArrayEquals;

import android.view.View;

import com.lorvotor.controls.AccumulationDistributionIndicator;
import com.lorvotor.controls.CategoryXAxis;
import com.lorvotor.controls.ChaikinVolatilityIndicator;
import com.lorvotor.controls.DataChartView;
import com.lorvotor.controls.DetrendedPriceOscillatorIndicator;
import com.lorvotor.controls.ForceIndexIndicator;
import com.lorvotor.controls.NegativeVolumeIndexIndicator;
import com.lorvotor.controls.NumericYAxis;
import com.lorvotor.controls.RelativeStrengthIndexIndicator;
import com.lorvotor.controls.SlowStochasticOscillatorIndicator;
import com.lorvotor.controls.StrategyBasedIndicator;
import com.lorvotor.controls.util.ChartDataSource;
import com.lorvotor.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndicatorFormulaTest
{
	/**
	 * These price rows are shared by every indicator and by the loops that build the expected
	 * arrays. Each high is above its low, so the range in the accumulation formula is never zero.
	 * The open column is passed inline in `values`.
	 */
	private static final double[] HIGH = { 12, 13, 14, 13, 15, 14 };
	private static final double[] LOW = { 9, 10, 11, 10, 11, 11 };
	private static final double[] CLOSE = { 11, 12, 13, 11, 14, 12 };
	private static final double[] VOLUME = { 100, 80, 120, 60, 90, 50 };
	/**
	 * N is also the divisor base for the window positions: item i is read at x = i / (N - 1).
	 */
	private static final int N = CLOSE.length;

	/** The indicator's value at each item, read at the item's window position in a laid out chart. */
	private static double[] values(StrategyBasedIndicator indicator)
	{
		DataChartView chart = new DataChartView(RuntimeEnvironment.getApplication());
		CategoryXAxis xAxis = new CategoryXAxis();
		xAxis.setDataSource(ChartDataSource.getCategoryAxisDataSource(new String[] { "A", "B", "C", "D", "E", "F" }));
		NumericYAxis yAxis = new NumericYAxis();
		chart.addAxis(xAxis);
		chart.addAxis(yAxis);
		indicator.setDataSource(ChartDataSource.getOHLCDataSource(new double[] { 10, 11, 12, 11, 13, 12 }, HIGH, LOW, CLOSE, VOLUME));
		indicator.setOpenMemberPath("Open");
		indicator.setHighMemberPath("High");
		indicator.setLowMemberPath("Low");
		indicator.setCloseMemberPath("Close");
		indicator.setVolumeMemberPath("Volume");
		indicator.setXAxis(xAxis);
		indicator.setYAxis(yAxis);
		chart.addSeries(indicator);
		// Measuring, laying out and flushing all happen before any value is read.
		chart.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		chart.layout(0, 0, 400, 300);
		chart.flush();
		double[] values = new double[N];
		for (int i = 0; i < N; i++)
		{
			// With six items, x runs 0, 0.2, 0.4, 0.6, 0.8 and 1.0 across the unit window, at mid
			// height.
			values[i] = indicator.getSeriesValue(new Point(i / (N - 1.0), 0.5), false, false);
		}
		return values;
	}

	@Test
	public void slowStochasticOscillatorIsTheExponentialAverageOfPercentK()
	{
		// %K over items i down to 0 (at most 14): 66.7, 75, 80, 40, 83.3, 50; its 3-item EMA
		// starts as the running mean.
		double[] expected = { 200 / 3.0, 425 / 6.0, 665 / 9.0, 1025 / 18.0, 2525 / 36.0, 4325 / 72.0 };
		// The EMA takes the running mean for three items and then weights each new %K by one half.
		// For example, 665/9 * 0.5 + 40 * 0.5 = 1025/18.
		assertArrayEquals(expected, values(new SlowStochasticOscillatorIndicator()), 1e-9);
	}

	@Test
	public void chaikinVolatilityAndDetrendedPriceOscillatorFollowTheirFormulas()
	{
		// Period 2. The EMA of the ranges 3, 3, 3, 3, 4, 3 is 3, 3, 3, 3, 11/3, 29/9; volatility
		// is its percent change over 2 items, 0 for the first 2.
		ChaikinVolatilityIndicator chaikin = new ChaikinVolatilityIndicator();
		chaikin.setPeriod(2);
		// At item 4, (11/3 - 3) / 3 * 100 = 200/9. At item 5, (29/9 - 3) / 3 * 100 = 200/27.
		assertArrayEquals(new double[] { 0, 0, 0, 0, 200 / 9.0, 200 / 27.0 }, values(chaikin), 1e-9);

		// Period 2 gives a shift of 2: close minus the SMA (11, 11.5, 12.5, 12, ...) of 2 items
		// before, 0 for the first 3.
		DetrendedPriceOscillatorIndicator dpo = new DetrendedPriceOscillatorIndicator();
		dpo.setPeriod(2);
		// At item 3, close 11 minus the item-1 SMA 11.5 gives -0.5. At item 4, 14 - 12.5 = 1.5.
		assertArrayEquals(new double[] { 0, 0, 0, -0.5, 1.5, 0 }, values(dpo), 1e-9);
	}

	@Test
	public void relativeStrengthForceNegativeVolumeAndAccumulationDistributionFollowTheirFormulas()
	{
		// Wilder's RSI, period 3: mean gain and loss of the first 3 changes, then smoothed.
		double[] rsi = new double[N];
		double up = 0;
		double down = 0;
		for (int i = 1; i < N; i++)
		{
			double change = CLOSE[i] - CLOSE[i - 1];
			// Items 1 to 3 add a third of each gain, so after three changes `up` is their plain
			// mean. After that each gain is blended as (previous * 2 + new) / 3.
			up = i <= 3 ? up + Math.max(change, 0) / 3 : (up * 2 + Math.max(change, 0)) / 3;
			down = i <= 3 ? down + Math.max(-change, 0) / 3 : (down * 2 + Math.max(-change, 0)) / 3;
			// Items 0 to 2 expect 0. The changes +1, +1, -2 give up = down = 2/3, so item 3
			// expects 50.
			rsi[i] = i < 3 ? 0 : 100 * up / (up + down);
		}
		RelativeStrengthIndexIndicator rsiIndicator = new RelativeStrengthIndexIndicator();
		rsiIndicator.setPeriod(3);
		assertArrayEquals(rsi, values(rsiIndicator), 1e-9);

		double[] force = new double[N];
		double[] accumulation = new double[N];
		double total = 0;
		for (int i = 0; i < N; i++)
		{
			// At item 1, 80 * (12 - 11) = 80.
			force[i] = i == 0 ? 0 : VOLUME[i] * (CLOSE[i] - CLOSE[i - 1]);
			// The multiplier ((close - low) - (high - close)) / range is scaled by volume and
			// summed. Item 0 adds 100 * (2 - 1) / 3 = 33.3.
			total += VOLUME[i] * ((CLOSE[i] - LOW[i]) - (HIGH[i] - CLOSE[i])) / (HIGH[i] - LOW[i]);
			accumulation[i] = total;
		}
		assertArrayEquals(force, values(new ForceIndexIndicator()), 1e-9);
		assertArrayEquals(accumulation, values(new AccumulationDistributionIndicator()), 1e-9);

		// Volume falls at items 1, 3 and 5: from 0 the first change (+1/11) is added, later ones
		// scale the index (-2/13, -2/14).
		double[] negativeVolume = { 0, 1 / 11.0, 1 / 11.0, 1 / 13.0, 1 / 13.0, 6 / 91.0 };
		assertArrayEquals(negativeVolume, values(new NegativeVolumeIndexIndicator()), 1e-9);
	}
}
