/*
 * Builds and recycles the Android view for one legend entry: a horizontal row of two frames, the
 * first holding a badge view passed in through the content data and the second a text label
 * showing the series or fragment title. getView reuses a passed-in row when given one and styles
 * the label from the owning legend's LegendSettings. It also registers a callback with that legend
 * so later settings changes restyle the label it bound last.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class LegendItemAdapter {

    /**************************PRIVATE********************************/

    private Context _context;
    /**
     * The label bound by the most recent getView call; the settings callback restyles only this
     * one.
     */
    private TextView _tv;

    /**
     * Kept in a field because the legend holds only a weak reference to it; without this the
     * callback could be collected and stop receiving changes.
     */
    private NotifyLegendSettingsChanged _settingsNotify = null;

    /**
     * Weak so the adapter does not keep a discarded legend alive; used to register the callback
     * once per distinct legend.
     */
    private WeakReference<LegendViewBase> _owningLegend = null;

    /**************************PROPERTIES*****************************/

    public Context getContext() {
        return _context;
    }

    /**************************CONSTRUCTOR****************************/

    public LegendItemAdapter(Context context) {
        this._context = context;
    }

    public View getView(ChartDataContext data, View legendItem, CustomContentUpdateInfo contentData) {

        boolean hasChanged = false;

        FrameLayout badgePresenter = null;
        FrameLayout itemPresenter = null;

        // A reused row must be one this method built, since the else branch casts it to a
        // LinearLayout with two FrameLayout children, the badge frame at index 0 and the text
        // frame at index 1.
        if (legendItem == null) {

            LinearLayout wrapper = new LinearLayout(_context);

            legendItem = wrapper;

            badgePresenter = new FrameLayout(_context);
            itemPresenter = new FrameLayout(_context);

            LinearLayout.LayoutParams text = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            text.gravity = Gravity.CENTER;

            itemPresenter.setLayoutParams(text);

            LinearLayout.LayoutParams badge = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            badge.gravity = Gravity.CENTER;

            // Five density-independent pixels converted to pixels and truncated by the int cast,
            // e.g. 7.5 becomes 7 at density 1.5.
            badge.leftMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
            badge.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
            badge.rightMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());
            badge.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, _context.getResources().getDisplayMetrics());

            badgePresenter.setLayoutParams(badge);

            wrapper.addView(badgePresenter);

            wrapper.addView(itemPresenter);
        } else {
            LinearLayout wrapper = (LinearLayout) legendItem;

            badgePresenter = (FrameLayout) wrapper.getChildAt(0);
            itemPresenter = (FrameLayout) wrapper.getChildAt(1);
        }

        View badge = (View) contentData.getItem("Badge");

        if (badge != null) {

            ViewGroup badgeParent = (ViewGroup) badge.getParent();

            // A view can have only one parent, so a badge still attached to another row is
            // detached first; addView would throw otherwise.
            if (badgePresenter != badgeParent) {

                if (badgeParent != null) {
                    badgeParent.removeView(badge);
                }

                badgePresenter.addView(badge);
            }
        }

        TextView tv;

        boolean isFirst = false;



        // The label is created only on a frame's first bind, and isFirst then forces settings to
        // be applied even when the legend reports nothing dirty.
        if (itemPresenter.getChildCount() == 1) {
            tv = (TextView) itemPresenter.getChildAt(0);
        } else {
            tv = new TextView(_context);

            itemPresenter.addView(tv);

            isFirst = true;
        }

        _tv = tv;

        LegendViewBase legend = (LegendViewBase) contentData.getItem("Owner");

        if (legend != null) {

            LegendSettings settings = legend.getSettings();

            if(settings != null && (settings.getIsDirty() || isFirst)) {

                propagateSettings(settings, tv);

                if (_settingsNotify == null) {
                    final LegendItemAdapter adapter = this;
                    _settingsNotify = new NotifyLegendSettingsChanged() {
                        @Override
                        public void invoke(LegendSettings settings) {
                            adapter.propagateSettings(settings, _tv);
                        }
                    };
                }

                // Registers again only when the legend differs from the last one or has been
                // collected, so repeated binds to the same legend add no duplicate targets.
                if(_owningLegend == null || _owningLegend.get() == null || _owningLegend.get() != legend){
                    _owningLegend = new WeakReference<>(legend);
                    legend.addSettingsNotifyTarget(_settingsNotify);
                }
            }
        }

        Series series = data.getSeries();

        String text;

        if (series != null) {
            if (series.getTitle() == null)
                text = "Series Title";
            else
                text = series.getTitle().toString();
        } else {

            StackedFragmentSeries fragment = data.getFragmentSeries();

            if (fragment != null && fragment.getTitle() != null) {
                text = fragment.getTitle().toString();
            } else {
                text = "Series Title";
            }
        }

        if (data.getLegendLabel() != null) {
            text = data.getLegendLabel().toString();
        }

        hasChanged = text == null || !text.equals(tv.getText());

        if (hasChanged) {
            tv.setText(text);

            // A freshly added label is laid out with its parent anyway, so an explicit relayout
            // and redraw are needed only for an existing one.
            if (!isFirst) {
                tv.requestLayout();
                tv.invalidate();
            }
        }

        return legendItem;
    }

    private void propagateSettings(LegendSettings settings, TextView tv){
        tv.setTypeface(settings.getTypeface());
        // The settings hold the size already in pixels, so COMPLEX_UNIT_PX keeps it from being
        // scaled a second time.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) settings.getTextSize());
        tv.setTextColor(settings.getTextColor());
    }
}
