/*
 * Discovery page that passes feature type 2 to DiscoveryTypeFragment, which does all loading and
 * display; the factory gives it an empty argument bundle.
 */
package com.daldevia.ui.discovery.fragment;

import android.os.Bundle;

/**
 * Discovery tab page with the shopping features (feature type 2).
 */
public class DiscoveryShoppingFragment extends DiscoveryTypeFragment {

    public static DiscoveryShoppingFragment getShoppingFragmentInstance() {
        Bundle args = new Bundle();
        DiscoveryShoppingFragment fragment = new DiscoveryShoppingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getType() {
        return 2;
    }
}
