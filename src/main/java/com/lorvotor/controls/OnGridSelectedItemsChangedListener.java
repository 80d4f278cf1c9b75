package com.lorvotor.controls;

 /**
  * Interface to be fired when GridSelectedItemsChanged event is raised by owner DataGridView
  */
 public interface OnGridSelectedItemsChangedListener
 {
     /**
      * Occurs when owner DataGridView raised GridSelectedItemsChanged event 
      */
     public void selectedItemsChanged(DataGridView dataGrid, GridSelectedItemsChangedEvent args);
 }
