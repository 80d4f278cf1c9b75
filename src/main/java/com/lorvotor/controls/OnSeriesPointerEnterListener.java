package com.lorvotor.controls;

 /**
  * Interface to be fired when SeriesPointerEnter event is raised by owner SeriesViewerBaseView
  */
public interface OnSeriesPointerEnterListener
{
    
    /**
     * Occurs when owner SeriesViewerBaseView raised SeriesPointerEnter event 
     */
    void onSeriesPointerEnter(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
