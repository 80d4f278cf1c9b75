package com.lorvotor.controls;

/**
 * Adds no data beyond EventArgs; only the exit itself carries meaning.
 */
class ResponsiveStateExitedEventArgs extends EventArgs
{
}
