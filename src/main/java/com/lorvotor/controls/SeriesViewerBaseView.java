/*
 * Wraps a SeriesViewerImplementation in an Android View and keeps the two in step. The constructor
 * links the implementation back to this view and builds a ComponentProxy whose redraw request
 * becomes View.invalidate. It installs factories that build rendering and tooltip containers on
 * this view's Context, then hands the proxy to the implementation. onDraw and onSizeChanged pass
 * the canvas and the pixel size on to the proxy. The series methods change the local list and the
 * implementation's collection together, and each listener setter registers an adapter that turns
 * implementation event args into public events.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Android view over a SeriesViewerImplementation: it hosts the chart on a ComponentProxy, keeps
 * the public Series wrappers in step with the implementation's series, passes data changes on
 * and turns the chart's events into listener calls.
 */
public abstract class SeriesViewerBaseView extends View
{
	/**
	 * Set once in the constructor; every data, flush and event call here is forwarded to it.
	 */
	private SeriesViewerImplementation __SeriesViewerImplementation;
	private ComponentProxy _proxy;
	/**
	 * Public wrappers, in the same order as the implementation's series collection. getSeriesAt
	 * and getSeriesCount read only this list, so changes made to the implementation's collection
	 * directly are not reflected here.
	 */
	private List<Series> _series = new ArrayList<Series>();
	/**
	 * Each listener field only remembers what its setter received, so the getter can return it;
	 * the implementation calls the adapter that the setter registered, not this field.
	 */
	private OnSeriesPointerDownListener _onSeriesPointerDownListener = null;
	private OnSeriesPointerUpListener _onSeriesPointerUpListener = null;
	private OnSeriesPointerEnterListener _onSeriesPointerEnterListener = null;
	private OnSeriesPointerLeaveListener _onSeriesPointerLeaveListener = null;
	private OnSeriesPointerMoveListener _onSeriesPointerMoveListener = null;
	private OnSeriesCursorMoveListener _onSeriesCursorMoveListener = null;
	private OnRefreshCompletedListener _onRefreshCompletedListener = null;
	private OnWindowRectChangedListener _onWindowRectChangedListener = null;
	private OnActualWindowRectChangedListener _onActualWindowRectChangedListener = null;
	private OnGridAreaRectChangedListener _onGridAreaRectChangedListener = null;

