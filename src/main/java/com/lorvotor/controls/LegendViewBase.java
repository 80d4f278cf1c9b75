/*
 * Abstract Android view hosting a chart legend: the constructor ties a legend implementation to
 * this view through a ComponentProxy, hands the implementation's view manager factories for its
 * legend and rendering containers, and adds the resulting native content as a child. Font, size
 * and color setters write a shared LegendSettings, then onSettingsUpdated pushes it to the
 * container and to every registered item callback before clearing the dirty flag. Draw and size
 * events go to the proxy, which asks for redraws through its NeedsInvalidate handler.
 */
package com.lorvotor.controls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class LegendViewBase extends FrameLayout {
    /**
     * Shared with the container and, through getSettings, with legend item adapters; its dirty
     * flag tells items whether to restyle.
     */
    private LegendSettings _settings = new LegendSettings();
    private View _legendContent = null;


    private String _fontFamily = "Verdana";
    private int _fontStyle;
    private Typeface _typeFace;
    private Typeface _actualTypeface;

    /**
     * Weak references, so registered item callbacks never keep their adapters alive; collected
     * entries are pruned while notifying.
     */
    private List<WeakReference<NotifyLegendSettingsChanged>> _targets = new ArrayList<>();
    private CustomLegendContainer _customContainer = null;
    private ComponentProxy _proxy;

    /**************************PRIVATE********************************/

    private LegendContainer _container;

    /**************************PROPERTIES*****************************/

    private LegendBaseImplementation _implementation;
    LegendBaseImplementation getImplementation() {
        return this._implementation;
    }

    /**************************CONSTRUCTOR****************************/

    LegendViewBase(Context context, LegendBaseImplementation legendImplementation ) {

        super(context);
        // onDraw runs the legend's pending redraws (a scale legend's scale) and its watermark.
        setWillNotDraw(false);

        //Default settings
        _settings.setTypeface(Typeface.create("Verdana", Typeface.NORMAL));
        _settings.setTextSize(APIHelpers.toPixelUnits(TypedValue.COMPLEX_UNIT_SP, 14));
        _settings.setTextColor(Color.BLACK);

        this._implementation = legendImplementation;

        _implementation.setExternalObject(this);

        _proxy = new ComponentProxy(this);
        // Before layout the view's width and height are still 0; onSizeChanged forwards the real
        // size later.
        _proxy.setWidth(this.getWidth());
        _proxy.setHeight(this.getHeight());

        _proxy.NeedsInvalidate = new NeedsInvalidateEventHandler() {
            @Override
            public void invoke() {
                invalidate();
            }
        };

        this._container = new LegendContainer(context);
        this._container.onSettingsUpdated(this._settings);

        // The view manager obtains its legend container through this factory, so it gets the
        // single container created above.
        legendImplementation.getView().getViewManager().setCreateLegendContainer(new CreateCompositeContentHandler() {
            @Override
            public CompositeCustomContent invoke() {
                return _container;
            }
        });
        // A scale legend draws its scale into a rendering container made on this view's context.
        legendImplementation.getView().getViewManager().setCreateCustomRenderingContainer(new CreateCustomRenderingContainerHandler() {
            @Override
            public CustomRenderingContainer invoke() {
                return new RenderingContainer(context);
            }
        });

        legendImplementation.provideContainer(_proxy);

        // The implementation's container exposes an Android view as its native content, which
        // becomes this legend's child.
        this._legendContent = (View) legendImplementation.getView().getViewManager().getContainer().getNativeContent();
        this._legendContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        addView(this._legendContent);

    }

    LegendSettings getSettings(){
        return this._settings;
    }

    public String getFontFamily(){
        return _fontFamily;
    }

    public void setFontFamily(String value){
        _fontFamily = value;

        updateActualTypeFace();

        this._settings.setTypeface(_actualTypeface);

        this.onSettingsUpdated();
    }

    public int getFontStyle(){
        return _fontStyle;
    }

    public void setFontStyle(int value){
        _fontStyle = value;

        updateActualTypeFace();

        this._settings.setTypeface(_actualTypeface);

        this.onSettingsUpdated();
    }

    public Typeface getTypeface(){
        return _typeFace;
    }
    public void  setTypeface(Typeface value ){
        _typeFace = value;

        updateActualTypeFace();

        this._settings.setTypeface(_actualTypeface);

        this.onSettingsUpdated();
    }

    /**
     * An explicit Typeface wins; otherwise one is built from family and style, e.g. Verdana with
     * style 0, which is Typeface.NORMAL.
     */
    private void updateActualTypeFace(){
        if(this._typeFace != null){
            _actualTypeface = this._typeFace;
        }else{
            _actualTypeface = Typeface.create(this._fontFamily, this._fontStyle);
        }
    }

    public double getTextSize(){
        return this._settings.getTextSize();
    }

    //size in scaled pixels (sp)
    public void setTextSize(double value){
        setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }

    public void setTextSize(int unit, double value){

        // The value is converted to pixels using the given TypedValue unit before storing.
        double pxValue = APIHelpers.toPixelUnits(unit,value);

        this._settings.setTextSize(pxValue);
        this.onSettingsUpdated();
    }

    public int getTextColor(){
        return this._settings.getTextColor();
    }

    /**
     * Clearing the dirty flag last lets the container and item callbacks run while the change is
     * still flagged; afterwards binding adapters restyle only newly created labels.
     */
    private void onSettingsUpdated(){

        this._container.onSettingsUpdated(this._settings);

        this.nofityItemsSettingsChange();


        this._settings.setIsDirty(false);//the last one
    }

    private void nofityItemsSettingsChange(){

        // An index loop rather than an iterator so collected references can be removed in place;
        // i-- revisits the index the removal shifted down.
        for (int i = 0; i < this._targets.size(); i++){
            NotifyLegendSettingsChanged target = this._targets.get(i).get();

            if(target == null){
                this._targets.remove(i);
                i--;
                continue;
            }

            target.invoke(this._settings);
        }
    }

    //Used by legend items so upon changing values in legend it can propagate it further through items
    void addSettingsNotifyTarget(NotifyLegendSettingsChanged target){
        _targets.add(new WeakReference<>(target));
    }

    public void setTextColor(int value){
        this._settings.setTextColor(value);
        this.onSettingsUpdated();
    }

    public boolean getIsHorizontal(){
        return this._settings.getIsHorizontal();
    }
    /**
     * Orientation reaches only the container and leaves the dirty flag set, so item adapters
     * restyle on their next bind.
     */
    public void setIsHorizontal(boolean value){
        this._settings.setIsHorizontal(value);
        this._container.onSettingsUpdated(this._settings);
    }

    public CustomLegendContainer getCustomContainer(){
        return this._customContainer;
    }

    /**
     * The old content view is removed and whatever the container now exposes as native content is
     * added in its place.
     */
    public void setCustomContainer(CustomLegendContainer value){
        this._customContainer = value;

        //we need to rebuild view adequately to new container

        if(this._legendContent != null){
            removeView(this._legendContent);
        }

        this._container.setCustomContainer(this._customContainer);

        this._legendContent = (View) this._container.getNativeContent();

        addView(this._legendContent);

    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        // Lets the proxy paint into the legend's canvas on every draw.
        this._proxy.doInvalidate(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this._proxy.doSizeChanged(w, h);
    }

    protected void onDestroy() {
        this._proxy.destroy();
    }

    public void destroy(){
        this._proxy.destroy();
    }

    public String exportSerializedVisualData(){
        return this._implementation.exportSerializedVisualData();
    }
}
