package com.lorvotor.controls;

class GradientStop {

   @Override
   public GradientStop clone() {
      // The cached color is not copied; the clone rebuilds it from fill on its first getColor.
      GradientStop gradientStop = new GradientStop();
      gradientStop.offset = this.offset;

      gradientStop.setFill(this.getFill());

      return gradientStop;
   }

   private String _fill = null;

   /**
    * Gets/Sets the fill of the gradient stop
    */

   public String setFill(String value) {
      _fill = value;
      return value;
   }

   public String getFill() {
      return _fill;
   }

   private Color _cachedColor;
   private String _cachedFill = null;

   /**
    * Gets/Sets the color of the gradient stop
    */

   public Color setColor(Color value) {
      _cachedColor = value;

      // Update the fill
      setFill(_cachedFill = value.getColorString());

      return value;
   }

   public Color getColor() {
      // Check if the cached fill is still valid
      if (StringHelper.areEqual(getFill(), _cachedFill)) {
         return _cachedColor;
      } else {
         Color color = new Color();

         // A null fill returns a default Color and leaves the cache as it was.
         if (getFill() != null) {
            color.setColorString(getFill());

            // Cache the result and the value of the fill property
            _cachedColor = color;
            _cachedFill = getFill();
         }

         return color;
      }

   }

   public double offset;
}
