package com.lorvotor.controls;

 /**
  * Interface to be fired when GridSelectedKeysChanged event is raised by owner DataGridView
  */
 public interface OnGridSelectedKeysChangedListener
 {
     /**
      * Occurs when owner DataGridView raised GridSelectedKeysChanged event 
      */
     public void selectedKeysChanged(DataGridView dataGrid, GridSelectedKeysChangedEvent args);
 }
