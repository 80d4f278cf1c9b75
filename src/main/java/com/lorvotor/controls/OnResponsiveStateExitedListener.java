package com.lorvotor.controls;

 /**
  * Interface to be fired when ResponsiveStateExited event is raised by owner ResponsiveState
  */
public interface OnResponsiveStateExitedListener
{
    
    /**
     * Occurs when owner ResponsiveState raised ResponsiveStateExited event 
     */
    void onExited(ResponsiveState sender, ResponsiveStateExitedEvent args);
}
