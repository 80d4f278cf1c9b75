package com.lorvotor.controls;

 /**
  * Interface to be fired when SeriesPointerUp event is raised by owner SeriesViewerBaseView
  */
public interface OnSeriesPointerUpListener
{
    
    /**
     * Occurs when owner SeriesViewerBaseView raised SeriesPointerUp event 
     */
    void onSeriesPointerUp(SeriesViewerBaseView sender, DataChartPointerActionEvent args);
}
