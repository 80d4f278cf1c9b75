package com.lorvotor.controls;

/**
 * Batches render requests: schedule queues at most one pending refresh on the container, and
 * refresh flushes dependencies, re-sorts targets by index if needed, then renders them.
 */
class CanvasRenderScheduler {
    /**
     * The uber scheduler of the canvas.
     */
    private ComponentContainer _container;

    /**
     * Gets the Uber scheduler.
     * @return Return value : ComponentContainer.
     */
    public ComponentContainer getContainer() {
        return _container;
    }

    /**
     * Sets the Uber scheduler.
     * @param value The new value.
     */
    public ComponentContainer setContainer(ComponentContainer value) {
        _container = value;
        return value;
    }

    /**
     * A list of targets to schedule the render with
     */
    private List__1<ISchedulableRender> _targets;

    /**
     * Gets/sets targets list.
     * @return Return value : List__1<ISchedulableRender>.
     */
    protected List__1<ISchedulableRender> getTargets() {
        return this._targets;
    }

    /**
     * Gets/sets targets list.
     * @param value The new value.
     */
    protected List__1<ISchedulableRender> setTargets(
            List__1<ISchedulableRender> value) {
        this._targets = value;
        return value;
    }

    /**
     * The schedules that have to be run before this one.
     */
    private List__1<CanvasRenderScheduler> _dependsOn;

    /**
     * Sets/sets the schedules that have to be run before this one.
     * @return Return value : List__1<CanvasRenderScheduler>.
     */
    public List__1<CanvasRenderScheduler> getDependsOn() {
        return _dependsOn;
    }

    /**
     * Sets/sets the schedules that have to be run before this one.
     * @param value The new value.
     */
    public List__1<CanvasRenderScheduler> setDependsOn(
            List__1<CanvasRenderScheduler> value) {
        _dependsOn = value;
        return value;
    }

    /**
     * Optional link to other renderers to force the render in the same time slice
     */
    private List__1<Action> _linkedSchedules;

    /**
     * Gets/Sets a list of schedules to update when this one schedules.
     * @return Return value : List__1<Action>.
     */
    public List__1<Action> getLinkedSchedules() {
        return _linkedSchedules;
    }

    /**
     * Gets/Sets a list of schedules to update when this one schedules.
     * @param value The new value.
     */
    public List__1<Action> setLinkedSchedules(List__1<Action> value) {
        _linkedSchedules = value;
        return value;
    }

    /**
     * The draw order of the targets was altered.
     */
    private boolean _sortDirty;

    /**
     * <tt>true</tt> if a schedule has been registered.
     */
    private boolean _scheduled;

    /**
     * _scheduled Id to cancel
     */
    private int _scheduledId;

    /**
     * Creates a new CanvasRenderScheduler object.
     */
    public CanvasRenderScheduler() {
        // Starts dirty so the first refresh sorts the targets; -1 means no scheduled id.
        _sortDirty = true;
        _scheduled = false;
        _scheduledId = -1;
        setTargets(new List__1<ISchedulableRender>(new TypeInfo(
                ISchedulableRender.class)));
        setDependsOn(new List__1<CanvasRenderScheduler>(new TypeInfo(
                CanvasRenderScheduler.class)));
        setLinkedSchedules(new List__1<Action>(new TypeInfo(Action.class)));
    }

    /**
     * Registers a renderer to be scheduled.
     * @param renderer The renderer.
     */
    public void register(ISchedulableRender renderer) {
        // Any change to the target list invalidates the draw order.
        _sortDirty = true;
        getTargets().add(renderer);
    }

    /**
     * Unregister a renderer.
     * @param renderer .
     */
    public void unRegister(ISchedulableRender renderer) {
        _sortDirty = true;
        getTargets().remove(renderer);
    }

