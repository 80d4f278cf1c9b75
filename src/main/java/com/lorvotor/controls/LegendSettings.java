/*
 * Holds the legend's text styling and orientation, and marks itself dirty on every change so
 * legend items know to reapply it.
 */
package com.lorvotor.controls;

import android.graphics.Typeface;

public class LegendSettings {

    /**************************PRIVATE********************************/

    private boolean _isDirty;

    /**************************PROPERTIES*****************************/

    private boolean _isHorizontal;
    public boolean getIsHorizontal(){
        return this._isHorizontal;
    }

    public void setIsHorizontal(boolean value){
        this._isHorizontal = value;
        this._isDirty = true;
    }

    private Typeface _typeface;
    public Typeface getTypeface(){ return this._typeface;}
    public void setTypeface(Typeface value){ this._typeface = value;this._isDirty = true; }

    /**
     * Text size is held in pixels, converted by LegendViewBase before storing.
     */
    private double _textSize;
    public double getTextSize(){return this._textSize;}
    public void setTextSize(double value){this._textSize = value; this._isDirty = true;}

    private int _textColor;
    public int getTextColor() { return this._textColor; }
    public void setTextColor(int value){ this._textColor = value; this._isDirty = true; }

    public boolean getIsDirty() { return this._isDirty; }
    public void setIsDirty(boolean value) {this._isDirty = value; }
}