	/**
	 * A MINIMAL surface shows the chart without taking pointer input.
	 */
	SeriesViewerBaseView(Context context, SeriesViewerImplementation implementation, ViewerSurfaceUsage usage)
	{
		super(context);
		this.__SeriesViewerImplementation = implementation;
		// The implementation keeps this view as its external object, the same kind of link
		// publicSeries follows from a series implementation to its Series.
		implementation.setExternalObject(this);
		this._proxy = new ComponentProxy(this);
		// A view that has just been constructed is not laid out yet, so getWidth and getHeight are
		// 0 here; onSizeChanged sends the real size later.
		this._proxy.setWidth(getWidth());
		this._proxy.setHeight(getHeight());
		// The proxy asks for a redraw through this handler. invalidate makes Android call onDraw,
		// which hands the canvas back to the proxy.
		this._proxy.NeedsInvalidate = new NeedsInvalidateEventHandler()
		{
			public void invoke()
			{
				SeriesViewerBaseView.this.invalidate();
			}
		};
		// The conversions are held on the class, not on this view. Only the first view finds none
		// set and installs the default; later views keep whatever is already there.
		if (ChartExternalConversions.getImplementation() == null)
		{
			ChartExternalConversions.setImplementation(new DefaultChartExternalConversions());
		}
		// Captured as final so the factories below can use it; every container they build later
		// gets this view's Context.
		final Context viewContext = context;
		// The view manager is given factories rather than ready-made containers, so a container is
		// built only when the manager invokes the factory.
		implementation.getView().getViewManager().setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler()
		{
			public CustomRenderingContainer invoke()
			{
				return new RenderingContainer(viewContext);
			}
		});
		implementation.getView().getViewManager().setCreateRelativeToolTipContainer(new CreateCompositeContentHandler()
		{
			public CompositeCustomContent invoke()
			{
				return new ChartToolTipRelativeContainer(viewContext);
			}
		});
		implementation.getView().getViewManager().setCreateCompositeToolTipContent(new CreateCompositeContentHandler()
		{
			public CompositeCustomContent invoke()
			{
				return new ChartCompositeToolTipContent(viewContext);
			}
		});
		// The proxy is handed over only after its size, redraw handler and the container factories
		// are set.
		implementation.provideContainer(this._proxy);
		// Only MINIMAL turns interaction off, on the proxy's event proxy; every other usage leaves
		// pointer input on.
		if (usage == ViewerSurfaceUsage.MINIMAL)
		{
			this._proxy.getEventProxy().setIsInteractionDisabled(true);
		}
	}

	@Override
	protected void onDraw(android.graphics.Canvas canvas)
	{
		super.onDraw(canvas);
		// The canvas Android supplies for this draw goes to the proxy, which draws the chart on
		// it.
		this._proxy.doInvalidate(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// The new pixel size replaces the 0 by 0 size the proxy was given in the constructor.
		this._proxy.doSizeChanged(w, h);
	}

	/**
	 * Releases the drawing surfaces; Android does not call this, the owner has to.
	 */
	public void destroy()
	{
		// The proxy is released first, then the implementation.
		this._proxy.destroy();
		this.__SeriesViewerImplementation.destroy();
	}

	/**
	 * Brings the chart up to date at once, instead of in the next drawing pass.
	 */
	public void flush()
	{
		this.__SeriesViewerImplementation.flush();
	}

	public void addSeries(Series series)
	{
		// The legend maker is attached before the series joins either list. Both lists are
		// appended at their ends, so index i refers to the same series in each.
		provideLegendItemContent(series);
		_series.add(series);
		this.__SeriesViewerImplementation.getSeries().add(series.getImplementation());
	}

	public void insertSeries(int index, Series series)
	{
		provideLegendItemContent(series);
		// The same index is used for both lists. An index outside 0 to size, for example 5 in a
		// list of 3, makes ArrayList.add throw before the implementation is touched.
		_series.add(index, series);
		this.__SeriesViewerImplementation.getSeries().insert(index, series.getImplementation());
	}

	/**
	 * The series' legend rows are views on this chart's context; a stacked series passes the
	 * maker on to its fragments.
	 */
	private void provideLegendItemContent(Series series)
	{
		final Context context = getContext();
		series.getImplementation().setCreateLegendItemContent(new CreateCustomContentHandler()
		{
			public CustomContent invoke()
			{
				// Each call builds a new legend row view on the chart's context.
				return new DefaultLegendItemContent(new LegendItemAdapter(context), context);
			}
		});
		// The check is made on the public wrapper, not on its implementation.
		if (series instanceof StackedSeriesBase)
		{
			((StackedSeriesBase)series).ensureAllSettings();
		}
	}

	public void removeSeries(Series series)
	{
		// List.remove(Object) drops the first equal entry and does nothing when the series is
		// absent; the implementation's remove is still called either way.
		_series.remove(series);
		this.__SeriesViewerImplementation.getSeries().remove(series.getImplementation());
	}

	public void removeSeriesAt(int index)
	{
		// Because index is an int, this calls List.remove(int), not remove(Object). A bad index
		// throws here, before the implementation's collection changes.
		_series.remove(index);
		this.__SeriesViewerImplementation.getSeries().removeAt(index);
	}

	public void clearSeries()
	{
		// Both lists are emptied together, so a later getSeriesAt(0) throws.
		_series.clear();
		this.__SeriesViewerImplementation.getSeries().clear();
	}

	public int getSeriesCount()
	{
		// The count comes only from the local list.
		return _series.size();
	}

	public Series getSeriesAt(int index)
	{
		return _series.get(index);
	}

	/**
	 * Tells the chart that an item was inserted into a list it shows (a series' or axis's data
	 * source), at the given index of the list as it now stands.
	 */
	public void notifyInsertItem(Object source, int index, Object newItem)
	{
		// Forwarded unchanged; this view keeps no copy of the data.
		this.__SeriesViewerImplementation.notifyInsertItem(source, index, newItem);
	}

	public void notifyRemoveItem(Object source, int index, Object oldItem)
	{
		this.__SeriesViewerImplementation.notifyRemoveItem(source, index, oldItem);
	}

	/**
	 * Tells the chart that the item at an index of a list it shows was replaced or changed.
	 */
	public void notifySetItem(Object source, int index, Object oldItem, Object newItem)
	{
		this.__SeriesViewerImplementation.notifySetItem(source, index, oldItem, newItem);
	}

	public void notifyClearItems(Object source)
	{
		this.__SeriesViewerImplementation.notifyClearItems(source);
	}

	private Series publicSeries(SeriesImplementation series)
	{
		// Maps an implementation series to its public wrapper through the external object. A null
		// series, as in an event with no series, gives null rather than throwing.
		return series == null ? null : (Series)series.getExternalObject();
	}

	public void setOnSeriesPointerDownListener(final OnSeriesPointerDownListener listener)
	{
		// Same pattern in every setter: the listener is stored, and a null listener also clears
		// the implementation's handler and returns before any adapter is built.
		_onSeriesPointerDownListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesMouseLeftButtonDown(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesMouseLeftButtonDown(new DataChartMouseButtonEventHandler()
		{
			public void invoke(Object sender, DataChartMouseButtonEventArgs e)
			{
				// A new event is built for each call. It carries the item, the public Series and
				// this view as the viewer.
				DataChartPointerActionEvent event = new DataChartPointerActionEvent();
				event.setItem(e.getItem());
				event.setSeries(publicSeries(e.getSeries()));
				event.setSeriesViewer(SeriesViewerBaseView.this);
				listener.onSeriesPointerDown(SeriesViewerBaseView.this, event);
			}
		});
	}

	public OnSeriesPointerDownListener getOnSeriesPointerDownListener()
	{
		return _onSeriesPointerDownListener;
	}

	public void setOnSeriesPointerUpListener(final OnSeriesPointerUpListener listener)
	{
		_onSeriesPointerUpListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesMouseLeftButtonUp(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesMouseLeftButtonUp(new DataChartMouseButtonEventHandler()
		{
			public void invoke(Object sender, DataChartMouseButtonEventArgs e)
			{
				DataChartPointerActionEvent event = new DataChartPointerActionEvent();
				event.setItem(e.getItem());
				event.setSeries(publicSeries(e.getSeries()));
				event.setSeriesViewer(SeriesViewerBaseView.this);
				listener.onSeriesPointerUp(SeriesViewerBaseView.this, event);
			}
		});
	}

	public OnSeriesPointerUpListener getOnSeriesPointerUpListener()
	{
		return _onSeriesPointerUpListener;
	}

	/**
	 * Used by the enter, leave and move adapters. It fills the same three fields as the button
	 * adapters, but into a DataChartPointerEvent.
	 */
	private DataChartPointerEvent pointerEvent(ChartMouseEventArgs e)
	{
		DataChartPointerEvent event = new DataChartPointerEvent();
		event.setItem(e.getItem());
		event.setSeries(publicSeries(e.getSeries()));
		event.setSeriesViewer(this);
		return event;
	}

	public void setOnSeriesPointerEnterListener(final OnSeriesPointerEnterListener listener)
	{
		_onSeriesPointerEnterListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesMouseEnter(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesMouseEnter(new DataChartMouseEventHandler()
		{
			public void invoke(Object sender, ChartMouseEventArgs e)
			{
				// pointerEvent runs inside invoke, so each notification gets an event object of
				// its own.
				listener.onSeriesPointerEnter(SeriesViewerBaseView.this, pointerEvent(e));
			}
		});
	}

	public OnSeriesPointerEnterListener getOnSeriesPointerEnterListener()
	{
		return _onSeriesPointerEnterListener;
	}

	public void setOnSeriesPointerLeaveListener(final OnSeriesPointerLeaveListener listener)
	{
		_onSeriesPointerLeaveListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesMouseLeave(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesMouseLeave(new DataChartMouseEventHandler()
		{
			public void invoke(Object sender, ChartMouseEventArgs e)
			{
				listener.onSeriesPointerLeave(SeriesViewerBaseView.this, pointerEvent(e));
			}
		});
	}

	public OnSeriesPointerLeaveListener getOnSeriesPointerLeaveListener()
	{
		return _onSeriesPointerLeaveListener;
	}

	public void setOnSeriesPointerMoveListener(final OnSeriesPointerMoveListener listener)
	{
		_onSeriesPointerMoveListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesMouseMove(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesMouseMove(new DataChartMouseEventHandler()
		{
			public void invoke(Object sender, ChartMouseEventArgs e)
			{
				listener.onSeriesPointerMove(SeriesViewerBaseView.this, pointerEvent(e));
			}
		});
	}

	public OnSeriesPointerMoveListener getOnSeriesPointerMoveListener()
	{
		return _onSeriesPointerMoveListener;
	}

	public void setOnSeriesCursorMoveListener(final OnSeriesCursorMoveListener listener)
	{
		_onSeriesCursorMoveListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setSeriesCursorMouseMove(null);
			return;
		}
		this.__SeriesViewerImplementation.setSeriesCursorMouseMove(new DataChartCursorEventHandler()
		{
			public void invoke(Object sender, ChartCursorEventArgs e)
			{
				// Cursor moves use a ChartCursorEvent that carries the same item, series and
				// viewer fields.
				ChartCursorEvent event = new ChartCursorEvent();
				event.setItem(e.getItem());
				event.setSeries(publicSeries(e.getSeries()));
				event.setSeriesViewer(SeriesViewerBaseView.this);
				listener.onSeriesCursorMove(SeriesViewerBaseView.this, event);
			}
		});
	}

	public OnSeriesCursorMoveListener getOnSeriesCursorMoveListener()
	{
		return _onSeriesCursorMoveListener;
	}

	/**
	 * The listener hears the end of each refresh pass that left nothing pending.
	 */
	public void setOnRefreshCompletedListener(final OnRefreshCompletedListener listener)
	{
		_onRefreshCompletedListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setRefreshCompleted(null);
			return;
		}
		this.__SeriesViewerImplementation.setRefreshCompleted(new EventHandler__1<EventArgs>()
		{
			public void invoke(Object sender, EventArgs e)
			{
				// The implementation's EventArgs is dropped; the listener receives a new, empty
				// RefreshCompletedEvent each time.
				listener.onRefreshCompleted(SeriesViewerBaseView.this, new RefreshCompletedEvent());
			}
		});
	}

	public OnRefreshCompletedListener getOnRefreshCompletedListener()
	{
		return _onRefreshCompletedListener;
	}

	private RectChangedEvent rectEvent(RectChangedEventArgs e)
	{
		// Both rects are converted through APIConverters from the implementation's rect type to
		// the public one.
		RectChangedEvent event = new RectChangedEvent();
		event.setOldRect(APIConverters.convertRect(e.getOldRect()));
		event.setNewRect(APIConverters.convertRect(e.getNewRect()));
		return event;
	}

	public void setOnWindowRectChangedListener(final OnWindowRectChangedListener listener)
	{
		_onWindowRectChangedListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setWindowRectChanged(null);
			return;
		}
		this.__SeriesViewerImplementation.setWindowRectChanged(new RectChangedEventHandler()
		{
			public void invoke(Object sender, RectChangedEventArgs e)
			{
				// Window changes reuse rectEvent, so old and new rects arrive already converted.
				listener.onWindowRectChanged(SeriesViewerBaseView.this, rectEvent(e));
			}
		});
	}

	public OnWindowRectChangedListener getOnWindowRectChangedListener()
	{
		return _onWindowRectChangedListener;
	}

	public void setOnActualWindowRectChangedListener(final OnActualWindowRectChangedListener listener)
	{
		_onActualWindowRectChangedListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setActualWindowRectChanged(null);
			return;
		}
		this.__SeriesViewerImplementation.setActualWindowRectChanged(new RectChangedEventHandler()
		{
			public void invoke(Object sender, RectChangedEventArgs e)
			{
				// Same conversion as the window rect; only the implementation event and the
				// listener method differ.
				listener.onActualWindowRectChanged(SeriesViewerBaseView.this, rectEvent(e));
			}
		});
	}

	public OnActualWindowRectChangedListener getOnActualWindowRectChangedListener()
	{
		return _onActualWindowRectChangedListener;
	}

	/**
	 * The listener hears each change of the plot area, in pixels of this view.
	 */
	public void setOnGridAreaRectChangedListener(final OnGridAreaRectChangedListener listener)
	{
		_onGridAreaRectChangedListener = listener;
		if (listener == null)
		{
			this.__SeriesViewerImplementation.setGridAreaRectChanged(null);
			return;
		}
		this.__SeriesViewerImplementation.setGridAreaRectChanged(new RectChangedEventHandler()
		{
			public void invoke(Object sender, RectChangedEventArgs e)
			{
				// Same conversion again, for changes of the plot area.
				listener.onGridAreaRectChanged(SeriesViewerBaseView.this, rectEvent(e));
			}
		});
	}

	public OnGridAreaRectChangedListener getOnGridAreaRectChangedListener()
	{
		return _onGridAreaRectChangedListener;
	}
}
