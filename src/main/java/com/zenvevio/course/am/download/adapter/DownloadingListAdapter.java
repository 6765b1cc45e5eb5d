/*
 * Shows lesson rows in a download list, each with a subject flag, title, time, progress bar, speed
 * text and, in edit mode, a selection image. onBind runs the edit-mode handling, then the holder's
 * handleDownloadState for the bean's numeric state, then showLessonInfo. Callers find rows by uid.
 * changeDownloadProgress copies new values and returns the index without redrawing.
 * handleThawErrorByUid sets state 10 and redraws that row. editNotifyChanged toggles edit mode and
 * redraws every row. The counting and search methods scan mDatas in list order.
 */
package com.zenvevio.course.am.download.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.log.LogUtils;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadingListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {


    /**
     * Read by handleEditModel on every bind and changed only through editNotifyChanged, which also
     * triggers the redraw that applies it.
     */
    private boolean isEdit;
    private Resources resources;
    private Drawable progressLoadingErrorDrawable;
    /**
     * getDefItemViewType returns this for every position, so all rows use the one ItemViewHolder
     * layout.
     */
    public static final int TYPE_ITEM = 3;
    /**
     * These three colors are resolved once in the constructor and used as speed text colors in
     * handleDownloadState: gray for normal states, red for the resume prompt.
     */
    private int black999 = 0;
    private int blue56beff = 0;
    private int red_ef4c4f = 0;

    public boolean isEditMode() {
        return isEdit;
    }


    public DownloadingListAdapter(Context context, ArrayList<LessonInfoBean> mDatas) {
        super(context, mDatas);
        // Kept so holders can load drawables through adapter.resources on each bind.
        resources = context.getResources();
        // Rows fetch their own error and loading drawables per bind, so no row shares this
        // instance.
        progressLoadingErrorDrawable = resources.getDrawable(R.drawable.progress_loading_error);

        black999 = this.resources.getColor(R.color.black_999);
        blue56beff = this.resources.getColor(R.color.blue_56beff);
        red_ef4c4f = this.resources.getColor(R.color.red_ef4c4f);

    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_downloading_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int dataPosition) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // The bean is read by position; dataPosition is not used here.
        LessonInfoBean bean = mDatas.get(position);
        // Edit-mode handling touches only tvChoose and tvDownloadFail, while the state and info
        // steps touch the other views, so the order does not overwrite anything.
        handleEditModel(viewHolder, bean);

        viewHolder.handleDownloadState(this, bean);
        viewHolder.showLessonInfo(bean);
    }

    private void handleEditModel(ItemViewHolder viewHolder, LessonInfoBean bean) {
        if (isEdit) {//编辑模式
            // In edit mode the failure label is hidden so the choose image can show the bean's
            // selected or default state instead.
            viewHolder.tvDownloadFail.setVisibility(View.GONE);
            viewHolder.tvChoose.setVisibility(View.VISIBLE);
            if (bean.isSelected()) {
                viewHolder.tvChoose.setImageResource(R.drawable.btn_selected);
            } else {
                viewHolder.tvChoose.setImageResource(R.drawable.btn_default);
            }
        } else {
            // Selection is cleared on the bean only when its row is bound. Rows that are off
            // screen keep their selection until they are next bound outside edit mode.
            bean.setSelected(false);
            viewHolder.tvChoose.setVisibility(View.GONE);
            if (bean.isDownloadFail()) {
                viewHolder.tvDownloadFail.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvDownloadFail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A full redraw is needed because every visible row's choose and failure views depend on this
     * flag.
     */
    public void editNotifyChanged(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 解冻失败
     */
    public void handleThawErrorByUid(String uid) {
        // Returns silently on a null or empty uid, or on no data, so nothing is redrawn.
        if (TextUtils.isEmpty(uid) || mDatas == null || mDatas.isEmpty()) {
            return;
        }
        int itemCount = getItemCount();
        LessonInfoBean lessonInfoBean;
        for (int i = 0; i < itemCount; i++) {
            lessonInfoBean = mDatas.get(i);
            if (uid.equals(lessonInfoBean.getUid())) {//找到目标
                // State 10 is the value handleDownloadState renders with the bar hidden and the
                // cloud-failure text. Only the first row with this uid is changed and redrawn.
                lessonInfoBean.setState(10);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * 下载失败数目
     */
    public int getDownloadErrorCount() {
        // Counts beans whose isDownloadFail is true. For example, four rows with one failed give
        // 1. Requires mDatas to be non-null, because getItemCount reads its size.
        int size = 0;
        int itemCount = this.getItemCount();
        LessonInfoBean lessonInfoBean;
        for (int i = 0; i < itemCount; i++) {
            lessonInfoBean = mDatas.get(i);
            if (lessonInfoBean.isDownloadFail()) {
                size++;
            }
        }
        return size;
    }

    /**
     * 正在下载数目
     */
    public int getDownloadingCount() {
        // Counts beans reporting isDownloading, with the same non-null precondition on mDatas as
        // getDownloadErrorCount.
        int size = 0;
        int itemCount = this.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            LessonInfoBean lessonInfoBean = mDatas.get(i);
            if (lessonInfoBean.isDownloading()) {
                size++;
            }
        }
        return size;
    }

    /**
     * A position at or past the list size is ignored. The position must not be negative, since a
     * negative index passes the size check and reaches remove.
     */
    public void removeItem(int position) {
        if (mDatas != null && mDatas.size() > position) {
            mDatas.remove(position);
            // After the removal, the range change rebinds the rows that moved up. For example,
            // with 5 items, removing index 1 leaves 4, and the range (1, 3) covers the old rows 2
            // to 4, now at 1 to 3.
            notifyItemRemoved(position);

            // 更新 items
            notifyItemRangeChanged(position, mDatas.size() - position);
        }
    }

    /**
     * Stops at the first downloading bean. A null or empty list gives false through
     * ListUtils.isEmpty.
     */
    public boolean hasLoading() {
        if (ListUtils.isEmpty(mDatas)) {
            return false;
        }
        for (LessonInfoBean lessonInfoBean : mDatas) {
            if (lessonInfoBean.isDownloading()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return mDatas == null || mDatas.isEmpty();

    }

    /**
     * Sets the flag on every bean, including off-screen rows, then redraws so visible choose
     * images update.
     */
    public void selectAll(boolean state) {
        List<LessonInfoBean> datas = getmDatas();
        for (LessonInfoBean bean : datas) {
            bean.setSelected(state);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新下载进度
     *
     * @return 所在位置，未找到时为 -1
     */
    public int changeDownloadProgress(LessonInfoBean info) {
        // info's uid must be non-null. State, progress and speed are copied onto the first row
        // with the same uid, with no redraw. The caller uses the returned index to notify, for
        // example 2 when the third row matches.
        final String uid = info.getUid();
        int size = this.getItemCount();
        LessonInfoBean lessonInfoBean;
        for (int i = 0; i < size; i++) {
            lessonInfoBean = mDatas.get(i);
            if (uid.equals(lessonInfoBean.getUid())) {
                lessonInfoBean.setState(info.getDownloadState());
                lessonInfoBean.setProgress(info.getProgress());
                lessonInfoBean.setSpeed(info.getSpeed());
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemCount() {
        // Requires mDatas to be non-null; isEmpty is the null-tolerant check.
        return mDatas.size();
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Holds one row's views; the fields are filled by ButterKnife in the constructor through the
     * generated binding.
     */
    static class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.tv_speed)
        TextView tvSpeed;
        @BindView(R.id.tv_size)
        TextView tvSize;
        @BindView(R.id.tv_download_fail)
        TextView tvDownloadFail;
        @BindView(R.id.tv_choose)
        ImageView tvChoose;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding must run before progressBar is touched, or the field is still null.
            ButterKnife.bind(this, itemView);
            // Starts at zero until handleDownloadState sets the row's progress.
            progressBar.setProgress(0);
        }

        private void showProgressBar() {
            // Visibility is set only when it differs, so rows already showing the bar skip the
            // call.
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }

        private void handleDownloadState(DownloadingListAdapter adapter,
                                         LessonInfoBean lessonInfoBean) {
            // States 0, 2 and 3 show live progress on the loading drawable, with speed text.
            // States 1 and 4 keep the bar on the error drawable and clear the size text. States 5,
            // 6 and 10 hide the bar and show the cloud-failure text. State 9 hides the bar with
            // the cloud-downloading text. Any other value changes none of these views.
            int downloadState = lessonInfoBean.getDownloadState();
            switch (downloadState) {
                case 0:
                case 2:
                case 3:
                    showProgressBar();
                    progressBar.setProgressDrawable(adapter.resources.getDrawable(R.drawable.progress_loading));
                    // Scales the bean's progress by 100 and truncates, so a progress of 0.456
                    // becomes 45.
                    int progress = (int) (lessonInfoBean.getProgress() * 100);
                    // The bar always shows this row's value, so a recycled holder never keeps a
                    // value from another row.
                    if (progressBar.getProgress() != progress) {
                        progressBar.setProgress(progress);
                    }
                    // The size text is left as it is in these states; only the other states clear
                    // it.
                    tvSpeed.setText(lessonInfoBean.getSpeed());
                    tvSpeed.setTextColor(adapter.black999);
                    break;
                case 1:
                    showProgressBar();
                    progressBar.setProgressDrawable(adapter.resources.getDrawable(R.drawable.progress_loading_error));
                    // Every state outside 0, 2 and 3 empties the size text, so it never shows a
                    // stale value next to status text.
                    tvSize.setText("");
                    tvSpeed.setText("等待中");
                    tvSpeed.setTextColor(adapter.black999);
                    break;
                case 4:
                    showProgressBar();
                    progressBar.setProgressDrawable(adapter.resources.getDrawable(R.drawable.progress_loading_error));
                    tvSize.setText("");
                    tvSpeed.setText("点击继续下载");
                    tvSpeed.setTextColor(adapter.red_ef4c4f);
                    break;
                case 5:
                case 6:
                    // INVISIBLE keeps the bar's space in the layout, so the row height stays the
                    // same as in progress states.
                    progressBar.setVisibility(View.INVISIBLE);
                    progressBar.setProgressDrawable(adapter.resources.getDrawable(R.drawable.progress_loading_error));
                    tvSize.setText("");
                    tvSpeed.setText("云端下载失败");
                    tvSpeed.setTextColor(adapter.black999);
                    break;
                case 9:
                    // This state leaves the progress drawable as it was last set on this holder.
                    progressBar.setVisibility(View.INVISIBLE);
                    tvSize.setText("");
                    tvSpeed.setText("云端下载中");
                    tvSpeed.setTextColor(adapter.black999);
                    break;
                case 10://解冻失败
                    LogUtils.i("解冻--", "---解冻失败---");
                    progressBar.setVisibility(View.INVISIBLE);
                    tvSize.setText("");
                    tvSpeed.setText("云端下载失败");
                    tvSpeed.setTextColor(adapter.black999);
                    break;
                default:
                    break;
            }
        }

        /**
         * Fills the text parts of the row from the bean, independent of download state.
         */
        private void showLessonInfo(LessonInfoBean lessonInfoBean) {
            LessonInfoBean item = lessonInfoBean;
            tvTitle.setText(item.getKeyPoint());
            tvFlag.setText(lessonInfoBean.getSubjectText());
            String subjectColor = lessonInfoBean.getSubjectColor();
            // An empty color string leaves the flag background as it was. A non-empty string must
            // be a form Color.parseColor accepts, otherwise it throws IllegalArgumentException.
            if (!TextUtils.isEmpty(subjectColor)) {
                tvFlag.setBackgroundColorNormal(Color.parseColor(subjectColor));
            }
            // TimeUtils formats the start and end times into the row's single time text.
            String time = TimeUtils.getTime(item.getStartTime(), item.getEndTime());
            tvTime.setText(time);
        }
    }
}
