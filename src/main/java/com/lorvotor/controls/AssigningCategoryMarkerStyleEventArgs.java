package com.lorvotor.controls;

/**
 * The style of the markers of one category as a listener may change it.
 */
class AssigningCategoryMarkerStyleEventArgs extends AssigningCategoryStyleEventArgsBase
{
}
