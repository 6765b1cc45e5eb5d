/*
 * Binds a list of waiting subject entries to grid cells, each showing the subject name and an
 * image loaded through Glide. The list comes in through the constructor and can be swapped later
 * with setList. getView inflates a cell only when no recycled view is supplied, and keeps the text
 * and image views in a holder stored as the view's tag. setMobileDensity sets the image-resize
 * suffix that getView appends to each picture URL, so it has to be called before the cells it
 * should affect are bound.
 */
package com.zenvevio.course.am.qusetionBank.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.qusetionBank.bean.SubjectIndexBean;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.List;

public class QuestionBankQiDaiAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubjectIndexBean.DataBean.WaitingBean> questionList;
    /**
     * Appended to every image URL in getView. Nothing is added until setMobileDensity sets it.
     */
    private String imgScale = "";

    public QuestionBankQiDaiAdapter(Context context, List<SubjectIndexBean.DataBean.WaitingBean> list) {
        mContext = context;
        questionList = list;

    }


    /**
     * Turns the 57 dp target size into pixels; the int cast truncates. At density 3.0 both sides
     * are 171, giving "?x-oss-process=image/resize,w_171,h_171,m_fill,limit_0". At 2.75 the 156.75
     * becomes 156. Cells that are already bound keep their old URL.
     */
    public void setMobileDensity(float density) {
        int width = (int) (57 * density), height = (int) (57 * density);
        imgScale = "?x-oss-process=image/resize,w_" + width + ",h_" + height + ",m_fill,limit_0";
    }

    /**
     * Replaces the list reference instead of copying it. notifyDataSetInvalidated tells attached
     * views that the old data is no longer valid, not just that it changed.
     */
    public void setList(List<SubjectIndexBean.DataBean.WaitingBean> list) {
        questionList = list;
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return questionList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across setList calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;

        // Inflates a cell only when there is no recycled view, so findViewById runs once per cell
        // rather than on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.quest_item, parent, false);
            TextView tv = (TextView) convertView.findViewById(R.id.question_text);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            holder = new GridViewHolder();
            holder.questionTetx = tv;
            holder.img = img;
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        SubjectIndexBean.DataBean.WaitingBean waitingBean = questionList.get(position);
        // A null entry skips all binding, and the view keeps whatever state it already had.
        if (waitingBean != null) {
            String subjectName = waitingBean.getSubjectName();
            // Both views are set back to VISIBLE because a recycled cell may have been hidden by
            // the empty-name branch below.
            if (!StringUtils.isEmpty(subjectName)) {
                holder.questionTetx.setVisibility(View.VISIBLE);
                holder.img.setVisibility(View.VISIBLE);
                holder.questionTetx.setText(subjectName);
                // Builds the URL by passing picUrl through ImagePrexUtil.ImageUrl and then adding
                // imgScale. The placeholder shows while loading, then the image cross-fades in.
                Glide.with(mContext)
                        .load(ImagePrexUtil.ImageUrl(waitingBean.getPicUrl()) + imgScale)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.img_default)
                        .fitCenter()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(holder.img);
            } else {
                // INVISIBLE rather than GONE keeps the cell's space, so the grid layout does not
                // shift.
                holder.questionTetx.setVisibility(View.INVISIBLE);
                holder.img.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private final class GridViewHolder {
        public TextView questionTetx;
        public ImageView img;
    }

}
