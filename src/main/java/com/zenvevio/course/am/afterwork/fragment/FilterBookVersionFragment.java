/*
 * Shows a dialog panel on the right edge in which the user picks a textbook version and then one
 * of its teaching nodes, and reports the pick to a listener. onCreate reads the arguments written
 * by instance, onActivityCreated asks the presenter for the book list, and the result arrives in
 * getChapterBookSuccess or getChapterBookFailed, which fill two three-column grids. The selected
 * book and node ids live in fields shared by the two adapters' callbacks, the reset button and the
 * OK button. A choice saved earlier for the user, grade and subject is restored when the list
 * loads, and OK stores the current choice before calling the listener.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingConfig;
import com.cyvozo.lib.basic.widgets.customview.loadview.LoadingLayout;
import com.cyvozo.lib.basic.widgets.dialog.SafeDialogFragment;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.TextBookInfoBean;
import com.zenvevio.course.am.afterwork.presenter.WorkBookFilterPresenter;
import com.zenvevio.course.am.afterwork.view.WorkBookFilterView;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.TextBookVersionRecordBean;
import com.zenvevio.course.am.db.helper.TextBookVersionRecordDaoHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择教材版本和教材章节/篇章
public class FilterBookVersionFragment extends SafeDialogFragment implements WorkBookFilterView, LoadingLayout.onReloadListener {
    /**
     * Bundle keys written by instance and read back in onCreate.
     */
    public static final String EXTRA_PHASE_ID = "phaseId";
    public static final String EXTRA_GRADE_ID = "gradeId";
    public static final String EXTRA_SUBJECT_ID = "subjectId";
    public static final String EXTRA_USER_ID = "userId";

    @BindView(R.id.rv_grade)
    RecyclerView rvGrade;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Set by both onAttach overloads; used for sizing, for the presenter, and for the adapters'
     * inflaters and colors.
     */
    private Context context;
    private Unbinder unbinder;
    private int phaseId;
    private int gradeId;
    private int subjectId;
    private String userId;
    private WorkBookFilterPresenter presenter;
    private OnFilterClickListener onFilterClickListener;

    private GradeAdapter gradeAdapter;
    private SubjectAdapter subjectAdapter;
    /**
     * Last non-empty list from the presenter; reset reads its first entry, and a later load that
     * comes back empty does not replace it.
     */
    private List<TextBookInfoBean> bookInfoList;
    /**
     * Current choice: selectedBookId is a book id from bookInfoList and selectedNodeId is an id
     * from that book's textbook list; both start at 0, and these are the values OK saves and
     * reports.
     */
    private int selectedBookId;
    private int selectedNodeId;

    /**
     * Only packs the four values into the arguments; a null userId is stored as is and comes back
     * as null in onCreate.
     */
    public static FilterBookVersionFragment instance(String userId, int phaseId, int gradeId, int subjectId) {
        FilterBookVersionFragment fragment = new FilterBookVersionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_PHASE_ID, phaseId);
        bundle.putInt(EXTRA_GRADE_ID, gradeId);
        bundle.putInt(EXTRA_SUBJECT_ID, subjectId);
        bundle.putString(EXTRA_USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Both onAttach overloads store the host, so context is set whichever one the framework calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    /**
     * Without arguments the three ids stay 0 and userId stays null, and those values then go to
     * the presenter and to the record lookup.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            phaseId = bundle.getInt(EXTRA_PHASE_ID);
            gradeId = bundle.getInt(EXTRA_GRADE_ID);
            subjectId = bundle.getInt(EXTRA_SUBJECT_ID);
            userId = bundle.getString(EXTRA_USER_ID);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the app's dialog style; size and placement are applied later
        // in onStart.
        return new Dialog(getActivity(), R.style.style_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_work_book_filter, container, false);
        // The title bar is removed here, before the dialog receives this view as its content,
        // because a window feature cannot be requested after that.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Binding fills rvGrade, rvSubject and loadingLayout and wires the OK/reset handler; the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) loadingLayout.getLayoutParams();
        // The panel width is the screen width minus dp2px(55); if getScreenWidth gives 1080 and
        // dp2px gives 165, the width is 915.
        layoutParams.width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 55.0F);
        presenter = new WorkBookFilterPresenter(context, this);
        LoadingConfig loadingConfig = new LoadingConfig.Builder()
                .loadingViewId(R.layout.layout_my_progressbar)
                .emptyViewId(R.layout.empty_simulation_filter)
                .builder();
        loadingLayout.setLoadingConfig(loadingConfig);
        loadingLayout.setOnReloadListener(this);
        // Status 0 is set before the request; the callbacks later switch to 1 for an empty list, 2
        // for data and -1 for a failure.
        loadingLayout.setStatus(0);
        // The empty view comes from the config set above, so this lookup must follow
        // setLoadingConfig; its close button dismisses the dialog without saving a choice.
        loadingLayout.getEmptyView().findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The request goes out before the grids get their layout managers; the result is handled
        // in getChapterBookSuccess or getChapterBookFailed, and onReload repeats it with the same
        // ids.
        presenter.getChapterBook(phaseId, gradeId, subjectId);
        rvGrade.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvSubject.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    @Override
    public void onStart() {
        // Runs before super.onStart, which shows the dialog, so the window already has content
        // width, full height and right gravity when it appears.
        Window window = getDialog().getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.RIGHT;
        window.setAttributes(attributes);
        AgentConstant.onEvent("brushkowlege_detailchoose_page");

        super.onStart();
    }

    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @OnClick({R.id.tv_ok, R.id.tv_reset})
    public void onViewClicked(View view) {
        // One handler serves both buttons bound in onCreateView and tells them apart by view id.
        switch (view.getId()) {
            case R.id.tv_reset:
                AgentConstant.onEvent("5_jczjst_sx_cz");
                // Reset goes back to the first book and its first node; with no list nothing
                // changes, and when the first book has no nodes only selectedBookId changes and
                // neither grid is redrawn.
                if (!ListUtils.isEmpty(bookInfoList)) {
                    TextBookInfoBean bean = bookInfoList.get(0);
                    selectedBookId = bean.getId();
                    if (!ListUtils.isEmpty(bean.getTextbook())) {
                        selectedNodeId = bean.getTextbook().get(0).getId();
                        gradeAdapter.setData(bookInfoList, selectedBookId);
                        subjectAdapter.setData(bean.getTextbook(), selectedNodeId);
                    }
                }
                break;
            case R.id.tv_ok:
                AgentConstant.onEvent("5_jczjst_sx_qd");
                // With no listener attached, OK neither saves nor reports anything; this handler
                // does not dismiss the dialog in either case.
                if (onFilterClickListener != null) {
                    TextBookVersionRecordBean recordBean = new TextBookVersionRecordBean();
                    recordBean.setBookVersionId(selectedBookId);
                    recordBean.setNodeVersionId(selectedNodeId);
                    recordBean.setGradeId(gradeId);
                    recordBean.setPhaseId(phaseId);
                    recordBean.setSubjectId(subjectId);
                    // The record is stored under userId with phase, grade and subject, and
                    // getChapterBookSuccess looks it up again by user, grade and subject to
                    // restore this choice on the next load.
                    TextBookVersionRecordDaoHelper.insert(recordBean, userId);
                    onFilterClickListener.onOkClick(selectedBookId, selectedNodeId);
                    // Event parameters are sent as strings, so both ids are converted before being
                    // put in the map.
                    Map<String, String> map = new HashMap<>();
                    map.put("教材版本（ID）", selectedBookId + "");
                    map.put("教学节点（ID）", selectedNodeId + "");
                    AgentConstant.onEvent("brushchapter_points_choose", map);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the bound views first, then detaches this fragment from the presenter.
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void getChapterBookSuccess(List<TextBookInfoBean> bookInfoList) {
        // An empty or null result shows status 1 and leaves the previous bookInfoList, selection
        // and adapters untouched.
        if (ListUtils.isEmpty(bookInfoList)) {
            loadingLayout.setStatus(1);
            return;
        }
        this.bookInfoList = bookInfoList;
        loadingLayout.setStatus(2);
        // A saved record wins over the defaults; its ids are taken as they are, even when that
        // book or node is not in the new list.
        TextBookVersionRecordBean recordBean = TextBookVersionRecordDaoHelper.get(userId, gradeId, subjectId);
        if (recordBean != null) {
            selectedBookId = recordBean.getBookVersionId();
            selectedNodeId = recordBean.getNodeVersionId();
        } else {
            // Without a record the first book is chosen, plus its first node when it has any;
            // otherwise selectedNodeId keeps its earlier value, which is 0 on a first load.
            selectedBookId = bookInfoList.get(0).getId();
            if (!ListUtils.isEmpty(bookInfoList.get(0).getTextbook()))
                selectedNodeId = bookInfoList.get(0).getTextbook().get(0).getId();
        }
        // Choosing another book selects that book's first node and shows its nodes; if the chosen
        // book has no nodes, the node grid and selectedNodeId keep the previous book's values.
        gradeAdapter = new GradeAdapter(context, new OnBookChooseListener() {
            @Override
            public void onGradeChoose(TextBookInfoBean pairsBean) {
                AgentConstant.onEvent("5_jczjst_sx_jcbb");
                selectedBookId = pairsBean.getId();
                if (!ListUtils.isEmpty(pairsBean.getTextbook())) {
                    selectedNodeId = pairsBean.getTextbook().get(0).getId();
                    subjectAdapter.setData(pairsBean.getTextbook(), selectedNodeId);
                }
            }
        });

        // setData has to come before setAdapter because GradeAdapter.getItemCount reads the list
        // without a null check.
        gradeAdapter.setData(bookInfoList, selectedBookId);
        rvGrade.setAdapter(gradeAdapter);
        // The node grid starts empty and gets data only from the search below or from a later book
        // choice.
        subjectAdapter = new SubjectAdapter(context);
        rvSubject.setAdapter(subjectAdapter);
        // Show the nodes of the selected book only when the selected node belongs to it
        outer:
        for (TextBookInfoBean textBookInfoBean : bookInfoList) {
            // The first book whose id matches ends the search whether or not the node is found:
            // for a saved book 5 with node 12, where book 5 holds nodes 11 and 13, the node grid
            // stays empty while selectedNodeId stays 12, and that is the value OK would save.
            if (selectedBookId == textBookInfoBean.getId()) {
                if (!ListUtils.isEmpty(textBookInfoBean.getTextbook())) {
                    for (TextBookInfoBean item : textBookInfoBean.getTextbook()) {
                        if (selectedNodeId == item.getId()) {
                            subjectAdapter.setData(textBookInfoBean.getTextbook(), selectedNodeId);
                            break outer;
                        }
                    }
                }
                break outer;
            }
        }
        // The listener is attached after the first setData, which does not call it, so only user
        // clicks on nodes update selectedNodeId.
        subjectAdapter.setOnNodeChooseListener(new OnNodeChooseListener() {
            @Override
            public void onNodeChoose(int nodeId) {
                AgentConstant.onEvent("5_jczjst_sx_jxjd");
                selectedNodeId = nodeId;
            }
        });
    }

    @Override
    public void getChapterBookFailed(String errorMsg) {
        // Shows status -1; the loading layout's reload callback then leads to onReload.
        loadingLayout.setStatus(-1);
    }

    @Override
    public void onReload() {
        // Repeats the first request with the same ids; a successful result builds fresh adapters.
        presenter.getChapterBook(phaseId, gradeId, subjectId);
    }

    /**
     * Receives the book id and node id selected when OK is pressed.
     */
    public interface OnFilterClickListener {
        void onOkClick(int bookId, int chapterId);
    }

    /**
     * Node grid: it keeps its own copy of the selected id for highlighting and reports clicks
     * through OnNodeChooseListener, so the fragment's selectedNodeId follows.
     */
    static class SubjectAdapter extends RecyclerView.Adapter<GradeHolder> {
        private Context context;
        private List<TextBookInfoBean> subjects;
        private int selectNodeId;
        private OnNodeChooseListener onNodeChooseListener;

        public SubjectAdapter(Context context) {
            this.context = context;
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }

        /**
         * Replaces the list and the highlighted id and redraws every cell.
         */
        public void setData(List<TextBookInfoBean> subjects, int selectNodeId) {
            this.subjects = subjects;
            this.selectNodeId = selectNodeId;
            notifyDataSetChanged();
        }

        public void setOnNodeChooseListener(OnNodeChooseListener onNodeChooseListener) {
            this.onNodeChooseListener = onNodeChooseListener;
        }

        @Override
        public void onBindViewHolder(GradeHolder holder, int position) {
            final TextBookInfoBean subject = subjects.get(position);
            holder.tvGrade.setText(subject.getName());
            // The selected node gets the highlight text color and background and every other cell
            // gets the neutral pair, so a recycled cell never keeps a stale highlight.
            if (selectNodeId == subject.getId()) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the node that is already highlighted is still reported and still
                    // redraws the grid.
                    selectNodeId = subject.getId();
                    if (onNodeChooseListener != null) {
                        onNodeChooseListener.onNodeChoose(selectNodeId);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reports zero items until setData runs, so the grid can be attached before any node
            // list exists.
            return subjects == null ? 0 : subjects.size();
        }
    }

    interface OnNodeChooseListener {
        void onNodeChoose(int nodeId);
    }

    /**
     * onGradeChoose receives the whole book so the fragment can read its node list.
     */
    interface OnBookChooseListener {
        void onGradeChoose(TextBookInfoBean bean);
    }

    /**
     * Book grid: it highlights bookVersionId and reports a change of book through
     * OnBookChooseListener.
     */
    static class GradeAdapter extends RecyclerView.Adapter<GradeHolder> {
        private Context context;
        private List<TextBookInfoBean> pairBeans;
        private int bookVersionId;
        private OnBookChooseListener chooseListener;

        public GradeAdapter(Context context, OnBookChooseListener chooseListener) {
            this.context = context;
            this.chooseListener = chooseListener;
        }

        public void setData(List<TextBookInfoBean> pairBeans, int bookVersionId) {
            this.pairBeans = pairBeans;
            this.bookVersionId = bookVersionId;
            this.notifyDataSetChanged();
        }

        @Override
        public GradeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new GradeHolder(LayoutInflater.from(context).inflate(R.layout.item_grade_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(GradeHolder holder, int position) {
            final TextBookInfoBean pairsBean = pairBeans.get(position);
            holder.tvGrade.setText(pairsBean.getName());
            if (bookVersionId == pairsBean.getId()) {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.color_FFF32735));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffffeff0);
            } else {
                holder.tvGrade.setTextColor(context.getResources().getColor(R.color.black_333));
                holder.tvGrade.setBackgroundResource(R.drawable.bg_corner4_ffe3e3e3);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the current book does nothing, so its node selection is not reset
                    // to the first node.
                    if (bookVersionId == pairsBean.getId()) return;
                    bookVersionId = pairsBean.getId();
                    if (chooseListener != null) {
                        chooseListener.onGradeChoose(pairsBean);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // No null check here, so setData must run before the adapter is attached.
            return pairBeans.size();
        }

    }

    /**
     * Both grids use this holder because they inflate the same item layout.
     */
    static class GradeHolder extends RecyclerView.ViewHolder {
        TextView tvGrade;
        ImageView selectIv;

        public GradeHolder(View itemView) {
            super(itemView);
            tvGrade = (TextView) itemView.findViewById(R.id.tv_grade);
            selectIv = (ImageView) itemView.findViewById(R.id.img_select);
        }
    }
}
