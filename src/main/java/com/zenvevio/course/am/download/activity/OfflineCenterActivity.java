/*
 * Shows downloaded and in-progress lessons as two pages of a pager that cannot be swiped, and runs
 * one shared edit mode with select-all, a delete button that shows the selected count, and a
 * confirmation dialog before deleting. Other handlers decide which fragment to act on from the
 * selected state of the two tab headers, not from the pager position, so changeSelect has to be
 * called with every page change. The fragments report checkbox toggles and item counts as bus
 * events. The activity keeps the checked lessons in editSelectedList and resets that list,
 * together with isEditState and isAllSelect, through setCanEdit. The two static launchers pick the
 * starting tab through one boolean intent extra.
 */
package com.zenvevio.course.am.download.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.widgets.customview.viewpage.ScrollViewPager;
import com.cyvozo.lib.basic.widgets.dialog.CommonDialogStyle;
import com.cyvozo.lib.basic.widgets.dialog.WithoutFoxDialog;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.db.bean.LessonInfoBean;
import com.zenvevio.course.am.download.DownLoadPresenter;
import com.zenvevio.course.am.download.event.DownloadAllStopEvent;
import com.zenvevio.course.am.download.event.DownloadDeleteEvent;
import com.zenvevio.course.am.download.event.DownloadEditEvent;
import com.zenvevio.course.am.download.event.DownloadedCountEvent;
import com.zenvevio.course.am.download.event.DownloadingCountEvent;
import com.zenvevio.course.am.download.fragment.DownloadedFragment;
import com.zenvevio.course.am.download.fragment.DownloadingFragment;
import com.zenvevio.course.am.download.widget.MemorySizeProgress;

import java.util.ArrayList;
import java.util.List;

