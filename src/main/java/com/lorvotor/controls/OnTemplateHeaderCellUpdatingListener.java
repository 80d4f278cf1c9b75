package com.lorvotor.controls;

import android.view.ViewGroup;

 /**
  * Interface to be fired when TemplateHeaderCellUpdating event is raised by its owner
  */
public interface OnTemplateHeaderCellUpdatingListener
{
    
    /**
     * Occurs when owner raised TemplateHeaderCellUpdating event 
     */
    void cellUpdating(TemplateHeaderCellInfo cellInfo, ViewGroup container);
}
