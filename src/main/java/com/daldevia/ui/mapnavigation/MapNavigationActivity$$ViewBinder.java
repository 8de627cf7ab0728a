/*
 * Connects MapNavigationActivity's annotated fields to views in its inflated layout and to color
 * and string resources, and later disconnects them. bind reads the Context from the Finder and
 * takes its Resources and Theme. It hands these to InnerUnbinder, whose constructor does every
 * lookup, cast and assignment in one pass. The returned Unbinder keeps the target and the four
 * clickable views. unbind may run only once; afterwards the target's view fields are null and
 * those four views have no click listener.
 */
package com.daldevia.ui.mapnavigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.daldevia.R;
import com.daldevia.widget.bottomsheet.BottomSheetLayout;

import org.osmdroid.views.MapView;

public class MapNavigationActivity$$ViewBinder<T extends MapNavigationActivity> implements ViewBinder<T> {
    /**
     * Resources and Theme are fetched once here, so the constructor can resolve colors against the
     * current theme without going back to the Context.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Context context = finder.getContext(source);
        Resources res = context.getResources();
        Resources.Theme theme = context.getTheme();
        return new InnerUnbinder<>(target, finder, source, res, theme);
    }

    /**
     * Holds only what unbind needs: the target, and the four views that were given click
     * listeners.
     */
    protected static class InnerUnbinder<T extends MapNavigationActivity> implements Unbinder {
        protected T target;

        /**
         * Kept here so unbind can remove the listener from the exact view it was set on, even
         * though unbind nulls the matching target field first.
         */
        private View imBackMapView;
        private View llMapWalkView;
        private View llMapTransitView;
        private View llMapDriveView;


        protected InnerUnbinder(final T target, Finder finder, Object source, Resources res, Resources.Theme theme) {
            this.target = target;

            View view;
            // findRequiredView throws an exception that includes this description when the layout
            // has no view with this id, so a missing view stops binding here instead of leaving a
            // null field.
            view = finder.findRequiredView(source, R.id.im_back_map, "field 'imBackMap' and method 'onClick'");
            // castView casts to the field's declared type, ImageView here; a view of another type
            // makes the cast fail with the description in the message.
            target.imBackMap = finder.castView(view, R.id.im_back_map, "field 'imBackMap'");
            imBackMapView = view;
            // Every click goes to the activity's single onClick, which tells the buttons apart by
            // view id; the debouncing base class drops repeat clicks that arrive while one is
            // already being handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            // Views without a listener need no separate reference, so lookup and cast happen in
            // one call.
            target.tvTitleMap = finder.findRequiredViewAsType(source, R.id.tv_title_map, "field 'tvTitleMap'", TextView.class);
            target.rlTopMap = finder.findRequiredViewAsType(source, R.id.rl_top_map, "field 'rlTopMap'", RelativeLayout.class);
            target.mapView = finder.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
            target.ivMapWalk = finder.findRequiredViewAsType(source, R.id.iv_map_walk, "field 'ivMapWalk'", ImageView.class);
            target.tvMapWalk = finder.findRequiredViewAsType(source, R.id.tv_map_walk, "field 'tvMapWalk'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_map_walk, "field 'llMapWalk' and method 'onClick'");
            target.llMapWalk = finder.castView(view, R.id.ll_map_walk, "field 'llMapWalk'");
            llMapWalkView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.ivMapTransit = finder.findRequiredViewAsType(source, R.id.iv_map_transit, "field 'ivMapTransit'", ImageView.class);
            target.tvMapTransit = finder.findRequiredViewAsType(source, R.id.tv_map_transit, "field 'tvMapTransit'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_map_transit, "field 'llMapTransit' and method 'onClick'");
            target.llMapTransit = finder.castView(view, R.id.ll_map_transit, "field 'llMapTransit'");
            llMapTransitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.ivMapDrive = finder.findRequiredViewAsType(source, R.id.iv_map_drive, "field 'ivMapDrive'", ImageView.class);
            target.tvMapDrive = finder.findRequiredViewAsType(source, R.id.tv_map_drive, "field 'tvMapDrive'", TextView.class);
            view = finder.findRequiredView(source, R.id.ll_map_drive, "field 'llMapDrive' and method 'onClick'");
            target.llMapDrive = finder.castView(view, R.id.ll_map_drive, "field 'llMapDrive'");
            llMapDriveView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            target.llMapNavigation = finder.findRequiredViewAsType(source, R.id.ll_map_navigation, "field 'llMapNavigation'", LinearLayout.class);
            target.mapBottom = finder.findRequiredViewAsType(source, R.id.map_bottom, "field 'mapBottom'", BottomSheetLayout.class);
            // Colors go through Utils.getColor with the theme so theme-dependent color resources
            // resolve; the results are plain int values, not references.
            target.common_red = Utils.getColor(res, theme, R.color.common_red);
            target.common_dark_gray = Utils.getColor(res, theme, R.color.common_dark_gray);
            target.common_black = Utils.getColor(res, theme, R.color.common_black);
            target.transparent = Utils.getColor(res, theme, R.color.transparent);
            target.loading = res.getString(R.string.loading);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call fails here, because the first call set target to null at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            // Only view fields are cleared; the color ints and the loading string stay on the
            // activity.
            target.imBackMap = null;
            target.tvTitleMap = null;
            target.rlTopMap = null;
            target.mapView = null;
            target.ivMapWalk = null;
            target.tvMapWalk = null;
            target.llMapWalk = null;
            target.ivMapTransit = null;
            target.tvMapTransit = null;
            target.llMapTransit = null;
            target.ivMapDrive = null;
            target.tvMapDrive = null;
            target.llMapDrive = null;
            target.llMapNavigation = null;
            target.mapBottom = null;

            // Removing the listeners drops the anonymous listeners, which capture target, from
            // views that may outlive this unbinder.
            imBackMapView.setOnClickListener(null);
            imBackMapView = null;
            llMapWalkView.setOnClickListener(null);
            llMapWalkView = null;
            llMapTransitView.setOnClickListener(null);
            llMapTransitView = null;
            llMapDriveView.setOnClickListener(null);
            llMapDriveView = null;


            // Clearing target last is what makes the guard above reject a repeated call.
            this.target = null;
        }
    }
}
