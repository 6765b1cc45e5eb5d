/*
 * A full-screen DialogFragment whose tip is placed by margins taken from setLocation. setLocation
 * must be called before show, because the values are only read when the view is created. showing
 * is raised in show and lowered in onDestroyView, so callers can check isShowing to avoid showing
 * it twice.
 */
package com.zenvevio.course.am.mycourses;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zenvevio.course.am.R;

/**
 * One-time guide to the "预习" (preview courseware) button of an upcoming lesson: a full-screen dim layer with
 * the tip placed just below the button (setLocation); a tap anywhere closes it.
 */
public class PreviewCoursewareGuideFragment extends DialogFragment {

    /**
     * Pixel offsets of the tip, used as its left and top margins. They are read only in
     * onCreateView, so later setLocation calls don't move a tip already on screen. They are not
     * saved, so a recreated fragment starts at 0,0.
     */
    private int locationX;
    private int locationY;
    /**
     * Becomes true when show is called, which is before the dialog has actually appeared, so a
     * second tap in between already sees it as showing.
     */
    private boolean showing;

    /** Screen position the tip is anchored to (the bottom left of the preview button). */
    public void setLocation(int x, int y) {
        this.locationX = x;
        this.locationY = y;
    }

    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        showing = true;
        super.show(manager, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is added, so it is done on
        // the newly created dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is adjusted in onStart because it exists and is being shown by then. The
        // transparent background removes the default dialog frame, and MATCH_PARENT makes the
        // layout cover the whole screen.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preview_courseware_guide, container, false);
        TextView tip = view.findViewById(R.id.tv_guide_tip);
        // The cast requires the tip's parent in the layout to be a FrameLayout. The margins are
        // measured from that parent, so they only line up with screen coordinates when the parent
        // fills the screen.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tip.getLayoutParams();
        lp.leftMargin = locationX;
        lp.topMargin = locationY;
        tip.setLayoutParams(lp);
        // dismissAllowingStateLoss avoids the exception a normal dismiss would throw if the tap
        // comes after state has been saved.
        view.setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared here, so a dismiss from any path makes isShowing return false again.
        showing = false;
        super.onDestroyView();
    }
}
