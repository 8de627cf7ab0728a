package com.daldevia.ui.mapnavigation;

import android.content.Context;

import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.List;

/**
 * Overlay of markers that each draw their item's own icon, bottom centre on the item's point
 * (osmdroid's default hotspot). The first item's icon stands in for any item without one, so the
 * library's own default marker is not needed.
 */
public class CustomMarker extends ItemizedIconOverlay<OverlayItem> {

    public CustomMarker(Context context, List<OverlayItem> items, OnItemGestureListener<OverlayItem> listener) {
        super(items, items.get(0).getDrawable(), listener, context);
    }
}
