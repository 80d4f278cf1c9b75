package com.lorvotor.controls;

/**
 * A stacked series whose stacks are scaled to 100 percent.
 */
interface IStacked100Series
{
}
