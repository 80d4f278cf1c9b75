package com.lorvotor.controls;

 /**
  * Interface to be fired when GridCellPointerDown event is raised by owner DataGridView
  */
 public interface OnGridCellPointerDownListener
 {
     /**
      * Occurs when owner DataGridView raised GridCellPointerDown event 
      */
     public void gridCellPointerDown(DataGridView dataGrid, GridCellEvent args);
 }
