/*
 * Computes least-squares fit coefficients for a TrendLineType and samples the fitted curve into
 * screen points. The coefficients are computed only when none are passed in. The curve is then
 * evaluated at equally spaced x values between x1 and x2, mapped through tx and ty, and appended
 * to points. The coefficients are returned so the caller can pass them back and skip refitting.
 */
package com.lorvotor.controls;

class TrendFitCalculator
{
    /**
     * n is the sample count. fx and fy supply the x and y values by index to the LeastSquaresFit
     * routines, while tx and ty map the data values to output coordinates.
     */
    public static double[] calculateFit(List__1<Point> points, TrendLineType type, TrendResolutionParams trp, double[] coefficients, int n, Func__2<Integer, Double> fx, Func__2<Integer, Double> fy, Func__2<Double, Double> tx, Func__2<Double, Double> ty, double x1, double x2)
    {
        // Coefficients that were passed in are reused as they are; only a null array triggers
        // fitting.
        if (coefficients == null)
        {
            switch (type) 
            {
                case LINEAR_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.linearFit(n, fx, fy);
                    break;
                case QUADRATIC_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.quadraticFit(n, fx, fy);
                    break;
                case CUBIC_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.cubicFit(n, fx, fy);
                    break;
                case QUARTIC_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.quarticFit(n, fx, fy);
                    break;
                case QUINTIC_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.quinticFit(n, fx, fy);
                    break;
                case EXPONENTIAL_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.exponentialFit(n, fx, fy);
                    break;
                case LOGARITHMIC_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.logarithmicFit(n, fx, fy);
                    break;
                case POWER_LAW_FIT:
                    coefficients = com.lorvotor.controls.LeastSquaresFit.powerLawFit(n, fx, fy);
                    break;
                default: 
                    // Average types and any other non-fit types are rejected here.
                    throw new UnsupportedOperationException();
            }
        }
        // A null result from the fitting routine means no fit is available. In that case no points
        // are added and null is returned, so the next call tries to fit again.
        if (coefficients == null) {return null;}
    
        // Evaluate the fit at every second step across the viewport width
        int s = 0;
        // The sample count is about half the viewport width. For example, a width of 5 or 6 gives
        // s = 0, 2, 4, which is three samples.
        while (s < trp.getViewport()._width)
        {
            // Sample at equi-spaced points
            double x = x1 + s / (trp.getViewport()._width - 1) * (x2 - x1);
            double y;
            switch (type) 
            {
                case LINEAR_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.linearEvaluate(coefficients, x);
                    break;
                case QUADRATIC_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.quadraticEvaluate(coefficients, x);
                    break;
                case CUBIC_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.cubicEvaluate(coefficients, x);
                    break;
                case QUARTIC_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.quarticEvaluate(coefficients, x);
                    break;
                case QUINTIC_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.quinticEvaluate(coefficients, x);
                    break;
                case EXPONENTIAL_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.exponentialEvaluate(coefficients, x);
                    break;
                case LOGARITHMIC_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.logarithmicEvaluate(coefficients, x);
                    break;
                case POWER_LAW_FIT:
                    y = com.lorvotor.controls.LeastSquaresFit.powerLawEvaluate(coefficients, x);
                    break;
                default: 
                    throw new UnsupportedOperationException();
            }
    
            double tz = tx.invoke(x);
            double tw = ty.invoke(y);
            // Samples whose transformed y is NaN or infinite are dropped. Such values can come
            // from logarithmic or power fits, for instance, and would break the polyline.
            if (!Double.isNaN(tw) && !Double.isInfinite(tw)) 
            {points.add(new Point(tz + trp.getOffset(), tw));}
    
            s += 2;
        }
    
        // The coefficients returned are the ones used for evaluation, whether they were passed in
        // or freshly fitted.
        return coefficients;
    }
}
