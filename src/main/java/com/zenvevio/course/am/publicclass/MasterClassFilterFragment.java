/*
 * Shows a right-side dialog where the user picks one grade and one subject for master classes,
 * then reports the pair to a listener. The host calls instance for the starting pair, setData for
 * the grade list and listener, and setCurrentGrade as its tabs change. The grade set there is also
 * stored in preferences, and onActivityCreated prefers that stored value when it builds the grids.
 * GradeAdapter and SubjectAdapter each keep a selected index, where -1 means none, and picking a
 * grade fills the shared subject list through OnGradeChooseListener. On OK the two indices are
 * turned back into names, and -1 becomes "全部".
 */
package com.zenvevio.course.am.publicclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.publicclass.bean.MasterClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 大师课筛选
 */

public class MasterClassFilterFragment extends DialogFragment {
    /**
     * Argument keys are read once in onCreate. SELECTEDGRADEPREF is the preference key that both
     * this dialog and its host write the current grade to.
     */
    public static final String BUNDLE_GRDADE = "selected_grade";
    public static final String BUNDLE_SUBJECT = "selected_subject";
    public static final String SELECTEDGRADEPREF = "master_class_selected_grade_pref";
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;

    private Unbinder unbinder;
    private Context context;
    /**
     * Guards onCreate so the arguments are read only on the first creation. Later creations of the
     * same instance keep the selections changed by setCurrentGrade or OK.
     */
    private boolean isFirstCreate = true;
    private OnFilterClickListener onFilterClickListener;
    /**
     * Both lists are shared by reference with the adapters, so clearing or filling them here
     * changes what the grids show after a notifyDataSetChanged. mSubjectList holds the subjects of
     * the grade last reported by GradeAdapter.
     */
    private ArrayList<MasterClassBean> mPairBeanList = new ArrayList<>();
    private ArrayList<String> mSubjectList = new ArrayList<>();
    private GradeAdapter gradeAdapter;
    private SubjectAdapter subjectAdapter;

