/*
 * Binds a list of DoSubjectBean rows into cards showing a title, an optional "wrong" label, an
 * optional remind line and a background image loaded with Glide. A tap on the background opens a
 * screen chosen by the row's position. Row 0 opens AfterWorkActivity, unless statusId is 1, in
 * which case the remind text is shown as a toast instead. Row 1 opens QuestionBankActivity and
 * passes the bean's tag. A tap on the wrong label opens WrongActivity. The holder constructor
 * sizes each card's image once, from the screen width.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.AfterWorkActivity;
import com.zenvevio.course.am.afterwork.WrongActivity;
import com.zenvevio.course.am.afterwork.bean.DoSubjectBean;
import com.zenvevio.course.am.constants.AgentConstant;
import com.zenvevio.course.am.qusetionBank.QuestionBankActivity;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.zenvevio.lib.common.customview.ToastDialog;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.lib.basic.utils.StringUtils;

import java.util.ArrayList;

public class DoSubjectAdapter extends BaseRecyclerAdapter<DoSubjectBean> {

    public DoSubjectAdapter(Context context, ArrayList<DoSubjectBean> mDatas) {
        super(context, mDatas);
    }

    @Override
    public int getDefItemViewType(int position) {
        // Every row uses the same view type 0, so a single holder class serves the whole list.
        return 0;
    }

    @Override
    public BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // still supplies the layout params.
        return new DoSubjectHolder(LayoutInflater.from(context).inflate(R.layout.do_subject_item, parent, false));
    }

    @Override
    public void onBind(BaseViewHolder viewHolder, final int realPosition, int itemViewType) {
        DoSubjectHolder holder = (DoSubjectHolder) viewHolder;
        final DoSubjectBean data = mDatas.get(realPosition);
        holder.tvTitle.setText(data.getTitle());
        // INVISIBLE rather than GONE, so the label keeps its space in the layout when wrongSubject
        // is empty.
        holder.tvWrong.setVisibility(StringUtils.isEmpty(data.getWrongSubject())?View.INVISIBLE:View.VISIBLE);

        final String status = data.getStatus();
        final String remind = data.getRemind();
        // The detail line appears only when both status and remind are non-empty, and only remind
        // is displayed; status is just tested for emptiness.
        if(StringUtils.isEmpty(status)||StringUtils.isEmpty(remind)){
            holder.tvDetail.setVisibility(View.GONE);
        }else{
            holder.tvDetail.setVisibility(View.VISIBLE);
            holder.tvDetail.setText(remind);
        }
        // The image URL is built from pic by ImagePrexUtil; the placeholder shows until loading
        // ends, and fitCenter scales the image into the view size set in the holder.
        Glide.with(context).load(ImagePrexUtil.ImageUrl(data.getPic()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.img_default_s)
                .fitCenter().transition(DrawableTransitionOptions.withCrossFade()).into(holder.ivBg);

        // Listeners are set again on every bind because holders are recycled, so each closure must
        // capture this row's data and realPosition.
        holder.tvWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,WrongActivity.class);
                context.startActivity(intent);
                AgentConstant.onEvent("3_zuoyecuoti");
            }
        });
        holder.ivBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The target screen depends on the row's position, not on any bean field.
                if(realPosition == 0){
                    // statusId 1 blocks entry: remind is shown as a toast and the method returns
                    // before starting anything.
                    if(data.getStatusId() == 1){
                        ToastDialog.showToast(context,remind);
                        return;
                    }
                    intent.setClass(context,AfterWorkActivity.class);
                    AgentConstant.onEvent("3_zuoye");
                }else if(realPosition == 1){
                    intent.setClass(context,QuestionBankActivity.class);

                    // The bean's int tag travels to QuestionBankActivity under the key "tag".
                    intent.putExtra("tag",data.getTag());

                    AgentConstant.onEvent("3_jichuzuozhan");
                }
                if(intent!=null){
                    context.startActivity(intent);
                }
            }
        });
    }

    public class DoSubjectHolder extends BaseViewHolder{
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_wrong)
        TextView tvWrong;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.iv_bg)
        ImageView ivBg;//作业背景
        public DoSubjectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Card width is the screen width minus 32dp, and the height keeps a 33:17 ratio using
            // integer division. For a 1080px screen at density 3: 1080 - 96 = 984 wide, 984*17/33
            // = 506 high.
            int imgWidth = ScreenUtils.getScreenWidth(context)- ScreenUtils.dp2px(context,32);
            ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(imgWidth,imgWidth*17/33);//宽高比33:17
            ivBg.setLayoutParams(params);
        }
    }
}
