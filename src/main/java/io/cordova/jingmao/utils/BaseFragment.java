/*
 * Base class for fragments that use ButterKnife. onCreateView binds the bound fields after
 * inflating the layout, and onDestroyView releases them, so subclasses can use those fields once
 * initView runs.
 */
package io.cordova.jingmao.utils;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResID(), binds the checked-in *_ViewBinding, then calls initView.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;

    public abstract int getLayoutResID();

    public void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        // Binding must come before initView, because its overrides read the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields; the fragment itself can outlive its view and get a
        // new one from onCreateView.
        unbinder.unbind();
    }
}
