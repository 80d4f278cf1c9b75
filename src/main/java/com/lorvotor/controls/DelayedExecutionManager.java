package com.lorvotor.controls;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs actions after a delay on the main looper and reuses timers whose task has already fired.
 */
class DelayedExecutionManager implements IDelayedExecutionManager
{
	/**
	 * Shared by all instances, so every handle is distinct across managers: 0, 1, 2 and so on.
	 */
	private static int _id = 0;
	
	private HashSet<Timer> _freeTimers;
	
	private HashMap<Integer, Timer> _runningTimers;
	
	public DelayedExecutionManager()
	{
		_freeTimers = new HashSet<Timer>();
		_runningTimers = new HashMap<Integer, Timer>();
	}
	
	public synchronized int executeIn(final Action action, int delay)
	{
		Timer timer = null;
		
		if (_freeTimers.size() > 0)
		{
			Iterator<Timer> iterator = _freeTimers.iterator();
			
			timer = iterator.next();
			
			_freeTimers.remove(timer);
		}
		
		if (timer == null)
		{
			timer = new Timer();
		}
		
		final int myId = _id;
		_runningTimers.put(_id++, timer);

		timer.schedule(new TimerTask() {@Override public void run() 
		{
			// The timer thread only posts the action, so the action always runs on the main
			// thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {public void run() {
				action.invoke();
			}});
			
			// Once fired, the timer returns to the pool and its handle no longer cancels anything.
			// The timer thread changes the maps under the manager's lock, as the caller's thread does.
			synchronized (DelayedExecutionManager.this)
			{
				Timer t = _runningTimers.get(myId);
				_runningTimers.remove(myId);
				_freeTimers.add(t);
			}
		}}, delay);
		
		return myId;
	}

	public synchronized void cancelPending(int delayedActionHandle)
	{
		// Unknown handles and handles that have already fired are ignored.
		if (_runningTimers.containsKey(delayedActionHandle))
		{
			Timer timer = _runningTimers.get(delayedActionHandle);
			// A cancelled Timer cannot schedule again, so it is not put back into the pool.
			timer.cancel();
			_runningTimers.remove(delayedActionHandle);
		}
	}
}
