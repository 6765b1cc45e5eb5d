/*
 * Feeds a grid of finished subject entries, each showing the subject name and a thumbnail that
 * Glide loads from ImagePrexUtil.ImageUrl of the picture URL. A resize query string built by
 * setMobileDensity is appended to that URL; until it is called the suffix is empty and the URL is
 * used without it. setList swaps in a new list and invalidates the grid.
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

import java.util.List;

public class QuestionBankIndexAdapter extends BaseAdapter {
    private List<SubjectIndexBean.DataBean.FinishedBean> questionList;
    private Context mContext;
    /**
     * Appended as is to every image URL in getView; empty until setMobileDensity runs.
     */
    private String imgScale = "";

    public QuestionBankIndexAdapter(Context context,List<SubjectIndexBean.DataBean.FinishedBean> list) {
        this.mContext = context;
        this.questionList = list;
    }

    /**
     * Sizes are truncated toward zero: density 2.0 gives w_296,h_206, and density 1.5 gives 222
     * and 154, since 154.5 is cut.
     */
    public void setMobileDensity(float density){
        // thumbnail size in pixels for a 148 x 103 dp cell
        int imgWdith = (int) (148 * density);
        int imageHeight = (int) (103 * density);
        imgScale = "?x-oss-process=image/resize,w_" + imgWdith + ",h_" + imageHeight + ",m_fill,limit_0";
    }

    public void setList(List<SubjectIndexBean.DataBean.FinishedBean> list){
        this.questionList = list;
        // Reports the data as invalidated rather than changed, so the grid drops its current state
        // before showing the new list.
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
        // Ids are just positions, so they do not follow an entry when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder = null;
        // Inflates and caches the two child views only for a new cell; a recycled cell reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.question_bank_dati_item, parent, false);
            TextView tv = (TextView) convertView.findViewById(R.id.kemu);
            ImageView img = (ImageView) convertView.findViewById(R.id.img);
            holder = new GridViewHolder();
            holder.questionTetx = tv;
            holder.img = img;
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        holder.questionTetx.setText(questionList.get(position).getSubjectName());
        // The cell's image comes from the built URL with the size suffix; the placeholder shows
        // until loading finishes.
        Glide.with(mContext).load(ImagePrexUtil.ImageUrl(questionList.get(position).getPicUrl()) + imgScale)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.img_default_s).fitCenter()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.img);
        return convertView;
    }

    private final class GridViewHolder {
        public TextView questionTetx;
        public ImageView img;
    }
}
