package com.lorvotor.controls;

 /**
  * Interface to be fired when SeriesPointerMove event is raised by owner SeriesViewerBaseView
  */
public interface OnSeriesPointerMoveListener
{
    
    /**
     * Occurs when owner SeriesViewerBaseView raised SeriesPointerMove event 
     */
    void onSeriesPointerMove(SeriesViewerBaseView sender, DataChartPointerEvent args);
}
