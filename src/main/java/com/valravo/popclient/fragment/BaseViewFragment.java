/*
 * Inflates the layout given by getLayoutRes, keeps it as the root view, then calls initViews so
 * subclasses can look up children with findView.
 */
package com.valravo.popclient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        initViews();
        return rootView;
    }

    private View rootView;

    /**
     * Only valid once onCreateView has run; before that rootView is null and this throws
     * NullPointerException.
     */
    protected final View findView(int viewId){
        return rootView.findViewById(viewId);
    }

    protected abstract void initViews() ;

    protected abstract int getLayoutRes();

    public final View getRootView() {
        return rootView;
    }
}