    //当前选中的数据
    private String selectedGrade;
    private String selectedSubject;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both onAttach overloads store the host, so the adapters and ScreenUtils have a context
     * whichever overload the framework calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    /**
     * Either value may be null or empty. An empty grade later resolves to no selection in
     * setGradeSelected, unless a stored preference overrides it.
     */
    public static MasterClassFilterFragment instance(String selectGrade, String selectSubject) {
        MasterClassFilterFragment filterFragment = new MasterClassFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_GRDADE, selectGrade);
        bundle.putString(BUNDLE_SUBJECT, selectSubject);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirstCreate) {
            Bundle bundle = getArguments();
            selectedGrade = bundle.getString(BUNDLE_GRDADE);
            selectedSubject = bundle.getString(BUNDLE_SUBJECT);
            isFirstCreate = false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_master_class_filter, container, false);
        // Called here because a window feature can only be requested before content is added, and
        // the dialog's content is set from this view after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A grade stored by setCurrentGrade or by the host overrides the one from the arguments,
        // so reopening the dialog starts on the grade last switched to.
        String cacheData = PreferencesUtils.getString(SELECTEDGRADEPREF);
        if (!StringUtils.isEmpty(cacheData)) {
            selectedGrade = cacheData;
        }
        ViewGroup.LayoutParams lp = rlFilter.getLayoutParams();
        // The cast requires rlFilter's parent to be a FrameLayout. The width becomes the screen
        // width minus 40dp: for example, 1080px at density 3 gives 1080 - 120 = 960px.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
        flp.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 40);
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The grade listener refills mSubjectList and resets the subject to "全部", which matches no
        // entry unless a subject carries that name, so the subject grid loses its highlight. The
        // listener refers to subjectAdapter, which is assigned below; it first runs from
        // setGradeSelected further down, after that assignment.
        gradeAdapter = new GradeAdapter(context, mPairBeanList, new OnGradeChooseListener() {
            @Override
            public void onGradeChoose(List<MasterClassBean.SubjectBean> subjectBeans) {
                mSubjectList.clear();
                if (subjectBeans != null) {
                    for (MasterClassBean.SubjectBean subjectBean : subjectBeans) {
                        mSubjectList.add(subjectBean.getName());
                    }
                }
                selectedSubject = "全部";
                subjectAdapter.setSubjectSelected(selectedSubject);
                subjectAdapter.notifyDataSetChanged();
                // Hides the subject heading and grid when the chosen grade has no subjects.
                if (mSubjectList.isEmpty()) {
                    tvSubjectTitle.setVisibility(View.GONE);
                    rvSubject.setVisibility(View.GONE);
                } else {
                    tvSubjectTitle.setVisibility(View.VISIBLE);
                    rvSubject.setVisibility(View.VISIBLE);
                }
            }
        });
        rvGrade.setAdapter(gradeAdapter);
        subjectAdapter = new SubjectAdapter(context, mSubjectList);
        rvSubject.setAdapter(subjectAdapter);
        // setData clears mSubjectList, so on a first showing the subject section starts hidden. On
        // a later showing it can still hold the subjects left by an earlier grade choice.
        if (mSubjectList.isEmpty()) {
            tvSubjectTitle.setVisibility(View.GONE);
            rvSubject.setVisibility(View.GONE);
        } else {
            tvSubjectTitle.setVisibility(View.VISIBLE);
            rvSubject.setVisibility(View.VISIBLE);
        }
        //防止重置
        String tmpS = selectedSubject;
        gradeAdapter.setGradeSelected(selectedGrade);
        selectedSubject = tmpS;
        subjectAdapter.setSubjectSelected(selectedSubject);
        gradeAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the host when the tab or page changes. An empty or unchanged grade is ignored.
     * Otherwise the grade is stored in the preference and the subject is reset, but the grids are
     * not refreshed here, so the change appears when onActivityCreated next runs and reads the
     * preference.
     */
    public void setCurrentGrade(String grade) {
        if (TextUtils.isEmpty(grade) || grade.equals(selectedGrade))
            return;
        selectedGrade = grade;
        PreferencesUtils.putString(SELECTEDGRADEPREF, grade);
        selectedSubject = "全部";

    }

    //设置宽度和位置
    @Override
    public void onStart() {
        // Runs before super.onStart shows the window. The dialog fills the screen height, wraps
        // its content width and sits on the right edge, forming a side panel whose width comes
        // from rlFilter.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        wlp.gravity = Gravity.RIGHT;
        window.setAttributes(wlp);
        super.onStart();
    }

    /**
     * Must run before the dialog's view is created, because onActivityCreated builds the adapters
     * over these lists. A null or empty input leaves the grade grid empty. The subject list is
     * cleared here and is refilled only through a grade selection.
     */
    public void setData(List<MasterClassBean> pairBeans, OnFilterClickListener listener) {
        onFilterClickListener = listener;
        mPairBeanList.clear();
        mSubjectList.clear();
        if (!ListUtils.isEmpty(pairBeans)) {
            mPairBeanList.addAll(pairBeans);
        }
    }

    /**
     * OK converts the adapters' indices into names and passes them to the listener, but it does
     * not dismiss the dialog; the dialog stays open unless the listener closes it.
     */
    @OnClick({R.id.tv_ok, R.id.tv_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                int gradePosition = gradeAdapter.getSelectedPosition();
                // Index -1 (nothing highlighted) maps to "全部". Any other index is valid for
                // mPairBeanList, because the grade grid is built from that same list.
                if (gradePosition == -1) {
                    selectedGrade = "全部";
                } else {
                    selectedGrade = mPairBeanList.get(gradePosition).getName();
                }
                int subjectPosition = subjectAdapter.getSelectedPosition();
                if (subjectPosition == -1) {
                    selectedSubject = "全部";
                } else
                    selectedSubject = mSubjectList.get(subjectPosition);
                if (onFilterClickListener != null) {
                    onFilterClickListener.onOkClick(selectedGrade, selectedSubject);
                }
                AgentConstant.onEvent("2_sx_qd");
                break;
            case R.id.tv_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Holder shared by both grids, which inflate the same item layout containing a single tv_grade
     * text.
     */
    static class GradeHolder extends RecyclerView.ViewHolder {

        TextView tvGrade;

        public GradeHolder(View itemView) {
            super(itemView);
            tvGrade = itemView.findViewById(R.id.tv_grade);
        }
    }

    static class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {

        private Context context;
        private ArrayList<MasterClassBean> pairBeans;
        /**
         * -1 means no grade is highlighted; any other value is an index into pairBeans.
         */
        private int selectedPosition = -1;
        private OnGradeChooseListener chooseListener;

        public GradeAdapter(Context context, ArrayList<MasterClassBean> pairBeans, OnGradeChooseListener listener) {
            this.context = context;
            this.pairBeans = pairBeans;
            chooseListener = listener;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Resolves a grade name to an index by exact match, falling back to -1 and "全部" when the
         * name is empty or absent. It then reports the subjects of the first bean whose name
         * contains that name and whose subject list is not empty. For example, if "B" sits at
         * index 1, the index becomes 1 and B's subjects are loaded. If no bean qualifies, the
         * listener is not called and the subject list keeps its contents.
         */
        public void setGradeSelected(String gradeName) {

            boolean found = true;
            if (StringUtils.isEmpty(gradeName)) {
                gradeName = "全部";
                selectedPosition = -1;
            } else {
                found = false;
                for (int i = 0; i < pairBeans.size(); i++) {
                    if (gradeName.equals(pairBeans.get(i).getName())) {
                        selectedPosition = i;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    gradeName = "全部";
                    selectedPosition = -1;
                }
            }
            for (MasterClassBean bean : pairBeans) {
                if (bean.getName() != null && bean.getName().contains(gradeName)) {
                    List<MasterClassBean.SubjectBean> subjectList = bean.getSubjects();
                    if (!ListUtils.isEmpty(subjectList)) {
                        chooseListener.onGradeChoose(subjectList);
                        break;
                    }
                }
            }
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(GradeHolder holder, final int position) {
            final MasterClassBean bean = pairBeans.get(position);
            holder.tvGrade.setText(bean.getName());
            if (position == selectedPosition) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.red_ef4c4f));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlighted grade clears it without changing the subject list.
                    // Tapping another grade reports that grade's subjects, which also resets the
                    // subject choice through the fragment's listener. The bind-time position stays
                    // correct because the whole grid is rebound after every change.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        if (chooseListener != null) {
                            chooseListener.onGradeChoose(pairBeans.get(position).getSubjects());
                        }

                    }


                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return pairBeans.size();
        }
    }

    static class SubjectAdapter extends RecyclerView.Adapter<GradeHolder> {

        private Context context;
        private ArrayList<String> subjects;
        private int selectedPosition = -1;

        public SubjectAdapter(Context context, ArrayList<String> subjects) {
            this.context = context;
            this.subjects = subjects;
        }

        /**
         * Looks the name up by exact match; an empty, null or unknown name clears the highlight to
         * -1. It does not rebind, so callers follow it with notifyDataSetChanged.
         */
        public void setSubjectSelected(String subjectName) {
            if (!StringUtils.isEmpty(subjectName)) {
                boolean found = false;
                for (int i = 0; i < subjects.size(); i++) {
                    if (subjectName.equals(subjects.get(i))) {
                        selectedPosition = i;
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    selectedPosition = -1;
                }
            } else {
                selectedPosition = -1;
            }
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(GradeHolder holder, final int position) {
            final String subject = subjects.get(position);
            holder.tvGrade.setText(subject);
            if (position == selectedPosition) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);

            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlighted subject clears it to -1, which OK then reports as
                    // "全部".
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return subjects.size();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings. The adapters and lists stay on the fragment, and the next
        // onActivityCreated builds new adapters over the same lists.
        unbinder.unbind();
    }

    /**
     * Receives the chosen grade and subject names; each is "全部" when nothing is highlighted.
     */
    public interface OnFilterClickListener {
        void onOkClick(String grade, String subject);
    }

    /**
     * Bridge from GradeAdapter to the fragment. subjectBeans may be null, which leaves the subject
     * list empty.
     */
    public interface OnGradeChooseListener {
        void onGradeChoose(List<MasterClassBean.SubjectBean> subjectBeans);
    }
}
