/*
 * Drives the home page list, which has at most three rows: an optional header supplied through the
 * base adapter, one center row and one news row. updateData stores the section data and refreshes,
 * and the row count and types are derived from that data rather than from the base item list.
 * Binding the center row empties its LinearLayout and rebuilds each non-empty section in a fixed
 * order (ended courses, open classes, subjects, knowledge points, exams, gift cards). It keeps the
 * inner adapters so notifyPublicData, notifyKnowledge and notifyExamData can swap their lists
 * later. Section taps are logged and handed to the host through SwitchChangeListener or RxBus.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.WorkChapterSummaryActivity;
import com.zenvevio.course.am.afterwork.WorkPointsSummaryActivity;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.homepage.HomeNewsFragment;
import com.zenvevio.course.am.homepage.bean.ExamDetailDTOBean;
import com.zenvevio.course.am.homepage.bean.HomeBean;
import com.zenvevio.course.am.homepage.bean.TableBean;
import com.zenvevio.course.am.homepage.tools.KnowledgeDecoration;
import com.zenvevio.course.am.homepage.tools.MiddleSpaceDecoration;
import com.zenvevio.course.am.mock.ui.activity.WorkSimulationSummaryActivity;
import com.zenvevio.course.am.publicclass.adapter.PublicClassPageAdapter;
import com.zenvevio.course.am.webview.PracticeWebActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.basecomponents.CommonSpaceDecoration;
import com.cyvozo.lib.basic.basecomponents.DividerItemDecoration;
import com.cyvozo.lib.basic.basecomponents.LeftSpaceDecoration;
import com.zenvevio.lib.common.constants.AgentConstant;
import com.zenvevio.lib.common.customview.CustomTextView;
import com.cyvozo.lib.basic.widgets.customview.viewpage.CustomViewPager;
import com.cyvozo.lib.basic.RxBus;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeAdapter extends BaseRecyclerAdapter {

    /**
     * View type for the center row. It must differ from 0, which getDefItemViewType returns for
     * every other row and which onCreate treats as news.
     */
    public static final int ITEM_CENTER = 21;
    private HomeBean.ZMBbsBean zmBbsBean;
    private SwitchChangeListener switchChangeListener;
    private ArrayList<HomeBean.OpenClassInfoBean> openClassInfoBean;
    private HomeBean.EndedInfoBean endedInfoBean;
    private HomeBean.PhaseSubjectInfoBean subjectBeans;
    private HomeBean.ExerciseKnowledgeBean knowledgeBeans;
    private ArrayList<ExamDetailDTOBean> examDetailList;
    /**
     * Set by addExam during the last center bind. notifyExamData writes into it and does nothing
     * while it is null.
     */
    private ExamDetailAdapter examDetailAdapter;
    private ImageView ivGet;
    /**
     * Tab titles from the last news bind. The tab listener reads this field when a tab is tapped,
     * so it always sees the newest list.
     */
    private ArrayList<String> titles;
    /**
     * publicAdapter and knowledgeAdapter follow the same pattern as examDetailAdapter, for
     * notifyPublicData and notifyKnowledge.
     */
    private HomePublicAdapter publicAdapter;
    private HomeKnowledgeAdapter knowledgeAdapter;
    /**
     * Passed to PublicClassPageAdapter, which hosts the news fragments inside the news row's
     * pager.
     */
    private FragmentManager fragmentManager;
    private HomeBean.GiftInfoBean giftInfoBean;
    /**
     * Subject currently chosen in the knowledge section. It starts at the first subject on each
     * knowledge bind, changes on tab taps, and is sent with knowledge-item opens and switch
     * requests.
     */
    private String subjectName;

    public void setSwitchChangeListener(SwitchChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    /**
     * The base list is passed as null, because rows here come from the section fields, not from
     * mDatas.
     */
    public HomeAdapter(Context context, FragmentManager mFragmentManager) {
        super(context, null);
        this.fragmentManager = mFragmentManager;
    }

    public void updateData(HomeBean.ZMBbsBean zmBbsBean, ArrayList<HomeBean.OpenClassInfoBean> openClassInfoBean, HomeBean.EndedInfoBean endedInfoBean, HomeBean.GiftInfoBean giftInfoBean,
                           HomeBean.PhaseSubjectInfoBean subjectInfoBean, HomeBean.ExerciseKnowledgeBean knowledgeInfoBean, ArrayList<ExamDetailDTOBean> examDetailList) {
        // mDatas is emptied so it holds nothing stale. The row count itself comes from the has*
        // checks over the fields assigned below.
        if (mDatas != null && mDatas.size() > 0) {
            mDatas.clear();
        }
        this.zmBbsBean = zmBbsBean;
        this.openClassInfoBean = openClassInfoBean;
        this.endedInfoBean = endedInfoBean;
        this.giftInfoBean = giftInfoBean;
        this.subjectBeans = subjectInfoBean;
        this.knowledgeBeans = knowledgeInfoBean;
        this.examDetailList = examDetailList;
        // A full refresh rebuilds the center row from scratch, which also replaces the adapters
        // that the notify* methods write into.
        notifyDataSetChanged();
    }

    /**
     * True when at least one of the six center sections has content; a center row is shown only
     * then.
     */
    private boolean hasCenter() {
        return (hasOpenClass() || hasEndedInfo() || hasSubject() || hasKnowledge() || hasExam() || hasGift());
    }

    private boolean hasOpenClass() {
        return !ListUtils.isEmpty(openClassInfoBean);
    }

    private boolean hasEndedInfo() {
        return endedInfoBean != null && !ListUtils.isEmpty(endedInfoBean.getEndedList());
    }

    private boolean hasGift() {
        // Counts as present if either gift unit exists, even when both are already claimed.
        // addGift then hides the strip but still adds it.
        return giftInfoBean != null && (giftInfoBean.getClassHours() != null || giftInfoBean.getStudyCard() != null);
    }

    private boolean hasSubject() {
        return subjectBeans != null && !ListUtils.isEmpty(subjectBeans.getSubjectList());
    }

    private boolean hasKnowledge() {
        return knowledgeBeans != null && !ListUtils.isEmpty(knowledgeBeans.getSubjectList());
    }

    public boolean hasNews() {
        return zmBbsBean != null && !ListUtils.isEmpty(zmBbsBean.getTopicList());
    }

    public boolean hasExam() {
        return !ListUtils.isEmpty(examDetailList);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Only position 0 can be the center row, and only while some section has data. Every other
        // position returns 0, which onCreate builds as news.
        if (position == 0 && hasCenter()) {
            return ITEM_CENTER;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // One slot per present part. Example: a header, center data and no topics give 1 + 1 + 0 =
        // 2 rows.
        return (getHeaderView() == null ? 0 : 1) + (hasCenter() ? 1 : 0) + (hasNews() ? 1 : 0);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        View view;
        // Any type other than ITEM_CENTER gets a news holder, including type 0.
        if (viewType == ITEM_CENTER) {
            view = inflater.inflate(R.layout.home_center_item, parent, false);
            holder = new CenterHolder(view);
        } else {
            view = inflater.inflate(R.layout.home_news, parent, false);
            holder = new NewsHolder(view);
        }
        return holder;
    }

    @Override
    protected void onBind(BaseViewHolder holder, final int position, int viewType) {
        if (viewType == ITEM_CENTER) {
            final CenterHolder centerHolder = (CenterHolder) holder;
            // The holder may be reused from an earlier bind, so old sections are removed first;
            // otherwise each rebind would stack another copy of every section.
            if (centerHolder.llCenter.getChildCount() > 0) {
                centerHolder.llCenter.removeAllViews();
            }
            // The order of these calls sets the vertical order of the sections inside the center
            // row.
            if (hasEndedInfo()) {
                addEndedInfo(centerHolder.llCenter);
            }
            if (hasOpenClass()) {
                addOpenClass(centerHolder.llCenter);
            }
            if (hasSubject()) {
                addSubjectBlank(centerHolder.llCenter);
            }
            if (hasKnowledge()) {
                addKnowledge(centerHolder.llCenter);
            }
            if (hasExam()) {
                addExam(centerHolder.llCenter);
            }
            if (hasGift()) {
                addGift(centerHolder.llCenter);
            }
        } else {
            NewsHolder newsHolder = (NewsHolder) holder;
            // Reached only for a news row, which is counted only when hasNews is true, so
            // zmBbsBean is non-null here.
            String title = zmBbsBean.getTitle();
            newsHolder.tvTitle.setText(title);
            ArrayList<HomeBean.ZMBbsBean.TopicTabBean> topicTab = zmBbsBean.getTopicTab();
            titles = new ArrayList<>();
            ArrayList<Fragment> fragments = new ArrayList<>();
            // Exactly the first three topic tabs are used, so topicTab must hold at least three
            // entries; get throws past its end.
            for (int y = 0; y < 3; y++) {
                HomeBean.ZMBbsBean.TopicTabBean topicTabBean = topicTab.get(y);
                titles.add(topicTabBean.getName());
                // A new fragment per tab is created on each bind, keyed by the tab's sid.
                HomeNewsFragment homeNewsFragment = (HomeNewsFragment) HomeNewsFragment.instance(topicTabBean.getSid());
                fragments.add(homeNewsFragment);
            }
            PublicClassPageAdapter pageAdapter = new PublicClassPageAdapter(fragmentManager, titles, fragments);
            newsHolder.vpNews.setAdapter(pageAdapter);
            newsHolder.tabNews.setViewPager(newsHolder.vpNews);
            // With three pages the limit is 2, so every page stays alive while the user switches
            // tabs.
            newsHolder.vpNews.setOffscreenPageLimit(fragments.size() - 1);
            newsHolder.tabNews.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // The position indexes titles, which follows the tab order built in the loop
                    // above.
                    String ele = titles.get(position);
                    String eventId = "1_zmzx_tab";
                    AgentConstant.onEventType(eventId, ele);
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        }
    }

    class NewsHolder extends BaseViewHolder {
        @BindView(com.zenvevio.lib.play.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tab_news)
        SlidingTabLayout tabNews;
        @BindView(R.id.vp_news)
        CustomViewPager vpNews;

        public NewsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The pager gets a fixed height of screen height minus 160dp. For example, a 1920px
            // screen at density 3 gives 1920 - 480 = 1440px.
            vpNews.getLayoutParams().height = ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(160f);
        }

    }

    class CenterHolder extends BaseViewHolder {
        @BindView(R.id.ll_center)
        LinearLayout llCenter;

        public CenterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    private void addEndedInfo(LinearLayout parent) {
        // Each section inflates its own copy of the shared home_area_item block and hides or fills
        // the parts it needs.
        View areaItem = inflater.inflate(R.layout.home_area_item, parent, false);
        TextView title = (TextView) areaItem.findViewById(R.id.tv_area);
        TextView all = (TextView) areaItem.findViewById(R.id.tv_all);
        RecyclerView rv = (RecyclerView) areaItem.findViewById(R.id.rv_item);
        CustomTextView tvSwitch = (CustomTextView) areaItem.findViewById(R.id.tv_switch);
        tvSwitch.setVisibility(View.GONE);
        // Two-column staggered grid; hasEndedInfo has already ensured the list is non-empty.
        linearManagerGrid(rv, 2);
        rv.addItemDecoration(new LeftSpaceDecoration(ScreenUtils.dp2px(16)));
        title.setText(endedInfoBean.getTitle());
        ArrayList<HomeBean.EndedInfoBean.EndedListBean> endedList = endedInfoBean.getEndedList();
        HomeCourseAdapter adapter = new HomeCourseAdapter(context, endedList);
        rv.setAdapter(adapter);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag is logged, not settling or flinging.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    AgentConstant.onEvent("1_hf_huadong");
                }
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a TableBean on RxBus to its subscribers. This section sends 2 and the open
                // class section sends 3.
                RxBus.getInstance().send(new TableBean(2));
            }
        });
        parent.addView(areaItem);
    }

    private void addSubjectBlank(LinearLayout parent) {
        View areaItem = inflater.inflate(R.layout.home_area_item, parent, false);
        TextView tvTitle = (TextView) areaItem.findViewById(R.id.tv_area);
        TextView tvAll = (TextView) areaItem.findViewById(R.id.tv_all);
        RecyclerView rvItem = (RecyclerView) areaItem.findViewById(R.id.rv_item);
        CustomTextView tvSwitch = (CustomTextView) areaItem.findViewById(R.id.tv_switch);
        // Both the more link and the switch link are hidden, leaving only the title and the
        // four-column subject grid.
        tvAll.setVisibility(View.GONE);
        tvSwitch.setVisibility(View.GONE);
        linearManagerGrid(rvItem, 4);
        rvItem.addItemDecoration(new CommonSpaceDecoration(ScreenUtils.dp2px(16)));
        tvTitle.setText(subjectBeans.getTitle());
        ArrayList<HomeBean.PhaseSubjectInfoBean.SubjectBean> subjectList = subjectBeans.getSubjectList();
        HomeSubjectAdapter subjectAdapter = new HomeSubjectAdapter(context, subjectList);
        rvItem.setAdapter(subjectAdapter);

        subjectAdapter.setOnRecyclerItemClickListener((holder, adapter, position, viewType) -> {
            String eventId2 = "1_shouye_tiku";
            AgentUserStatus.onUserPayEvent(eventId2);
            // The bean is read from the tapped adapter's current data at tap time, by the clicked
            // position.
            HomeBean.PhaseSubjectInfoBean.SubjectBean bean = (HomeBean.PhaseSubjectInfoBean.SubjectBean) adapter.getmDatas().get(position);
            WorkChapterSummaryActivity.enterAfterLogin(context, bean.getId());
        });

        parent.addView(areaItem);
    }

    private void addKnowledge(LinearLayout parent) {
        View areaItem = inflater.inflate(R.layout.home_area_item, parent, false);
        TextView tvTitle = (TextView) areaItem.findViewById(R.id.tv_area);
        TextView tvAll = (TextView) areaItem.findViewById(R.id.tv_all);
        RecyclerView rvTab = (RecyclerView) areaItem.findViewById(R.id.rv_tab);
        // Only this section shows the rv_tab strip, used as a horizontal row of subject tabs above
        // the knowledge grid.
        rvTab.setVisibility(View.VISIBLE);
        RecyclerView rvItem = (RecyclerView) areaItem.findViewById(R.id.rv_item);
        CustomTextView tvSwitch = (CustomTextView) areaItem.findViewById(R.id.tv_switch);
        linearManagerHorizontal(rvTab);
        linearManagerGrid(rvItem, 2);
        rvTab.addItemDecoration(new MiddleSpaceDecoration(ScreenUtils.dp2px(30)));
        rvItem.addItemDecoration(new KnowledgeDecoration(ScreenUtils.dp2px(6)));

        tvTitle.setText(knowledgeBeans.getTitle());
        ArrayList<HomeBean.ExerciseKnowledgeBean.SubjectBean> subjectList = knowledgeBeans.getSubjectList();
        HomeKnowledgeSubjectAdapter subjectAdapter = new HomeKnowledgeSubjectAdapter(context, subjectList);
        rvTab.setAdapter(subjectAdapter);

        // hasKnowledge guarantees the subject list is non-empty, so index 0 exists; the first
        // subject is the starting selection.
        subjectName = subjectList.get(0).getName();
        // Unlike the subject list, knowledgeList is not checked for emptiness before it is handed
        // to the grid.
        knowledgeAdapter = new HomeKnowledgeAdapter(context, knowledgeBeans.getKnowledgeList());
        rvItem.setAdapter(knowledgeAdapter);

        subjectAdapter.setOnRecyclerItemClickListener((holder, adapter, position, viewType) -> {
            String eventId = "1_zhishidian_xueke";
            AgentConstant.onEvent(eventId);
            // The selection is updated and subjectName stored before the listener is told, so
            // later item taps and switch taps use the new subject.
            subjectAdapter.setSelect(position);
            subjectName = subjectList.get(position).getName();
            if (switchChangeListener != null) {
                switchChangeListener.knowledgeChangeBySubject(subjectName);
            }
        });

        knowledgeAdapter.setOnRecyclerItemClickListener((holder, adapter, position, viewType) -> {
            String eventId1 = "1_zhishidian_zsd";
            AgentUserStatus.onUserPayEvent(eventId1);
            KnowledgeInfoBean infoBean = (KnowledgeInfoBean) adapter.getmDatas().get(position);
            // Beyond the tapped bean's own fields, the page gets the phase from knowledgeBeans and
            // the subject chosen at tap time, both shared state.
            PracticeWebActivity.openKnowledgePage(context, infoBean.getId(), infoBean.getName(),
                    infoBean.getKnowledgeIds(), knowledgeBeans.getPhase(), subjectName, infoBean.getType());
        });

        tvAll.setOnClickListener((v) -> {
            String eventId = "1_zhishidian_more";
            AgentConstant.onEvent(eventId);
            context.startActivity(new Intent(context, WorkPointsSummaryActivity.class));
        });

        tvSwitch.setOnClickListener((v) -> {
            String eventId = "1_zhishidian_hyp";
            AgentConstant.onEvent(eventId);
            if (switchChangeListener != null) {
                switchChangeListener.knowledgeChange(subjectName);
            }
        });
        parent.addView(areaItem);
    }


    /**
     * Replaces the items of the knowledge grid from the last bind, and does nothing until a center
     * row with knowledge has been bound. The knowledgeBeans field is not reassigned, so a later
     * rebind builds the grid from knowledgeBeans again.
     */
    public void notifyKnowledge(ArrayList<KnowledgeInfoBean> beans) {
        if (knowledgeAdapter != null) {
            knowledgeAdapter.clearAddDatas(beans);
        }
    }

    private void addExam(LinearLayout parent) {
        View areaItem = inflater.inflate(R.layout.home_area_item, parent, false);
        TextView tvTitle = (TextView) areaItem.findViewById(R.id.tv_area);
        TextView tvAll = (TextView) areaItem.findViewById(R.id.tv_all);
        RecyclerView rvItem = (RecyclerView) areaItem.findViewById(R.id.rv_item);
        CustomTextView tvSwitch = (CustomTextView) areaItem.findViewById(R.id.tv_switch);
        linearManagerVertical(rvItem);
        rvItem.addItemDecoration(new DividerItemDecoration(context, R.drawable.divider_exam, false, false));

        tvTitle.setText("模拟试卷");
        // A new adapter replaces the field on each bind, so notifyExamData targets only the latest
        // one.
        examDetailAdapter = new ExamDetailAdapter(context, examDetailList);
        rvItem.setAdapter(examDetailAdapter);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = "1_monishijuan_all";
                AgentConstant.onEvent(eventId);
                context.startActivity(new Intent(context, WorkSimulationSummaryActivity.class));
            }
        });

        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = "1_monishijuan_hyp";
                AgentConstant.onEvent(eventId);
                if (switchChangeListener != null) {
                    switchChangeListener.examChange();
                }
            }
        });
        parent.addView(areaItem);
    }


    /**
     * Reaches only the adapter from the last center bind. The examDetailList field is not
     * reassigned here, so hasExam and any rebind still read the list given to updateData.
     */
    public void notifyExamData(ArrayList<ExamDetailDTOBean> examDetailList) {
        if (examDetailAdapter != null) {
            examDetailAdapter.clearAddDatas(examDetailList);
        }
    }


    private void addOpenClass(LinearLayout parent) {
        View areaItem = inflater.inflate(R.layout.home_area_item, parent, false);
        TextView tvTitle = (TextView) areaItem.findViewById(R.id.tv_area);
        TextView tvAll = (TextView) areaItem.findViewById(R.id.tv_all);
        RecyclerView rvItem = (RecyclerView) areaItem.findViewById(R.id.rv_item);
        CustomTextView tvSwitch = (CustomTextView) areaItem.findViewById(R.id.tv_switch);
        linearManagerGrid(rvItem, 2);
        rvItem.addItemDecoration(new LeftSpaceDecoration(ScreenUtils.dp2px(16)));

        tvTitle.setText("精品公开课");
        // Held in publicAdapter so notifyPublicData can later swap in a new list without
        // rebuilding the row.
        publicAdapter = new HomePublicAdapter(context, openClassInfoBean);
        rvItem.setAdapter(publicAdapter);

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = "1_shouye_gkkmore";
                AgentConstant.onEvent(eventId);
                RxBus.getInstance().send(new TableBean(3));
            }
        });

        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventId = "1_shouye_gkknext";
                // Logged through AgentUserStatus rather than AgentConstant, like the subject and
                // knowledge item taps.
                AgentUserStatus.onUserPayEvent(eventId);
                if (switchChangeListener != null) {
                    switchChangeListener.openClassChange();
                }
            }
        });
        parent.addView(areaItem);
    }


    /**
     * Does nothing while publicAdapter is null, that is, before a center row with open classes has
     * been bound.
     */
    public void notifyPublicData(ArrayList<HomeBean.OpenClassInfoBean> beans) {
        if (publicAdapter != null) {
            publicAdapter.clearAddDatas(beans);
        }
    }

    private void addGift(LinearLayout parent) {
        // The gift strip is built in code rather than inflated: a horizontal row with 16dp side
        // margins and 20dp top and bottom margins.
        LinearLayout giftLayout = new LinearLayout(context);
        LinearLayout.LayoutParams giftParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        giftParams.leftMargin = giftParams.rightMargin = ScreenUtils.dp2px(16f);
        giftParams.topMargin = giftParams.bottomMargin = ScreenUtils.dp2px(20f);
        giftLayout.setOrientation(LinearLayout.HORIZONTAL);
        HomeBean.GiftInfoBean.GiftUnitBean classHours = giftInfoBean.getClassHours();
        HomeBean.GiftInfoBean.GiftUnitBean studyCard = giftInfoBean.getStudyCard();
        // When both units are present they are shown side by side as small cards, unless both are
        // claimed; a single unit gets one big card.
        if (classHours != null && studyCard != null) {
            if (classHours.isGet() && studyCard.isGet()) {
                //都领取了
                giftLayout.setVisibility(View.GONE);
            } else {
                //分别展示
                View classHoursView = giftLayoutInflate(true, classHours);
                // Both small cards are shown even if one is already claimed. giftLayoutInflate
                // draws a claimed card with the selected icon and no click handler.
                giftLayout.addView(classHoursView);
                Space space = new Space(context);
                // A 9dp-wide, zero-height spacer separates the two small cards.
                space.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dp2px(9f), 0));
                giftLayout.addView(space);
                View studyCardView = giftLayoutInflate(true, studyCard);
                giftLayout.addView(studyCardView);
            }
        } else if (classHours != null) {
            //展示课时
            if (classHours.isGet()) {
                giftLayout.setVisibility(View.GONE);
            } else {
                View classHoursView = giftLayoutInflate(false, classHours);
                giftLayout.addView(classHoursView);
            }
        } else {
            //展示学习卡
            if (studyCard.isGet()) {
                // This branch runs with classHours null. addGift is called only when hasGift
                // holds, so studyCard is non-null for the isGet check above.
                giftLayout.setVisibility(View.GONE);
            } else {
                View studyCardView = giftLayoutInflate(false, studyCard);
                giftLayout.addView(studyCardView);
            }
        }
        // The display event is logged on every center bind with gift data, even when the strip
        // ends up hidden.
        String eventId = "0_sylb_cx";
        AgentConstant.onEvent(eventId);
        // The strip is added even when GONE, so it takes no space but is still a child of the
        // center row.
        parent.addView(giftLayout, giftParams);
    }

    private View giftLayoutInflate(boolean isSlide, final HomeBean.GiftInfoBean.GiftUnitBean bean) {
        // Returns null for a missing unit; every caller passes only units it has already checked
        // for null.
        if (bean == null) {
            return null;
        }
        RelativeLayout layout;
        String imageUrl;
        TextView textTitle;
        ImageView ivBg;
        int image;
        // 宽度按屏幕宽度计算, 并排时长宽比为161 ：86
        int screenWidth = ScreenUtils.getScreenWidth(context);

        View view;
        if (isSlide) {
            //并排的展示效果
            int slideWidth = (screenWidth - ScreenUtils.dp2px(context, 39)) / 2;
            int slideHeight = slideWidth * 86 / 161;
            // Inflated without a parent, so explicit LinearLayout params are set on the inner
            // layout to size it within the gift strip.
            view = inflater.inflate(R.layout.layout_home_gift_small, null);
            layout = (RelativeLayout) view.findViewById(R.id.ll_gift_small);
            layout.setLayoutParams(new LinearLayout.LayoutParams(slideWidth, slideHeight));
            textTitle = (TextView) view.findViewById(R.id.tv_small_title);
            // ivGet is a field that the last card built overwrites; the click handler below uses
            // the tapped view, not the field.
            ivGet = (ImageView) view.findViewById(R.id.iv_small_get);
            ivBg = (ImageView) view.findViewById(R.id.iv_bg);
            imageUrl = bean.getGiftPictureUrl();
            image = R.drawable.pic_home_class_occupied;
        } else {
            int bigWidth = screenWidth - ScreenUtils.dp2px(context, 30);
            // Example: on the same screen, 1080 - 90 = 990px wide and 990 * 86 / 330 = 258px tall.
            int bigHeight = bigWidth * 86 / 330;
            view = inflater.inflate(R.layout.layout_home_gift_big, null);
            layout = (RelativeLayout) view.findViewById(R.id.ll_gift_big);
            layout.setLayoutParams(new LinearLayout.LayoutParams(bigWidth, bigHeight));
            textTitle = (TextView) view.findViewById(R.id.tv_big_title);
            ivBg = (ImageView) view.findViewById(R.id.iv_bg);
            ivGet = (ImageView) view.findViewById(R.id.iv_big_get);
            imageUrl = bean.getGiftBigPictureUrl();
            image = R.drawable.pic_home_class_big_occupied;
        }
        // Loads the small or big picture URL through ImagePrexUtil, showing the matching local
        // placeholder while loading and cropping to fill ivBg.
        Glide.with(context).load(ImagePrexUtil.ImageUrl(imageUrl)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(image).centerCrop().into(ivBg);
        textTitle.setText(bean.getGiftName() == null ? "" : bean.getGiftName());
        // A claimed unit gets the selected icon and no click handler, so it cannot be claimed
        // again from this card.
        if (bean.isGet()) {
            ivGet.setImageResource(R.drawable.icon_home_get_select);
        } else {
            ivGet.setImageResource(R.drawable.icon_home_get);
            ivGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String eventId = "0_sylb_lq";
                    AgentConstant.onEvent(eventId);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("type", bean.getType());
                    // Start and end times come from giftInfoBean as it is at tap time, not from
                    // the unit bean captured for this card.
                    params.put("startTime", giftInfoBean.getStartTime());
                    params.put("endTime", giftInfoBean.getEndTime());
                    params.put("classHoursNum", bean.getClassHoursNum());
                    params.put("studyCardType", bean.getStudyCardType());
                    // The view is made unclickable before the host call so repeat taps cannot send
                    // a second request. It stays unclickable if no listener is set.
                    v.setClickable(false);
                    if (switchChangeListener != null) {
                        // The tapped ImageView is passed, so the listener gets this card's icon
                        // rather than the ivGet field, which the last built card overwrites.
                        switchChangeListener.getGift(params, (ImageView) v);
                    }
                }
            });
        }
        return view;
    }


    private void linearManagerHorizontal(RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    private void linearManagerVertical(RecyclerView mRecyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Every grid here is a vertical StaggeredGridLayoutManager with the given column count: 2 for
     * ended courses, open classes and knowledge points, and 4 for subjects.
     */
    private void linearManagerGrid(RecyclerView mRecyclerView, int spanCount) {
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Callbacks to the host for actions that need new data or a request. Every call site checks
     * for null, so without a listener these actions are dropped after logging.
     */
    public interface SwitchChangeListener {
        void openClassChange();

        void knowledgeChange(String subjectName);

        void knowledgeChangeBySubject(String subject);

        void examChange();

        /**
         * Receives the claim parameters built in giftLayoutInflate and the tapped claim icon.
         */
        void getGift(HashMap<String, Object> params, ImageView ivGate);
    }

}
