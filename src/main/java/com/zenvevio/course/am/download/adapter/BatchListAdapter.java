/*
 * Adapts a list of lessons into selectable rows for a batch download screen. Every row uses one
 * item type and layout, and onBind hands the bean at the same index to the holder. The holder
 * draws the title, subject tag, time and a status icon chosen by selection and download state. The
 * count reports one more position than there are beans, and the update methods notify index + 1
 * for a changed bean. Callers change beans through the delete and state-change methods, which then
 * rebind only the affected rows.
 */
package com.zenvevio.course.am.download.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.TimeUtils;
import com.cyvozo.lib.basic.widgets.customview.CustomTextView;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.db.bean.LessonInfoBean;

import java.util.List;

public class BatchListAdapter extends BaseRecyclerAdapter<LessonInfoBean> {
    public static final int TYPE_ITEM = 3;
    /**
     * Fallback tag colour, read once from resources in the constructor and used when a lesson has
     * no subject colour.
     */
    private int defaultColor = 0;

    public BatchListAdapter(Context context, List<LessonInfoBean> dataList) {
        super(context, dataList);
        defaultColor = context.getResources().getColor(R.color.blue_20B1EB);
    }

    @Override
    public int getItemCount() {
        // Reports one more position than there are beans; the notify calls below add the same 1 to
        // a data index.
        return mDatas.size() + 1;
    }

    @Override
    public int getDefItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_batch_download, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int itemType) {
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).showItemInfo(mDatas.get(position));
        }
    }

    /**
     * 处理删除过的数据，返回界面刷新
     */
    public void handleDownloadDeleteEvent(List<LessonInfoBean> bean) {
        // Does nothing when either list is null or empty. For each deleted bean, the first item
        // with an equal uid is reset to state 0 and unselected, and its row at index + 1 is
        // redrawn. Deleted beans need non-null uids because equals is called on them.
        if (!ListUtils.isEmpty(bean) && !ListUtils.isEmpty(mDatas)) {
            int itemCount = mDatas.size();
            for (LessonInfoBean deleteBean : bean) {
                String deleteUid = deleteBean.getUid();
                for (int i = 0; i < itemCount; i++) {
                    LessonInfoBean itemBean = mDatas.get(i);
                    if (deleteUid.equals(itemBean.getUid())) {
                        itemBean.setState(0);
                        itemBean.setSelected(false);
                        notifyItemChanged(i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 通知刷新界面，指定数据刷新
     */
    public void notifyDownloadStateChangeByItem(LessonInfoBean bean) {
        if (bean == null) {
            return;
        }
        int size = mDatas.size();
        for (int i = 0; i < size; i++) {
            LessonInfoBean itemBean = mDatas.get(i);
            // Only the first matching uid is updated; the method returns there, so a duplicate uid
            // later in the list keeps its old state.
            if (bean.getUid().equals(itemBean.getUid())) {
                // The incoming download state is written through setState, and the selection is
                // dropped so the row shows the state icon instead of the selected one.
                itemBean.setState(bean.getDownloadState());
                itemBean.setSelected(false);
                notifyItemChanged(i + 1);
                return;
            }
        }
    }

    @Nullable
    public LessonInfoBean getData(int position) {
        // Out-of-range positions, negative or at or beyond the data size, return null instead of
        // throwing; with 3 beans, getData(3) is null.
        if (position < 0) {
            return null;
        }
        if (position >= mDatas.size()) {
            return null;
        }
        return mDatas.get(position);
    }

    /**
     * Returns true as soon as any bean has download state 0; an empty list, or one where every
     * state is nonzero, gives false.
     */
    public boolean canSelected() {
        for (LessonInfoBean bean : mDatas) {
            int state = bean.getDownloadState();
            if (state == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 头部的ViewHolder
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * item 界面的ViewHolder
     */
    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_flag)
        CustomTextView tvFlag;
        @BindView(com.dorlario.zml.R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        ImageView tvStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void showItemInfo(LessonInfoBean data) {
            tvTitle.setText(data.getKeyPoint());
            tvFlag.setText(data.getSubjectText());
            tvFlag.setBackgroundColorNormal(getSubjectColor(data));
            tvTime.setText(TimeUtils.getTime(data.getStartTime(), data.getEndTime()));
            // A selected row always shows the selected icon, whatever its download state.
            if (data.isSelected()) {
                tvStatus.setImageResource(R.drawable.btn_selected);
            } else {
                handleNotSelected(data);
            }
        }

        /**
         * 获取科目色彩
         */
        private int getSubjectColor(LessonInfoBean data) {
            int defaultColor = BatchListAdapter.this.defaultColor;
            String subjectColor = data.getSubjectColor();
            // A non-empty colour string replaces the default, so "#FF0000" parses to opaque red.
            // An empty or null string keeps the resource colour, and a string parseColor cannot
            // read throws.
            if (!TextUtils.isEmpty(subjectColor)) {
                defaultColor = Color.parseColor(subjectColor);
            }
            return defaultColor;
        }

        /**
         * 处理没有被选中的item
         */
        private void handleNotSelected(LessonInfoBean data) {
            // States 1, 2, 4, 5, 6 and 9 show the download icon, 3 and 8 the done icon, and 7, 10
            // or any other value the default icon.
            switch (data.getDownloadState()) {
                case 1:
                case 2:
                case 4:
                case 9:
                    tvStatus.setImageResource(R.drawable.btn_download);
                    break;

                case 3:
                case 8:
                    tvStatus.setImageResource(R.drawable.btn_done);
                    break;

                case 5:
                case 6:
                    tvStatus.setImageResource(R.drawable.btn_download);
                    break;

                case 7:
                case 10:
                    tvStatus.setImageResource(R.drawable.btn_default);
                    break;

                default:
                    tvStatus.setImageResource(R.drawable.btn_default);
                    break;
            }

        }

    }

}
