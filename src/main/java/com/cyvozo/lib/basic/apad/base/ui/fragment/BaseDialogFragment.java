/*
 * Provides the pad base dialog fragment. It creates a loading dialog on attach, inflates the
 * subclass layout, binds views with ButterKnife and then calls onViewCreatedFinish, and it hides
 * loading on stop and unbinds views when the view is destroyed.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.apad.widgets.dialog.LoadingDialog;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;

/**
 * Pad dialog fragment: inflates getLayoutId, binds its views and hands over to onViewCreatedFinish.
 */
public abstract class BaseDialogFragment extends SafeDialogFragment {
    /**
     * Built from the attached context, so it is null before onAttach. Subclasses show it, and
     * onStop always dismisses it.
     */
    protected LoadingDialog loading;
    /**
     * Null until onViewCreated runs, which is why onDestroyView checks it.
     */
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loading = LoadingDialog.build(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs after binding, so bound views are ready inside onViewCreatedFinish.
        onViewCreatedFinish(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the loading dialog from staying on screen after the fragment stops.
        loading.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Clears ButterKnife's view references, so they do not outlive the destroyed view.
            unbinder.unbind();
        }
    }

    protected abstract int getLayoutId();

    public abstract void onViewCreatedFinish(View view, @Nullable Bundle savedInstanceState);
}
