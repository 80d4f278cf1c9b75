package com.lorvotor.controls;

 /**
  * Interface to be fired when StyleKeyResolving event is raised by its owner
  */
public interface OnStyleKeyResolvingListener
{
    
    /**
     * Occurs when owner raised StyleKeyResolving event 
     */
    String resolveStyleKey(String styleKey, Object component, int displayStateCode);
}
