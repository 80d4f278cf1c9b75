/*
 * Android view group that draws the grid's cell views from a VisualModel. refresh, viewportChanged
 * and size changes request a refresh. A refresh either runs at once or is posted once, guarded by
 * a pending flag. doRefresh runs any visibility callback, moves hidden cells offscreen and adds
 * views for new cells. It also notifies presenters and clears dirty flags, then measures and lays
 * out every non-removed cell at its model coordinates. onMeasure and onLayout first run any
 * pending refresh, so sizing always reflects the latest model.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** This class ensures proper layout hierarchy creation for a scrollable grid.
 * 
 *
 */
class GridContentLayout extends ViewGroup implements ICellRenderingEngine
{
	/**
	 * Set by invalidateVisibility; doRefresh clears it and runs _validateVisibility once.
	 */
	private boolean _visibilityInvalidated = false;
	private Action _validateVisibility = null;
	private PresenterManager _presenterManager;
	
	/**
	 * Becomes true only after a refresh finds a model with a non-empty visible region.
	 */
	private boolean _finishedInitialRefresh;

	private VisualModel _model;
	/**
	 * True while a refresh is scheduled; doRefresh does nothing when it is false, and it stops
	 * posted refreshes from piling up.
	 */
	private boolean _refreshPending;
	
	public GridContentLayout(Context context, PresenterManager presenterManager)
	{
		super(context);
		// force is false, so the refresh is posted and runs after the constructor has assigned
		// _presenterManager; _model is still null here.
		refresh(_model, false);
		_presenterManager = presenterManager;
		_finishedInitialRefresh = false;
		
	}
	
	public void refresh(VisualModel model, boolean force)
	{
		_model = model;
		scheduleRefresh(force);
	}
	
	public void viewportChanged() {
		scheduleRefresh(true);
	}
	
	/**
	 * Only records the callback, which runs on the next doRefresh that finds a refresh pending; a
	 * second call before then replaces the first callback.
	 */
	public void invalidateVisibility(Action validateVisibility)
	{
		_validateVisibility = validateVisibility;
		_visibilityInvalidated = true;
	}
	
	public boolean getInitialRefreshFinished()
	{
		return _finishedInitialRefresh;
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		scheduleRefresh(true);
	}
	
	public void removeCell(final CellModel cell)
	{
		
		// Lays the cell's view out 1000 pixels left of and above the origin at its model size,
		// moving it out of sight without detaching it.
		ICellPresenter presenter = _presenterManager.getCellPresenter(getContext(), cell);
		((View)presenter.getNativeCell()).layout(-1000, -1000, cell.getWidth() + -1000, cell.getHeight() + -1000);
		
	}
	
	/**
	 * With sync true, the refresh runs at once; otherwise at most one Runnable is posted, because
	 * later calls see _refreshPending and return until doRefresh clears it.
	 */
	public void scheduleRefresh(boolean sync) {
		
		if (sync) {
			_refreshPending = true;
			doRefresh();
		}
		else {
			if (_refreshPending) {
				// already waiting for a refresh.
				return;
			}
			
			_refreshPending = true;
			post(new Runnable() {
				public void run() {
					doRefresh();
				}
			});
		}
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Runs any pending refresh first, so the size below comes from the current model.
		if (_refreshPending)
		{
			doRefresh();
		}

		if (_model == null)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		// The parent's specs are ignored; the size comes only from the model's absolute width and
		// height.
		int measuredWidth = MeasureSpec.makeMeasureSpec(_model.getAbsoluteWidth(), MeasureSpec.EXACTLY);
		int measuredHeight = MeasureSpec.makeMeasureSpec(_model.getAbsoluteHeight(), MeasureSpec.EXACTLY);
		
		setMeasuredDimension(measuredWidth, measuredHeight);
		
		
		measureChildCells();
	}
	
