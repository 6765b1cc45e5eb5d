/*
 * Shows a right-aligned dialog panel where the user picks a grade, a subject within that grade,
 * and one of three sort orders, then reports the choice through OnFilterClickListener. The host
 * supplies grade/subject pairs and the listener with setData, and passes the starting selection
 * through instance(); a grade stored under SELECTEDGRADEPREF replaces the passed grade. The
 * fragment's lists are shared by reference with its adapters, so views update when a list is
 * refilled and notifyDataSetChanged is called. Choosing a grade refills the subject list through
 * OnGradeChooseListener and resets the subject to "全部". On OK, each adapter's selected position
 * (-1 meaning none) is mapped back to a string value.
 */
package com.zenvevio.course.am.publicclass;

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
import android.widget.LinearLayout;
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
import com.zenvevio.course.am.publicclass.bean.PublicClassBean;

import java.util.ArrayList;

/**
 * des   : 公开课筛选界面 dialogfragment
 */
public class PublicClassFilterFragment extends DialogFragment {

    /**
     * Sort keys, in the order setData places them in mOrderBys; PatternAdapter maps each to its
     * label and icon, and ORDER_DEFAULT is also the result when no order is selected.
     */
    public static final String ORDER_DEFAULT = "default";
    public static final String ORDER_AUTO = "auto";
    public static final String ORDER_HOT = "hot";

    /**
     * Argument keys written by instance() and read once in onCreate.
     */
    public static final String BUNDLE_GRDADE = "selected_grade";
    public static final String BUNDLE_SUBJECT = "selected_subject";
    public static final String BUNDLE_ORDERBY = "selected_orderby";

    /**
     * Preference key whose non-empty stored value replaces the grade argument when the views are
     * set up; nothing in this class writes it.
     */
    public static final String SELECTEDGRADEPREF = "selected_grade_pref";

