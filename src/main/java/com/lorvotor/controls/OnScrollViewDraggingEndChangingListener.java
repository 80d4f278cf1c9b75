package com.lorvotor.controls;

import android.graphics.Point;

 /**
  * Interface to be fired when ScrollViewDraggingEndChanging event is raised by its owner
  */
public interface OnScrollViewDraggingEndChangingListener
{
    
    /**
     * Occurs when owner raised ScrollViewDraggingEndChanging event 
     */
    Point scrollViewWillEndDragging(int scrollX, int scrollY, int velocityX, int velocityY, float targetScrollX, float targetScrollY);
}
