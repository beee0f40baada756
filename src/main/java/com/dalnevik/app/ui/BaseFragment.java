package com.dalnevik.app.ui;

import android.os.Bundle;
import android.support.v4.b.l;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The base of the app's fragments: binds the fragment's views once its view exists and unbinds
 * them when the view goes.
 */
public class BaseFragment extends l {
    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views exist only from here, so binding cannot move any earlier.
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when the view was never created or is already unbound; a second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
