/*
 * Computes the Ease of Movement indicator: for each bar, the change in the high/low midpoint
 * divided by a box ratio of volume over range. Volume is scaled down by 10000. The first bar has
 * no predecessor and gets 0.
 */
package com.lorvotor.controls;

class EaseOfMovementIndicatorStrategy extends IndicatorCalculationStrategy {
	public EaseOfMovementIndicatorStrategy() {
		
	}
	@Override
	public IList__1<String> basedOn(FinancialCalculationDataSource self,
			FinancialCalculationSupportingCalculations sc) {
		// Declares the high, low and volume columns as the inputs this calculation reads.
		List__1<String> r = new List__1<String>(new TypeInfo(java.lang.String.class));
		r.add("HighColumn");
		r.add("LowColumn");
		r.add("VolumeColumn");
		return r;
	}

	@Override
	public boolean calculateIndicator(FinancialCalculationDataSource self,
			FinancialCalculationSupportingCalculations sc) {
		IList__1<Double> result = self.getIndicatorColumn();
		IList__1<Double> high = self.getHighColumn();
		IList__1<Double> low = self.getLowColumn();
		IList__1<Double> volume = self.getVolumeColumn();

		int counter = self.getCount();

		if (counter > 0) {
			result.setItem(0, 0d);
		}

		for (int i = 1; i < counter; i++) {
			// Example: the previous bar has high 11 and low 9 (midpoint 10), and this bar has high
			// 12 and low 10 (midpoint 11), so dm is 1. With volume 20000, vol is 2/2 = 1, and the
			// result is 1.
			double dm = (high.getItem(i) + low.getItem(i)) / 2.0d
					- (high.getItem(i - 1) + low.getItem(i - 1))
					/ 2.0d;
			// A bar with a high equal to its low makes this a division by zero, so the value goes
			// through the supporting calculation's makeSafe delegate.
			double vol = sc.getMakeSafe().invoke(
					(volume.getItem(i) / 10000.0d)
							/ (high.getItem(i) - low.getItem(i)));

			result.setItem(i, sc.getMakeSafe().invoke(dm / vol));
		}
		return true;
	}

}
