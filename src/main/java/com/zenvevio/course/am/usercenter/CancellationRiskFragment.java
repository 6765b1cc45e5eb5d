/*
 * Shows the static cancellation-risk page by inflating a fixed layout, with no state or logic of
 * its own.
 */
package com.zenvevio.course.am.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenvevio.course.am.R;

public class CancellationRiskFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager adds the view to container.
        return inflater.inflate(R.layout.fragment_cancellation_risk, container, false);
    }
}
