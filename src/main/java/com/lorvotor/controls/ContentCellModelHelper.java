/*
 * Copies changed cell-model properties onto an Android TextView, and onto the cell's placeholder
 * when the model needs placeholder content. propertyMapper does nothing unless the model reports
 * dirty content. It then checks each property group by name with isDirty and reapplies only the
 * groups that changed: opacity, text color, alignment and font. No dirty flag is cleared here, so
 * the caller must reset the model between updates.
 */
package com.lorvotor.controls;

import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

class ContentCellModelHelper
{
	 public static void propertyMapper(CellModel model, TextView view, GridCellBase cell)
     {
         if (model.getIsContentDirty())
         {
             if (model.isDirty("ContentOpacity") || model.isDirty("VirtualizationPercentage"))
             {
            	 // The virtualization percentage is clamped to [0,1], and the text and the
            	 // placeholder split the opacity between them. For example, v = 0.25 with content
            	 // opacity 0.8 gives the text alpha (1 - 0.25) × 0.8 = 0.6 and the placeholder
            	 // 0.25 × 0.8 = 0.2.
            	 double virtualizationPercentage = Math.min(1, Math.max(0, model.getVirtualizationPercentage()));
                 double opacity = (1 - virtualizationPercentage) * model.getContentOpacity();
                 view.setAlpha((float)opacity);

                 if (model.getIsPlaceholdContentNeeded())
                 {
                     cell.updatePlaceholderVisualOpacity(virtualizationPercentage * model.getContentOpacity());
                 }
             }

             if (model.isDirty("TextColor"))
             {
                 view.setTextColor(BrushHelper.getDroidColor(model.getTextColor()));

                 if (model.getIsPlaceholdContentNeeded())
                 {
                     cell.updatePlaceholderColor(model.getTextColor());
                 }
             }

             // Both isDirty calls are evaluated because | does not short-circuit. A change to
             // either axis recomputes the whole combined gravity.
             if (model.isDirty("HorizontalAlignment") | model.isDirty("VerticalAlignment"))
             {
                 CellContentHorizontalAlignment hAlign = model.getHorizontalAlignment();
                 CellContentVerticalAlignment vAlign = model.getVerticalAlignment();

                 // Gravity starts at 0, so an alignment value that matches none of the cases adds
                 // no bits. One horizontal and one vertical flag are OR-ed together; for example,
                 // RIGHT with BOTTOM gives Gravity.RIGHT | Gravity.BOTTOM.
                 int align = 0;

                 if (hAlign == CellContentHorizontalAlignment.LEFT)
                 {
                     align |= Gravity.LEFT;
                 }

                 if (hAlign == CellContentHorizontalAlignment.CENTER)
                 {
                     align |= Gravity.CENTER_HORIZONTAL;
                 }

                 if (hAlign == CellContentHorizontalAlignment.STRETCH)
                 {
                     align |= Gravity.FILL_HORIZONTAL;
                 }

                 if (hAlign == CellContentHorizontalAlignment.RIGHT)
                 {
                     align |= Gravity.RIGHT;
                 }

                 if (vAlign == CellContentVerticalAlignment.TOP)
                 {
                     align |= Gravity.TOP;
                 }

                 if (vAlign == CellContentVerticalAlignment.CENTER)
                 {
                     align |= Gravity.CENTER_VERTICAL;
                 }

                 if (vAlign == CellContentVerticalAlignment.STRETCH)
                 {
                     align |= Gravity.FILL_VERTICAL;
                 }

                 if (vAlign == CellContentVerticalAlignment.BOTTOM)
                 {
                     align |= Gravity.BOTTOM;
                 }

                 view.setGravity(align);

                 if (model.getIsPlaceholdContentNeeded())
                 {
                     cell.updatePlaceholderGravity(align);
                 }
             }

             if (model.isDirty("FontInfo"))
             {
            	 FontInfo selectedFont = model.getFontInfo();

                 // A null FontInfo falls back to FontUtil's default font before its typeface,
                 // style and size are read.
                 if (selectedFont == null)
                 {
                     selectedFont = FontUtil.getDefaultFont();
                 }

                 // Passing a null typeface lets TextView choose its default family while still
                 // applying the requested style.
                 if (selectedFont.getTypeFace() == null)
                 {
                     view.setTypeface(null, DVAPIConverters.getFontStyle(selectedFont));
                 }
                 else
                 {
                     view.setTypeface((Typeface) selectedFont.getTypeFace(), DVAPIConverters.getFontStyle(selectedFont));
                 }

                 // The size is applied in raw pixels and only when positive, so a zero or negative
                 // font size leaves the view's current text size unchanged.
                 if (selectedFont.getFontSize() > 0)
                 {
                     view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,(float)selectedFont.getFontSize());
                 }
             }
         }
     }
}
