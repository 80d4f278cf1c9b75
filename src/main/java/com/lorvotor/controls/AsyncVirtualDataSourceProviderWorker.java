package com.lorvotor.controls;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** 
 A worker that loads async Data Source pages.
*/
public class AsyncVirtualDataSourceProviderWorker
{
	/**
	Constructor.
	*/
	public AsyncVirtualDataSourceProviderWorker(AsyncVirtualDataSourceDataProviderWorkerSettings settings)
	{
		// The actual page size starts equal to the requested size and can be replaced later
		// through setActualPageSize.
		this._pageSizeRequested = settings.getPageSizeRequested();
		this._actualPageSize = this._pageSizeRequested;
		this._timeoutMilliseconds = settings.getTimeoutMilliseconds();
		// Weak references do not keep the callback or context alive. Once they are collected, the
		// getters return null.
		this._pageLoaded = new WeakReference(settings.getPageLoaded());
		this._executionContext = new WeakReference(settings.getExecutionContext());
	}

	/**
	 * Delays double from here: 200, 400, 800, ... 12800, 25600. The first value above
	 * MaxRetryDelay is 25600.
	 */
	protected final static int InitialRetryDelay = 200;
	protected final static int MaxRetryDelay = 20000;
	/** 
	Number of tasks that can run simultaneously.
	*/
	protected final static int MaxSimultaneousExecutingTasks = 2;
	/** 
	Pages waiting to be loaded.
	*/
	private LinkedList__1<AsyncDataSourcePageRequest> _requests = new LinkedList__1<AsyncDataSourcePageRequest>(new TypeInfo(AsyncDataSourcePageRequest.class));

	/** 
	Tasks that are running.
	*/
	private List<AsyncDataSourcePageRequest> _tasks = new ArrayList<AsyncDataSourcePageRequest>();
	/** 
	Tasks that are running.
	*/
	protected List<AsyncDataSourcePageRequest> getTasks()
	{
		return this._tasks;
	}

	/** 
	Lock object.
	*/
	protected Object syncLock = new Object();
	/**
	 * awaitChanges sets this under syncLock. A signal clears it, so each signal wakes at most one
	 * wait.
	 */
	private CountDownLatch _waitForChanges = null;
	private WeakReference _pageLoaded;
	protected DataSourcePageLoadedCallback getPageLoaded()
	{
		if (this._pageLoaded == null)
			return null;
		return (DataSourcePageLoadedCallback)this._pageLoaded.get();
	}

	private WeakReference _executionContext;
	protected DataSourceExecutionContext getExecutionContext()
	{
		if (this._executionContext == null)
			return null;
		return (DataSourceExecutionContext)this._executionContext.get();
	}

	private int _actualPageSize;
	protected int setActualPageSize(int value)
	{
		this._actualPageSize = value;
		return value;
	}
	/** 
	Actual size of the pages loaded.
	*/
	protected int getActualPageSize()
	{
		return this._actualPageSize;
	}

	private int _actualCount = -1;
	protected int setActualCount(int value)
	{
		this._actualCount = value;
		return value;
	}
	/** 
	Actual count populated.
	*/
	protected int getActualCount()
	{
		return this._actualCount;
	}

	private DataSourceSchema _actualSchema = null;
	protected DataSourceSchema setActualSchema(DataSourceSchema value)
	{
		this._actualSchema = value;
		return value;
	}
	/** 
	Actual schema populated.
	*/
	protected DataSourceSchema getActualSchema()
	{
		return this._actualSchema;
	}

	private boolean _populatedActualPageSize = false;
	protected boolean setPopulatedActualPageSize(boolean value)
	{
		this._populatedActualPageSize = value;
		return value;
	}
	/** 
	Whether we populated actual page size.
	*/
	protected boolean getPopulatedActualPageSize()
	{
		return this._populatedActualPageSize;
	}

	private int _pageSizeRequested;
	private int _timeoutMilliseconds;
	/**
	 * shutdown clears this, and doWork stops looping once it sees false.
	 */
	private boolean _running = true;
	protected boolean setIsRunning(boolean value)
	{
		this._running = value;
		return value;
	}
	/** 
	Whether the worker is running.
	*/
	public boolean getIsRunning()
	{
		return this._running;
	}

	/**
	Adds a page to load.
	
	@param index int
	@param priority DataSourcePageRequestPriority
	@return boolean
	*/
	public boolean addPageRequest(int index, DataSourcePageRequestPriority priority)
	{
		return this.addPageRequestWithRetry(index, priority, InitialRetryDelay);
	}

	protected void signalChangesOcurred()
	{
		// Callers hold syncLock. A signal with no waiter is not remembered; doWork reads the
		// queues again on every pass before it waits.
		if (this._waitForChanges != null)
		{
			this._waitForChanges.countDown();
			this._waitForChanges = null;
		}
	}

