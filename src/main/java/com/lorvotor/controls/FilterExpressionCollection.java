package com.lorvotor.controls;

/**
 * Represents a collection of {@link FilterExpression}s.
 * 
 */
public class FilterExpressionCollection
{
	// region Members
	
	private FilterExpressionCollection _syncTarget;
	/**
	 * Every collection operation and listener call delegates to this inner collection. The wrapper
	 * holds no elements of its own.
	 */
	private SyncableObservableCollection__1<FilterExpression> _inner;
	
	// endregion
	
	// region Constructors
	
	/**
	 * Initializes a new instance of {@link FilterExpressionCollection}.
	 */
	public FilterExpressionCollection( )
	{
		// The element type is passed explicitly for the inner collection.
		this._inner = new SyncableObservableCollection__1<FilterExpression>( new TypeInfo( FilterExpression.class ) );
	}
	
	// endregion
	
	// region Sync Members
	
	/**
	 * Sets the synchronization collection.
	 * 
	 * @param collection The {@link FilterExpressionCollection} to synchronize with.
	 * @return The {@link FilterExpressionCollection} to synchronize with.
	 */
	public FilterExpressionCollection setSyncTarget( FilterExpressionCollection collection )
	{
		// Passing null detaches from any current target.
		if ( collection == null )
		{
			// The inner link is cleared first, then the wrapper reference, so that getSyncTarget()
			// and the actual sync agree afterwards.
			this._inner.setSyncTarget( null );
			this._syncTarget = null;
		}
		else
		{
			// The wrapper reference is kept for getSyncTarget(), while the real sync runs between
			// the two inner collections.
			this._syncTarget = collection;
			this._inner.setSyncTarget( collection._inner );
		}
		
		// Returns the argument, not the previous target, so clearing returns null.
		return collection;
	}
	
	/**
	 * Returns the {@link FilterExpressionCollection} to synchronize with.
	 * 
	 * @return The {@link FilterExpressionCollection} to synchronize with.
	 */
	public FilterExpressionCollection getSyncTarget( )
	{
		return this._syncTarget;
	}
	
	// endregion
	
	// region Collection Members
	
	/** 
	 * Adds a {@link FilterExpression} to the filtering expressions collection.
	 * 
	 * @param expression A {@link FilterExpression} to add to the filtering expressions collection.
	 * @return True if the add operation is successful.
	 */
	public boolean add( FilterExpression expression )
	{
		// The return value and the element rules are whatever the inner collection reports.
		return this._inner.add( expression );
	}

	/** 
	 * Adds a {@link FilterExpression} at the specified position to the filtering expressions collection.
	 * 
	 * @param index The position to add the new item.
	 * @param expression A {@link FilterExpression} to add to the filtering expressions collection.
	 */
	public void add( int index, FilterExpression expression )
	{
		this._inner.add( index, expression );
	}
	
	/**
	 * Removes all elements from the filtering expressions collection.
	 */
	public void clear( )
	{
		this._inner.clear( );
	}

	/**
	 * Gets the {@link FilterExpression} at the specified position.
	 * 
	 * @param index The position of the {@link FilterExpression} to get.
	 * @return The {@link FilterExpression} at the specified position.
	 */
	public FilterExpression get( int index )
	{
		return this._inner.get( index );
	}

	/**
	 * Returns the zero-based index of the specified {@link FilterExpression}.
	 * 
	 * @param expression The object to locate.
	 * @return The zero-based index of the specified {@link FilterExpression}.
	 */
	public int indexOf( FilterExpression expression )
	{
		return this._inner.indexOf( expression );
	}

	/**
	 * Removes the first occurrence of a data element.
	 * 
	 * @param expression The data element to remove from the collection
	 * @return True if the removal is successful.
	 */
	public boolean remove( FilterExpression expression )
	{
		// This overload removes by reference or equality, while remove(int) removes by position.
		// An int argument always picks the positional one.
		return this._inner.remove( expression );
	}
	
	/**
	 * Removes the {@link FilterExpression} at the specified position.
	 * 
	 * @param index The position of the {@link FilterExpression} to remove.
	 * @return The removed {@link FilterExpression}.
	 */
	public FilterExpression remove( int index )
	{
		return this._inner.remove( index );
	}
	
	/**
	 * Sets the {@link FilterExpression} at the specified position.
	 * 
	 * @param index The position of the {@link FilterExpression} to set.
	 * @param value The {@link FilterExpression} value.
	 * @return The replaced {@link FilterExpression}.
	 */
	public FilterExpression set( int index, FilterExpression value )
	{
		return this._inner.set( index, value );
	}
	
	/**
	 * Returns the size of the collection.
	 * 
	 * @return The size of the collection.
	 */
	public int size( )
	{
		return this._inner.size( );
	}

	// endregion
	
	// region Event Listener
	
	/**
	 * Adds a {@link SyncableObservableCollectionChangedListener} to the collection.
	 * 
	 * @param listener The {@link SyncableObservableCollectionChangedListener} to add to the observable collection change notifications event listeners list.
	 */
	public void addChangedListener( SyncableObservableCollectionChangedListener listener )
	{
		// These are SyncableObservableCollectionChangedListener objects, kept apart from the
		// NotifyCollectionChangedEventHandler list below.
		this._inner.addChangedListener( listener );
	}
	
	/**
	 * Removes a {@link SyncableObservableCollectionChangedListener} from the collection.
	 * 
	 * @param listener The {@link SyncableObservableCollectionChangedListener} to remove from the observable collection change notifications event listeners list.
	 */
	public void removeChangedListener( SyncableObservableCollectionChangedListener listener )
	{
		this._inner.removeChangedListener( listener );
	}
	
	/**
	 * Adds a {@link NotifyCollectionChangedEventHandler} to the collection.
	 * 
	 * @param listener The {@link NotifyCollectionChangedEventHandler} to add to the observable collection change notifications event listeners list.
	 */
	public void addListener( NotifyCollectionChangedEventHandler listener )
	{
		// These are NotifyCollectionChangedEventHandler objects, kept apart from the
		// changed-listener list above.
		this._inner.addListener( listener );
	}
	
	/**
	 * Removes a {@link NotifyCollectionChangedEventHandler} from the collection.
	 * 
	 * @param listener The {@link NotifyCollectionChangedEventHandler} to remove from the observable collection change notifications event listeners list.
	 */
	public void removeListener( NotifyCollectionChangedEventHandler listener )
	{
		this._inner.removeListener( listener );
	}
	
	// endregion
	
	// region Properties
	
	/**
	 * Returns the collection as a list.
	 * @return The collection as a list.
	 */
	public IList__1<FilterExpression> getAll( )
	{
		// Returns whatever list the inner collection exposes, as it stands.
		return this._inner.getAll( );
	}
	
	// endregion
}
