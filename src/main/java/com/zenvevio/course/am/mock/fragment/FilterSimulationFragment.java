/*
 * Shows a right-side dialog where the user narrows mock papers by grade, subject, year and area,
 * each drawn as a three-column grid of choices. When the view is ready it reads the saved filter
 * record for this type and user from the database and asks the presenter for the filter lists
 * using that record's grade, subject and year ids. The presenter answers through
 * onFilterListSuccess or onFilterListFailed. Picking a grade, subject or year sends a fresh
 * request with all three current selections, while picking an area only changes local state.
 * Pressing OK writes all four selections back as a record and notifies the OnFilterClickListener.
 */
package com.zenvevio.course.am.mock.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBean;
import com.zenvevio.course.am.db.helper.SimulationFilterRecordDaoHelper;
import com.zenvevio.course.am.mock.bean.FilterItemBean;
import com.zenvevio.course.am.mock.bean.SimulationFilterBean;
import com.zenvevio.course.am.mock.presenter.SimulationFilterPresenter;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationFilterView;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FilterSimulationFragment extends SafeDialogFragment implements WorkSimulationFilterView, LoadingLayout.onReloadListener {

    @BindView(R.id.ll_year_wrap)
    LinearLayout llYearWrap;
    @BindView(R.id.ll_area_wrap)
    LinearLayout llAreaWrap;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rv_year)
    RecyclerView rvYear;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_year_all)
    TextView tvYearAll;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.load_layout)
    LoadingLayout loadingLayout;


    /**
     * Argument keys read back in onCreate; instance() sets them in the arguments bundle so the
     * values outlive a recreated fragment.
     */
    public static final String EXTRA_TYPE_ID = "type_id";

    public static final String EXTRA_USER_ID = "user_id";

    private Unbinder unbinder;
    private Context context;
    private int typeId;
    private String userId;

    /**
     * Arrows taken from the right compound drawable of the year and area toggles; their level is
     * switched between 5000 when the list is expanded and 10000 when it is collapsed.
     */
    private RotateDrawable areaRotateDrawable;
    private RotateDrawable yearRotateDrawable;
    private OnFilterClickListener onFilterClickListener;
    private MustSelectAdapter gradeAdapter;
    private SelectAdapter subjectAdapter;
    private SelectAdapter yearAdapter;
    private SelectAdapter areaAdapter;
    private SimulationFilterPresenter presenter;
    /**
     * Read once in onActivityCreated and used only until isFirstLoad turns false; its area id is
     * applied locally and is never passed to the presenter.
     */
    private SimulationFilterRecordBean mRecordBean;
    private boolean isFirstLoad = true;//判断是否第一次加载

    public static FilterSimulationFragment instance(int typeId, String userId) {
        FilterSimulationFragment fragment = new FilterSimulationFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE_ID, typeId);
        args.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Both onAttach overloads store the host as context, which onCreateDialog and
     * onActivityCreated depend on.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments typeId stays 0 and userId stays null, and both are still handed to the
        // database helper and presenter.
        if (args != null) {
            typeId = args.getInt(EXTRA_TYPE_ID);
            userId = args.getString(EXTRA_USER_ID);
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(context, R.style.style_dialog);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_work_simulation_filter, container, false);
        // The title feature must be requested before the dialog's content is set, which is why it
        // happens while the view is created.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
        // The loading layout spans the screen width minus 55dp; for example, a 1080px-wide screen
        // at density 3 gives about 1080 - 165 = 915px.
        params.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 55);
        presenter = new SimulationFilterPresenter(context, this);
        LoadingConfig loadingConfig = new LoadingConfig.Builder().loadingViewId(R.layout.layout_my_progressbar)
                .emptyViewId(R.layout.empty_simulation_filter)
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // Status 0 is set before the first request; onFilterListSuccess later sets 1 or 2, and
        // onFilterListFailed sets -1 while still on the first load.
        loadingLayout.setStatus(0);

        // With no saved record all three ids go out as 0; area is not part of the request and is
        // applied later in onFilterListSuccess.
        mRecordBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (mRecordBean == null)
            presenter.getFilterList(typeId, 0, 0, 0);
        else
            presenter.getFilterList(typeId, mRecordBean.getGradeId(), mRecordBean.getSubjectId(), mRecordBean.getYear());

        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvYear.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvArea.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Only the grade, subject and year adapters get the shared listener, so their clicks
        // trigger a new request; the area adapter gets null, and its clicks change only its own
        // selection.
        gradeAdapter = new MustSelectAdapter(onChooseListener);
        subjectAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_SUBJECT, onChooseListener);
        // Subject starts expanded, while year and area start collapsed to three items until their
        // toggle is pressed.
        subjectAdapter.setShowAll(true);
        yearAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_YEAR, onChooseListener);
        areaAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_AREA, null);

        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rvYear.setAdapter(yearAdapter);
        rvArea.setAdapter(areaAdapter);
        // Index 2 of getCompoundDrawables() is the right-hand drawable, and the cast requires it
        // to be a RotateDrawable.
        yearRotateDrawable = (RotateDrawable) tvYearAll.getCompoundDrawables()[2];
        areaRotateDrawable = (RotateDrawable) tvAreaAll.getCompoundDrawables()[2];

        // The close button is looked up in the empty view configured above, and it dismisses the
        // dialog without a state check.
        loadingLayout.getEmptyView().findViewById(R.id.tv_close).setOnClickListener(view -> dismissAllowingStateLoss());
    }

    /**
     * Ignores the type and id it receives and rebuilds the request from all three adapters'
     * current selections, so one changed choice resends the other two unchanged.
     */
    private OnChooseListener onChooseListener = new OnChooseListener() {
        @Override
        public void onChoose(int type, int id) {
            presenter.getFilterList(typeId, gradeAdapter.getSelectId(), subjectAdapter.getSelectId(), yearAdapter.getSelectId());
        }
    };

    @Override
    public void onStart() {
        // The window layout is set before super.onStart(), which shows the dialog, so it opens at
        // full height with its content width and is pinned to the right edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.RIGHT;
            window.setAttributes(attributes);
        }
        super.onStart();
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @OnClick({R.id.ll_cancel, R.id.tv_year_all, R.id.tv_area_all, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Reset requests lists with every id at 0 and clears the area choice locally; the new
            // grade, subject and year selections come from the ids in the response.
            case R.id.ll_cancel:
                presenter.getFilterList(typeId, 0, 0, 0);
                areaAdapter.resetSelect();
                break;
            case R.id.tv_year_all:
                // Returns early when the year toggle has no right drawable; the area branch has no
                // such check.
                if (yearRotateDrawable == null) return;
                // Each press flips between the full list and its first three items and turns the
                // arrow to match.
                if (yearAdapter.showAll) {
                    yearRotateDrawable.setLevel(10000);
                    yearAdapter.setShowAll(false);
                } else {
                    yearRotateDrawable.setLevel(5000);
                    yearAdapter.setShowAll(true);
                }
                break;
            case R.id.tv_area_all:
                if (areaAdapter.showAll) {
                    areaRotateDrawable.setLevel(10000);
                    areaAdapter.setShowAll(false);
                } else {
                    areaRotateDrawable.setLevel(5000);
                    areaAdapter.setShowAll(true);
                }
                break;
            case R.id.tv_ok:
                // The record is saved only when a listener is set, but the event is logged in both
                // cases.
                if (onFilterClickListener != null) {
                    SimulationFilterRecordBean recordBean = new SimulationFilterRecordBean();
                    recordBean.setTypeId(typeId);
                    recordBean.setGradeId(gradeAdapter.getSelectId());
                    recordBean.setSubjectId(subjectAdapter.getSelectId());
                    recordBean.setYear(yearAdapter.getSelectId());
                    recordBean.setAreaId(areaAdapter.getSelectId());
                    SimulationFilterRecordDaoHelper.insert(recordBean, userId);
                    onFilterClickListener.onOkClick();

                }
                AgentConstant.onEvent("5_monishijuan_sxqd");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are cleared with the view, and the presenter is detached here; a new one is
        // created in onActivityCreated when a view exists again.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onReload() {
        // Until the first load is done the request repeats the saved record's ids; after that it
        // repeats the current selections.
        if (isFirstLoad) {
            if (mRecordBean == null)
                presenter.getFilterList(typeId, 0, 0, 0);
            else
                presenter.getFilterList(typeId, mRecordBean.getGradeId(), mRecordBean.getSubjectId(), mRecordBean.getYear());
        } else
            presenter.getFilterList(typeId, gradeAdapter.getSelectId(), subjectAdapter.getSelectId(), yearAdapter.getSelectId());
    }

    @Override
    public void onFilterListSuccess(SimulationFilterBean bean) {
        // An empty grade list sets status 1 and leaves the grade grid as it was; the other
        // sections are still processed.
        if (ListUtils.isEmpty(bean.getGradeList()))
            loadingLayout.setStatus(1);
        else {
            loadingLayout.setStatus(2);
            gradeAdapter.setData(bean.getGradeList(), bean.getGradeId());
        }

        if (ListUtils.isEmpty(bean.getSubjectList())) {
            tvSubject.setVisibility(View.GONE);
            rvSubject.setVisibility(View.GONE);
            // Passing null empties the adapter, which resets its selection to 0 and clears that
            // field in the saved record.
            subjectAdapter.setData(null, 0);
        } else {
            tvSubject.setVisibility(View.VISIBLE);
            rvSubject.setVisibility(View.VISIBLE);
            subjectAdapter.setData(bean.getSubjectList(), bean.getSubjectId());
        }

        if (ListUtils.isEmpty(bean.getYearList())) {
            llYearWrap.setVisibility(View.GONE);
            rvYear.setVisibility(View.GONE);
            yearAdapter.setData(null, 0);
        } else {
            llYearWrap.setVisibility(View.VISIBLE);
            rvYear.setVisibility(View.VISIBLE);
            yearAdapter.setData(bean.getYearList(), bean.getYearId());
        }

        if (ListUtils.isEmpty(bean.getProvinceList())) {
            llAreaWrap.setVisibility(View.GONE);
            rvArea.setVisibility(View.GONE);
            areaAdapter.setData(null, 0);
        } else {
            llAreaWrap.setVisibility(View.VISIBLE);
            rvArea.setVisibility(View.VISIBLE);
            // isFirstLoad becomes false only here, so a response with an empty province list keeps
            // reloads on the saved record and keeps failures on the full-page status.
            if (isFirstLoad) {
                int areaId = mRecordBean == null ? 0 : mRecordBean.getAreaId();
                // The saved area is moved to the front so it stays visible when the grid is
                // collapsed to three items.
                areaAdapter.setData(handleAreas(bean.getProvinceList(), areaId), areaId);
                isFirstLoad = false;
            } else
                areaAdapter.setData(bean.getProvinceList(), areaAdapter.getSelectId());
        }
    }

    @Nullable
    private List<FilterItemBean> handleAreas(List<FilterItemBean> list, int areaId) {
        if (ListUtils.isEmpty(list) || areaId == 0) return list;
        List<FilterItemBean> arrayList = new ArrayList<>(list);
        for (int i = 0; i < arrayList.size(); i++) {
            FilterItemBean itemBean = arrayList.get(i);
            if (areaId == itemBean.getKey()) {
                arrayList.remove(i);
                arrayList.add(0, itemBean);
                break;
            }
        }
        return arrayList;
    }

    @Override
    public void onFilterListFailed(String msg) {
        // A failure before the first successful area load sets status -1 on the loading layout;
        // later failures only toast the message.
        if (isFirstLoad)
            loadingLayout.setStatus(-1);
        else
            ToastUtil.showShortToast(msg);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Puts both arrows back to level 10000, the level used for collapsed lists, when the
        // fragment leaves its host.
        if (yearRotateDrawable != null) yearRotateDrawable.setLevel(10000);
        if (areaRotateDrawable != null) areaRotateDrawable.setLevel(10000);
    }

    /**
     * Single-choice grid where 0 means nothing is chosen and tapping the chosen item clears it;
     * chooseType decides the year label suffix and which saved record field is cleared when the
     * choice is lost.
     */
    static class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        private List<FilterItemBean> mList;
        private int selectId;
        private boolean showAll;
        private OnChooseListener chooseListener;
        private int chooseType;
        private int typeId;
        private String userId;

        private SelectAdapter(int typeId, String userId, int chooseType, OnChooseListener chooseListener) {
            this.chooseListener = chooseListener;
            this.chooseType = chooseType;
            this.typeId = typeId;
            this.userId = userId;
            mList = new ArrayList<>();
        }

        /**
         * Keeps selectId only if some item in the new list has that key; for example, a previous
         * key 7 with new keys [3, 5] ends with selectId 0 and clears the matching field of the
         * saved record for this type and user. A requested selectId of 0 also ends in that clear.
         */
        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            this.selectId = 0;
            if (!ListUtils.isEmpty(list))
                mList.addAll(list);

            for (FilterItemBean itemBean : mList) {
                if (itemBean.getKey() == selectId) {
                    this.selectId = selectId;
                    break;
                }
            }
            if (this.selectId == 0) {
                if (chooseType == OnChooseListener.TYPE_SUBJECT) {
                    SimulationFilterRecordDaoHelper.clearSubject(typeId, userId);
                } else if (chooseType == OnChooseListener.TYPE_YEAR) {
                    SimulationFilterRecordDaoHelper.clearYear(typeId, userId);
                } else if (chooseType == OnChooseListener.TYPE_AREA) {
                    SimulationFilterRecordDaoHelper.clearArea(typeId, userId);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            FilterItemBean itemBean = mList.get(position);
            // Year labels get a suffix appended to the name; the other types show the name alone.
            holder.tvText.setText(chooseType == OnChooseListener.TYPE_YEAR ? itemBean.getName() + "年" : itemBean.getName());
            holder.onBind((selectId == itemBean.getKey()));

            // The click handler captures this row's item, so it is replaced on every bind.
            holder.itemView.setOnClickListener(v -> {
                // Tapping the chosen item deselects it and reports id 0, and tapping another item
                // selects it; both redraw every row so the old highlight disappears.
                if (selectId == itemBean.getKey()) {
                    AgentConstant.onEventType("5_monishijuan_sxnf", "取消选择");
                    selectId = 0;
                    notifyDataSetChanged();
                    if (chooseListener != null)
                        chooseListener.onChoose(chooseType, 0);

                } else {
                    AgentConstant.onEventType("5_monishijuan_sxnf", "选择");
                    selectId = itemBean.getKey();
                    notifyDataSetChanged();
                    if (chooseListener != null)
                        chooseListener.onChoose(chooseType, selectId);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Collapsed lists show at most three rows; for example, eight years show three and two
            // years show two.
            if (showAll) {
                return mList.size();
            } else {
                return mList.size() <= 3 ? mList.size() : 3;
            }
        }

        private int getSelectId() {
            return selectId;
        }

        private void setShowAll(boolean showAll) {
            this.showAll = showAll;
            notifyDataSetChanged();
        }

        /**
         * Clears the choice without calling the listener or touching the saved record.
         */
        private void resetSelect() {
            selectId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Grade grid whose choice cannot be cleared: tapping the chosen item does nothing, and setData
     * takes the response's selected id as it is, even if no item has that key.
     */
    static class MustSelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        private List<FilterItemBean> mList;
        private int selectId;
        private OnChooseListener chooseListener;

        private MustSelectAdapter(OnChooseListener chooseListener) {
            this.chooseListener = chooseListener;
            mList = new ArrayList<>();
        }

        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            if (!ListUtils.isEmpty(list))
                mList.addAll(list);

            this.selectId = selectId;
            notifyDataSetChanged();
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            FilterItemBean itemBean = mList.get(position);
            holder.tvText.setText(itemBean.getName());
            holder.onBindMust((selectId == itemBean.getKey()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectId != itemBean.getKey()) {
                        selectId = itemBean.getKey();
                        notifyDataSetChanged();
                        if (chooseListener != null)
                            chooseListener.onChoose(OnChooseListener.TYPE_GRADE, selectId);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        private int getSelectId() {
            return selectId;
        }
    }

    /**
     * Row holder shared by both adapters; ButterKnife.bind fills its label and check image through
     * the matching ViewBinding class.
     */
    static class SelectViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_grade)
        TextView tvText;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        private SelectViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grade_filter, parent, false));

            ButterKnife.bind(this, itemView);
        }

        /**
         * Selected rows get the highlight text colour and background with the check image shown;
         * other rows get the plain colour and background with the image hidden.
         */
        public void onBind(boolean isSelect) {
            if (isSelect) {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ef4c4f));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffeced);
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_corner4_f4f5f7);
                imgSelect.setVisibility(View.GONE);
            }
        }

        /**
         * Uses the same colours as onBind, but the check image stays hidden in both states, so
         * grade choices are shown by colour alone.
         */
        private void onBindMust(boolean isSelect) {
            if (isSelect) {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ef4c4f));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffeced);
                imgSelect.setVisibility(View.GONE);
            } else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_corner4_f4f5f7);
                imgSelect.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Type codes sent with each choice; the fragment's own listener does not read them.
     */
    interface OnChooseListener {
        int TYPE_GRADE = 0x0001;
        int TYPE_SUBJECT = 0x0002;
        int TYPE_YEAR = 0x0003;
        int TYPE_AREA = 0x0004;

        void onChoose(int type, int id);
    }

    /**
     * Called by the OK button right after the current selections are saved as this user's filter
     * record.
     */
    public interface OnFilterClickListener {
        void onOkClick();
    }
}
