package com.lorvotor.controls;

/**  
 * 
 * @hide  
 *
 */  
class ContentInfo
{
    /**
     * When this is an AxisImplementation, undirtyRange and doRefresh also update its range.
     */
    private DependencyObject _content;
    private Action__1<Boolean> _refresh;
    /**
     * Passed to one refresh and then reset to false by doRefresh.
     */
    private boolean _doAnimation;
    private boolean _isDirty;
    private Rect _viewport;

    /**
     * Gets and sets the content.
     * 
     * @returns The content info content.
     */    
    public DependencyObject setContent(DependencyObject value)
    {
        this._content = value;
        return value;
    }
    public DependencyObject getContent()
    {
        return this._content;
    }
    /**
     * Gets and sets the refresh action.
     * 
     * @returns The content info refresh action.
     */    
    public Action__1<Boolean> setRefresh(Action__1<Boolean> value)
    {
        this._refresh = value;
        return value;
    }
    public Action__1<Boolean> getRefresh()
    {
        return this._refresh;
    }
    /**
     * Gets and sets the doAnimation.
     * 
     * @returns The content info doAnimation.
     */    
    public boolean setDoAnimation(boolean value)
    {
        this._doAnimation = value;
        return value;
    }
    public boolean getDoAnimation()
    {
        return this._doAnimation;
    }
    /**
     * Gets and sets the is dirty.
     * 
     * @returns The content info is dirty flag.
     */    
    public boolean setIsDirty(boolean value)
    {
        this._isDirty = value;
        return value;
    }
    public boolean getIsDirty()
    {
        return this._isDirty;
    }
    /**
     * Gets and sets the viewport.
     * 
     * @returns The content info viewport.
     */    
    public Rect setViewport(Rect value)
    {
        this._viewport = value;
        return value;
    }
    public Rect getViewport()
    {
        return this._viewport;
    }
    /**  
     * Gets a value indicating whether the value of the viewport is valid.
     */
    public boolean getIsViewportValid()
    {
        if (this.getViewport().getIsEmpty())
        {
            return false;
        }
        if (this.getViewport()._width != 0 || this.getViewport()._height != 0)
        {
            return true;
        }
        return false;
    }

    /**  
     * Whether the range of the content needs updating.
     */
    private boolean _rangeDirty;

    /**  
     * Updates the range of the axis content if it has been marked dirty.
     */
    public void undirtyRange()
    {
        // Only axis content has a range to update; otherwise the range flag is left as it is.
        if (this.getRangeDirty() && (Caster.dynamicCast(this.getContent(), AxisImplementation.class)) != null)
        {
            
            this.setRangeDirty(false);
            // Marked dirty before updateRange. When updateRange returns false the earlier flag is
            // restored, so only an updated range forces a refresh.
            boolean oldDirty = this.getIsDirty();
            this.setIsDirty(true);
            if (!((AxisImplementation)this.getContent()).updateRange(true))
            {
                this.setIsDirty(oldDirty);
            }
        }
    }

    /**  
     * Refreshes the content info.
     */
    public void doRefresh()
    {
        this.undirtyRange();
        // The crossing axis gets its pending range update before this content refreshes. Its own
        // refresh is not run here.
        if ((Caster.dynamicCast(this.getContent(), AxisImplementation.class)) != null)
        {
            AxisImplementation axis = Caster.dynamicCast(this.getContent(), AxisImplementation.class);
            if (axis.getCrossingAxis() != null)
            {
                AxisImplementation crossingAxis = axis.getCrossingAxis();
                if (crossingAxis.getContentInfo() != null && crossingAxis.getContentInfo().getRangeDirty())
                {
                    crossingAxis.getContentInfo().undirtyRange();
                }
            }
        }
        if (this.getIsDirty())
        {
            // Cleared before the refresh action runs. The action is invoked without a null check,
            // so it must be set whenever the content can become dirty.
            this.setIsDirty(false);
            this.getRefresh().invoke(this.getDoAnimation());
            // Resetting afterwards makes an animation request apply to one refresh only.
            this.setDoAnimation(false);
        }
    }

    /**
     * Gets and sets the range dirty
     * 
     * @returns The content info range dirty.
     */    
    public boolean setRangeDirty(boolean value)
    {
        this._rangeDirty = value;
        return value;
    }
    public boolean getRangeDirty()
    {
        return this._rangeDirty;
    }
}
