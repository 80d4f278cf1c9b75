/*
 * Static conversions between Android colours and brushes: reading the int colour of a
 * ColorDrawable, wrapping an int colour in a solid graphics-layer brush converted to the internal
 * type, and packing a brush colour into an Android ARGB int.
 */
package com.lorvotor.controls;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

class BrushHelper {
    public static int getColorFromDrawable(Drawable drawable) {
        ColorDrawable color;
        int res = 0;
        // A drawable that is not a ColorDrawable throws here; null casts to null and yields 0.
        color = (ColorDrawable)drawable;
        if (color != null) {
            res = color.getColor();
        }
        return res;
    }

    public static Brush getIGBrush(int rgb) {
        com.lorvotor.graphics.SolidColorBrush solidBrush = new com.lorvotor.graphics.SolidColorBrush();
        solidBrush.setColor(rgb);
        return APIConverters.convertBrush(solidBrush);
    }

    public static int getDroidColor(Brush brush) {
        int r, g, b, a;
        Color c = brush.getColor();
        // A brush without a colour maps to 0, fully transparent black.
        if (c == null) {
            a = 0;
            r = 0;
            g = 0;
            b = 0;
        } else {
            // Masking turns signed byte channels into 0..255, so byte -1 becomes 255.
            a = c.getA() & 0xFF;
            r = c.getR() & 0xFF;
            g = c.getG() & 0xFF;
            b = c.getB() & 0xFF;
        }
        return android.graphics.Color.argb(a, r, g, b);
    }
}
