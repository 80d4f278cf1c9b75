package com.lorvotor.controls;

// Helper for snapping values to "nice" numbers.
class Snapper 
{
    /**
     * -1 marks the value as not yet computed; the first call converts 7 with
     * DeviceUtils.toPixelUnits and caches the result.
     */
    private static double _resolution = -1;
    protected static double getResolution()
	{
	    if (_resolution == -1)
	    {
	        _resolution = DeviceUtils.toPixelUnits(7);
	    }
	    return _resolution;
	}

    // Nice numbers for graph labels
    // nicenum(x,round) returns a "nice" number to approximate x
    // when round is true, nicenum rounds x to the nearest nice number.
    // when round is false, nicenum returns the smallest nice number not less than x.
    protected static double nicenum(double x, boolean round) {
        double exp; /* exponent of x */
        double f; /* fractional part of x */
        double nf; /* nice, rounded fraction */

        // x must be greater than 0, or log10 yields NaN or -Infinity. Example: x = 250 gives exp 2
        // and f 2.5; rounding yields 2 * 100 = 200, and the ceiling form yields 5 * 100 = 500.
        exp = (int)Math.floor(Math.log10(x));
        f = x / Math.pow(10.0, exp); /* between 1 and 10 */
        if (round)
        {
            if (f < 1.5)
            {
            	nf = 1;
            }
            else if (f < 3)
            {
            	nf = 2;
            }
            else if (f < 7)
            {
            	nf = 5;
            }
            else
            {
            	nf = 10;
            }
        } 
        else
        {
            if (f <= 1)
            {
            	nf = 1;
            }
            else if (f <= 2)
            {
            	nf = 2;
            }
            else if (f <= 5)
            {
            	nf = 5;
            }
            else
            {
            	nf = 10;
            }
        }

        return nf * Math.pow(10.0, exp);
	}

    /**
     * Integer power by repeated multiply or divide: expt(10, -2) = 0.01, and y = 0 returns 1.
     */
    protected static double expt(double x, int y) {
    	double result = 1;
    	
    	if (y > 0)
    	{
    		for (; y > 0; y--)
    		{
    			result *= x;
    		}
    	}
    	else
    	{
    		for (; y < 0; y++)
    		{
    			result /= x;
    		}
    	}
    	
    	return result;
    }
}
