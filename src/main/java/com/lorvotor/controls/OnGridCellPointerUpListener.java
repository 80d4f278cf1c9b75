package com.lorvotor.controls;

 /**
  * Interface to be fired when GridCellPointerUp event is raised by owner DataGridView
  */
 public interface OnGridCellPointerUpListener
 {
     /**
      * Occurs when owner DataGridView raised GridCellPointerUp event 
      */
     public void gridCellPointerUp(DataGridView dataGrid, GridCellEvent args);
 }
