package com.daldevia.ui.discovery.fragment;

import android.os.Bundle;

/**
 * Discovery tab page with all features of the city (feature type 0).
 */
public class DiscoveryAllFragment extends DiscoveryTypeFragment {

    public static DiscoveryAllFragment getFragmentInstance() {
        Bundle args = new Bundle();
        DiscoveryAllFragment fragment = new DiscoveryAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getType() {
        return 0;
    }
}
