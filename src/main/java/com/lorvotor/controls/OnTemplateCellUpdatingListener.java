package com.lorvotor.controls;

import android.view.ViewGroup;

 /**
  * Interface to be fired when TemplateCellUpdating event is raised by its owner
  */
public interface OnTemplateCellUpdatingListener
{
    
    /**
     * Occurs when owner raised TemplateCellUpdating event 
     */
    void cellUpdating(TemplateCellInfo cellInfo, ViewGroup container);
}
