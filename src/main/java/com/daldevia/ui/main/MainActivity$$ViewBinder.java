/*
 * Binds the main screen's views to fields of a MainActivity and routes clicks on five tab
 * containers to its navigation methods. bind builds an InnerUnbinder, and its constructor does
 * every lookup and listener setup at once. The unbinder keeps the target and each clickable view
 * so that unbind can later null the target's fields and detach the listeners. unbind may run only
 * once per binding.
 */
package com.daldevia.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.daldevia.R;

/**
 * The caller must keep the returned Unbinder, because it is the only object that holds the
 * clickable view references needed to undo the binding.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the constructor, so a missing view fails here, during bind, not
    // later.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * The target field doubles as the bound flag: non-null while bound, null after unbind.
   */
  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * The clicked views are kept separately from the target's fields, so listeners can still be
     * detached after those fields are nulled.
     */
    private View viewHome;

    private View viewRecommend;

    private View viewDiscovery;

    private View viewMine;

    /**
     * rl_main_map has no matching field on the target, so this is the only reference through which
     * its listener can be cleared.
     */
    private View viewMap;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or has another type, naming
      // the quoted description in the error.
      target.flMainContent = finder.findRequiredViewAsType(source, R.id.fl_main_content, "field 'flMainContent'", FrameLayout.class);
      target.ivHome = finder.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
      target.tvHome = finder.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
      // One lookup serves both the field and the click handler, which is why the description names
      // both.
      view = finder.findRequiredView(source, R.id.rl_main_home, "field 'rlMainHome' and method 'showHome'");
      target.rlMainHome = (RelativeLayout) finder.castView(view, R.id.rl_main_home, "field 'rlMainHome'");
      viewHome = view;
      // The debouncing listener ignores further clicks until the current one has been handled, so
      // a fast double tap runs showHome once. The anonymous class captures target, which ties the
      // view to the activity until the listener is removed.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showHome();
        }
      });
      target.ivRecommend = finder.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
      target.tvRecommend = finder.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_recommend, "field 'llMainRecommend' and method 'showRecommend'");
      target.llMainRecommend = (LinearLayout) finder.castView(view, R.id.ll_main_recommend, "field 'llMainRecommend'");
      viewRecommend = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showRecommend();
        }
      });
      target.ivMainMap = finder.findRequiredViewAsType(source, R.id.iv_main_map, "field 'ivMainMap'", ImageView.class);
      target.ivDiscovery = finder.findRequiredViewAsType(source, R.id.iv_discovery, "field 'ivDiscovery'", ImageView.class);
      target.tvDiscovery = finder.findRequiredViewAsType(source, R.id.tv_discovery, "field 'tvDiscovery'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_main_discovery, "field 'llMainDiscovery' and method 'showDiscovery'");
      target.llMainDiscovery = (LinearLayout) finder.castView(view, R.id.ll_main_discovery, "field 'llMainDiscovery'");
      viewDiscovery = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showDiscovery();
        }
      });
      target.ivMine = finder.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
      target.tvMine = finder.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
      view = finder.findRequiredView(source, R.id.rl_main_mine, "field 'rlMainMine' and method 'showMine'");
      target.rlMainMine = (RelativeLayout) finder.castView(view, R.id.rl_main_mine, "field 'rlMainMine'");
      viewMine = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showMine();
        }
      });
      // The map container gets only a click handler. No field is assigned.
      view = finder.findRequiredView(source, R.id.rl_main_map, "method 'showMap'");
      viewMap = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.showMap();
        }
      });
    }

    @Override
    public void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.flMainContent = null;
      target.ivHome = null;
      target.tvHome = null;
      target.rlMainHome = null;
      target.ivRecommend = null;
      target.tvRecommend = null;
      target.llMainRecommend = null;
      target.ivMainMap = null;
      target.ivDiscovery = null;
      target.tvDiscovery = null;
      target.llMainDiscovery = null;
      target.ivMine = null;
      target.tvMine = null;
      target.rlMainMine = null;

      // Removing each listener drops the captured target reference, and nulling the field drops
      // this unbinder's hold on the view.
      viewHome.setOnClickListener(null);
      viewHome = null;
      viewRecommend.setOnClickListener(null);
      viewRecommend = null;
      viewDiscovery.setOnClickListener(null);
      viewDiscovery = null;
      viewMine.setOnClickListener(null);
      viewMine = null;
      viewMap.setOnClickListener(null);
      viewMap = null;

      this.target = null;
    }
  }
}
