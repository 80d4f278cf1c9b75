/*
 * A plain holder for one gradient stop, an offset and a brush, whose setters return the value they
 * store.
 */
package com.lorvotor.controls;

class GradientStopData {

   private double _offset;

   public double setOffset(double value) {
      _offset = value;
      return value;
   }

   public double getOffset() {
      return _offset;
   }

   private Brush _brush;

   public Brush setBrush(Brush value) {
      _brush = value;
      return value;
   }

   public Brush getBrush() {
      return _brush;
   }

}
