/*
 * Public wrapper that delegates every call to a BrushScaleImplementation, converting palettes and
 * brushes between the public graphics types and the internal ones on the way in and out. The
 * constructor hands the wrapper to the implementation through setExternalObject, so each side can
 * reach the other.
 */
package com.lorvotor.controls;

import com.lorvotor.graphics.BrushPalette;

public class BrushScale {

    private BrushScaleImplementation __BrushScaleImplementation;

    BrushScaleImplementation getImplementation() {
        return this.__BrushScaleImplementation;
    }

    public BrushScale() {
        this(new BrushScaleImplementation());
    }

    BrushScale(BrushScaleImplementation implementation) {
        this.__BrushScaleImplementation = implementation;
        implementation.setExternalObject(this);
    }

    public BrushPalette getBrushes() {
        return DVAPIConverters.convertBrushCollection(this.__BrushScaleImplementation.getBrushes());
    }

    public void setBrushes(BrushPalette value) {
        this.__BrushScaleImplementation.setBrushes(DVAPIConverters.convertBrushCollection(value));
    }

    public boolean getIsReady() {
        return this.__BrushScaleImplementation.getIsReady();
    }

    public com.lorvotor.graphics.Brush getBrush(int position) {
        // An index the implementation rejects comes back as null before conversion.
        return APIConverters.convertBrush(this.__BrushScaleImplementation.getBrush(position));
    }
}
