/*
 * Shows a full-height dialog docked on the right that lists grades in a three-column grid and
 * reports the tapped grade to a listener the caller supplies. The caller passes the grade list,
 * the selected id and the listener through setData before the view is built. onActivityCreated
 * then hands them to GradeAdapter, which highlights the row whose id matches and forwards taps.
 * ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package com.zenvevio.course.am.afterwork.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.GradeAndSubjectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名 : FilterGradeFragment
 */
public class FilterGradeFragment extends SafeDialogFragment {
    private Unbinder unbinder;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rl_filter)
    View rlFilter;

    /**
     * Set by whichever onAttach variant the platform calls, and used for resources and sizes once
     * the view exists.
     */
    private Context context;
    private GradeAdapter gradeAdapter;
    /**
     * The adapter shares this same list, so entries added here after the adapter exists show up in
     * its item count.
     */
    private List<GradeAndSubjectBean> gradeSubjectList = new ArrayList<>();
    private int selectGradeId;
    private OnGradeChooseListener onGradeChooseListener;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog with the app's dialog style replaces the default one, so onStart can size
        // and place the window freely.
        return new Dialog(getActivity(), R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_work_grade_filter, container, false);
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rlFilter.getLayoutParams();
        // Example: on a screen 1080 px wide where 55 dp converts to 165 px, the panel is 915 px
        // wide, which leaves a strip of the screen beneath visible on the left.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 55);
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The selected id and the listener are copied into the adapter here, so a later setData
        // changes only the list contents, not the highlight or the click target.
        gradeAdapter = new GradeAdapter(context, gradeSubjectList, selectGradeId, onGradeChooseListener);
        rvGrade.setAdapter(gradeAdapter);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Wrap-content width, match-parent height and right gravity turn the dialog into a panel
        // along the right edge. This runs before super.onStart shows the window.
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setData(List<GradeAndSubjectBean> gradeAndSubjectBeanList, int selectGradeId, OnGradeChooseListener onGradeChooseListener) {
        // Entries are appended, so each call adds to what earlier calls supplied instead of
        // replacing it.
        gradeSubjectList.addAll(gradeAndSubjectBeanList);
        this.selectGradeId = selectGradeId;
        this.onGradeChooseListener = onGradeChooseListener;
    }

    public interface OnGradeChooseListener {
        void onGradeChoose(GradeAndSubjectBean gradeAndSubjectBean);
    }

    static class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {


        private Context context;
        private List<GradeAndSubjectBean> pairBeans;
        private int gradeId;
        private OnGradeChooseListener chooseListener;

        public GradeAdapter(Context context, List<GradeAndSubjectBean> pairBeans, int gradeId, OnGradeChooseListener chooseListener) {
            this.context = context;
            this.pairBeans = pairBeans;
            this.gradeId = gradeId;
            this.chooseListener = chooseListener;
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }


        @Override
        public void onBindViewHolder(GradeHolder holder, int position) {
            final GradeAndSubjectBean pairsBean = pairBeans.get(position);
            holder.tvGrade.setText(pairsBean.getName());
            // Only an exact id match gets the highlighted colour and background, and every other
            // row gets the plain style, so each recycled holder is reset.
            if (pairsBean.getId() == gradeId) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null listener, taps do nothing.
                    if (chooseListener != null) {
                        chooseListener.onGradeChoose(pairsBean);
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return pairBeans.size();
        }
    }

    static class GradeHolder extends RecyclerView.ViewHolder {
        public GradeHolder(View itemView) {
            super(itemView);
            tvGrade = itemView.findViewById(R.id.tv_grade);
            selectIv = itemView.findViewById(R.id.img_select);
        }

        TextView tvGrade;
        ImageView selectIv;
    }
}
