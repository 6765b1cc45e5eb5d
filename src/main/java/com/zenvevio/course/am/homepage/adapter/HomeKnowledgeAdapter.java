/*
 * Shows knowledge points as rows of a name and a rounded cover image, one bean from mDatas per
 * row. onCreate inflates one layout into a KnowledgeHolder filled through ButterKnife, and onBind
 * copies the bean's name and picture URL into it. Rows get no tap handler here and all share view
 * type 0.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.afterwork.bean.KnowledgeInfoBean;
import com.cyvozo.lib.basic.basecomponents.BaseRecyclerAdapter;
import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeKnowledgeAdapter extends BaseRecyclerAdapter<KnowledgeInfoBean> {

    public HomeKnowledgeAdapter(Context context, List<KnowledgeInfoBean> knowledgeInfoBeanList) {
        super(context, knowledgeInfoBeanList);
    }

    @Override
    protected BaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.home_knowledge_item, parent, false);
        return new KnowledgeHolder(view);
    }

    @Override
    protected void onBind(BaseViewHolder holder, int position, int viewType) {
        KnowledgeHolder knowledgeHolder = (KnowledgeHolder) holder;
        KnowledgeInfoBean knowledgeInfoBean = mDatas.get(position);
        knowledgeHolder.tvKnowledge.setText(knowledgeInfoBean.getName());

        // The cover is center-cropped and then given 8 dp rounded corners. The same placeholder
        // drawable shows while loading and if loading fails.
        Glide.with(context)
                .load(knowledgeInfoBean.getPicUrl())
                .placeholder(R.drawable.pic_logo_occupied)
                .error(R.drawable.pic_logo_occupied)
                .transform(new CenterCrop(), new RoundedCornersTransformation(ScreenUtils.dp2px(8), 0))
                .into(knowledgeHolder.image);
    }

    @Override
    public int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * The fields stay non-private because the binding class assigns them directly.
     */
    class KnowledgeHolder extends BaseViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_knowledge)
        TextView tvKnowledge;

        public KnowledgeHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view, so a missing id throws here when the
            // holder is created.
            ButterKnife.bind(this, itemView);
        }
    }
}
