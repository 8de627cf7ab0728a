package com.daldevia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment that builds its lazy part the first time it is shown: as a root fragment when it is
 * not hidden, or as a ViewPager page when it becomes the visible page.
 */
public abstract class BaseLazyMainFragment<P extends BasePresenter> extends BaseFragment<P> {
    private boolean lazyDone;
    private Bundle savedState;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        savedState = savedInstanceState;
        if (!isHidden() && getUserVisibleHint()) {
            lazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            lazyInit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            lazyInit();
        }
    }

    private void lazyInit() {
        if (!lazyDone) {
            lazyDone = true;
            initLazyView(savedState);
        }
    }

    protected abstract void initLazyView(@Nullable Bundle savedInstanceState);

    /**
     * Builds the fragment's views; the tabs that have views to build override it and call it from
     * onCreateView.
     */
    public void initView() {
    }
}