	protected void awaitChanges()
	{
		// A new latch is used for each wait. The wait ends on a signal or after the timeout. A
		// timeout of zero or less returns at once, and an interrupt just ends the wait.
		CountDownLatch latch = new CountDownLatch(1);
		synchronized (this.syncLock)
		{
			if (!this._running || this._requests.getFirst() != null)
				return;
			this._waitForChanges = latch;
		}
		try
		{
			latch.await(this._timeoutMilliseconds, TimeUnit.MILLISECONDS);
		}
		catch (Exception e)
		{
		}
	}

	/**
	Adds a page to load.
	
	@param index int
	@param priority DataSourcePageRequestPriority
	@param retryDelay int
	@return boolean
	*/
	public boolean addPageRequestWithRetry(int index, DataSourcePageRequestPriority priority, int retryDelay)
	{
		synchronized (this.syncLock)
		{
			// Once shut down, the worker refuses all requests and returns false.
			if (this.getIsShutdown())
			{
				return false;
			}
			// The loop starts with the first request, once a subclass is fully constructed.
			if (this._thread == null)
			{
				this._thread = new Thread(new Runnable()
				{
					public void run()
					{
						doWork();
					}
				});
				this._thread.setDaemon(true);
				this._thread.start();
			}
			// HIGH requests go to the front, so the most recent HIGH request is taken next. Every
			// other priority goes to the back.
			if (priority == DataSourcePageRequestPriority.HIGH)
			{
				this._requests.addFirst(new AsyncDataSourcePageRequest(index, retryDelay));
			}
			else
			{
				this._requests.addLast(new AsyncDataSourcePageRequest(index, retryDelay));
			}
			this.signalChangesOcurred();
		}
		return true;
	}

	/**
	Attempts to remove a page to load.
	
	@param index int
	*/
	public void removePageRequest(int index)
	{
		synchronized (this.syncLock)
		{
			LinkedListNode__1<AsyncDataSourcePageRequest> nodeToRemove = null;
			LinkedListNode__1<AsyncDataSourcePageRequest> current = this._requests.getFirst();
			// Only the first pending request with this index is removed. Later duplicates stay,
			// and a request already running in _tasks is not touched.
			while (current != null)
			{
				if (current.getValue().getIndex() == index)
				{
					nodeToRemove = current;
					break;
				}
				current = current.next;
			}
			if (nodeToRemove != null)
			{
				this._requests.remove(nodeToRemove);
			}
			this.signalChangesOcurred();
		}
	}

	private boolean _isShutdown;
	private Thread _thread;
	public boolean setIsShutdown(boolean value)
	{
		this._isShutdown = value;
		return value;
	}
	/** 
	Returns true if the worker is shutdown or in the process of being shutdown.
	*/
	public boolean getIsShutdown()
	{
		return this._isShutdown;
	}

	/** 
	Removes all page requests.
	*/
	public void removeAllPageRequests()
	{
		synchronized (this.syncLock)
		{
			this._requests.clear();
			this.signalChangesOcurred();
		}
	}

	/** 
	Shuts down the worker.
	*/
	public void shutdown()
	{
		synchronized (this.syncLock)
		{
			// With both references null, the getters return null and retryIndex shuts down rather
			// than schedule a retry.
			this._pageLoaded = null;
			this._executionContext = null;
			this.setIsShutdown(true);
			this._running = false;
			this.signalChangesOcurred();
		}
	}

	/** 
	Returns the index of the first passed in task that has completed, or -1 if none has.
	*/
	protected int checkAndPotentiallyWaitOnTasks(AsyncDataSourcePageRequest[] workingTasks)
	{
		for (int i = 0; i < workingTasks.length; i++)
		{
			// A request counts as finished if it is flagged done or its Future is done or
			// cancelled. This never blocks. The holder and Future must not be null.
			if (workingTasks[i].getIsDone() || workingTasks[i].getTaskHolder().getTask().isDone() || workingTasks[i].getTaskHolder().getTask().isCancelled())
			{
				return i;
			}
		}
		return -1;
	}

