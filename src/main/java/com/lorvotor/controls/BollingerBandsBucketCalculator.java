/*
 * Reduces a bucket of consecutive items to one Bollinger band sample for drawing.
 * getBucketizerBucket averages the overlay model's average and deviation columns over the bucket's
 * items, skipping rows where either value is NaN. It returns the x position, then the lower,
 * middle and upper values.
 */
package com.lorvotor.controls;

class BollingerBandsBucketCalculator extends FinancialBucketCalculator
{
	public BollingerBandsBucketCalculator(FinancialSeriesView view)
	{
		super(view);
		// The cast requires the view to be a BollingerBandsOverlayView.
		setBollingerView((BollingerBandsOverlayView)view);
	}

	private BollingerBandsOverlayView _bollingerView;

	protected BollingerBandsOverlayView setBollingerView(BollingerBandsOverlayView value)
	{
		_bollingerView = value;
		return value;
	}

	protected BollingerBandsOverlayView getBollingerView()
	{
		return _bollingerView;
	}

	@Override
	public float[] getBucketizerBucket(int index)
	{
		// A bucket size of 4 and index 2 give start 8 and end 11, clipped to 9 when only 10 items
		// exist; the x value is then (8+9)/2 = 8.5.
		int start = getBucketSize() * index;
		int end = Math.min((start + getBucketSize()) - 1, getView().getFinancialModel().getFastItemsSource().getCount() - 1);
		if (start <= end)
		{
			double multiplier = getBollingerView().getBollingerBandsOverlayModel().getMultiplier();

			// averaging technical indicator data (avg, deviation) over stick size
			double avgSMA = 0;
			double avgDeviation = 0;
			int validCount = 0;
			for (int i = start; i <= end; i++)
			{
				if (!Double.isNaN(getBollingerView().getBollingerBandsOverlayModel().averageColumn.inner[i]) && !Double.isNaN(getBollingerView().getBollingerBandsOverlayModel().deviationColumn.inner[i]))
				{
					avgSMA += getBollingerView().getBollingerBandsOverlayModel().averageColumn.inner[i];
					avgDeviation += getBollingerView().getBollingerBandsOverlayModel().deviationColumn.inner[i];
					validCount++;
				}
			}

			if (validCount > 0)
			{
				double fValidCount = validCount;

				avgSMA /= fValidCount;

				return new float[]{(float)(((start + end) * (0.5))),(float)(avgSMA - (avgDeviation / fValidCount) * multiplier),(float)avgSMA,(float)(avgSMA + (avgDeviation / fValidCount) * multiplier)};
			}
		}
		// Every value is NaN when the bucket lies past the data or holds no valid rows.
		return new float[]{Float.NaN,Float.NaN,Float.NaN,Float.NaN};
	}
}
