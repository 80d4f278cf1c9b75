package com.lorvotor.controls;

 /**
  * Interface to be fired when ResponsiveStateEntered event is raised by owner ResponsiveState
  */
public interface OnResponsiveStateEnteredListener
{
    
    /**
     * Occurs when owner ResponsiveState raised ResponsiveStateEntered event 
     */
    void onEntered(ResponsiveState sender, ResponsiveStateEnteredEvent args);
}
