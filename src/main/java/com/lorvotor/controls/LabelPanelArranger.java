/*
 * Lays out axis label panels in two passes around a plot rectangle. preparePanels measures each
 * panel, trims the space it takes from the shared rectangle, and records on the axis label
 * settings the location actually used, flipping inside labels across a crossing line when they
 * would not fit. resolveLabelLocation reads that recorded location back, so preparePanels has to
 * run before arrangePanels. arrangePanels then places outside panels before inside ones, moving
 * edges held in a LabelPanelsArrangeState and handing each panel its rectangle through a callback.
 */
package com.lorvotor.controls;

class LabelPanelArranger {
	/**
	 * Changes totalRect in place and returns the same object, so the caller gets the area left
	 * once every panel has taken its extent.
	 */
	public static Rect preparePanels(List__1<AxisLabelPanelBase> panels, Rect totalRect) {
		IEnumerator__1<AxisLabelPanelBase> en = panels.getEnumerator();

		while (en.moveNext()) {
			AxisLabelPanelBase lp = en.getCurrent();
			AxisImplementation panelAxis = lp.getAxis();
			AxisImplementation crossAxis = panelAxis.getCrossingAxis();
			crossAxis = ensurePolarCrossing(lp, panelAxis, crossAxis);

			AxisLabelsLocation labelLocation = resolveLabelLocation(lp);

			// A user-set extent is read only after the view is bound to the settings; otherwise
			// the panel measures itself against the rectangle as already trimmed by earlier panels
			// in the list.
			double extent = 0;
			if (panelAxis.hasUserExtent()) {
				lp.getView().bindExtentToSettings();
				extent = lp.getExtent();
			} else {
				extent = lp.getDesiredExtent(totalRect);
			}

			// Labels that are not visible keep their location but reserve no space; when there are
			// no label settings, the measured extent stays.
			if (lp.getAxis().getLabelSettings() != null && lp.getAxis().getLabelSettings().getVisibility() != Visibility.VISIBLE)
				extent = 0;

			if (lp.isHorizontalPanel())
					switch(labelLocation) {
					case OUTSIDE_TOP:
						// Top labels take space from the top edge: with top 0, height 300 and
						// extent 20, the rect becomes top 20, height 280, and Math.max keeps both
						// from going negative.
						totalRect.setY(Math.max(0.0, totalRect._top + extent));
						totalRect.setHeight(Math.max(0.0, totalRect._height - extent));
						panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDE_TOP);
						break;
					case INSIDE_TOP:
						// Inside labels flip to the other side of the crossing line when the gap
						// between the crossing value and the top edge is smaller than the extent;
						// crossing 10, top 0 and extent 20 give 10 < 20, so they go below. Inside
						// locations never shrink the rect.
						if (crossAxis != null && 
							lp.getCrossingValue() - totalRect._top < extent &&
							Caster.dynamicCast(lp, HorizontalAxisLabelPanel.class) != null)
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_BOTTOM);
						else
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_TOP);
						break;
					case INSIDE_BOTTOM:
						if (crossAxis != null && 
							totalRect._bottom - lp.getCrossingValue() < extent &&
							Caster.dynamicCast(lp, HorizontalAxisLabelPanel.class) != null) {
								if (panelAxis.getLabelSettings() != null)
									panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_TOP);
						}
						else
							if (panelAxis.getLabelSettings() != null)
								panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_BOTTOM);
						break;
					// Any other resolved location is treated as outside bottom, which only reduces
					// the height because the top edge stays where it is.
					default:// "outside_bottom"
						if (panelAxis.getLabelSettings() != null)
								panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDE_BOTTOM);
						totalRect.setHeight(Math.max(0.0, totalRect._height - extent));
						break;
					}

			if (Caster.dynamicCast(lp, VerticalAxisLabelPanel.class) != null)
					switch(labelLocation) {
					case OUTSIDE_RIGHT:
						totalRect.setWidth(Math.max(0.0, totalRect._width - extent));
						panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDE_RIGHT);
						break;
					case INSIDE_LEFT:
						// The same fit test as for horizontal panels, against the left edge,
						// moving the labels to the right of the crossing line.
						if (crossAxis != null && lp.getCrossingValue() - totalRect._left < extent) {
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_RIGHT);
						} else
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_LEFT);
						break;
					case INSIDE_RIGHT:
						if (crossAxis != null && totalRect._right - lp.getCrossingValue() < extent) {
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_LEFT);
						} else
							panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.INSIDE_RIGHT);
						
						break;
					// Outside left moves the left edge right by the extent and narrows the width
					// by the same amount.
					default: // "outside_left"
						if (panelAxis.getLabelSettings() != null)
								panelAxis.getLabelSettings().setActualLocation(AxisLabelsLocation.OUTSIDE_LEFT);
						totalRect.setX(Math.max(0.0, totalRect._left + extent));
						totalRect.setWidth(Math.max(0.0, totalRect._width - extent));
						break;
					}
					
				// Angle panels record the resolved location unchanged, and because this runs after
				// both switches, its value is the one left on the settings.
				if (Caster.dynamicCast(lp, AngleAxisLabelPanel.class) != null && 
					panelAxis.getLabelSettings() != null) {
					panelAxis.getLabelSettings().setActualLocation(labelLocation);
				}
		}

		return totalRect;
	}

	/**
	 * Picks the axis whose value positions the labels. A radial panel on a numeric radius axis
	 * uses the angle axis, and an angle panel on a numeric or category angle axis uses the radius
	 * axis. Otherwise the crossing axis passed in is kept, and it may be null.
	 */
	private static AxisImplementation ensurePolarCrossing(AxisLabelPanelBase lp, AxisImplementation panelAxis, AxisImplementation crossAxis) {
		if (Caster.dynamicCast(lp, RadialAxisLabelPanel.class) != null) {
			NumericRadiusAxisImplementation ra = Caster.dynamicCast(panelAxis, NumericRadiusAxisImplementation.class);
			if (ra != null) {
				crossAxis = ra.getAngleAxis();
			}
		}
		if (Caster.dynamicCast(lp, AngleAxisLabelPanel.class) != null) {
			NumericAngleAxisImplementation aa = Caster.dynamicCast(panelAxis, NumericAngleAxisImplementation.class);
			if (aa != null) {
				crossAxis = aa.getRadiusAxis();
			}
		}
		if (Caster.dynamicCast(lp, AngleAxisLabelPanel.class) != null &&
			Caster.dynamicCast(panelAxis, CategoryAngleAxisImplementation.class) != null) {
			crossAxis = ((CategoryAngleAxisImplementation)panelAxis).getRadiusAxis();
		}
		return crossAxis;
	}

	/**
	 * Returns the location stored as actual on the axis label settings. It falls back to the panel
	 * default when that location is not valid for the panel or when there are no settings, and a
	 * null panel gives outside bottom.
	 */
	public static AxisLabelsLocation resolveLabelLocation(AxisLabelPanelBase lp) {

		if (lp == null)
			return AxisLabelsLocation.OUTSIDE_BOTTOM;
		AxisImplementation axis = lp.getAxis();
		if (axis != null && axis.getLabelSettings() != null) {
			AxisLabelsLocation labelLocation = axis.getLabelSettings().getActualLocation();
			if (!lp.validLocation(labelLocation)) {
			 	labelLocation = lp.getDefaultLabelsLocation();
			}

			return labelLocation;
		} else
			return lp.getDefaultLabelsLocation();
	}

	/**
	 * Places one panel and advances the shared state. Here the extent is always the desired
	 * extent, never a user extent. A collapsed panel returns before any callback, while a hidden
	 * one is still placed.
	 */
	private static void arrangeLabelPanel(AxisLabelPanelBase lp, LabelPanelsArrangeState arrangementState, Rect totalRect, Action__2<AxisLabelPanelBase, Rect> panelArrangeCallback) {
		AxisImplementation panelAxis = lp.getAxis();
		AxisImplementation crossAxis = panelAxis.getCrossingAxis();
		crossAxis = ensurePolarCrossing(lp, panelAxis, crossAxis);
		AxisLabelsLocation labelLocation = resolveLabelLocation(lp);

		double extent = lp.getDesiredExtent(totalRect);

		if (lp.getAxis() != null && lp.getAxis().getLabelSettings() != null && lp.getAxis().getLabelSettings().getVisibility() == Visibility.COLLAPSED)
			return;
		switch (labelLocation) {
			case OUTSIDE_TOP:
				// Outside top labels sit at the current top edge; both the outer and inside top
				// edges then move down by the extent so later panels stack below.
				panelArrangeCallback.invoke(lp, new Rect(totalRect._left, arrangementState.getTop(), totalRect._width, extent));
				arrangementState.setTop(arrangementState.getTop() + extent);

				arrangementState.setInsideTop(arrangementState.getInsideTop() + extent);
				break;
			case INSIDE_TOP:
				{
					Rect positionRect = null;
					// With a crossing axis, the panel ends at the crossing line, with y equal to
					// state top plus crossing value minus extent; without one, it stacks downward
					// from the inside top edge.
					if (crossAxis != null) {
						positionRect = new Rect(totalRect._left, arrangementState.getTop() + lp.getCrossingValue() - extent, totalRect._width, extent);
					} else {
						positionRect = new Rect(totalRect._left, arrangementState.getInsideTop(), totalRect._width, extent);
						arrangementState.setInsideTop(arrangementState.getInsideTop() + extent);
					}
					panelArrangeCallback.invoke(lp, positionRect);
				}
				break;
			case INSIDE_BOTTOM:
				{
					Rect positionRect = null;
					// With a crossing axis, the panel starts at the crossing line; without one,
					// the inside bottom edge moves up first and the panel fills the strip this
					// frees.
					if (crossAxis != null) {
						positionRect = new Rect(totalRect._left, arrangementState.getTop() + lp.getCrossingValue(), totalRect._width, extent);
					} else {
						arrangementState.setInsideBottom(arrangementState.getInsideBottom() - extent);
						positionRect = new Rect(totalRect._left, arrangementState.getInsideBottom(), totalRect._width, extent);
					}
					panelArrangeCallback.invoke(lp, positionRect);
				}
				break;
			case OUTSIDE_BOTTOM:
				// The bottom edge moves up before the panel is placed: bottom 300 and extent 20
				// give a rect from 280 to 300, and the inside bottom drops by the same amount.
				arrangementState.setBottom(arrangementState.getBottom() - extent);

				arrangementState.setInsideBottom(arrangementState.getInsideBottom() - extent);
				panelArrangeCallback.invoke(lp, new Rect(totalRect._left, arrangementState.getBottom(), totalRect._width, extent));
				break;
			case OUTSIDE_RIGHT:
				// Mirrors outside bottom on the right edge, shrinking right and inside right
				// before the panel is placed there.
				arrangementState.setRight(arrangementState.getRight() - extent);
				arrangementState.setInsideRight(arrangementState.getInsideRight() - extent);
				panelArrangeCallback.invoke(lp, new Rect(arrangementState.getRight(), totalRect._top, extent, totalRect._height));
				break;
			case INSIDE_LEFT:
			{
				Rect positionRect = null;
				if (crossAxis != null) {
					positionRect = new Rect(arrangementState.getLeft() + lp.getCrossingValue() - extent, totalRect._top, extent, totalRect._height);
				} else {
					positionRect = new Rect(arrangementState.getInsideLeft(), totalRect._top, extent, totalRect._height);
					arrangementState.setInsideLeft(arrangementState.getInsideLeft() + extent);
				}
				panelArrangeCallback.invoke(lp, positionRect);
			}
				break;
			case INSIDE_RIGHT:
			{
				Rect positionRect = null;
				if (crossAxis != null) {
					positionRect = new Rect(arrangementState.getLeft() + lp.getCrossingValue(), totalRect._top, extent, totalRect._height);
				} else {
					arrangementState.setInsideRight(arrangementState.getInsideRight() - extent);
					positionRect = new Rect(arrangementState.getInsideRight(), totalRect._top, extent, totalRect._height);
				}
				panelArrangeCallback.invoke(lp, positionRect);
			}
			break;
			case OUTSIDE_LEFT:
				// Placed at the current left edge before that edge and the inside left edge move
				// right by the extent.
				panelArrangeCallback.invoke(lp, new Rect(arrangementState.getLeft(), totalRect._top, extent, totalRect._height));
				arrangementState.setLeft(arrangementState.getLeft() + extent);

				arrangementState.setInsideLeft(arrangementState.getInsideLeft() + extent);
				break;
		}

		// Angle panels get one more callback with a copy of the whole rectangle, after any
		// placement made in the switch.
		if (Caster.dynamicCast(lp, AngleAxisLabelPanel.class) != null) {
			panelArrangeCallback.invoke(lp, new Rect(totalRect._left, totalRect._top, totalRect._width, totalRect._height));
		}
	}

	/**
	 * Splits the panels by resolved location, keeping input order, and arranges every outside
	 * panel first so that they move the inside edges before any inside panel reads them. A
	 * location outside these eight cases ends up in neither list and gets no callback.
	 */
	public static void arrangePanels(List__1<AxisLabelPanelBase> panels, LabelPanelsArrangeState arrangementState, Rect totalRect, Action__2<AxisLabelPanelBase, Rect> panelArrangeCallback) {
		List__1<AxisLabelPanelBase> insidePanels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
		List__1<AxisLabelPanelBase> outsidePanels = new List__1<AxisLabelPanelBase>(new TypeInfo(AxisLabelPanelBase.class));
		IEnumerator__1<AxisLabelPanelBase> en = panels.getEnumerator();
		while (en.moveNext()) {
			AxisLabelPanelBase lp = en.getCurrent();
			AxisLabelsLocation labelLocation = resolveLabelLocation(lp);

			switch(labelLocation)
			{
				case OUTSIDE_TOP:
				case OUTSIDE_BOTTOM:
				case OUTSIDE_RIGHT:
				case OUTSIDE_LEFT:
					outsidePanels.add(lp);
					break;
				case INSIDE_TOP:
				case INSIDE_BOTTOM:
				case INSIDE_LEFT:
				case INSIDE_RIGHT:
					insidePanels.add(lp);
					break;
			}
		}

		{
			IEnumerator__1<AxisLabelPanelBase> outsideEnumerator = outsidePanels.getEnumerator();
			while (outsideEnumerator.moveNext())
			{
				AxisLabelPanelBase item = outsideEnumerator.getCurrent();
				arrangeLabelPanel(item, arrangementState, totalRect, panelArrangeCallback);
			}
		}
		{
			IEnumerator__1<AxisLabelPanelBase> insideEnumerator = insidePanels.getEnumerator();
			while (insideEnumerator.moveNext())
			{
				AxisLabelPanelBase item = insideEnumerator.getCurrent();
				arrangeLabelPanel(item, arrangementState, totalRect, panelArrangeCallback);
			}
		}
	}
}
