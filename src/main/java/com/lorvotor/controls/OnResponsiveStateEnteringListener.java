package com.lorvotor.controls;

 /**
  * Interface to be fired when ResponsiveStateEntering event is raised by owner ResponsiveState
  */
public interface OnResponsiveStateEnteringListener
{
    
    /**
     * Occurs when owner ResponsiveState raised ResponsiveStateEntering event 
     */
    void onEntering(ResponsiveState sender, ResponsiveStateEnteringEvent args);
}
