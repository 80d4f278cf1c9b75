package com.lorvotor.controls;

 /**
  * Interface to be fired when GridCellTap event is raised by owner DataGridView
  */
 public interface OnGridCellTapListener
 {
     /**
      * Occurs when owner DataGridView raised GridCellTap event 
      */
     public void gridCellTap(DataGridView dataGrid, GridCellEvent args);
 }
