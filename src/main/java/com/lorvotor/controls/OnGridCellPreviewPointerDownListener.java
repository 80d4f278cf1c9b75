package com.lorvotor.controls;

 /**
  * Interface to be fired when GridCellPreviewPointerDown event is raised by owner DataGridView
  */
 public interface OnGridCellPreviewPointerDownListener
 {
     /**
      * Occurs when owner DataGridView raised GridCellPreviewPointerDown event 
      */
     public void gridCellPreviewPointerDown(DataGridView dataGrid, GridCellEvent args);
 }
