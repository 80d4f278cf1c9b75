package com.lorvotor.controls;

/**
 * Tells a listener that the chart finished a refresh pass: every axis and series that asked for
 * one has been brought up to date.
 */
public class RefreshCompletedEvent
{
}
