/*
 * Template for fragments: onCreateView inflates the subclass's layout without attaching it to the
 * container, then hands the new view to initView so that subclasses can find their widgets before
 * the view is returned.
 */
package io.cordova.jingmao.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResource();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResource(), container, false);
        initView(view);
        return view;
    }
}
