/*
 * Discovery page that passes feature type 1 to DiscoveryTypeFragment, which does all loading and
 * display; the factory gives it an empty argument bundle.
 */
package com.daldevia.ui.discovery.fragment;

import android.os.Bundle;

/**
 * Discovery tab page with the food features (feature type 1).
 */
public class DiscoveryCateFragment extends DiscoveryTypeFragment {

    public static DiscoveryCateFragment getCateFragmentInstance() {
        Bundle args = new Bundle();
        DiscoveryCateFragment fragment = new DiscoveryCateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getType() {
        return 1;
    }
}
