/*
 * Backs a legend with an Android ViewGroup and keeps _content as the ordered record of child
 * contents alongside the view's children. ensureView builds the view on demand through
 * updateContentView: a vertical LinearLayout by default, or whatever a CustomLegendContainer
 * provides. Add, insert and remove update _content first and then let the custom container claim
 * the change by returning true; only unclaimed changes touch the ViewGroup. Replacing the custom
 * container discards the view and replays the recorded children into a new one. Settings updates
 * set the layout's orientation unless the custom container handles them.
 */
package com.lorvotor.controls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class LegendContainer extends CompositeCustomContent
{
    private Context _context = null;

    public LegendContainer(Context context)
    {
        this._context = context;
    }

    /**
     * _content is the child list that counts: index lookups and the child count read it, not the
     * ViewGroup, and it is updated even when a custom container claims a change.
     */
    List<BaseCustomContent> _content = new ArrayList<BaseCustomContent>();
    private ViewGroup _view;
    private CustomLegendContainer _customContainer;
    /**
     * Holds the container last returned by the custom container, which is passed back on the next
     * provideContainer call.
     */
    private ViewGroup _customView;

    public void setCustomContainer(CustomLegendContainer customContainer)
    {
        // Clearing the cached view makes provideContainer start from null for the new custom
        // container.
        this._customView = null;
        this._customContainer = customContainer;
        regenerateContent();
    }

    /**
     * Does nothing until a view exists. Otherwise it detaches the children from last to first, so
     * the remaining indices stay valid during removal. It then drops the view, builds a new one
     * and re-adds each recorded child in order, so the hooks of the current custom container see
     * every child again.
     */
    private void regenerateContent()
    {
        if (_view != null)
        {
            for (int i = _view.getChildCount() - 1; i >= 0; i--)
            {
                _view.removeViewAt(i);
            }
            _view = null;

            ensureView();

            // The record is emptied first, or addChildContentCore would skip every item as
            // already present.
            List<BaseCustomContent> content = new ArrayList<BaseCustomContent>(_content);
            _content.clear();
            for (int i = 0; i < content.size(); i++)
            {
                addChildContent(content.get(i));
            }

        }
    }

    private LegendSettings _settings;
    /**
     * Settings are stored first because updateContentView and the child hooks read _settings. A
     * custom container that returns true from onSettingsChanged takes over. Otherwise the view is
     * built if needed and, when it is a LinearLayout, its orientation follows getIsHorizontal.
     */
    public void onSettingsUpdated(LegendSettings settings)
    {
        this._settings = settings;
        boolean onSettingsChanged = true;
        if (_customContainer != null)
        {
            onSettingsChanged = !this._customContainer.onSettingsChanged(this._view, settings);
        }
        if (onSettingsChanged)
        {
            ensureView();

            if (_view instanceof LinearLayout)
            {
                if (_settings.getIsHorizontal())
                    ((LinearLayout) _view).setOrientation(LinearLayout.HORIZONTAL);
                else
                    ((LinearLayout) _view).setOrientation(LinearLayout.VERTICAL);
            }
        }
    }

    @SuppressLint("NewApi")
    public View updateContentView(DataContext context, View preparedContent, CustomContentUpdateInfo updateInfo)
    {
        if (_customContainer != null)
        {
            _customView = _customContainer.provideContainer(_customView, _settings);
            return _customView;
        }
        else
        {
            if (preparedContent == null)
            {
                LinearLayout stackPanel = new LinearLayout(this._context);
                stackPanel.setOrientation(LinearLayout.VERTICAL);

                preparedContent = stackPanel;
            }
        }

        return preparedContent;
    }

    private void ensureView()
    {
        if (_view == null)
        {
            // _view is null at this point, so without a custom container a fresh LinearLayout is
            // built each time the view is recreated.
            _view = (ViewGroup) updateContentView(null, _view, new CustomContentUpdateInfo());
        }
    }

    @Override
    @SuppressLint("NewApi")
    public Size getDesiredSize()
    {
        View view = (View) this.getNativeContent();

        return new Size(0, 0);
    }

    @Override
    protected void addChildContentCore(BaseCustomContent content)
    {
        ensureView();

        if (!_content.contains(content))
        {
            _content.add(content);
            if (this._customContainer != null)
            {
                if (this._customContainer.onAddingChild(_view, (View) content.getNativeContent(), this._settings))
                    return;
            }
            _view.addView((View) content.getNativeContent());
        }
    }

    @Override
    protected void destroyCore()
    {
        this.ensureHidden();
    }

    @Override
    public Object getNativeContent()
    {
        // Asking for the native content builds the view first if it does not exist yet.
        ensureView();
        return _view;
    }

    @Override
    protected void ensureHiddenCore()
    {
        ensureView();
        if (_view != null)
        {
            // INVISIBLE hides the view but keeps its space in the parent layout, unlike GONE.
            _view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void ensureShownCore()
    {
        ensureView();
        if (_view != null)
        {
            _view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void removeChildContentCore(BaseCustomContent content)
    {
        ensureView();

        // The record drops the content even when a custom container then claims the removal.
        _content.remove(content);
        if (this._customContainer != null)
        {
            if (this._customContainer.onRemovingChild(_view, (View) content.getNativeContent(), this._settings))
                return;
        }

        _view.removeView((View) content.getNativeContent());
    }

    @Override
    protected void removeChildContentAtIndexCore(int index)
    {
        ensureView();

        BaseCustomContent content = _content.get(index);
        _content.remove(index);
        if (this._customContainer != null)
        {
            if (this._customContainer.onRemovingChildAtIndex(_view, (View) content.getNativeContent(), index, this._settings))
                return;
        }

        _view.removeViewAt(index);
    }

    @Override
    protected void insertChildContentAtIndexCore(BaseCustomContent content, int index)
    {
        ensureView();

        // The content is recorded at index before the hook runs, then its view is placed at the
        // same index in the ViewGroup.
        _content.add(index, content);

        if (this._customContainer != null)
        {
            if (this._customContainer.onInsertingChild(_view, (View) content.getNativeContent(), index, this._settings))
                return;
        }

        View v = (View) content.getNativeContent();

        // Android refuses to add a view that already has a parent, so a view owned elsewhere is
        // detached first. A view already in this layout is moved only when it is not at index: a
        // child at 3 inserted at 1 is removed and re-added at 1.
        if (v.getParent() != this._view)
        {
            if (v.getParent() != null)
            {
                ((ViewGroup)v.getParent()).removeView(v);
            }
            _view.addView((View)content.getNativeContent(), index);
        }
        else
        {
            if (this._view.getChildAt(index) != v)
            {
                this._view.removeView(v);
                this._view.addView(v, index);
            }
        }
    }

    @Override
    protected BaseCustomContent getChildContentAtIndexCore(int index)
    {
        ensureView();
        return _content.get(index);
    }

    @Override
    protected int getChildContentCountCore()
    {
        return _content.size();
    }

    @Override
    protected void updatePositionCore(double x, double y)
    {
        ensureView();
    }

    /**
     * One LayoutParams object is reused for every relative position update, with wrap-content size
     * and the offsets as margins.
     */
    private FrameLayout.LayoutParams _relativeParams = null;
    
    @Override
    protected void updateRelativePositionCore(double x, double y)
    {
        ensureView();

        if (this._relativeParams == null)
        {
        	this._relativeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
        // Offsets are truncated to whole numbers: 12.9 becomes 12.
        this._relativeParams.leftMargin = (int)x;
        this._relativeParams.topMargin = (int)y;

        // The params are applied only while the view has a parent; before that only the stored
        // margins change, and a later call made with a parent applies them.
        if (_view != null && _view.getParent() != null)
        {
            _view.setLayoutParams(this._relativeParams);
        }
    }

    private android.graphics.Point _screenSize;

    private GradientDrawable _shape;
}
