/*
 * Shows a React Native component inside a fragment, using the same static ReactInstanceManager
 * that BaseReactActivity builds. onCreateView creates a new root view, starts the subclass's
 * component and props on it, and returns it as the fragment's view. onResume and onPause report
 * the hosting activity, not the fragment, to the manager. onDestroyView unmounts the root view.
 */
package com.zenvevio.course.am.react.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;

/**
 * A page that shows one React Native root component, named with its initial props by the
 * subclass, on the React instance of the React screens.
 */
public abstract class BaseReactFragment extends Fragment {

    private ReactRootView mReactRootView;

    public abstract String getMainComponentName();

    public abstract Bundle getMainComponentParams();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new root view for every onCreateView. requireContext and requireActivity throw if the
        // fragment is not attached at this point.
        mReactRootView = new ReactRootView(requireContext());
        mReactRootView.startReactApplication(BaseReactActivity.getReactInstanceManager(requireActivity().getApplication()),
                getMainComponentName(), getMainComponentParams());
        return mReactRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host passed is the activity, so this page's resume and pause go to the manager the
        // same way a React screen's do.
        BaseReactActivity.getReactInstanceManager(requireActivity().getApplication()).onHostResume(requireActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        BaseReactActivity.getReactInstanceManager(requireActivity().getApplication()).onHostPause(requireActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unmounted in onDestroyView rather than onDestroy, because the fragment can outlive its
        // view. The next onCreateView then starts a fresh root.
        mReactRootView.unmountReactApplication();
    }
}