    private Unbinder unbinder;
    @BindView(R.id.tv_subject_title)
    TextView tvSubjectTitle;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rv_pattern)
    RecyclerView rvPattern;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;

    private GradeAdapter gradeAdapter;
    private SubjectAdapter subjectAdapter;
    private PatternAdapter patternAdapter;

    private OnFilterClickListener onFilterClickListener;

    /**
     * Guards onCreate so arguments are copied into the selection fields only once per instance; a
     * later onCreate on the same object keeps the current values.
     */
    private boolean isFirstCreate = true;
    /**
     * Current selection as strings; "全部" stands for no grade or subject chosen, and all three are
     * rebuilt from adapter positions when OK is tapped.
     */
    private String selectedGrade;
    private String selectedSubject;
    private String selectedOrderBy;
    /**
     * Captured in onAttach and used for inflation, resources and screen size; both overloads store
     * it.
     */
    private Context context;
    /**
     * 从上个页面获取的数据
     */
    private ArrayList<PublicClassBean.PairsBean> mPairBeanList = new ArrayList<>();
    /**
     * 当前选择的学段 对应的所有科目
     */
    private ArrayList<String> mSubjectList = new ArrayList<>();
    /**
     * 选择的排序方式列表
     */
    private ArrayList<String> mOrderBys = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }

    public PublicClassFilterFragment() {
    }

    /**
     * Factory that carries the starting selection in the arguments bundle; onCreate reads the
     * values from getArguments(), so building the fragment here supplies what it needs.
     */
    public static PublicClassFilterFragment instance(String grade, String subject, String orderBy) {
        PublicClassFilterFragment publicClassFilterFragment = new PublicClassFilterFragment();

        Bundle args = new Bundle();
        args.putString(BUNDLE_GRDADE, grade);
        args.putString(BUNDLE_SUBJECT, subject);
        args.putString(BUNDLE_ORDERBY, orderBy);
        publicClassFilterFragment.setArguments(args);

        return publicClassFilterFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFirstCreate) {
            Bundle args = getArguments();
            selectedGrade = args.getString(BUNDLE_GRDADE);
            selectedSubject = args.getString(BUNDLE_SUBJECT);
            selectedOrderBy = args.getString(BUNDLE_ORDERBY);

            isFirstCreate = false;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the style_dialog theme; the window size and position are set later in onStart.
        return new Dialog(getActivity(), R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_class_filter, container, false);
        // getDialog() is available here because DialogFragment creates the dialog before
        // onCreateView runs.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Binds the @BindView fields and the OK/close click handler; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A saved grade wins over the grade passed to instance(); an empty or missing value leaves
        // the argument in place.
        String str = PreferencesUtils.getString(SELECTEDGRADEPREF);
        if (!StringUtils.isEmpty(str))
            selectedGrade = str;

        // Makes the panel 40dp narrower than the screen, e.g. a 1080px-wide screen at density 3
        // gives 1080 - 120 = 960px; the cast assumes rlFilter sits in a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rlFilter.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int dp40 = ScreenUtils.dp2px(context, 40.0F);
        layoutParams.width = screenWidth - dp40;

        // Every grid is laid out three items per row.
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvPattern.setLayoutManager(new GridLayoutManager(getContext(), 3));


        // The callback uses subjectAdapter, which is assigned below; this works because nothing
        // calls it until setGradeSelected runs after both adapters exist.
        gradeAdapter = new GradeAdapter(context, mPairBeanList, new OnGradeChooseListener() {
            @Override
            public void onGradeChoose(ArrayList<String> subs) {

                // mSubjectList is the same object SubjectAdapter displays, so it is refilled in
                // place rather than replaced; a null subs leaves it empty.
                mSubjectList.clear();
                if (subs != null) {
                    mSubjectList.addAll(subs);
                }
                // Any grade change resets the subject to "全部", which matches no entry unless the
                // list contains that text, so normally no subject is highlighted.
                subjectAdapter.setSubjectSelected(selectedSubject = "全部");
                subjectAdapter.notifyDataSetChanged();

                // Hides the subject title and grid when the chosen grade has no subjects.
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

        // Adapters hold the fragment's lists rather than copies, so whatever setData put in them
        // is what the grids show.
        subjectAdapter = new SubjectAdapter(context, mSubjectList);
        rvSubject.setAdapter(subjectAdapter);

        patternAdapter = new PatternAdapter(context, mOrderBys);
        rvPattern.setAdapter(patternAdapter);

        // Initial visibility before any grade is applied; the grade callback may change it during
        // setGradeSelected below.
        if (mSubjectList.isEmpty()) {
            tvSubjectTitle.setVisibility(View.GONE);
            rvSubject.setVisibility(View.GONE);
        } else {
            tvSubjectTitle.setVisibility(View.VISIBLE);
            rvSubject.setVisibility(View.VISIBLE);
        }

        // setGradeSelected can fire the grade callback, which overwrites selectedSubject with
        // "全部"; saving and restoring it keeps the incoming subject. Example: subject S passed in,
        // grade matched, callback sets "全部", S is restored and then highlighted if the refilled
        // subject list contains it.
        String preSelectedSubject = selectedSubject;
        gradeAdapter.setGradeSelected(selectedGrade);
        selectedSubject = preSelectedSubject;
        subjectAdapter.setSubjectSelected(selectedSubject);
        patternAdapter.setPatternSelected(selectedOrderBy);

        // The set*Selected calls only change positions, so all three grids are refreshed here.
        gradeAdapter.notifyDataSetChanged();
        subjectAdapter.notifyDataSetChanged();
        patternAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        // Sizes the window to wrap its width and fill the height, anchored to the right edge; this
        // is done before super.onStart(), which shows the dialog.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;
        window.setAttributes(params);
        super.onStart();
    }

    /**
     * Must run before the views are set up for the grids to be filled when first shown, since it
     * notifies no adapter; it replaces the pair list, empties the subjects and rebuilds the three
     * sort keys. A null or empty pairsBeans leaves the grade list empty.
     */
    public void setData(ArrayList<PublicClassBean.PairsBean> pairsBeans, OnFilterClickListener onOkClickListener) {
        onFilterClickListener = onOkClickListener;

        // 清空数据
        mPairBeanList.clear();
        mSubjectList.clear();
        mOrderBys.clear();

        if (!ListUtils.isEmpty(pairsBeans))
            mPairBeanList.addAll(pairsBeans);

        mOrderBys.add(ORDER_DEFAULT);
        mOrderBys.add(ORDER_AUTO);
        mOrderBys.add(ORDER_HOT);

    }

    /**
     * Both the OK button and the close icon land here; OK reports the selection without dismissing
     * the dialog, while close dismisses without reporting.
     */
    @OnClick({R.id.tv_OK, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_OK:
                // A position of -1 means nothing is selected and maps to "全部" for grade and
                // subject and to ORDER_DEFAULT for order; otherwise the position indexes the same
                // list the adapter shows. Example: grade position 1 returns the grade of the
                // second pair.
                int selectedGradePosition = gradeAdapter.getSelectedPosition();
                if (selectedGradePosition == -1) {
                    selectedGrade = "全部";
                } else {
                    selectedGrade = mPairBeanList.get(selectedGradePosition).getGrade();
                }

                int selectedSubjectPosition = subjectAdapter.getSelectedPosition();
                if (selectedSubjectPosition == -1) {
                    selectedSubject = "全部";
                } else {
                    selectedSubject = mSubjectList.get(selectedSubjectPosition);
                }

                int selectedOrderByPosition = patternAdapter.getSelectedPosition();
                if (selectedOrderByPosition == -1) {
                    selectedOrderBy = ORDER_DEFAULT;
                } else {
                    selectedOrderBy = mOrderBys.get(selectedOrderByPosition);
                }

                // The listener comes from setData; without it only the event below is sent.
                if (onFilterClickListener != null) {
                    onFilterClickListener.onOkClick(selectedGrade, selectedSubject, selectedOrderBy);
                }

                // Reports an event key through AgentConstant after each OK tap.
                AgentConstant.onEvent("2_sx_qd");
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields and click listeners bound in onCreateView.
        unbinder.unbind();
    }

    /**
     * Single text cell used by both the grade and subject grids.
     */
    static class GradeHolder extends RecyclerView.ViewHolder {

        TextView tvGrade;

        public GradeHolder(View itemView) {
            super(itemView);
            tvGrade = itemView.findViewById(R.id.tv_grade);
        }
    }

    /**
     * Grade grid; selectedPosition indexes pairBeans, -1 for none, and picking a grade pushes that
     * grade's subjects to the fragment through chooseListener.
     */
    static class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {

        private int selectedPosition = -1;
        private Context context;
        private ArrayList<PublicClassBean.PairsBean> pairBeans;
        private OnGradeChooseListener chooseListener;

        public GradeAdapter(Context context, ArrayList<PublicClassBean.PairsBean> mPairBeanList, OnGradeChooseListener chooseListener) {
            this.context = context;
            this.pairBeans = mPairBeanList;
            this.chooseListener = chooseListener;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Maps a grade string to its index by exact match, or to -1 with the local value replaced
         * by "全部" if it is empty or absent. It then sends the subjects of the first pair whose
         * grade contains that value and has a non-empty subject list; if none qualifies, the
         * listener is not called and the subject list keeps what it had. Example: with pairs [A,
         * B], "B" selects index 1 and forwards B's subjects if it has any.
         */
        public void setGradeSelected(String selectedGrade) {
            if (StringUtils.isEmpty(selectedGrade)) {
                selectedPosition = -1;
                selectedGrade = "全部";
            } else {
                boolean flag = false;
                for (int i = 0; i < pairBeans.size(); i++) {
                    if (selectedGrade.equals(pairBeans.get(i).getGrade())) {
                        selectedPosition = i;
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    selectedPosition = -1;
                    selectedGrade = "全部";
                }
            }
            for (PublicClassBean.PairsBean pairsBean : pairBeans) {
                if (pairsBean.getGrade() != null && pairsBean.getGrade().contains(selectedGrade)) {
                    ArrayList<String> subs = pairsBean.getSubs();
                    if (!ListUtils.isEmpty(subs)) {
                        chooseListener.onGradeChoose(subs);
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
        public void onBindViewHolder(GradeHolder holder, int position) {
            PublicClassBean.PairsBean pairsBean = pairBeans.get(position);

            holder.tvGrade.setText(pairsBean.getGrade());

            // Selected cell gets the red text and light background; all others get the default
            // pair.
            if (position == selectedPosition) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.red_ef4c4f));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
            }

            // Tapping the selected grade clears it without calling the listener, so the subject
            // list stays as it was; tapping another grade selects it and forwards its subjects,
            // which may be null. notifyDataSetChanged rebinds every cell, so each captured
            // position stays current.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        if (chooseListener != null) {
                            chooseListener.onGradeChoose(pairBeans.get(position).getSubs());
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

    /**
     * Subject grid over the fragment's mSubjectList, reusing the grade cell; it only tracks one
     * selected index and sends no callback.
     */
    static class SubjectAdapter extends RecyclerView.Adapter<GradeHolder> {
        private int selectedPosition = -1;
        private Context context;
        private ArrayList<String> subjects;

        public SubjectAdapter(Context context, ArrayList<String> mSubjectList) {
            this.context = context;
            this.subjects = mSubjectList;
        }

        /**
         * Exact-match lookup; an empty or unknown subject gives -1.
         */
        public void setSubjectSelected(String selectedSubject) {
            if (StringUtils.isEmpty(selectedSubject)) {
                selectedPosition = -1;
            } else {
                boolean flag = false;
                for (int i = 0; i < subjects.size(); i++) {
                    if (selectedSubject.equals(subjects.get(i))) {
                        selectedPosition = i;
                        flag = true;
                        break;
                    }
                }
                if (!flag)
                    selectedPosition = -1;
            }
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(GradeHolder holder, int position) {
            String subject = subjects.get(position);

            holder.tvGrade.setText(subject);

            if (position == selectedPosition) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
            }

            // Taps toggle: the selected subject is cleared, any other becomes selected.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    /**
     * Sort-order grid over mOrderBys with its own icon-and-title cell.
     */
    static class PatternAdapter extends RecyclerView.Adapter<PatternHolder> {
        private int selectedPosition = -1;
        private Context context;
        private ArrayList<String> orderBys;

        public PatternAdapter(Context context, ArrayList<String> mOrderBys) {
            this.context = context;
            this.orderBys = mOrderBys;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Same exact-match lookup as the subject grid; an unmatched value gives -1, which OK
         * reports as ORDER_DEFAULT.
         */
        public void setPatternSelected(String selectedOrderBy) {
            if (StringUtils.isEmpty(selectedOrderBy)) {
                selectedPosition = -1;
            } else {
                boolean flag = false;
                for (int i = 0; i < orderBys.size(); i++) {
                    if (selectedOrderBy.equals(orderBys.get(i))) {
                        selectedPosition = i;
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    selectedPosition = -1;
                }
            }
        }

        @Override
        public PatternHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PatternHolder(LayoutInflater.from(context).inflate(R.layout.item_pattern_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(PatternHolder holder, int position) {
            boolean isSelected = position == selectedPosition;

            final String orderBy = orderBys.get(position);

            holder.tvTitle.setTextColor(isSelected ? context.getResources().getColor(R.color.red_ef4c4f) : context.getResources().getColor(R.color.black_333));
            holder.llWrap.setBackgroundResource(isSelected ? R.drawable.bg_corner2_ffeced : R.drawable.bg_corner2_eeeeee_stroke);
            // Title and icon come from the sort key: ORDER_AUTO and ORDER_HOT have their own, and
            // any other key, including ORDER_DEFAULT, shows the composite label.
            if (orderBy.equals(ORDER_AUTO)) {
                holder.tvTitle.setText("即将开始");
                holder.ivIcon.setImageResource(isSelected ? R.drawable.icon_filtrate_time_selected : R.drawable.icon_filtrate_time_normal);
            } else if (orderBy.equals(ORDER_HOT)) {
                holder.tvTitle.setText("人气优先");
                holder.ivIcon.setImageResource(isSelected ? R.drawable.icon_filtrate_hot_selected : R.drawable.icon_filtrate_hot);
            } else {
                holder.tvTitle.setText("综合排序");
                holder.ivIcon.setImageResource(isSelected ? R.drawable.icon_filtrate_composite_selected : R.drawable.icon_filtrate_composite_normal);
            }

            // Unlike the other grids a tap only selects, so a chosen order cannot be cleared by
            // tapping it again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return orderBys.size();
        }
    }

    /**
     * Holds the wrapper, icon and title views of one sort-order cell.
     */
    static class PatternHolder extends RecyclerView.ViewHolder {
        LinearLayout llWrap;
        ImageView ivIcon;
        TextView tvTitle;

        public PatternHolder(View itemView) {
            super(itemView);

            llWrap = itemView.findViewById(R.id.ll_wrap);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(com.dorlario.zml.R.id.tv_title);
        }
    }

    /**
     * Receives the final grade, subject and order strings when OK is tapped.
     */
    public interface OnFilterClickListener {
        void onOkClick(String grade, String subject, String orderBy);
    }

    /**
     * Link from GradeAdapter back to the fragment; subs is the chosen grade's subject list and may
     * be null.
     */
    public interface OnGradeChooseListener {
        void onGradeChoose(ArrayList<String> subs);
    }
}
