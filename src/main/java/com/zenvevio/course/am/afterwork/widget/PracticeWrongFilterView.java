/*
 * Shows a filter panel with three three-column grids (time ranges, phases and source flags), where
 * choosing a time range or a phase narrows the choices in the grids below it. initData fills the
 * master lists, and the phase and source grids display working copies that are cleared, refilled
 * in place and then notified. Each grid click goes from its adapter through an OnChooseListener
 * back into this view, which updates the selection fields and the dependent lists. The ensure
 * button reports the current choices through OnBtnClickListener.onOk, and reset restores the full
 * lists; the listener is null, so neither callback fires, until initData has run.
 */
package com.zenvevio.course.am.afterwork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.PhaseSourceBean;
import com.zenvevio.course.am.afterwork.bean.PracticeWrongBean;
import com.zenvevio.course.am.afterwork.bean.SourceFlagBean;
import com.zenvevio.course.am.afterwork.bean.TimePhaseSourceBean;
import com.zenvevio.course.am.constants.AgentConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class PracticeWrongFilterView extends FrameLayout implements View.OnClickListener {

    /**
     * Every time range passed to initData; the time adapter holds this same list object, so it is
     * never reassigned, only cleared and refilled.
     */
    private List<TimePhaseSourceBean> timeList = new ArrayList<>();
    /**
     * Phases merged across all time ranges and sorted by id; the phase grid shows these when no
     * time range is chosen and after a reset.
     */
    private List<PhaseSourceBean> phaseList = new ArrayList<>();
    /**
     * Source flags taken from the top level of the input bean; the source grid shows these when
     * neither a time range nor a phase narrows the choice.
     */
    private List<SourceFlagBean> sourceFlagBeanList = new ArrayList<>();
    private RecyclerView rvDate;
    private RecyclerView rvTopicType;
    private RecyclerView rvSourceType;
    private OnBtnClickListener onBtnClickListener;

    private TimeAdapter timeAdapter;
    private PhaseAdapter phaseAdapter;
    private SourceTypeAdapter sourceTypeAdapter;

    /**
     * A null selectTimeRange means no time range is chosen, and then selectYear and selectMonth
     * are ignored by the ensure button.
     */
    private String selectTimeRange;
    private String selectMonth;
    private String selectYear;
    /**
     * A null selectPhaseName means no phase is chosen; selectPhaseId is sent only while the name
     * is set, so a stale id after a deselect is not reported.
     */
    private String selectPhaseName;
    private int selectPhaseId;
    /**
     * 0 stands for no source selection, both here and in SourceTypeAdapter.
     */
    private int selectSourceKey;

    /**
     * Lists owned by the phase and source adapters; the callbacks rewrite their contents rather
     * than replacing them, so the adapters keep seeing the current data.
     */
    private List<PhaseSourceBean> phaseFilterList = new ArrayList<>();
    private List<SourceFlagBean> sourceFilterList = new ArrayList<>();

    public PracticeWrongFilterView(@NonNull Context context) {
        this(context, null);
    }

    public PracticeWrongFilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeWrongFilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the findViewById calls below search the inflated
        // panel.
        LayoutInflater.from(context).inflate(R.layout.pop_practice_wrong_filter, this, true);

        rvDate = findViewById(R.id.rv_date);
        rvTopicType = findViewById(R.id.rv_topic_type);
        rvSourceType = findViewById(R.id.rv_source_type);

        // Three columns, matching the three items per row that resetHeight assumes.
        rvDate.setLayoutManager(new GridLayoutManager(context, 3));
        rvTopicType.setLayoutManager(new GridLayoutManager(context, 3));
        rvSourceType.setLayoutManager(new GridLayoutManager(context, 3));

        // The bottom view acts as a cancel area and only forwards onCancel.
        findViewById(R.id.bottom).setOnClickListener(this);
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.btn_ensure).setOnClickListener(this);

        // The adapters start with empty lists and show nothing until initData fills them.
        timeAdapter = new TimeAdapter(context, timeList);
        rvDate.setAdapter(timeAdapter);
        phaseAdapter = new PhaseAdapter(context, phaseFilterList);
        rvTopicType.setAdapter(phaseAdapter);
        sourceTypeAdapter = new SourceTypeAdapter(context, sourceFilterList);
        rvSourceType.setAdapter(sourceTypeAdapter);

        // Time range chosen: the matching entry in timeList supplies the phase choices, and the
        // source choices come from the still-valid selected phase or else from the time range
        // itself. For example, if phase "X" is selected and the new range has no phase named X,
        // the phase is cleared and the range's own flags are shown.
        timeAdapter.setTimeChooseListener(new OnChooseListener<TimePhaseSourceBean>() {
            @Override
            public void onChoose(TimePhaseSourceBean bean) {
                List<PhaseSourceBean> phaseSourceList = null;
                List<SourceFlagBean> sourceFlagBeans = null;
                if (bean != null) {
                    selectTimeRange = bean.getTimeRange();
                    selectYear = bean.getYear();
                    selectMonth = bean.getMonth();
                    for (TimePhaseSourceBean timePhaseSourceBean : timeList) {
                        if (selectTimeRange.equals(timePhaseSourceBean.getTimeRange())) {
                            phaseSourceList = timePhaseSourceBean.getPhaseIdSourceList();
                            // A time range with no phases leaves sourceFlagBeans null, so both the
                            // phase grid and the source grid become empty.
                            if (ListUtils.isEmpty(phaseSourceList)) {
                                break;
                            }
                            if (selectPhaseName != null) {
                                PhaseSourceBean selectPhaseBean = null;
                                for (PhaseSourceBean phaseBean : phaseSourceList) {
                                    if (selectPhaseName.equals(phaseBean.getPhaseName())) {
                                        selectPhaseBean = phaseBean;
                                        break;
                                    }
                                }
                                if (selectPhaseBean == null) {
                                    sourceFlagBeans = timePhaseSourceBean.getSourceFlagList();
                                    selectPhaseName = null;
                                    // Clears the adapter's highlight; the list change is redrawn
                                    // by the notify further down.
                                    phaseAdapter.resetSelect();
                                } else {
                                    sourceFlagBeans = selectPhaseBean.getSourceFlagList();
                                }
                            } else {
                                sourceFlagBeans = timePhaseSourceBean.getSourceFlagList();
                            }
                            break;
                        }
                    }
                    phaseFilterList.clear();
                    if (phaseSourceList != null) {
                        phaseFilterList.addAll(phaseSourceList);
                    }
                    phaseAdapter.notifyDataSetChanged();
                    sourceFilterList.clear();
                    if (sourceFlagBeans != null) {
                        sourceFilterList.addAll(sourceFlagBeans);
                        // A selected source key that the new list does not offer is dropped
                        // together with its highlight. When sourceFlagBeans is null this check is
                        // skipped and the key is kept.
                        if (selectSourceKey != 0) {
                            boolean isExist = false;
                            for (SourceFlagBean sourceFlagBean : sourceFlagBeans) {
                                if (selectSourceKey == sourceFlagBean.getKey()) {
                                    isExist = true;
                                    break;
                                }
                            }
                            if (!isExist) {
                                selectSourceKey = 0;
                                sourceTypeAdapter.resetSelect();
                            }
                        }
                    }
                    sourceTypeAdapter.notifyDataSetChanged();
                } else {
                    selectTimeRange = null;
                    phaseFilterList.clear();
                    phaseFilterList.addAll(phaseList);
                    phaseAdapter.notifyDataSetChanged();
                    sourceFilterList.clear();
                    sourceFilterList.addAll(sourceFlagBeanList);
                    sourceTypeAdapter.notifyDataSetChanged();
                }
            }
        });

        // Phase chosen or deselected: it picks the source flags to show, which are the phase's own
        // flags, the chosen time range's flags, or the top-level flags when no time range is
        // chosen.
        phaseAdapter.setOnPhaseChooseListener(new OnChooseListener<PhaseSourceBean>() {
            @Override
            public void onChoose(PhaseSourceBean bean) {
                List<SourceFlagBean> sourceFlagBeans = null;
                if (bean == null) {
                    selectPhaseName = null;
                    if (selectTimeRange != null) {
                        for (TimePhaseSourceBean timeBean : timeList) {
                            if (selectTimeRange.equals(timeBean.getTimeRange())) {
                                sourceFlagBeans = timeBean.getSourceFlagList();
                                break;
                            }
                        }
                    } else {
                        sourceFlagBeans = sourceFlagBeanList;
                    }
                } else {
                    selectPhaseName = bean.getPhaseName();
                    selectPhaseId = bean.getPhaseId();
                    sourceFlagBeans = bean.getSourceFlagList();
                }
                sourceFilterList.clear();
                if (sourceFlagBeans != null) {
                    // Collections.sort reorders the given list in place, so the phase bean's own
                    // flag list, or sourceFlagBeanList, is left sorted as well.
                    Collections.sort(sourceFlagBeans, new Comparator<SourceFlagBean>() {
                        @Override
                        public int compare(SourceFlagBean o1, SourceFlagBean o2) {
                            // Orders by ascending key; keys 3 and 1 give 2, so key 1 is placed
                            // first.
                            return o1.getKey() - o2.getKey();
                        }
                    });
                    sourceFilterList.addAll(sourceFlagBeans);
                    // As in the time callback, a selected source key missing from the new list is
                    // cleared.
                    if (selectSourceKey != 0) {
                        boolean isExist = false;
                        for (SourceFlagBean sourceFlagBean : sourceFlagBeans) {
                            if (selectSourceKey == sourceFlagBean.getKey()) {
                                isExist = true;
                                break;
                            }
                        }
                        if (!isExist) {
                            selectSourceKey = 0;
                            sourceTypeAdapter.resetSelect();
                        }
                    }
                }
                sourceTypeAdapter.notifyDataSetChanged();
            }
        });

        // Only the key is stored, with 0 on deselect; the analytics event fires only when a flag
        // is selected.
        sourceTypeAdapter.setOnSourceChooseListener(new OnChooseListener<SourceFlagBean>() {
            @Override
            public void onChoose(SourceFlagBean bean) {
                if (bean == null) {
                    selectSourceKey = 0;
                } else {
                    selectSourceKey = bean.getKey();
                    AgentConstant.onEventType("5_ctb_sx_ctly", bean.getValue());
                }
            }
        });

    }

    /**
     * Expects a non-null bean whose time list and source flag list are non-null, because addAll
     * throws on a null collection. It must run before the grids show anything or the buttons
     * report anything.
     */
    public void initData(PracticeWrongBean bean, OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;

        timeList.clear();
        // The timeList copy is what the time callback searches by time range later on.
        timeList.addAll(bean.getTimePhaseMapList());

        // Merge the phases of all time ranges into one list, joining their source flags by key
        phaseList.clear();
        for (TimePhaseSourceBean timePhaseBean : bean.getTimePhaseMapList()) {
            if (ListUtils.isEmpty(timePhaseBean.getPhaseIdSourceList())) {
                continue;
            }
            for (PhaseSourceBean phaseBean : timePhaseBean.getPhaseIdSourceList()) {
                PhaseSourceBean targetPhaseBean = null;
                // Phases from different time ranges are matched by id, and the first one seen
                // supplies the name.
                for (PhaseSourceBean currentPhaseBean : phaseList) {
                    if (currentPhaseBean.getPhaseId() == phaseBean.getPhaseId()) {
                        targetPhaseBean = currentPhaseBean;
                        break;
                    }
                }
                if (targetPhaseBean != null) {
                    // If this phase bean has no source list, it adds nothing to an existing entry.
                    // A null list at first sight leaves the new entry with an empty list.
                    if (ListUtils.isEmpty(phaseBean.getSourceFlagList())) {
                        continue;
                    }
                    // Flags are combined by key, and the first flag seen for a key is kept. For
                    // example, phase 1 with keys {1,2} in range A and keys {2,3} in range B merges
                    // into keys {1,2,3}.
                    for (SourceFlagBean sourceFlagBean : phaseBean.getSourceFlagList()) {
                        SourceFlagBean targetSourceFlagBean = null;
                        for(SourceFlagBean currentSourceFlagBean : targetPhaseBean.getSourceFlagList()){
                            if(currentSourceFlagBean.getKey()==sourceFlagBean.getKey()){
                                targetSourceFlagBean = currentSourceFlagBean;
                                break;
                            }
                        }
                        if(targetSourceFlagBean==null){
                            targetPhaseBean.getSourceFlagList().add(sourceFlagBean);
                        }
                    }
                } else {
                    // A new bean with its own ArrayList is built, so flags merged in later do not
                    // change the input beans' lists.
                    targetPhaseBean = new PhaseSourceBean();
                    targetPhaseBean.setPhaseId(phaseBean.getPhaseId());
                    targetPhaseBean.setPhaseName(phaseBean.getPhaseName());
                    targetPhaseBean.setSourceFlagList(new ArrayList<SourceFlagBean>());
                    if (phaseBean.getSourceFlagList() != null) {
                        targetPhaseBean.getSourceFlagList().addAll(phaseBean.getSourceFlagList());
                    }
                    phaseList.add(targetPhaseBean);
                }
            }
        }
        // Orders the merged phases by ascending id.
        Collections.sort(phaseList, new Comparator<PhaseSourceBean>() {
            @Override
            public int compare(PhaseSourceBean o1, PhaseSourceBean o2) {
                return o1.getPhaseId() - o2.getPhaseId();
            }
        });

        sourceFlagBeanList.clear();
        sourceFlagBeanList.addAll(bean.getSourceFlagList());

        phaseFilterList.addAll(phaseList);
        sourceFilterList.addAll(sourceFlagBeanList);

        timeAdapter.notifyDataSetChanged();
        phaseAdapter.notifyDataSetChanged();
        sourceTypeAdapter.notifyDataSetChanged();

        // Heights are set from the list sizes at this point; later filtering does not resize the
        // grids.
        resetHeight(rvDate, timeList);
        resetHeight(rvTopicType, phaseFilterList);
        resetHeight(rvSourceType, sourceFilterList);
    }

    // Three items per row, each row 54dp high
    private void resetHeight(RecyclerView recyclerView, List list) {
        // An empty or null list leaves the height unchanged. For example, 7 items give ceil(7/3) =
        // 3 rows, so the height is 3 × dp2px(54).
        if (list != null && list.size() > 0) {
            int rows = (int) Math.ceil(list.size() * 1.0 / 3);
            int rvHeight = rows * ScreenUtils.dp2px(54.0F);
            if (recyclerView != null && recyclerView.getLayoutParams() != null) {
                recyclerView.getLayoutParams().height = rvHeight;
                recyclerView.requestLayout();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.bottom) {
            if (onBtnClickListener != null) {
                onBtnClickListener.onCancel();
            }
        } else if (viewId == R.id.btn_reset) {
            // Clears every selection and highlight, restores the full phase and source lists, and
            // logs a restore event; the time list itself never changes, so it only needs a redraw.
            selectTimeRange = null;
            selectPhaseName = null;
            selectSourceKey = 0;
            timeAdapter.resetSelect();
            timeAdapter.notifyDataSetChanged();
            phaseFilterList.clear();
            phaseFilterList.addAll(phaseList);
            phaseAdapter.resetSelect();
            phaseAdapter.notifyDataSetChanged();
            sourceFilterList.clear();
            sourceFilterList.addAll(sourceFlagBeanList);
            sourceTypeAdapter.resetSelect();
            sourceTypeAdapter.notifyDataSetChanged();
            AgentConstant.onEvent("error_brush_restore");
        } else if (viewId == R.id.btn_ensure) {
            if (onBtnClickListener != null) {
                // "全部" is sent for both year and month when no time range is chosen; otherwise the
                // values come from the chosen time bean.
                String year = "全部";
                String month = "全部";
                if (selectTimeRange != null) {
                    year = selectYear;
                    month = selectMonth;
                }
                // The phase id is forced to 0 when no phase name is set, and the source key is 0
                // when no source is chosen.
                onBtnClickListener.onOk(year, month, selectPhaseName == null ? 0 : selectPhaseId, selectPhaseName, selectSourceKey);
                // Analytics payload; the phase entry is null when no phase is chosen.
                HashMap<String, String> data = new HashMap<>();
                data.put("收录时间", year + month);
                data.put("学段", selectPhaseName);
                data.put("错题来源", selectSourceKey + "");
                AgentConstant.onEvent("error_brush_choose", data);
            }
        }
    }

    /**
     * The host receives onCancel from the bottom area and onOk from the ensure button, with the
     * choices resolved as shown in onClick.
     */
    public interface OnBtnClickListener {
        void onCancel();

        void onOk(String year, String month, int phaseId, String phaseTagName, int sourceType);
    }

    /**
     * Single-select grid of time ranges; the selection is kept as the range string, with null
     * meaning none.
     */
    static class TimeAdapter extends RecyclerView.Adapter<TypeViewHolder> {
        private Context context;
        private List<TimePhaseSourceBean> mTimeListBeans;
        private OnChooseListener<TimePhaseSourceBean> timeChooseListener;
        private String timeRange;

        private TimeAdapter(Context context, List<TimePhaseSourceBean> mTimeListBeans) {
            this.context = context;
            this.mTimeListBeans = mTimeListBeans;
        }

        private void resetSelect() {
            timeRange = null;
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final TimePhaseSourceBean timeBean = mTimeListBeans.get(position);
            holder.tvContent.setText(timeBean.getText());
            // Calls equals on the bean's range, so every time bean must have a non-null time
            // range.
            final boolean selected = timeBean.getTimeRange().equals(timeRange);
            if (selected) {
                holder.tvContent.setSelected(true);
            } else {
                holder.tvContent.setSelected(false);
            }

            // selected is captured at bind time. Clicking the selected cell deselects it and
            // reports null, while clicking any other cell moves the selection there; the full
            // refresh redraws the highlights before the view's callback runs.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected) {
                        timeRange = null;
                    } else {
                        timeRange = timeBean.getTimeRange();
                    }
                    notifyDataSetChanged();
                    if (timeChooseListener != null) {
                        timeChooseListener.onChoose(selected ? null : timeBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mTimeListBeans.size();
        }

        private void setTimeChooseListener(OnChooseListener<TimePhaseSourceBean> timeChooseListener) {
            this.timeChooseListener = timeChooseListener;
        }
    }

    /**
     * Single-select grid of phases keyed by phase id, where 0 stands for no selection; clicks
     * toggle the same way as in TimeAdapter.
     */
    static class PhaseAdapter extends RecyclerView.Adapter<TypeViewHolder> {
        private Context context;
        private List<PhaseSourceBean> types;
        private int phaseId;
        private OnChooseListener<PhaseSourceBean> onPhaseChooseListener;

        private PhaseAdapter(Context context, List<PhaseSourceBean> types) {
            this.types = types;
            this.context = context;
        }

        private void resetSelect() {
            phaseId = 0;
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final PhaseSourceBean phaseBean = types.get(position);
            holder.tvContent.setText(phaseBean.getPhaseName());
            // Selection is matched by id, so after the phase list is replaced the highlight
            // follows whichever phase has that id.
            final boolean selected = phaseBean.getPhaseId() == phaseId;
            if (selected) {
                holder.tvContent.setSelected(true);
            } else {
                holder.tvContent.setSelected(false);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected) {
                        phaseId = 0;
                    } else {
                        phaseId = phaseBean.getPhaseId();
                    }
                    notifyDataSetChanged();
                    if (onPhaseChooseListener != null) {
                        onPhaseChooseListener.onChoose(selected ? null : phaseBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return types.size();
        }

        private void setOnPhaseChooseListener(OnChooseListener<PhaseSourceBean> onPhaseChooseListener) {
            this.onPhaseChooseListener = onPhaseChooseListener;
        }
    }

    /**
     * Single-select grid of source flags keyed by flag key, where 0 stands for no selection;
     * clicks toggle the same way as in TimeAdapter.
     */
    static class SourceTypeAdapter extends RecyclerView.Adapter<TypeViewHolder> {
        private Context context;
        private List<SourceFlagBean> sourceFlagBeans;
        private int sourceKey;
        private OnChooseListener<SourceFlagBean> onSourceChooseListener;


        private SourceTypeAdapter(Context context, List<SourceFlagBean> sourceFlagBeans) {
            this.sourceFlagBeans = sourceFlagBeans;
            this.context = context;
        }

        private void resetSelect() {
            sourceKey = 0;
        }

        @NonNull
        @Override
        public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TypeViewHolder(parent, context);
        }

        @Override
        public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
            final SourceFlagBean sourceBean = sourceFlagBeans.get(position);
            holder.tvContent.setText(sourceBean.getValue());
            final boolean selected = sourceBean.getKey() == sourceKey;
            if (selected) {
                holder.tvContent.setSelected(true);
            } else {
                holder.tvContent.setSelected(false);
            }

            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (selected) {
                        sourceKey = 0;
                    } else {
                        sourceKey = sourceBean.getKey();
                    }
                    notifyDataSetChanged();
                    if (onSourceChooseListener != null) {
                        onSourceChooseListener.onChoose(selected ? null : sourceBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return sourceFlagBeans.size();
        }

        private void setOnSourceChooseListener(OnChooseListener<SourceFlagBean> onSourceChooseListener) {
            this.onSourceChooseListener = onSourceChooseListener;
        }
    }

    /**
     * Holds one grid cell; the adapters highlight a choice by setting the selected state of
     * tvContent.
     */
    static class TypeViewHolder extends RecyclerView.ViewHolder {

        private TextView tvContent;
        private ImageView imgSelect;

        private TypeViewHolder(ViewGroup parent, Context context) {
            super(LayoutInflater.from(context).inflate(R.layout.wrong_pop_item, parent, false));

            // The text view id comes from a different package's R class than the rest of the
            // layout.
            tvContent = itemView.findViewById(com.dorlario.zml.R.id.tv_content);
            imgSelect = itemView.findViewById(R.id.img_select);
        }
    }

    /**
     * Receives the chosen item, or null when the user clicks an already selected item to deselect
     * it.
     */
    public interface OnChooseListener<T> {
        void onChoose(T bean);
    }

}
