/*
 * Shows a lesson's courseware, either as swipeable image pages or as a document inside
 * ZmlBrowseFragment, with a page counter and a popup for switching between documents. onCreate
 * reads the lesson and teacher extras, checks whether the lesson was fully downloaded, and asks
 * ImagePagePresenter for the courseware, which answers through getCourseWareSuccess or
 * getCourseWareFail. On success the pager adapter and page listener are set up and the first
 * document is selected. selectCourseWareType then swaps between the pager and the fragment
 * container and keeps the counter current. For a downloaded lesson, page images come from the
 * local image folder when the file exists there.
 */
package com.zenvevio.course.am.reviewlesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.basecomponents.CustomPopWindow;
import com.cyvozo.lib.basic.basecomponents.OnRecyclerItemClickListener;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;
import com.cyvozo.lib.basic.utils.ToastUtil;
import com.zenvevio.course.am.application.AgentUserStatus;
import com.zenvevio.course.am.base.BaseMvpActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.helper.LessonInfoDaoHelper;
import com.zenvevio.course.am.download.bean.CourseDoc;
import com.zenvevio.course.am.download.bean.CourseWareBean;
import com.zenvevio.course.am.download.bean.DownloadTaskBean;
import com.zenvevio.course.am.download.bean.TeacherBean;
import com.zenvevio.course.am.download.utils.DownloadUtil;
import com.zenvevio.course.am.reviewlesson.adapter.SelectCourseWarePopAdapter;
import com.zenvevio.course.am.reviewlesson.presenter.ImagePagePresenter;
import com.zenvevio.course.am.reviewlesson.view.CustomPhotoView;
import com.zenvevio.course.am.reviewlesson.view.HackyViewPager;
import com.zenvevio.course.am.reviewlesson.view.ImagePageView;
import com.zenvevio.course.am.webview.VipGrowthUtil;
import com.dorlario.zml.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseMvpActivity<ImagePagePresenter> implements ImagePageView {
    /**
     * Intent extra keys written by enter and read in onCreate; they are also reused as argument
     * keys for ZmlBrowseFragment.
     */
    public static final String LESSON_ID = "lessonId";
    public static final String LESSON_UID = "lessonUid";
    public static final String TEACHER_ID = "teacherId";
    public static final String TEACHER_NAME = "teacherName";

    @BindView(com.zenvevio.course.am.R.id.view_pager)
    HackyViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.zenvevio.course.am.R.id.tv_index)
    TextView tvIndex;
    @BindView(com.zenvevio.course.am.R.id.tv_select_courseware)
    TextView tvSelectCourseware;
    @BindView(com.zenvevio.course.am.R.id.zml)
    FrameLayout zml;

    /**
     * Image paths of the selected picture document; null until one is selected, so the adapter
     * starts with zero pages.
     */
    private ArrayList<String> pptList;
    private ZmlBrowseFragment fragment;
    private long lessonId;
    /**
     * Denominator of the counter: set from the pptList size for picture documents, or by the
     * fragment's total-page callback for zml documents.
     */
    private int totalPage;
    private String teaId;
    private String teaName;
    private List<CourseDoc> courseDoc;
    private SamplePagerAdapter samplePagerAdapter;
    private CustomPopWindow selectPopWindow;
    /**
     * Created only when more than one document exists; onViewClicked treats null here as nothing
     * to choose from.
     */
    private ArrayList<String> courseWareList;
    private String lessonUid;
    private RecyclerView popView;
    private SelectCourseWarePopAdapter popAdapter;
    /**
     * Index into courseDoc of the shown document; starting at -1 lets the first
     * selectCourseWareType(0) pass its same-position check.
     */
    private int courseWareIndex = -1;
    /**
     * True only when lessonUid is non-empty and the lesson is recorded as completed; it switches
     * page loading to local files and labels the analytics event.
     */
    private boolean hasDownloaded;
    private String localPptDic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbarBackWhite(toolbar,null);
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra, lessonId is 0 and is still sent to the presenter as "0".
            lessonId = intent.getLongExtra(LESSON_ID, 0);
            lessonUid = intent.getStringExtra(LESSON_UID);
            teaId = intent.getStringExtra(TEACHER_ID);
            teaName = intent.getStringExtra(TEACHER_NAME);
        }

        if (!StringUtils.isEmpty(lessonUid)) { hasDownloaded = LessonInfoDaoHelper.isCompleted(lessonUid); }

        // Resolved once here so each page can map its remote path to a local file in
        // instantiateItem.
        if (hasDownloaded) { localPptDic = DownloadTaskBean.getDownloadImageDic(lessonUid).toString(); }

        // The answer arrives through getCourseWareSuccess or getCourseWareFail.
        presenter.getCourseWare(String.valueOf(lessonId),lessonUid);
    }

    @Override
    protected ImagePagePresenter createPresenter() {
        return new ImagePagePresenter(this);
    }

    @Override
    public void getCourseWareSuccess(CourseWareBean courseWareBean) {

        // A null response and an empty document list get the same toast and leave the screen
        // empty.
        if (courseWareBean == null) {
            ToastUtil.showShortToast("暂无可观看课件");
            return;
        }
        courseDoc = courseWareBean.getCourseDoc();
        if (ListUtils.isEmpty(courseDoc)) {
            ToastUtil.showShortToast("暂无可观看课件");
            return;
        }
        // With a single document the selector is hidden and no popup is built, leaving
        // courseWareList null.
        if(courseDoc != null && courseDoc.size() == 1){
            tvSelectCourseware.setVisibility(View.GONE);
        }else{
            tvSelectCourseware.setVisibility(View.VISIBLE);
            initPopView();
        }

        // pptList is still null on the first load, so the adapter reports zero pages until
        // selectCourseWareType calls setData.
        samplePagerAdapter = new SamplePagerAdapter(pptList);
        viewPager.setAdapter(samplePagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // position is zero-based: position 2 in a 10-page document shows "3/10".
            public void onPageSelected(int position) {
                setIndex(position + 1, pptList.size());
            }
        });
        // Shows the first document; courseWareIndex is -1 before this call, so it isn't skipped.
        selectCourseWareType(0);
    }

    @Override
    public void getCourseWareFail(String error) {
        ToastUtil.showLongToast(error);
    }

    /**
     * Builds the document chooser list once; this RecyclerView serves as the content of each popup
     * that onViewClicked creates.
     */
    private void initPopView() {
        popView = new RecyclerView(this);
        popView.setLayoutManager(new LinearLayoutManager(this));
        courseWareList = new ArrayList<>();
        popAdapter = new SelectCourseWarePopAdapter(this, courseDoc);
        popView.setAdapter(popAdapter);
        popAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void setOnRecyclerItemClick(BaseViewHolder holder, BaseRecyclerAdapter adapter, int position, int itemType) {
                // Closes the popup, marks the row and switches documents; picking the document
                // already shown marks it but switches nothing, because selectCourseWareType
                // returns early.
                if (selectPopWindow != null) selectPopWindow.dismiss();
                popAdapter.setSelectPosition(position);
                selectCourseWareType(position);

            }
        });
    }

    /**
     * 选择课件类型
     */
    private void selectCourseWareType(int position) {
        // Re-selecting the shown document does nothing. The index and analytics event are updated
        // before the document is checked, so a null entry or a blank zml URL still counts as
        // selected.
        if (courseWareIndex == position) {
            return;
        } else {
            courseWareIndex = position;
            AgentConstant.onEventType("3_1dui1_kankejian",hasDownloaded ? "下载查看" : "在线查看");
        }

        if (courseDoc == null || courseDoc.isEmpty()) {return;}
        CourseDoc courseBare = courseDoc.get(position);
        if (courseBare == null) {
            return;
        }

        // Only a document with exactly this name fires the extra pay event.
        if ("预习课件".equals(courseBare.getName())) {
            AgentUserStatus.onUserPayEvent("3_1dui1_kchf_yxkj");
        }

        int courseWareType = courseBare.getType();
        // 1: picture pages, 2: zml document
        if (courseWareType == CourseDoc.TYPE_PPT) {
            // Picture document: show the pager, hide the fragment container and restart at the
            // first page, so a 12-page deck shows "1/12".
            viewPager.setVisibility(View.VISIBLE);
            zml.setVisibility(View.GONE);
            pptList = courseBare.getPptDocContents();
            totalPage = pptList.size();
            samplePagerAdapter.setData(pptList);
            viewPager.setCurrentItem(0);
            setIndex(1, totalPage);
        } else if (courseWareType == CourseDoc.TYPE_ZML) {
            String dataUrl = courseBare.getZmlDocContent();
            // A blank URL leaves the current view as it is.
            if (StringUtils.isBlank(dataUrl)) {
                return;
            }
            AgentConstant.onEvent("3_huifang_kj_zml");
            viewPager.setVisibility(View.GONE);
            zml.setVisibility(View.VISIBLE);
            // The fragment is created and added to the container only on the first zml selection.
            // Later selections reuse it through setTrackData and switchDataUrl, and the first URL
            // reaches it only through its arguments.
            if (fragment == null) {
                fragment = new ZmlBrowseFragment();
                Bundle bundle = new Bundle();
                bundle.putString("dataUrl", dataUrl);
                bundle.putString(LESSON_ID, String.valueOf(lessonId));
                bundle.putString(LESSON_UID, lessonUid);
                bundle.putString(TEACHER_ID,teaId);
                bundle.putString(TEACHER_NAME,teaName);
                fragment.setArguments(bundle);
                fragment.setTrackData(courseBare);
                fragment.setZmlBrowserCallBack(new ZmlBrowseFragment.ZmlBrowseListener() {
                    @Override
                    public void getTotalPage(int pageNumber) {
                        // Replaces totalPage so the counter uses the document's own page count.
                        totalPage = pageNumber;
                    }

                    @Override
                    public void getCurrentPage(int pageNumber) {
                        // Pages reported here are zero-based: page 0 of 8 shows "1/8".
                        setIndex(pageNumber + 1, totalPage);
                    }
                });
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(com.zenvevio.course.am.R.id.zml, fragment);
                // commitAllowingStateLoss lets the add go through even after the activity's state
                // was saved; the transaction may then be lost if that state is restored.
                transaction.commitAllowingStateLoss();
            } else {
                fragment.setTrackData(courseBare);
                fragment.switchDataUrl(courseBare.getZmlDocContent());
            }
        }

    }

    @OnClick(com.zenvevio.course.am.R.id.tv_select_courseware)
    public void onViewClicked(View selectView) {
        // courseWareList is null when there was only one document, so the chooser never opens in
        // that case.
        if (courseWareList == null) {
            return;
        }
        int[] location = new int[2];
        //获取在整个屏幕内的绝对坐标
        selectView.getLocationOnScreen(location);
        // Width is the screen width minus 16dp. Height wraps its content for fewer than 5 entries
        // in courseWareList, otherwise it is half the screen height.
        selectPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popView)
                .size(ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 16), courseWareList.size() < 5 ? LinearLayout.LayoutParams.WRAP_CONTENT : ScreenUtils.getScreenHeight(this) / 2)
                .setBackgroundColor(com.zenvevio.course.am.R.drawable.index_bg)
                .setBgDarkAlpha(0.7f)
                .enableBackgroundDark(true)
                .enableOutsideTouchableDissmiss(true)
                .create();
        // Placed 8dp from the left edge and 8dp below the button's bottom. With the button's top
        // at 300px, a height of 120px and 8dp equal to 24px, the popup's top lands at 444px.
        int margin = ScreenUtils.dp2px(this, 8);
        selectPopWindow.showAtLocation(selectView, Gravity.NO_GRAVITY, margin, location[1] + selectView.getHeight() + margin);
    }

    /**
     * Starts this activity for a lesson after recording the courseware view with VipGrowthUtil.
     * Teacher extras are added only when teacherBean is non-null; otherwise the fragment receives
     * a null teacher id and name.
     */
    public static void enter(Context context, String lessonUid, long lessonId,TeacherBean teacherBean) {
        VipGrowthUtil.lookCourseWare(lessonId);
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(LESSON_ID, lessonId);
        intent.putExtra(LESSON_UID, lessonUid);
        if (teacherBean != null){
            intent.putExtra(TEACHER_ID,teacherBean.getId());
            intent.putExtra(TEACHER_NAME,teacherBean.getName());
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return com.zenvevio.course.am.R.layout.activity_course_pager;
    }

    /**
     * Turns each path in list into a zoomable CustomPhotoView loaded by Glide; a null list counts
     * as zero pages.
     */
    class SamplePagerAdapter extends PagerAdapter {

        ArrayList<String> list;

        public SamplePagerAdapter(ArrayList<String> list) {
            super();
            this.list = list;
        }

        public void setData(ArrayList<String> data) {
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            CustomPhotoView photoView = new CustomPhotoView(container.getContext());
            String path = list.get(position);
            // For a downloaded lesson the page's file name is derived from its path; if that file
            // is missing, the original path is loaded instead.
            if (hasDownloaded) {
                File file = new File(localPptDic, DownloadUtil.createImageFileName(path));
                if (file.exists()) {
                    path = file.getAbsolutePath();
                }
            }
            // Glide shows a loading image while fetching and a failure image if the load fails.
            Glide.with(ImagePagerActivity.this)
                    .load(path)
                    .placeholder(com.zenvevio.course.am.R.mipmap.pic_loading)
                    .error(com.zenvevio.course.am.R.mipmap.pic_failed)
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view itself, so it can be removed directly.
            container.removeView((View) object);
        }

        // setData swaps the whole list: every page view kept by the pager is stale
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * instantiateItem returns the page view as its key, so identity is the whole match test.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * Writes "current/total" to the counter, so (3, 10) gives "3/10"; the null check covers calls
     * that arrive after the views are unbound.
     */
    private void setIndex(int i, int size) {
        if (tvIndex != null) {
            tvIndex.setText(i + "/" + size);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
