/*
 * A view group that pans its first child in two dimensions by moving its own scroll offset. Touch
 * events pass from onInterceptTouchEvent and onTouchEvent into processDown and processMove. These
 * start a drag once the pointer passes the touch slop, can lock the drag to one axis, damp
 * movement past the content edges, and hand the target offset to updateScrollPosition. On release,
 * velocity from the shared VelocityTracker drives an OverScroller fling, or a timed scroll to the
 * point the drag-end listener returns, and computeScroll feeds the scroller's positions back into
 * updateScrollPosition. The scroll offset is saved in instance state and applied once the viewport
 * has a size.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EdgeEffect;
import android.widget.OverScroller;
import android.widget.ScrollView;

public class ScrollView2d extends EnhancedViewGroup {
    // Values of _directionLock; -1 means no lock.
    private static final int DIRECTION_HORIZONTAL = 0;
    private static final int DIRECTION_VERTICAL = 1;

    /**
     * Size of the scrollable content, anchored at 0,0; when a child exists it is the child's
     * measured size grown to at least this view's size.
     */
    Rect _contentFrame;

    ///////////////////////////////////////////
    // Fields used for scrolling
    ///////////////////////////////////////////
    Rect _currentViewport;
    // Restored scroll offset waiting for the first layout, or null.
    Point _pendingScroll;
    // Active pointer ID, used to track the pointer while the user is dragging.
    int _activePointerID;
    // Position of the active pointer when the drag was (re)started
    float _initXPos;
    float _initYPos;
    /**
     * Axis the current drag is locked to: DIRECTION_HORIZONTAL, DIRECTION_VERTICAL or -1; it is
     * assigned only when a drag starts, keeps its value after endDrag, and on release it zeroes
     * the fling velocity on the other axis.
     */
    int _directionLock;
    /**
     * Set once a move passes the touch slop on a scrollable axis; while set, onInterceptTouchEvent
     * claims every move so the gesture reaches onTouchEvent instead of the child.
     */
    boolean _isDragging;
    /**
     * Runs flings and timed endpoint scrolls; every down aborts it, and computeScroll reads its
     * current position each frame.
     */
    OverScroller _scroller;
    /**
     * Receives the visible rectangle in content coordinates each time the scroll offset changes.
     */
    ScrollViewportChanged _viewportChangedCallBack;
    /**
     * When set, it is asked at release where scrolling should stop, and its answer replaces the
     * fling.
     */
    OnScrollViewDraggingEndChangingListener _scrollViewWillEndDragging;

    /**
     * Duration of the scroll to the endpoint returned by the drag-end listener.
     */
    int customEndpointDuration;
    /**
     * When true, a drag that starts mostly along one axis moves only along that axis.
     */
    boolean directionLockEnabled;
    /**
     * Scroll offset at the drag (re)start; processMove sets the new offset to this value minus the
     * finger travel since _initXPos.
     */
    float _originalScrollX;
    float _originalScrollY;
    /**
     * Lets drags and offsets go past the left and right content edges with damping and edge glow;
     * the vertical damping in processMove has no such switch.
     */
    boolean allowHorizontalBounce;
    /**
     * When true, updateScrollPosition's final clamp leaves y alone even when the content is not
     * taller than the viewport.
     */
    boolean alwaysBounceVertical;
    /**
     * Same as alwaysBounceVertical for x, but only takes effect together with
     * allowHorizontalBounce.
     */
    boolean alwaysBounceHorizontal;
    ///////////////////////////////////////////////
    // Fields used for drawing the edge effect
    ///////////////////////////////////////////////
    EdgeEffect _topEdgeEffect;
    EdgeEffect _bottomEdgeEffect;
    EdgeEffect _rightEdgeEffect;
    EdgeEffect _leftEdgeEffect;
    /**
     * Cap passed to computeCurrentVelocity, and the speed used to spring back from an overscroll
     * one full viewport deep.
     */
    float _maxVelocity;
    /**
     * Distance in pixels a pointer must travel on a scrollable axis before a drag starts; taken
     * from the paging touch slop.
     */
    int _touchSlop;
    /**
     * When false, updateScrollPosition skips both the edge glows and the clamps that go with them.
     */
    boolean _useEffects;
    /**
     * Recycled and set to null at the end of each gesture; the next touch event obtains a new one.
     */
    VelocityTracker _velTracker;
    ///////////////////////////////////////////

    public ScrollView2d(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public ScrollView2d(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public ScrollView2d(Context context) {
        super(context);
        setup();
    }

    /**
     * Shared by all three constructors. The defaults are a 250 ms endpoint scroll, direction lock
     * on, horizontal bounce off, and edge effects on.
     */
    private void setup() {
        customEndpointDuration = 250;
        directionLockEnabled = true;
        allowHorizontalBounce = false;
        alwaysBounceVertical = true;
        alwaysBounceHorizontal = true;
        this._useEffects = true;
        Context context = getContext();
        // Lets this view initialize its scrollbars with the ScrollView styling.
        new ScrollView(context) {
            @Override
            protected void initializeScrollbars(TypedArray a) {
                ScrollView2d.this.initializeScrollbars(a);
            }
        };
        // Both scrollbars are drawn by draw() through onDrawScrollBars, using the ranges from
        // computeHorizontalScrollRange and computeVerticalScrollRange.
        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);
        // A view group skips draw by default; without this the edge glows and scrollbars would
        // never be painted.
        setWillNotDraw(false);
        _topEdgeEffect = new EdgeEffect(context);
        _bottomEdgeEffect = new EdgeEffect(context);
        _rightEdgeEffect = new EdgeEffect(context);
        _leftEdgeEffect = new EdgeEffect(context);
        _currentViewport = new Rect();
        _contentFrame = new Rect();
        _velTracker = VelocityTracker.obtain();
        // The interpolator shapes the startScroll used for the listener's endpoint; the same
        // scroller also runs flings.
        _scroller = new OverScroller(getContext(), new AccelerateDecelerateInterpolator());
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        _maxVelocity = configuration.getScaledMaximumFlingVelocity();
        _touchSlop = configuration.getScaledPagingTouchSlop();
    }

    /**
     * Returns the field itself, so callers see the live rectangle and share it with this view.
     */
    Rect getViewport() {
        return _currentViewport;
    }

    Rect getContentSize() {
        return _contentFrame;
    }

    /**
     * Only the first child is treated as content; after the normal measure it is measured again at
     * a size that covers the viewport.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            View c = getChildAt(0);
            measureChildForSize(c, c.getMeasuredWidth(), c.getMeasuredHeight());
        }
    }

    /**
     * Grows the requested size to at least this view's measured size, measures the child at that
     * size and records it as the content frame. For example, a 300x2000 child in a 400x800 view
     * becomes 400x2000 content.
     */
    private void measureChildForSize(View c, int contentWidth, int contentHeight) {
        contentHeight = Math.max(contentHeight, getMeasuredHeight());
        contentWidth = Math.max(contentWidth, getMeasuredWidth());
        measureView(c, 0, 0, contentWidth, contentHeight);
        _contentFrame.set(0, 0, contentWidth, contentHeight);
    }

    /**
     * Sets the size of the scrolling content and lays out the first child again.
     *
     * @param width  The width of the scrolling content.
     * @param height The height of the scrolling content.
     */
    protected void setContentSize(int width, int height) {
        // Without a child this raw size stays as the content frame; with a child,
        // measureChildForSize overwrites it with the enlarged size.
        _contentFrame.set(0, 0, width, height);
        if (getChildCount() > 0) {
            View c = getChildAt(0);
            measureChildForSize(c, width, height);
            layoutChildren();
        }
    }

    /**
     * Resizes the current viewport to the new size of the view.
     *
     * @param w    Current width of the viewport
     * @param h    Current height of the viewport
     * @param oldw Old width
     * @param oldh Old height
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Left and top keep the scroll offset; only the width and height follow the new view size.
        _currentViewport.set(_currentViewport.left, _currentViewport.top, _currentViewport.left + w, _currentViewport.top + h);
        // A restored offset waits until the viewport has a non-empty size, because
        // updateScrollPosition clamps against that size.
        if (_pendingScroll != null && !_currentViewport.isEmpty()) {
            updateScrollPosition(_pendingScroll.x, _pendingScroll.y);
            _pendingScroll = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel also end the gesture here, because a gesture that was never
                // intercepted does not reach onTouchEvent.
                _isDragging = false;
                _activePointerID = MotionEvent.INVALID_POINTER_ID;
                if (_velTracker != null) {
                    _velTracker.recycle();
                    _velTracker = null;
                }
                intercept = false;
                break;
            // A down that arrives while the scroller is still moving is intercepted, so the touch
            // that stops a fling is not passed to the child.
            case MotionEvent.ACTION_DOWN: {
                // Remember where the motion event started
                intercept = !_scroller.isFinished();
                processDown(ev);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Once a drag is active, every move is claimed and onTouchEvent does the
                // scrolling.
                if (_isDragging) {
                    return true;
                }
                // processMove may start a drag here, and then _isDragging makes the method return
                // true.
                processMove(ev);
                break;
            }
            default:
                if (_isDragging) {
                    return true;
                }
                break;
        }

        // The tracker is obtained again here because up and cancel recycle it at the end of every
        // gesture.
        if (_velTracker == null) {
            _velTracker = VelocityTracker.obtain();
        }
        _velTracker.addMovement(ev);
        return _isDragging || intercept;
    }

    /**
     * Stops any fling and rebases the drag origin on the pointer's current position and scroll
     * offset.
     */
    private void processDown(MotionEvent ev) {
        _scroller.abortAnimation();
        resetActivePointer(ev);
    }

    /**
     * Tracks the pointer at index 0 of the event and records its position together with the
     * current scroll offset; every later move is measured against this pair.
     */
    private void resetActivePointer(MotionEvent ev) {

        _activePointerID = ev.getPointerId(0);
        final int pointerIndex = ev.findPointerIndex(_activePointerID);
        _initXPos = ev.getX(pointerIndex);
        _initYPos = ev.getY(pointerIndex);
        _originalScrollX = getScrollX();
        _originalScrollY = getScrollY();
    }

    private void processMove(MotionEvent ev) {
        // A negative index means the tracked pointer is not in this event, for example after it
        // was lifted or after an up reset the ID, so the drag is rebased on the pointer now at
        // index 0.
        int temp = ev.findPointerIndex(_activePointerID);
        if (temp < 0) {
            resetActivePointer(ev);
            temp = ev.findPointerIndex(_activePointerID);
        }

        final int pointerIndex = temp;
        final float currentX = ev.getX(pointerIndex);
        final float currentY = ev.getY(pointerIndex);


        float xDiff = currentX - _initXPos;
        float yDiff = currentY - _initYPos;
        //Used to calculate when the drag is starting
        if (!_isDragging) {
            xDiff = Math.abs(xDiff);
            yDiff = Math.abs(yDiff);

            // A drag can start only along an axis whose content is larger than the viewport.
            final boolean scrollHorizontal = _contentFrame.width() > _currentViewport.width();
            final boolean scrollVertical = _contentFrame.height() > _currentViewport.height();

            if ((xDiff > _touchSlop && scrollHorizontal)
                    || (yDiff > _touchSlop && scrollVertical)) {
                _isDragging = true;
                requestParentDisallowInterceptTouchEvent(true);
                // Rebasing at the slop point, together with zeroing the differences below, keeps
                // the content from jumping by the slop distance when the drag starts.
                resetActivePointer(ev);
                // 0 is DIRECTION_HORIZONTAL. Equal distances leave the drag free; for example
                // xDiff 20 and yDiff 5 with both axes scrollable lock the drag horizontally.
                if (directionLockEnabled) {
                    // lock to the only scrollable axis, otherwise to the dominant one
                    if (xDiff == yDiff)
                        _directionLock = -1;
                    else if (!scrollHorizontal)
                        _directionLock = DIRECTION_VERTICAL;
                    else if (!scrollVertical)
                        _directionLock = 0;
                    else
                        _directionLock = xDiff > yDiff ? 0 : DIRECTION_VERTICAL;
                } else
                    _directionLock = -1;
                xDiff = yDiff = 0;
            }
        }

        if (_isDragging) {
            // The locked-out axis loses its travel, so its offset stays at the value it had when
            // the drag started.
            if (_directionLock == DIRECTION_VERTICAL) {
                xDiff = 0;
            } else if (_directionLock == DIRECTION_HORIZONTAL) {
                yDiff = 0;
            }
            // The offset moves opposite to the finger; a finger that moves right by 30 from a
            // start offset of 100 gives 70.
            float newXPos = _originalScrollX - xDiff;
            float newYPos = _originalScrollY - yDiff;

            float maxWidth = _contentFrame.width() - _currentViewport.width();
            // Past a horizontal edge the whole travel is scaled down by the overshoot relative to
            // 1.5 viewports. For example, with a 400-wide viewport, a start offset of 0 and xDiff
            // 60, the overshoot is 60, mult is 1 - 60/600 = 0.9, and newXPos becomes -54.
            if (allowHorizontalBounce && (newXPos < 0 || newXPos > maxWidth)) {
                final float x2 = newXPos < 0 ? Math.abs(newXPos) : newXPos - maxWidth;
                float mult = 1;
                mult -= x2 / (_currentViewport.width() * 1.5f);
                newXPos = _originalScrollX - (xDiff * mult);
            }

            float maxHeight = _contentFrame.height() - _currentViewport.height();
            // Vertical overshoot is damped the same way, with no setting to switch it off.
            if (newYPos < 0 || newYPos > maxHeight) {
                final float y2 = newYPos < 0 ? Math.abs(newYPos) : newYPos - maxHeight;
                float mult = 1;
                mult -= y2 / (_currentViewport.height() * 1.5f);
                newYPos = _originalScrollY - (yDiff * mult);
            }

            // Fractions are cut off here; updateScrollPosition then clamps the offset and pulls
            // the edge glows.
            updateScrollPosition((int) newXPos, (int) newYPos);
        }
    }

    /**
     * Handles drags that reached this view directly or after interception, and turns the release
     * into a fling or an endpoint scroll.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean res = false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
            return false; // Don't handle edge touches immediately -- they may actually belong to one of our
            // descendants.
        }

        // The tracker may have been recycled by an earlier up or cancel, so it is obtained again
        // on demand.
        if (_velTracker == null)
            _velTracker = VelocityTracker.obtain();
        _velTracker.addMovement(ev);

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                processDown(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                processMove(ev);
                break;
            }
            // Velocity is measured in pixels per second and capped at _maxVelocity.
            case MotionEvent.ACTION_UP: {
                final VelocityTracker velocityTracker = _velTracker;
                velocityTracker.computeCurrentVelocity(1000, _maxVelocity);
                Point m_scrollEndPoint;
                int initialXScroll = getScrollX();
                int initialYScroll = getScrollY();
                // Negated because the scroll offset moves opposite to the finger.
                int initialXVelocity = (int) -velocityTracker.getXVelocity();
                int initialYVelocity = (int) -velocityTracker.getYVelocity();

                int maxXScroll = _contentFrame.width() - _currentViewport.width();
                int maxYScroll = _contentFrame.height() - _currentViewport.height();
                int minXScroll = 0;
                int minYScroll = 0;

                // Distance to the content edge that the fling is heading for.
                int xDistanceToEnd = initialXVelocity > 0 ? (maxXScroll - initialXScroll) : initialXScroll;
                int yDistanceToEnd = initialYVelocity > 0 ? (maxYScroll - initialYScroll) : initialYScroll;
                // This is float division, so a zero velocity gives Infinity or NaN instead of an
                // exception, and the overscroll limit below then casts to 0.
                float xSecondsToEnd = xDistanceToEnd / (float) Math.abs(initialXVelocity);
                float ySecondsToEnd = yDistanceToEnd / (float) Math.abs(initialYVelocity);

                // Overscroll allowance is a quarter viewport divided by the seconds left before
                // the edge. For example, a 400-wide viewport, 600 px left and 2000 px/s give 0.3 s
                // and an allowance of 100/0.3 = 333 px.
                int xOverScrollMax = (int) ((_currentViewport.width() / 4) / xSecondsToEnd);
                int yOverScrollMax = (int) ((_currentViewport.height() / 4) / ySecondsToEnd);
                int tempVelX, tempVelY;

                // Released past the left edge: the fling velocity is replaced by a spring-back
                // toward 0 in proportion to the overshoot, and the range is pinned to 0 with no
                // overscroll. For example, 100 px past in a 400-wide viewport with an 8000 cap
                // gives 2000 px/s.
                if (initialXScroll < 0) {
                    tempVelX = (int) (_maxVelocity * (Math.abs(initialXScroll) / (float) _currentViewport.width()));
                    maxXScroll = xOverScrollMax = 0;
                } else if (initialXScroll <= maxXScroll) {
                    tempVelX = initialXVelocity;
                } else {
                    // Released past the right edge: a negative spring-back velocity is used, and
                    // the minimum is raised to the maximum so the fling settles exactly at the
                    // edge.
                    tempVelX = (int) -(_maxVelocity * ((initialXScroll - maxXScroll) / (float) _currentViewport.width()));
                    minXScroll = maxXScroll;
                    xOverScrollMax = 0;
                }
                // The vertical axis gets the same spring-back treatment as the horizontal one.
                if (initialYScroll < 0) {
                    tempVelY = (int) (_maxVelocity * (Math.abs(initialYScroll) / (float) _currentViewport.height()));
                    maxYScroll = yOverScrollMax = 0;
                } else if (initialYScroll <= maxYScroll) {
                    tempVelY = initialYVelocity;
                } else {
                    tempVelY = (int) -(_maxVelocity * ((initialYScroll - maxYScroll) / (float) _currentViewport.height()));
                    minYScroll = maxYScroll;
                    yOverScrollMax = 0;
                }

                // The axis outside the direction lock gets no fling velocity; with lock -1 both
                // velocities are kept.
                switch (_directionLock) {
                    case DIRECTION_VERTICAL:
                        tempVelX = 0;
                        break;
                    case DIRECTION_HORIZONTAL:
                        tempVelY = 0;
                        break;
                }
                initialXVelocity = tempVelX;
                initialYVelocity = tempVelY;
                // The fling runs here only to get its predicted end point for the listener; it is
                // then aborted and replaced by a timed scroll.
                if (_scrollViewWillEndDragging != null) {

                    _scroller.fling(initialXScroll, initialYScroll, initialXVelocity, initialYVelocity, minXScroll, maxXScroll, minYScroll, maxYScroll, xOverScrollMax, yOverScrollMax);

                    // The returned Point is dereferenced, so the listener must not return null.
                    m_scrollEndPoint = _scrollViewWillEndDragging.scrollViewWillEndDragging(initialXScroll, initialYScroll, initialXVelocity, initialYVelocity, _scroller.getFinalX(), _scroller.getFinalY());
                    _scroller.abortAnimation();
                    _scroller.startScroll(initialXScroll, initialYScroll, m_scrollEndPoint.x - initialXScroll, m_scrollEndPoint.y - initialYScroll, this.customEndpointDuration);
                } else if (initialXVelocity != 0 || initialYVelocity != 0) {
                    if (!_isDragging && xOverScrollMax != 0 && yOverScrollMax != 0) {
                        // Without a drag, no fling while both overscroll limits are set.
                    } else
                        _scroller.fling(initialXScroll, initialYScroll, initialXVelocity, initialYVelocity, minXScroll, maxXScroll, minYScroll, maxYScroll, xOverScrollMax, yOverScrollMax);
                }
                // The tracker is recycled here, after all the velocity readings above are done.
                endDrag();
                res = true;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (_isDragging) {
                    endDrag();
                }
                break;
            }
        }

        // Only an up requests a frame, so computeScroll starts driving the new scroll.
        if (res)
            postInvalidateOnAnimation();
        // Every event after the edge check is claimed, so this view keeps receiving the rest of
        // the gesture.
        return true;
    }

    private void requestParentDisallowInterceptTouchEvent(boolean disallowIntercept) {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /**
     * The direction lock is left as it is and is reassigned when the next drag starts.
     */
    private void endDrag() {
        _activePointerID = MotionEvent.INVALID_POINTER_ID;
        _isDragging = false;

        if (_velTracker != null) {
            _velTracker.recycle();
            _velTracker = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Children are drawn first, then the edge glows and scrollbars on top of them.
        super.draw(canvas);
        drawEdgeEffects(canvas);
        this.onDrawScrollBars(canvas);
    }

    /**
     * Edges are drawn in the order top, left, bottom, right; if any glow is still running, another
     * frame is requested.
     */
    private void drawEdgeEffects(Canvas canvas) {
        boolean needsInvalidate = false;
        needsInvalidate |= drawEdge(_topEdgeEffect, canvas, 0);
        needsInvalidate |= drawEdge(_leftEdgeEffect, canvas, 1);
        needsInvalidate |= drawEdge(_bottomEdgeEffect, canvas, 2);
        needsInvalidate |= drawEdge(_rightEdgeEffect, canvas, 3);
        if (needsInvalidate) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Mode 0 is top, 1 left, 2 bottom, 3 right. The canvas is moved to the viewport in content
     * coordinates and rotated so each glow is drawn as a top-edge glow, and the save and restore
     * keep those transforms from leaking.
     */
    private boolean drawEdge(EdgeEffect edgeEffect, Canvas canvas, int mode) {
        boolean needsInvalidate = false;
        if (!edgeEffect.isFinished()) {
            final Rect bounds = _currentViewport;
            final int restoreCount = canvas.save();

            if (0 == mode) {
                // top
                canvas.translate(bounds.left, bounds.top);
                edgeEffect.setSize(bounds.width(), bounds.height());
            } else if (3 == mode) {
                // right
                canvas.translate(bounds.right, bounds.top);
                // The net effect maps a local point (p,q) to (right - q, top + p), so the glow
                // runs down the right edge and extends leftward.
                canvas.rotate(90f, 0f, 0f);
                edgeEffect.setSize(bounds.height(), bounds.width());
            } else if (2 == mode) {
                // bottom
                canvas.translate(bounds.left * 2 - bounds.right, bounds.bottom);
                // The net effect maps a local point (p,q) to (right - p, bottom - q), so the glow
                // extends upward from the bottom edge.
                canvas.rotate(180f, bounds.width(), 0);
                edgeEffect.setSize(bounds.width(), bounds.height());
            } else if (1 == mode) {
                // left
                canvas.translate(bounds.left, bounds.bottom);
                // The net effect maps a local point (p,q) to (left + q, bottom - p), so the glow
                // runs up the left edge; its size comes from the view's dimensions instead of the
                // viewport's.
                canvas.rotate(-90f, 0f, 0f);
                edgeEffect.setSize(this.getHeight(), this.getWidth());
            }

            if (edgeEffect.draw(canvas)) {
                needsInvalidate = true;
            }

            canvas.restoreToCount(restoreCount);
        }
        return needsInvalidate;
    }

    /**
     * Each frame, while the scroller has a new position, that position is posted to the main
     * looper and applied on a later message, not during this draw pass.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (_scroller.computeScrollOffset()) {

            final int currX = _scroller.getCurrX();
            final int currY = _scroller.getCurrY();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateScrollPosition(currX, currY);
                }
            });
        }
    }

    /**
     * The content size is the scroll range; the extent and offset come from View's defaults, the
     * view size and the scroll offset.
     */
    @Override
    protected int computeHorizontalScrollRange() {
        return _contentFrame.width();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return _contentFrame.height();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

       if (_viewportChangedCallBack != null){
            // Reports the visible rectangle in content coordinates; for example, offset (50, 120)
            // in a 400x800 view gives (50, 120, 450, 920).
            _viewportChangedCallBack.onScrollViewportChanged(l, t, l + getWidth(), t + getHeight());
        }
    }

    void setViewportChangedCallBack(ScrollViewportChanged vcc) {
        _viewportChangedCallBack = vcc;
    }

    void setScrollViewWillEndDragging(OnScrollViewDraggingEndChangingListener scrollViewWillEndDragging) {
        this._scrollViewWillEndDragging = scrollViewWillEndDragging;
    }

    /**
     * Moves to (x, y) in one step through updateScrollPosition, with the same clamping and glow
     * pulls as a drag, and then requests a frame.
     */
    void smoothScrollTo(int x, int y) {
        int sx = getScrollX();
        int sy = getScrollY();
        updateScrollPosition(x, y);
        postInvalidateOnAnimation();
    }

    /**
     * maxWidth and maxHeight are the right and bottom edges of the requested viewport, computed
     * before any clamping.
     */
    private void updateScrollPosition(int x, int y) {
        int maxWidth = x + _currentViewport.width();
        int maxHeight = y + _currentViewport.height();
        boolean invalidateHappened = false;

        // Overshoot pulls that edge's glow by its size as a fraction of the viewport and is
        // clamped; for example, y -40 in an 800-high viewport pulls the top glow by 0.05 and sets
        // y to 0. The left and right glows need allowHorizontalBounce.
        if (_useEffects) {
            if (x < 0 && allowHorizontalBounce) {
                final int dX = x;
                _leftEdgeEffect.onPull(-dX / (float) _currentViewport.width());
                x = 0;
                invalidateHappened = true;
            }
            if (y < 0) {
                final int dY = y;
                _topEdgeEffect.onPull(-dY / (float) _currentViewport.height());
                y = 0;
                invalidateHappened = true;
            }

            if (maxWidth > _contentFrame.width() && allowHorizontalBounce) {
                final int dX = (maxWidth - _contentFrame.width());
                _rightEdgeEffect.onPull(dX / (float) _currentViewport.width());
                x = _contentFrame.width() - _currentViewport.width();
                invalidateHappened = true;
            }
            if (maxHeight > _contentFrame.height()) {
                final int dY = (maxHeight - _contentFrame.height());
                _bottomEdgeEffect.onPull(dY / (float) _currentViewport.height());
                y = _contentFrame.height() - _currentViewport.height();
                invalidateHappened = true;
            }
        }

        // This second clamp keeps x within 0 and content width minus viewport width, unless
        // horizontal bounce is allowed and either alwaysBounceHorizontal is set or the content is
        // wider than the viewport.
        if (allowHorizontalBounce && (alwaysBounceHorizontal || _contentFrame.width() > _currentViewport.width()))
            ;
        else if (x < 0)
            x = 0;
        else if (maxWidth > _contentFrame.width())
            x = _contentFrame.width() - _currentViewport.width();

        // y stays unclamped when alwaysBounceVertical is set or the content is taller than the
        // viewport; otherwise it is kept within the content.
        if (alwaysBounceVertical || _contentFrame.height() > _currentViewport.height()) {

        } else if (y < 0)
            y = 0;
        else if (maxHeight > _contentFrame.height())
            y = _contentFrame.height() - _currentViewport.height();


        // awakenScrollBars returns true when it has already invalidated the view.
        invalidateHappened |= awakenScrollBars();
        // An unchanged offset stops the scroller, so a fling pushing against a clamped edge ends
        // instead of posting the same position frame after frame.
        if (getScrollX() == x && getScrollY() == y) {
            _scroller.abortAnimation();
        } else {
            // The viewport is moved with the offset, since drawEdge and getViewport read it.
            _currentViewport.set(x, y, x + _currentViewport.width(), y + _currentViewport.height());
            scrollTo(x, y);
            if (invalidateHappened) {
                postInvalidateOnAnimation();
            }
        }


    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The state is expected to come from onSaveInstanceState. Before the first size change the
        // viewport is empty, so the offset is kept for onSizeChanged.
        SavedState self = (SavedState) state;
        super.onRestoreInstanceState(self.getSuperState());
        if (_currentViewport.isEmpty()) {
            _pendingScroll = new Point(self.scrollX, self.scrollY);
        } else {
            updateScrollPosition(self.scrollX, self.scrollY);
        }
        requestLayout();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState self = new SavedState(superState);
        self.scrollX = getScrollX();
        self.scrollY = getScrollY();
        return self;
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same field order, scrollX and then
     * scrollY.
     */
    static class SavedState extends BaseSavedState {
        public int scrollX;
        public int scrollY;

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            scrollX = in.readInt();
            scrollY = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollX);
            dest.writeInt(scrollY);
        }
    }
}
