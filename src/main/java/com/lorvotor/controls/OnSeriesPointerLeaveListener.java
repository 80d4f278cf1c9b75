package com.lorvotor.controls;

 /**
  * Interface to be fired when SeriesPointerLeave event is raised by owner SeriesViewerBaseView
  */
public interface OnSeriesPointerLeaveListener
{
    
    /**
     * Occurs when owner SeriesViewerBaseView raised SeriesPointerLeave event 
     */
    void onSeriesPointerLeave(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
