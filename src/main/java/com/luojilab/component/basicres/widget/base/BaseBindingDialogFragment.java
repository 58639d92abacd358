/*
 * Runs a fixed order in onCreateView: it inflates the layout through data binding, stores the
 * root, asks the subclass for its view model, binds the two, and then lets the subclass set up the
 * views. Subclasses supply the four abstract steps.
 */
package com.luojilab.component.basicres.widget.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.luojilab.component.basicres.widget.base.viewmodel.BaseViewModel;

/**
 * A fragment that inflates its layout through data binding, creates its view model and binds it,
 * then lets the subclass set up the views.
 */
public abstract class BaseBindingDialogFragment<B extends ViewDataBinding, VM extends BaseViewModel<?>> extends Fragment {

    /**
     * Null until onCreateView has run, which is also when getRootView starts returning a view.
     */
    protected VM viewModel;

    private View rootView;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract VM createViewModel();

    public abstract void bindVariables(B databinding, VM viewModel);

    public VM getViewModel() {
        return viewModel;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        B binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        rootView = binding.getRoot();
        // The view model exists before bindVariables and initViews run, so both can use it.
        viewModel = createViewModel();
        bindVariables(binding, viewModel);
        initViews(rootView);
        return rootView;
    }
}
