/*
 * Discovery page that passes feature type 3 to DiscoveryTypeFragment, which does all loading and
 * display; the factory gives it an empty argument bundle.
 */
package com.daldevia.ui.discovery.fragment;

import android.os.Bundle;

/**
 * Discovery tab page with the recreation features (feature type 3).
 */
public class DiscoveryRecreationFragment extends DiscoveryTypeFragment {

    public static DiscoveryRecreationFragment getRecreationFragmentInstance() {
        Bundle args = new Bundle();
        DiscoveryRecreationFragment fragment = new DiscoveryRecreationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getType() {
        return 3;
    }
}