	/** 
	Does work.
	*/
	protected void doWork()
	{
		// Each pass starts at most one new request, so both slots are filled only over two passes.
		this.initialize();
		while (true)
		{
			AsyncDataSourcePageRequest[] workingTasks = null;
			AsyncVirtualDataSourceProviderTaskDataHolder staticData;
			synchronized (this.syncLock)
			{
				int tasksRunning = this._tasks.size();
				if (this._requests.getFirst() != null && tasksRunning < AsyncVirtualDataSourceProviderWorker.MaxSimultaneousExecutingTasks)
				{
					LinkedListNode__1<AsyncDataSourcePageRequest> nextTask = this._requests.getFirst();
					// The request is dequeued before its task is made. tasksRunning is read again
					// because makeTaskForRequest may add to _tasks.
					this._requests.removeFirst();
					this.makeTaskForRequest(nextTask.getValue(), nextTask.getValue().getRetryDelay());
					tasksRunning = this._tasks.size();
				}
				staticData = null;
				if (tasksRunning > 0)
				{
					// The snapshot is taken under the lock, so the completion check runs outside
					// it against a fixed array.
					workingTasks = new AsyncDataSourcePageRequest[tasksRunning];
					for (int i = 0; i < tasksRunning; i++)
					{
						workingTasks[i] = this._tasks.get(i);
					}
					staticData = this.getTaskDataHolder();
					this.getTasksData(staticData);
				}
			}
			// The loop waits only when nothing is running. While tasks run, it checks again at
			// once.
			if (workingTasks == null || workingTasks.length <= 0)
			{
				this.awaitChanges();
			}
			else
			{
				int completedTaskIndex = this.checkAndPotentiallyWaitOnTasks(workingTasks);
				// A shutdown during the check ends the loop before the completed task is
				// processed.
				if (!this._running)
					return;
				if (completedTaskIndex >= 0)
				{
					AsyncDataSourcePageRequest task = workingTasks[completedTaskIndex];
					this.getCompletedTaskData(staticData, completedTaskIndex);
					synchronized (this.syncLock)
					{
						// Removal happens under the lock. processCompletedTask runs after the lock
						// is released.
						this._tasks.remove(task);
						this.removeCompletedTaskData(staticData, completedTaskIndex);
					}
					this.processCompletedTask(task.getTaskHolder(), task.getRetryDelay(), task.getIndex(), staticData);
				}
			}
			if (!this._running)
				break;
		}
	}

	protected void retryIndex(final int index, int retryDelay)
	{
		// The doubled delay is computed before the limit check, so the next retry always waits
		// twice as long.
		final int nextDelay = retryDelay * 2;
		if (retryDelay > AsyncVirtualDataSourceProviderWorker.MaxRetryDelay)
		{
			this.removePageRequest(index);
			return;
		}
		// A retry can only be scheduled through the execution context. Without one, the worker
		// shuts down.
		if (this._executionContext == null)
		{
			this.shutdown();
			return;
		}
		DataSourceExecutionContext ec = Caster.dynamicCast(this._executionContext.get(), DataSourceExecutionContext.class);
		if (ec == null)
		{
			this.shutdown();
			return;
		}
		ec.executeDelayed(new DataSourceExecutionContextExecuteCallback()
		{
			public void invoke()
			{
				addPageRequestWithRetry(index, DataSourcePageRequestPriority.LOW, nextDelay);
			}
		}, retryDelay);
	}

	/** 
	Sets up worker before loading / executing.
	*/
	protected void initialize()
	{
	}

	/** 
	Checks whether the passed in page is the last page.
	
	@param pageIndex int
	@return boolean
	*/
	protected boolean isLastPage(int pageIndex)
	{
		// Example: count 250, page size 100. Page 2 gives 250-200=50 < 100, so it is last. Page 1
		// gives 150, so it is not. A negative count means unknown, so no page is last.
		int populatedCount = this._actualCount;
		if (populatedCount < 0)
			return false;
		else
			return (populatedCount - pageIndex * this._actualPageSize <= this._actualPageSize);
	}

	/** 
	Creates a task to run a job.
	
	@param request AsyncDataSourcePageRequest
	@param retryDelay int
	*/
	protected void makeTaskForRequest(AsyncDataSourcePageRequest request, int retryDelay)
	{
	}

	/** 
	Gets a holder to put data about tasks in.
	
	@return AsyncVirtualDataSourceProviderTaskDataHolder
	*/
	protected AsyncVirtualDataSourceProviderTaskDataHolder getTaskDataHolder()
	{
		// The base returns null, so hooks receive null staticData unless a subclass overrides
		// this.
		return null;
	}

	/** 
	Gets data about running tasks, that require synchronized access.
	
	@param holder AsyncVirtualDataSourceProviderTaskDataHolder
	*/
	protected void getTasksData(AsyncVirtualDataSourceProviderTaskDataHolder holder)
	{
	}

	/** 
	Gets data about completed tasks, that require synchronized access.
	
	@param holder AsyncVirtualDataSourceProviderTaskDataHolder
	@param index int
	*/
	protected void getCompletedTaskData(AsyncVirtualDataSourceProviderTaskDataHolder holder, int index)
	{
	}

	/** 
	Processes a completed task.
	
	@param holder AsyncDataSourcePageTaskHolder
	@param retryDelay int
	@param index int
	@param staticData AsyncVirtualDataSourceProviderTaskDataHolder
	*/
	protected void processCompletedTask(AsyncDataSourcePageTaskHolder holder, int retryDelay, int index, AsyncVirtualDataSourceProviderTaskDataHolder staticData)
	{
	}

	/** 
	Removes data about completed tasks, that required synchronized access.
	
	@param holder AsyncVirtualDataSourceProviderTaskDataHolder
	@param index int
	*/
	protected void removeCompletedTaskData(AsyncVirtualDataSourceProviderTaskDataHolder holder, int index)
	{
	}
}