public class OfflineCenterActivity extends BaseActivity {
    /**
     * Intent extra key: true opens page 1 (in progress), false or absent opens page 0
     * (downloaded).
     */
    public static final String INTENT_BOOLEAN_LOADING = "isDownloading";
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(com.dorlario.zml.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_downloaded)
    TextView tvDownloaded;
    @BindView(R.id.tv_downloading)
    TextView tvDownloading;
    @BindView(R.id.viewPager)
    ScrollViewPager viewPager;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.tv_choose_all)
    TextView tvChooseAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.progress_size)
    MemorySizeProgress sizeProgress;
    private DownloadingFragment downloadingFragment;
    private DownloadedFragment downloadedFragment;
    /**
     * Starting tab read from the intent in onCreate; nothing later in this class writes it.
     */
    private boolean isDownloading;
    private boolean isAllSelect;
    private boolean isEditState;
    /**
     * Lessons checked in edit mode: DownloadEditEvent adds or removes one, select-all refills the
     * whole list, and this same list is handed to batchDelete.
     */
    private List<LessonInfoBean> editSelectedList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offline_center;
    }

    @Override
    protected boolean useRxBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbarBack(toolbar, null);
        // The field still holds false here, so a launch without the extra opens the downloaded
        // tab.
        isDownloading = getIntent().getBooleanExtra(INTENT_BOOLEAN_LOADING, isDownloading);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        downloadedFragment = new DownloadedFragment();
        downloadingFragment = new DownloadingFragment();
        // The add order fixes the page indices used everywhere below: 0 is downloaded, 1 is in
        // progress.
        fragmentList.add(downloadedFragment);
        fragmentList.add(downloadingFragment);
        // With swiping off, pages change only through the tab header clicks, each of which calls
        // changeSelect to keep the header flags in step.
        viewPager.setCanScroll(false);
        WrongPagerAdapter fragmentPagerAdapter = new WrongPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentPagerAdapter);
        if (isDownloading) {
            changeSelect(false);
            viewPager.setCurrentItem(1);
        } else {
            changeSelect(true);
            viewPager.setCurrentItem(0);
        }
        // The listener is added after the first setCurrentItem, so the starting page does not go
        // through the reset below.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On a page switch, notify false clears the selection and edit mode, and the edit
                // button appears only if the new page has items. The new page's fragment is also
                // taken out of edit mode, and the in-progress page additionally gets its checks
                // cleared.
                if (position == 0) {
                    changeSelect(true);
                    setCanEdit(false, downloadedFragment.isCurrentEmpty());
                    downloadedFragment.editItem(false);
                } else if (position == 1) {
                    changeSelect(false);
                    setCanEdit(false, downloadingFragment.isEmpty());
                    downloadingFragment.selectAll(false);
                    downloadingFragment.editItem(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        editSelectedList = new ArrayList<>();
    }

    @Override
    protected void onEvent(Object obj) {
        super.onEvent(obj);
        if (obj instanceof DownloadEditEvent) {
            handleDownloadEditEvent((DownloadEditEvent) obj);
        } else if (obj instanceof DownloadingCountEvent) {
            // A count event from the tab that is not shown is dropped, so a background fragment
            // cannot hide or show the visible tab's edit button.
            if (tvDownloaded.isSelected()) {
                return;
            }
            DownloadingCountEvent downloadingCountEvent = (DownloadingCountEvent) obj;
            // A count of 0 hides the edit button and storage bar; isNotify true keeps the current
            // selection and edit mode instead of resetting them.
            setCanEdit(downloadingCountEvent.isNotify(), downloadingCountEvent.getCount() == 0);
        } else if (obj instanceof DownloadedCountEvent) {
            if (tvDownloading.isSelected()) {
                return;
            }
            DownloadedCountEvent downloadedCountEvent = (DownloadedCountEvent) obj;
            setCanEdit(downloadedCountEvent.isNotify(), downloadedCountEvent.getCount() == 0);
        } else if (obj instanceof DownloadDeleteEvent) {
            handleDownloadDeleteEvent((DownloadDeleteEvent) obj);
        } else if (obj instanceof DownloadAllStopEvent) {
            // Only the in-progress page is refreshed when all downloads stop.
            downloadingFragment.notifyPage();
        }
    }

    /**
     * Keeps editSelectedList in step with one item's checkbox. Deselecting removes the first entry
     * with the same uid, and selecting appends the bean. Example: select A, select B, then
     * deselect A leaves [B], and the delete label shows 1.
     */
    private void handleDownloadEditEvent(DownloadEditEvent downloadEditEvent) {
        LessonInfoBean infoBean = downloadEditEvent.getInfoBean();
        if (!downloadEditEvent.isSelect()) {
            String uid = infoBean.getUid();
            for (int i = 0; i < editSelectedList.size(); i++) {
                if (uid.equals(editSelectedList.get(i).getUid())) {
                    editSelectedList.remove(i);
                    break;
                }
            }
        } else {
            editSelectedList.add(infoBean);
        }
        setDeleteCount();
    }

    /**
     * Acts only on the tab now shown: the downloaded tab reloads and then leaves edit mode, while
     * the in-progress tab leaves edit mode and then refreshes.
     */
    private void handleDownloadDeleteEvent(DownloadDeleteEvent downLoadPageDeleteEvent) {
        if (tvDownloaded.isSelected()) {
            downloadedFragment.loadData();
            downloadedFragment.editItem(false);
        } else {
            downloadingFragment.editItem(false);
            downloadingFragment.refreshData();
        }
    }

    /**
     * Exactly one header is marked selected; this flag decides which fragment the other handlers
     * address.
     */
    private void changeSelect(boolean isLeft) {
        tvDownloaded.setSelected(isLeft);
        tvDownloading.setSelected(!isLeft);
    }


    @OnClick({R.id.tv_downloaded, R.id.tv_downloading, R.id.tv_choose_all, R.id.tv_editor, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_downloaded:
                changeSelect(true);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_downloading:
                changeSelect(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_choose_all:
                List<LessonInfoBean> lessonInfoBeanList;
                // The selection is rebuilt from scratch. The fragment's selectAll result is copied
                // in only when selecting, so deselecting leaves the list empty. Example: with 5
                // items, the first press shows a count of 5 and the second press shows none.
                isAllSelect = !isAllSelect;
                editSelectedList.clear();
                if (tvDownloaded.isSelected()) {
                    lessonInfoBeanList = downloadedFragment.selectAll(isAllSelect);
                } else {
                    lessonInfoBeanList = downloadingFragment.selectAll(isAllSelect);
                }
                if (isAllSelect && !ListUtils.isEmpty(lessonInfoBeanList)) {
                    editSelectedList.addAll(lessonInfoBeanList);
                }
                changeChooseState();
                setDeleteCount();
                break;
            case R.id.tv_delete:
                // The dialog opens only when something is selected, but the analytics events below
                // are sent on every press.
                if (!ListUtils.isEmpty(editSelectedList)) {
                    handleDeleteDownload(editSelectedList.size());
                }
                AgentConstant.onEvent("4_lxzx_bj_sc");
                if (tvDownloaded.isSelected()) {
                    AgentConstant.onEvent("4_lxzx_yxz_bj_sc");
                }
                break;
            case R.id.tv_editor:
                // Entering edit mode only redraws the controls. Leaving it goes through setCanEdit
                // with notify false, which also empties the selection and clears isAllSelect.
                isEditState = !isEditState;
                if (tvDownloaded.isSelected()) {
                    AgentConstant.onEvent("4_lxzx_yxz_bj");
                    downloadedFragment.editItem(isEditState);
                } else {
                    downloadingFragment.editItem(isEditState);
                }
                if (!isEditState) {
                    setCanEdit(false, tvDownloaded.isSelected() ? downloadedFragment.isCurrentEmpty() : downloadingFragment.isEmpty());
                } else {
                    changeEditState();
                }
                AgentConstant.onEvent("4_lxzx_bj");
                break;
        }
    }

    /**
     * Builds the confirmation dialog with count embedded in its question text. The left button
     * only dismisses; the right button deletes the current selection.
     */
    private void handleDeleteDownload(int count) {
        CommonDialogStyle style = new CommonDialogStyle("确定要删除选中的" + count + "个内容吗？", "取消", "确定", true, 0, 0, 0, 3, "删除内容", true, 0);
        WithoutFoxDialog.dialogOnClickListener listener = new WithoutFoxDialog.dialogOnClickListener() {
            @Override
            public void leftBtnOnclick(Dialog dialog) {
                dialog.cancel();
            }

            @Override
            public void rightBtnOnclick(Dialog dialog) {
                // While the in-progress tab is shown, that fragment's cancelAllThaws runs before
                // the batch delete.
                if (tvDownloading.isSelected())
                    downloadingFragment.cancelAllThaws();
                // The field itself is passed, so the delete works on the selection as it stands
                // when the user confirms.
                DownLoadPresenter.getPresenter().batchDelete(editSelectedList);
                dialog.cancel();
            }
        };
        WithoutFoxDialog dialog = new WithoutFoxDialog(this, style, listener);
        dialog.show();
    }

    /**
     * Switches the editor button between a red Cancel and a dark Edit, and shows the select/delete
     * bar only while editing.
     */
    public void changeEditState() {
        if (isEditState) {
            tvEditor.setText("取消");
            tvEditor.setTextColor(getResources().getColor(R.color.red_ef4c4f));
            llChoose.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setText("编辑");
            tvEditor.setTextColor(getResources().getColor(R.color.black_333));
            llChoose.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the select-all button with the opposite action: Deselect all while isAllSelect is
     * set, Select all otherwise.
     */
    public void changeChooseState() {
        if (isAllSelect) {
            tvChooseAll.setText("取消全选");
        } else {
            tvChooseAll.setText("全选");
        }
    }

    /**
     * notify false resets the selection, edit mode and select-all; notify true keeps them.
     * currentEmpty hides the edit button and storage bar. The three redraw calls then apply these
     * flags, so changeEditState overrides the Edit text set above while edit mode is on. Example:
     * notify false with 3 items shows Edit, hides the bar and leaves Delete without a count.
     */
    public void setCanEdit(boolean notify, boolean currentEmpty) {
        if (!notify) {
            editSelectedList.clear();
            isEditState = false;
            isAllSelect = false;
        }
        if (!currentEmpty) {
            tvEditor.setText("编辑");
            tvEditor.setTextColor(getResources().getColor(R.color.black_333));
            tvEditor.setVisibility(View.VISIBLE);
            sizeProgress.setVisibility(View.VISIBLE);
        } else {
            tvEditor.setVisibility(View.GONE);
            sizeProgress.setVisibility(View.GONE);
        }
        changeEditState();
        setDeleteCount();
        changeChooseState();
    }

    public void setDeleteCount() {
        // No selection gives a grey plain label; otherwise the label is red and shows the count in
        // full-width brackets, for example 删除（2） for two items.
        if (editSelectedList.size() == 0) {
            tvDelete.setText("删除");
            tvDelete.setTextColor(getResources().getColor(R.color.black_999));
        } else {
            tvDelete.setText("删除（" + editSelectedList.size() + "）");
            tvDelete.setTextColor(getResources().getColor(R.color.red_ef4c4f));
        }
    }

    /**
     * Opens this screen on the downloaded tab.
     */
    public static void jumpToDownloadPage(Context ctx) {
        Intent intent = new Intent(ctx, OfflineCenterActivity.class);
        intent.putExtra(INTENT_BOOLEAN_LOADING, false);
        ctx.startActivity(intent);
    }

    /**
     * Opens this screen on the in-progress tab.
     */
    public static void jumpToDownloadingPage(Context ctx) {
        Intent intent = new Intent(ctx, OfflineCenterActivity.class);
        intent.putExtra(INTENT_BOOLEAN_LOADING, true);
        ctx.startActivity(intent);
    }

}
