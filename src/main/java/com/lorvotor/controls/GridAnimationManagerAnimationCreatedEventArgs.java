/*
 * Event data with a single animation identifier field, written by a setter that returns the stored
 * value.
 */
package com.lorvotor.controls;

class GridAnimationManagerAnimationCreatedEventArgs {

   private int _animationId;

   /**
    * The animation identifier
    * 
    */
   public int setAnimationId(int value) {
      _animationId = value;
      return value;
   }

   public int getAnimationId() {
      return _animationId;
   }
}
