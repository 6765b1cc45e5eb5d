/*
 * Builds its UI in onCreateView: total and current come from the arguments that instance sets, and
 * an anonymous adapter makes one padded, centred TextView per number in a five-column grid.
 * onStart then turns the dialog into a white, full-width sheet at the bottom. The listener has to
 * be set through setOnSheetClickListener, or a tap only closes the sheet.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.widget.BaseDialogFragment;

/**
 * Directory of the wrong questions shown on the detail page: numbers 1..total, the current one
 * highlighted. Picking a number reports its index (0-based) and closes the sheet.
 */
public class WorkWrongSheetDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys shared by instance and onCreateView.
     */
    private static final String TOTAL = "total";
    private static final String CURRENT = "current";

    private OnSheetClickListener onSheetClickListener;

    public interface OnSheetClickListener {
        void onMoveClick(int index);
    }

    /**
     * Values passed as arguments survive when the system recreates the fragment; the listener, a
     * plain field, does not.
     */
    public static WorkWrongSheetDialogFragment instance(int total, int current) {
        WorkWrongSheetDialogFragment fragment = new WorkWrongSheetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TOTAL, total);
        bundle.putInt(CURRENT, current);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSheetClickListener(OnSheetClickListener onSheetClickListener) {
        this.onSheetClickListener = onSheetClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Called before the view is returned, while the dialog has no content yet, so the title
        // bar is dropped.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_work_wrong_sheet, container, false);
        // Missing arguments fall back to 0: a total of 0 gives an empty grid, and a current of 0
        // highlights the first number.
        final int total = getArguments() == null ? 0 : getArguments().getInt(TOTAL);
        final int current = getArguments() == null ? 0 : getArguments().getInt(CURRENT);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> dismiss());
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                // Converts 12dp to pixels: on a screen with density 2, pad is 24 px on every side.
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad, pad, pad, pad);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                TextView tv = (TextView) holder.itemView;
                tv.setText(String.valueOf(position + 1));
                // Only the cell whose position equals current gets the highlight colour; with
                // current 3, the number 4 is highlighted.
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), position == current ? R.color.color_FFF32735 : R.color.black_33));
                tv.setOnClickListener(v -> {
                    if (onSheetClickListener != null) {
                        // The adapter position is read at click time rather than captured from
                        // position, and it is 0-based, so tapping the cell showing 4 sends 3.
                        onSheetClickListener.onMoveClick(holder.getAdapterPosition());
                    }
                    // The sheet closes even when no listener is set.
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return total;
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done in onStart, once the dialog window exists: the default background is replaced
            // with white, the width is stretched to the screen and the height follows the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        }
    }
}
