package com.daldevia.base;

import android.support.v4.app.Fragment;

/**
 * Base of every fragment: holds the presenter and ends it with the fragment.
 */
public class BaseFragment<P extends BasePresenter> extends Fragment {
    protected P mPresenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
