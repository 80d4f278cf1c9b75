package com.lorvotor.controls;

 /**
  * Interface to be fired when SeriesPointerDown event is raised by owner SeriesViewerBaseView
  */
public interface OnSeriesPointerDownListener
{
    
    /**
     * Occurs when owner SeriesViewerBaseView raised SeriesPointerDown event 
     */
    void onSeriesPointerDown(SeriesViewerBaseView sender, DataChartPointerActionEvent args);
}
