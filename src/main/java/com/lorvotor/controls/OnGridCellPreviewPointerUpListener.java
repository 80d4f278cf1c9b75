package com.lorvotor.controls;

 /**
  * Interface to be fired when GridCellPreviewPointerUp event is raised by owner DataGridView
  */
 public interface OnGridCellPreviewPointerUpListener
 {
     /**
      * Occurs when owner DataGridView raised GridCellPreviewPointerUp event 
      */
     public void gridCellPreviewPointerUp(DataGridView dataGrid, GridCellEvent args);
 }