	/**
	 * Gives each non-removed cell's view an exact spec of its model width and height; cells whose
	 * presenter has no view are skipped.
	 */
	private void measureChildCells() {
		
		if (_refreshPending)
		{
			doRefresh();
		}
			
		
		for (int iLayer = 0; iLayer < _model.getGridLayers().getCount(); iLayer++) {
			GridLayer gridLayer = _model.getGridLayers().getItem(iLayer);
			for (int iCell = 0; iCell < gridLayer.getValueList().getCount(); iCell++) {
				
				// The removed flags line up with the value list by index; a removed slot is
				// skipped.
				if (gridLayer.getRemovedList().getItem(iCell)) {
					continue;
				}
				
				CellModel cell = gridLayer.getValueList().getItem(iCell);
				ICellPresenter presenter = cell.getPresenter();
				View childView = (View)presenter.getNativeCell();
				
				if (null != childView) {
					
					int measuredWidth = MeasureSpec.makeMeasureSpec(cell.getWidth(), MeasureSpec.EXACTLY);
					int measuredHeight = MeasureSpec.makeMeasureSpec(cell.getHeight(), MeasureSpec.EXACTLY);
					childView.measure(measuredWidth, measuredHeight);
				}
			}
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// Does work only if a refresh is pending, because doRefresh returns at once otherwise.
		doRefresh();
		if (_model == null)
		{
			return;
		}
		layoutChildCells();
	}
	
	/**
	 * Places each cell view at its model position and size. For example, a cell at (100, 40) sized
	 * 80 by 30 spans 100,40 to 180,70. The cell's position and size dirty flags are then cleared.
	 */
	private void layoutChildCells() {
		
		for (int iLayer = 0; iLayer < _model.getGridLayers().getCount(); iLayer++) {
			GridLayer gridLayer = _model.getGridLayers().getItem(iLayer);

			for (int iCell = 0; iCell < gridLayer.getValueList().getCount(); iCell++) {
				
				if (gridLayer.getRemovedList().getItem(iCell)) {
					continue;
				}
				
				CellModel cell = gridLayer.getValueList().getItem(iCell);
				ICellPresenter presenter = cell.getPresenter();
				View childView = (View)presenter.getNativeCell();

				if (null != childView) {

					childView.layout(cell.getX(), cell.getY(), cell.getX() + cell.getWidth(), cell.getY() + cell.getHeight());
					cell.setIsPositionDirty(false);
					cell.setIsSizeDirty(false);
					
				}
			}
		}
	}
	
	private void doRefresh()
	{
		if (!_refreshPending)
			return;
		
		// Cleared before the work below, so measureChildCells, called at the end, finds nothing
		// pending and does not recurse.
		_refreshPending = false;
		
		// The visibility callback runs even when no model or visible region exists yet.
		if (_visibilityInvalidated)
		{
			_visibilityInvalidated = false;
			_validateVisibility.invoke();
		}
		
		// we don't have a model yet.
		if (_model == null)
		{
			return;
		}
		
		// With a missing or empty visible region, nothing is laid out and the initial refresh is
		// not marked finished.
		if (_model.getActualVisibleRegion() == null || _model.getActualVisibleRegion().getIsEmpty()) {
			return;
		}
		
		_finishedInitialRefresh = true;
		
		int measuredWidth = MeasureSpec.makeMeasureSpec(_model.getAbsoluteWidth(), MeasureSpec.EXACTLY);
		int measuredHeight = MeasureSpec.makeMeasureSpec(_model.getAbsoluteHeight(), MeasureSpec.EXACTLY);

		setMeasuredDimension(measuredWidth, measuredHeight);
		
		int top = _model.getActualVisibleRegion().getTop();
		int left = _model.getActualVisibleRegion().getLeft();
		
		List__1 layers = _model.getGridLayers();
		int cLayers = layers.getCount();
		
		FastIterationDictionary__2 hiddenLayer = _model.getHiddenLayer();
		List__1 hiddenKeys = _model.getHiddenLayer().getKeyList();
		int countHiddenKeys = hiddenKeys.getCount();
		List__1<Boolean> removedList = _model.getHiddenLayer().getRemovedList();
		
		// Every cell in each live hidden-layer entry is moved offscreen, then the whole hidden
		// layer is cleared.
		for (int iKey = 0; iKey < countHiddenKeys; iKey++)
		{
			if (removedList.getItem(iKey))
			{
				continue;
			}

			List__1 valuesList = (List__1)hiddenLayer.getItem(hiddenKeys.getItem(iKey));
			for (int iValue = 0; iValue < valuesList.getCount(); iValue++)
			{
				removeCell((CellModel)valuesList.getItem(iValue));
			}
		}

		hiddenLayer.clear();
		boolean haveOverlayLayers = false;
		// First pass: if any non-removed cell has its layer dirty flag set, the second pass brings
		// every view to front in layer order, so later layers end up on top.
		for (int iLayer = 0; iLayer < cLayers; iLayer++)
		{
			// Reads the backing arrays directly, bounded by getCount rather than the array length.
			CellModel[] layerValues = ((GridLayer)layers.getItem(iLayer)).getValueList().inner;
			int valuesCount = ((GridLayer)layers.getItem(iLayer)).getValueList().getCount();
			Boolean[] valuesRemoved = ((GridLayer)layers.getItem(iLayer)).getRemovedList().inner;

			for (int iCurrCell = 0; iCurrCell < valuesCount; iCurrCell++)
			{
				if (valuesRemoved[iCurrCell])
				{
					continue;
				}

				if (layerValues[iCurrCell].getIsLayerDirty())
				{
					haveOverlayLayers = true;
				}
			}
		}

		for (int iLayer = 0; iLayer < cLayers; iLayer++)
		{
			CellModel[] layerValues = ((GridLayer)layers.getItem(iLayer)).getValueList().inner;
			int valuesCount = ((GridLayer)layers.getItem(iLayer)).getValueList().getCount();
			Boolean[] valuesRemoved = ((GridLayer)layers.getItem(iLayer)).getRemovedList().inner;

			for (int iCurrCell = 0; iCurrCell < valuesCount; iCurrCell++)
			{
				if (valuesRemoved[iCurrCell])
				{
					continue;
				}

				CellModel cell = layerValues[iCurrCell];

				ICellPresenter presenter = _presenterManager.getCellPresenter(getContext(), cell);
				View cellElement = (View)presenter.getNativeCell();
				// Only NEW cells have their view added to this group; every processed cell is then
				// marked INVIEW.
				if (cell.getState() == ModelStates.NEW)
				{
					addView(cellElement);
				}
				else if (cell.getState() == ModelStates.RECYCLED)
				{
				}
				cell.setState(ModelStates.INVIEW);

				int x = cell.getX();
				int innerOffsetX = cell.getWidth() / 2;
				int y = cell.getY();
				int innerOffsetY = cell.getHeight() / 2;

				int maxWidth = _model.getActualVisibleRegion().getWidth();
				int maxHeight = _model.getActualVisibleRegion().getHeight();
				
				// Runs before the dirty flags are cleaned, so any flags the presenter checks still
				// describe this refresh's changes.
				cell.getPresenter().modelUpdated(cell);

				// clean the dirty flags for each of the cells.
				cell.cleanDirtyFlags();

				if (haveOverlayLayers)
				{
					cellElement.bringToFront();
				}
			}
		}
		
		// Measures and lays out here because this refresh may run from a posted Runnable outside a
		// layout pass.
		measureChildCells();
		layoutChildCells();
	
	}
	
}
