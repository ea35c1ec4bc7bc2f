/*
 * Fragment whose whole view is the default_img layout, inflated with no parent so no container
 * layout params are applied; it has no other behavior.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.chow.R;

public class DefaultFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.default_img, null);
        return contentView;
    }
    
}