    /**
     * Using input from the rendering engine schedule a render pass.
     */
    public void schedule() {
        // Only one refresh is pending at a time; further calls before it runs do nothing, and
        // linked schedules are not triggered again.
        if (!_scheduled) {
            _scheduled = true;

            if (getContainer() == null) {
                // Without a container nothing can be queued, so the flag is cleared to let a later
                // call try again.
                _scheduled = false;
                return ;
            }

            getContainer()
                    .makePending(new Action(
                            this,
                            "Lorvotor.Controls.CanvasRenderScheduler.Refresh") {
                        @Override
                        public void invoke() {
                            // Launch render pass.
                            CanvasRenderScheduler.this.refresh();
                        }
                    });


            // Linked schedules are triggered together with this one so they render in the same
            // time slice.
            for (int i = 0; i < getLinkedSchedules().getCount(); i++) {
                getLinkedSchedules().inner[i].invoke();
            }
        }
    }

    /**
     * The contexts are ignored; this behaves like schedule().
     */
    public void schedule(RenderingContext context,
            RenderingContext visibilityContext) {
        schedule();
    }

    /**
     * Force any schedules render pass to run.
     */
    public void flush() {
        if (_scheduledId != -1) {
            _scheduledId = -1;
        }

        // Runs the pending pass synchronously; does nothing when no pass is pending.
        if (_scheduled) {
            refresh();
        }
    }

    /**
     * The actual work of rendering.
     */
    public void refresh() {
        // Already executed.
        _scheduledId = -1;

        // Skip everything if we don't need to render.
        if (_scheduled) {
            // Cleared before rendering, so a schedule() made during this pass queues a new one,
            // and a dependency that flushes back into this scheduler finds nothing pending.
            _scheduled = false;

            // Make sure our dependencies have run first.
            if (getDependsOn().getCount() > 0) {
                // Dependencies render first; flush only does work for those with a pass pending.
                for (int i = 0; i < getDependsOn().getCount(); i++) {
                    getDependsOn().inner[i].flush();
                }
            }

            // Sort if we need.
            if (_sortDirty) {
                sortTargets();

            }

            // Render.
            renderTargets();
        }
    }

    /**
     * Renders the targets that are attached to this schedule.
     */
    private void renderTargets() {
        // When disabled, the pending flag is already cleared and sorting has run, so the skipped
        // pass is not retried until schedule() is called again.
        if (getIsDisabled()) {
            return ;
        }

        // Every target is undirtied before any postRender; only the first target receives true.
        boolean first = true;
        for (int i = 0; i < getTargets().getCount(); first = false, i++) {
            getTargets().inner[i]
                    .undirty(first);
        }

        for (int j = 0; j < getTargets().getCount(); j++) {
            getTargets().inner[j]
                    .postRender();
        }
    }

    /**
     * Sorts the targets when new ones are added and removed.
     */
    private void sortTargets() {
        // Orders targets ascending by getIndex; equal indexes compare as 0.
        class SortTargetsClosure {
            public ISchedulableRender t1;

            public ISchedulableRender t2;
        }

        final SortTargetsClosure closure = new SortTargetsClosure();
        getTargets().sort(new Func__3<ISchedulableRender, ISchedulableRender, Integer>() {
            public Integer invoke(ISchedulableRender t1, ISchedulableRender t2) {
                closure.t1 = t1;
                closure.t2 = t2;

                return closure.t1.getIndex() < closure.t2.getIndex()
                        ? -1
                        : closure.t1.getIndex() > closure.t2.getIndex() ? 1 : 0;
            }

        });
        _sortDirty = false;
    }

    /**
     * Marks the targets as needing to be sorted.
     */
    public void sortDirty() {
        // Lets targets report an index change; the next refresh re-sorts.
        _sortDirty = true;
    }

    private boolean _isDisabled;

    /**
     * Gets/Sets if the schedule is to be ignored.
     * @return Return value : boolean.
     */
    public boolean getIsDisabled() {
        return _isDisabled;
    }

    /**
     * Gets/Sets if the schedule is to be ignored.
     * @param value The new value.
     */
    public boolean setIsDisabled(boolean value) {
        _isDisabled = value;
        return value;
    }

}
