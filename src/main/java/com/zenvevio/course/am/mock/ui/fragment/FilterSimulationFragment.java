/*
 * Shows a full-height panel pinned to the right edge where the user picks grade, subject, year and
 * area filters, each laid out as a three-column grid. On creation it loads the record saved for
 * this type and user, then asks the presenter for filter lists using the saved grade, subject and
 * year. Every later grade, subject or year tap asks again with the current picks, and
 * onFilterListSuccess refills all four adapters. Area taps never trigger a request. Pressing
 * finish saves all four picks as a record and notifies the listener.
 */
package com.zenvevio.course.am.mock.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.RotateDrawable;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.SimulationFilterRecordBean;
import com.zenvevio.course.am.db.helper.SimulationFilterRecordDaoHelper;
import com.zenvevio.course.am.mock.bean.FilterItemBean;
import com.zenvevio.course.am.mock.bean.SimulationFilterBean;
import com.zenvevio.course.am.mock.presenter.SimulationFilterPresenter;
import com.zenvevio.course.am.mock.ui.view.WorkSimulationFilterView;

import java.util.ArrayList;
import java.util.List;

public class FilterSimulationFragment extends SafeDialogFragment implements LoadingLayout.onReloadListener, WorkSimulationFilterView {

    /**
     * Argument keys written by instance and read back in onCreate.
     */
    public static final String EXTRA_TYPE_ID = "type_id";
    public static final String EXTRA_USER_ID = "user_id";

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.rv_year)
    RecyclerView rvYear;
    @BindView(R.id.tv_year_all)
    TextView tvYearAll;
    @BindView(R.id.rv_area)
    RecyclerView rvArea;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.ll_year_wrap)
    LinearLayout llYearWrap;
    @BindView(R.id.ll_area_wrap)
    LinearLayout llAreaWrap;

    private Unbinder unbinder;
    private Context context;
    private SimulationFilterPresenter presenter;

    /**
     * Filled from the arguments in onCreate; if no arguments were set, typeId stays 0 and userId
     * stays null.
     */
    private int typeId;
    private String userId;

    private MustSelectAdapter gradeAdapter;
    private SelectAdapter subjectAdapter;
    private SelectAdapter yearAdapter;
    private SelectAdapter areaAdapter;

    private OnFilterClickListener onFilterClickListener;

    /**
     * Arrows taken from the right-hand compound drawable of the year and area toggles; collapsing
     * sets level 10000 and expanding sets level 5000.
     */
    private RotateDrawable yearRotateDrawable;
    private RotateDrawable areaRotateDrawable;

    /**
     * The saved record for this type and user, or null if none exists; it is only used for the
     * first request and for retries before the first full load.
     */
    private SimulationFilterRecordBean mRecordBean;
    /**
     * Stays true until the first successful response that has a province list; it decides whether
     * a failure shows the error page or a toast, and whether a retry uses the saved picks or the
     * current ones.
     */
    private boolean isFirstLoad = true;

    /**
     * Only this factory puts typeId and userId into the arguments that onCreate reads.
     */
    public static FilterSimulationFragment instance(int typeId, String userId) {
        FilterSimulationFragment fragment = new FilterSimulationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_TYPE_ID, typeId);
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both attach overloads store the host, so that onCreateDialog and onActivityCreated can use
     * it.
     */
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            typeId = bundle.getInt(EXTRA_TYPE_ID);
            userId = bundle.getString(EXTRA_USER_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Depends on context having been set by onAttach.
        return new Dialog(context, R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_work_simulation_filter, container, false);
        // Requested here, before the dialog gets its content view, because a window feature cannot
        // be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The panel is the screen width minus 55 dp; for example, a 1080 px screen at density 3
        // gives 1080 - 165 = 915 px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 55);
        presenter = new SimulationFilterPresenter(context, this);
        LoadingConfig loadingConfig = new LoadingConfig.Builder().loadingViewId(R.layout.layout_my_progressbar)
                .emptyViewId(R.layout.empty_simulation_filter).builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // Status codes as used here: 0 while loading, 2 once grades arrive, 1 when the grade list
        // is empty, -1 when the first load fails.
        loadingLayout.setStatus(0);

        // The saved grade, subject and year go into the first request. The saved area is applied
        // later in onFilterListSuccess, because the request has no area parameter.
        mRecordBean = SimulationFilterRecordDaoHelper.get(typeId, userId);
        if (mRecordBean == null) {
            presenter.getFilterList(typeId, 0, 0, 0);
        } else {
            presenter.getFilterList(typeId, mRecordBean.getGradeId(), mRecordBean.getSubjectId(), mRecordBean.getYear());
        }

        // All four lists use three columns, so a collapsed SelectAdapter fills exactly one row.
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvYear.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvArea.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The area adapter gets no listener, so an area tap changes only its own selection.
        // Subject starts expanded; year and area start collapsed to three items.
        gradeAdapter = new MustSelectAdapter(onChooseListener);
        subjectAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_SUBJECT, onChooseListener);
        subjectAdapter.setShowAll(true);
        yearAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_YEAR, onChooseListener);
        areaAdapter = new SelectAdapter(typeId, userId, OnChooseListener.TYPE_AREA, null);

        rvGrade.setAdapter(gradeAdapter);
        rvSubject.setAdapter(subjectAdapter);
        rvYear.setAdapter(yearAdapter);
        rvArea.setAdapter(areaAdapter);

        // Index 2 is the right-hand compound drawable; the cast requires both toggles to carry a
        // rotate drawable there in the layout.
        yearRotateDrawable = (RotateDrawable) tvYearAll.getCompoundDrawables()[2];
        areaRotateDrawable = (RotateDrawable) tvAreaAll.getCompoundDrawables()[2];

        // The empty view offers only this close button.
        loadingLayout.getEmptyView().findViewById(R.id.tv_close).setOnClickListener(v -> dismissAllowingStateLoss());
    }

    @Override
    public void onStart() {
        // The window is sized before super.onStart shows the dialog: width wraps the loading
        // layout's computed width, height fills the screen, and gravity pins it to the right.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT
                    , WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.RIGHT;
            window.setAttributes(layoutParams);
        }
        super.onStart();
    }


    @OnClick({R.id.tv_finish, R.id.tv_reset, R.id.tv_year_all, R.id.tv_area_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish: {
                if (onFilterClickListener != null) {
                    // Saving happens only when a listener is set; without one, the tap only logs
                    // the event.
                    SimulationFilterRecordBean bean = new SimulationFilterRecordBean();
                    bean.setTypeId(typeId);
                    bean.setGradeId(gradeAdapter.getSelectId());
                    bean.setSubjectId(subjectAdapter.getSelectId());
                    bean.setYear(yearAdapter.getSelectId());
                    // If the province list was hidden, the area adapter was emptied, so the area
                    // is saved as 0.
                    bean.setAreaId(areaAdapter.getSelectId());
                    SimulationFilterRecordDaoHelper.insert(bean, userId);
                    onFilterClickListener.onOkClick();
                }
                AgentConstant.onEvent("5_monishijuan_sxqd");
                break;
            }
            case R.id.tv_reset: {
                // Reset requests lists with no grade, subject or year. The area pick is cleared
                // directly, because area is not part of the request. Once cleared, the next
                // setData call keeps it at 0.
                presenter.getFilterList(typeId, 0, 0, 0);
                areaAdapter.resetSelect();
                break;
            }
            case R.id.tv_year_all: {
                if (yearRotateDrawable == null) {
                    return;
                }
                // The arrow level and the adapter's showAll flag change together, so the arrow
                // always matches the grid.
                if (yearAdapter.showAll) {
                    yearRotateDrawable.setLevel(10000);
                    yearAdapter.setShowAll(false);
                } else {
                    yearRotateDrawable.setLevel(5000);
                    yearAdapter.setShowAll(true);
                }
                break;
            }
            case R.id.tv_area_all: {
                if (areaAdapter.showAll) {
                    areaRotateDrawable.setLevel(10000);
                    areaAdapter.setShowAll(false);
                } else {
                    areaRotateDrawable.setLevel(5000);
                    areaAdapter.setShowAll(true);
                }
                break;
            }
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null; the presenter is detached at the same
        // point.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onReload() {
        // Until a province list has loaded, a retry repeats the first request; after that, it uses
        // the picks currently shown.
        if (isFirstLoad) {
            if (mRecordBean == null) {
                presenter.getFilterList(typeId, 0, 0, 0);
            } else {
                presenter.getFilterList(typeId, mRecordBean.getGradeId(),
                        mRecordBean.getSubjectId(), mRecordBean.getYear());
            }
        } else {
            presenter.getFilterList(typeId, gradeAdapter.getSelectId(),
                    subjectAdapter.getSelectId(), yearAdapter.getSelectId());
        }
    }

    /**
     * The type codes identify which grid fired. The fragment's own listener ignores both
     * arguments.
     */
    interface OnChooseListener {

        int TYPE_GRADE = 1;
        int TYPE_SUBJECT = 2;
        int TYPE_YEAR = 3;
        int TYPE_AREA = 4;

        void onChoose(int chooseType, int selectId);
    }

    @Override
    public void onFilterListSuccess(SimulationFilterBean bean) {
        // An empty grade list switches to the empty view; the other sections below are still
        // filled.
        if (ListUtils.isEmpty(bean.getGradeList())) {
            loadingLayout.setStatus(1);
        } else {
            loadingLayout.setStatus(2);
            gradeAdapter.setData(bean.getGradeList(), bean.getGradeId());
        }
        // When its list is empty, each optional section hides both its title and its grid, and
        // setData(null, 0) empties the adapter and clears that filter's stored value.
        if (ListUtils.isEmpty(bean.getSubjectList())) {
            tvSubject.setVisibility(View.GONE);
            rvSubject.setVisibility(View.GONE);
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
            // On the first province list, the saved area is moved to the front so it shows in the
            // collapsed three-item grid. Later responses keep the current area pick, or drop it if
            // that province is gone.
            if (isFirstLoad) {
                int areaId = mRecordBean == null ? 0 : mRecordBean.getAreaId();
                areaAdapter.setData(handleAreas(bean.getProvinceList(), areaId), areaId);
                isFirstLoad = false;
            } else {
                areaAdapter.setData(bean.getProvinceList(), areaAdapter.getSelectId());
            }
        }
    }

    @Nullable
    private List<FilterItemBean> handleAreas(List<FilterItemBean> provinceList, int selectId) {
        if (ListUtils.isEmpty(provinceList) || selectId == 0) {
            return provinceList;
        }
        List<FilterItemBean> list = new ArrayList<>(provinceList);
        for (int i = 0; i < list.size(); i++) {
            FilterItemBean itemBean = list.get(i);
            if (selectId == itemBean.getKey()) {
                list.remove(i);
                list.add(0, itemBean);
                break;
            }
        }
        return list;
    }

    @Override
    public void onFilterListFailed(String error) {
        // After the first full load, a failure keeps the current grids on screen and only shows a
        // toast.
        if (isFirstLoad) {
            loadingLayout.setStatus(-1);
        } else {
            ToastUtil.showShortToast(error);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Arrows return to the collapsed level, matching the collapsed year and area adapters of a
        // new view.
        if (yearRotateDrawable != null) {
            yearRotateDrawable.setLevel(10000);
        }
        if (areaRotateDrawable != null) {
            areaRotateDrawable.setLevel(10000);
        }
    }

    /**
     * Reads all three adapters instead of the arguments. Each adapter updates its selectId before
     * calling, so the new pick is already included.
     */
    private OnChooseListener onChooseListener = new OnChooseListener() {
        @Override
        public void onChoose(int chooseType, int selectId) {
            presenter.getFilterList(typeId, gradeAdapter.getSelectId(),
                    subjectAdapter.getSelectId(), yearAdapter.getSelectId());
        }
    };

    /**
     * Both adapters share one item layout; they differ only in which bind method they call.
     */
    static class SelectViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        private SelectViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_grade_filter, parent, false));
            ButterKnife.bind(this, itemView);
        }

        /**
         * A selected item gets red text, a tinted background and a visible check image; onBindMust
         * below uses the same highlight but always hides the check.
         */
        public void onBind(boolean isSelect) {
            if (isSelect) {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.red_ef4c4f));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
                imgSelect.setVisibility(View.VISIBLE);
            } else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
                imgSelect.setVisibility(View.GONE);
            }
        }

        private void onBindMust(boolean isSelect) {
            if (isSelect) {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.color_FFF32735));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
                imgSelect.setVisibility(View.GONE);
            } else {
                tvText.setTextColor(itemView.getContext().getResources().getColor(R.color.black_333));
                tvText.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
                imgSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Single-choice grid that allows no choice, with 0 meaning none. When collapsed, it shows only
     * the first three items.
     */
    static class SelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        private List<FilterItemBean> mList;
        private OnChooseListener chooseListener;
        private int chooseType;
        private int selectId;
        private boolean showAll;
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
         * The given id is kept only if some item has that key; otherwise selectId becomes 0. For
         * example, pick 7 with keys [3, 5] gives 0, and a null or empty list always gives 0.
         */
        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            this.selectId = 0;
            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            for (FilterItemBean bean : mList) {
                if (bean.getKey() == selectId) {
                    this.selectId = selectId;
                    break;
                }
            }
            // No valid selection left: drop the stored record for this filter type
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
            final FilterItemBean itemBean = mList.get(position);
            // Year items get 年 appended to their name.
            holder.tvText.setText(chooseType == OnChooseListener.TYPE_YEAR
                    ? itemBean.getName() + "年" : itemBean.getName());
            holder.onBind(selectId == itemBean.getKey());
            // Tapping the selected item sets the selection to 0, and tapping any other item
            // selects it. Both cases log an event, redraw the grid and pass the new id to the
            // listener, if there is one.
            holder.itemView.setOnClickListener(v -> {
                if (selectId == itemBean.getKey()) {
                    AgentConstant.onEventType("5_monishijuan_sxnf", "取消选择");
                    selectId = 0;
                    notifyDataSetChanged();
                    if (chooseListener != null) {
                        chooseListener.onChoose(chooseType, 0);
                    }
                } else {
                    AgentConstant.onEventType("5_monishijuan_sxnf", "选择");
                    selectId = itemBean.getKey();
                    notifyDataSetChanged();
                    if (chooseListener != null) {
                        chooseListener.onChoose(chooseType, selectId);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // When collapsed, at most three items show: 5 items show 3, and 2 items show 2.
            if (showAll) {
                return mList.size();
            }
            return mList.size() <= 3 ? mList.size() : 3;
        }

        private int getSelectId() {
            return selectId;
        }

        private void setShowAll(boolean showAll) {
            this.showAll = showAll;
            notifyDataSetChanged();
        }

        /**
         * Clears only the on-screen pick; the stored record is left as it is.
         */
        private void resetSelect() {
            this.selectId = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * The grade selection cannot be cleared: tapping the selected item does nothing. setData
     * stores the given id without checking it against the list, so it may match no item.
     */
    static class MustSelectAdapter extends RecyclerView.Adapter<SelectViewHolder> {

        private List<FilterItemBean> mList;
        private OnChooseListener chooseListener;
        private int selectId;

        private MustSelectAdapter(OnChooseListener chooseListener) {
            this.chooseListener = chooseListener;
            mList = new ArrayList<>();
        }

        public void setData(List<FilterItemBean> list, int selectId) {
            mList.clear();
            if (!ListUtils.isEmpty(list)) {
                mList.addAll(list);
            }
            this.selectId = selectId;
            notifyDataSetChanged();
        }

        @Override
        public SelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(SelectViewHolder holder, int position) {
            final FilterItemBean itemBean = mList.get(position);
            holder.tvText.setText(itemBean.getName());
            holder.onBindMust(selectId == itemBean.getKey());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectId != itemBean.getKey()) {
                        selectId = itemBean.getKey();
                        notifyDataSetChanged();
                        if (chooseListener != null) {
                            chooseListener.onChoose(OnChooseListener.TYPE_GRADE, selectId);
                        }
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
     * Called after finish has saved the picks as a record.
     */
    public interface OnFilterClickListener {
        void onOkClick();
    }

}
