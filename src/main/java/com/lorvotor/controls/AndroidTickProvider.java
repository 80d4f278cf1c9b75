package com.lorvotor.controls;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Drives animation frames from the main thread's Looper, about sixty a second, and tells the
 * time on the uptime clock the Looper uses.
 */
class AndroidTickProvider
{
	private static final long FRAME_MILLISECONDS = 16;

	private final Handler _handler = new Handler(Looper.getMainLooper());

	public void requestFrame(Runnable tick)
	{
		_handler.postDelayed(tick, FRAME_MILLISECONDS);
	}

	public void cancelFrame(Runnable tick)
	{
		_handler.removeCallbacks(tick);
	}

	public long getCurrentTime()
	{
		return SystemClock.uptimeMillis();
	}
}
