/*
 * Holds a list of gradient stops, each pairing an offset with a brush; the constructor starts it
 * with a new list typed for GradientStopData.
 */
package com.lorvotor.controls;

class GradientData {

   private List__1<GradientStopData> _gradientStops;

   public List__1<GradientStopData> setGradientStops(List__1<GradientStopData> value) {
      _gradientStops = value;
      return value;
   }

   public List__1<GradientStopData> getGradientStops() {
      return _gradientStops;
   }

   public GradientData() {
      setGradientStops(new List__1<GradientStopData>(new TypeInfo(GradientStopData.class)));
   }
}
