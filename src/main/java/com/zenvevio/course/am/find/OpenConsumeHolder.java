/*
 * Shows a horizontal-style list of lesson items, each with a title and a cropped, rounded cover
 * image, and opens the lesson detail screen when an image is tapped. The context and list are
 * passed to the constructor and read again on every bind. The adapter never changes the list. Each
 * bind sets the image view to a 16:9 box taken from a dimension resource, then loads the item's
 * picture with Glide.
 */
package com.zenvevio.course.am.find;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.openclass.OpenClassDetailActivity;
import com.zenvevio.lib.common.glide.GlideRoundTransform;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.zenvevio.lib.signal.bean.find.FindContentBean;

import java.util.List;

/**
 * Describe: 新建RecycleView的Adapte文件
 */
public class OpenConsumeHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mcontext;
    private ImageView iv_book_img;
    private TextView tv_title;

    private View mContentView;
    /**
     * Held by reference and may be null; getItemCount then reports 0, so no bind ever runs.
     */
    private List<FindContentBean.DataBeanX.HotListBean> hotList;

    public OpenConsumeHolder(Context context, List<FindContentBean.DataBeanX.HotListBean> hotList) {
        mcontext = context;
        this.hotList = hotList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.open_item_consume, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            ((ItemViewHolder) holder).tv_title.setText(hotList.get(position).getCommodityName());

            // The raw pics value goes through ImagePrexUtil.ImageUrl, and Glide loads its result,
            // not the raw value.
            String imageurl = hotList.get(position).getPics();
            imageurl = ImagePrexUtil.ImageUrl(imageurl);

            WindowManager wm = (WindowManager) mcontext.getSystemService(mcontext.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // 161 is used only when getResources returns null; otherwise the margin_hot dimension
            // in pixels replaces it.
            int picWidth = 161;
            Resources resources = mcontext.getResources();
            if (resources != null) {
                picWidth = resources.getDimensionPixelSize(R.dimen.margin_hot);
            }
            // Integer math keeps a 16:9 ratio, e.g. a width of 161 gives 161*9/16 = 1449/16 = 90
            // pixels high.
            int imageHeight = picWidth * 9 / 16;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(picWidth, imageHeight);
            ((ItemViewHolder) holder).iv_book_img.setLayoutParams(params);
            // Glide decodes at 300x168 and center-crops before rounding the corners. A 10%
            // thumbnail shows while loading, the same mipmap serves as placeholder and error
            // image, and RESOURCE caches the transformed result on disk.
            Glide.with(mcontext)
                    .load(imageurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .override(300, 168)
                    .transform(new CenterCrop(), new GlideRoundTransform(mcontext))
                    .placeholder(R.mipmap.ban_loading_new)
                    .error(R.mipmap.ban_loading_new)
                    .into(((ItemViewHolder) holder).iv_book_img);

            ((ItemViewHolder) holder).iv_book_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                        // NEW_TASK lets startActivity work when mcontext is not an Activity;
                        // EXCLUDE_FROM_RECENTS keeps the started task out of the recents list.
                        Intent intent = new Intent(mcontext, OpenClassDetailActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // Uses the position captured at bind time to pick the lesson id.
                        intent.putExtra("lesId", hotList.get(position).getLesId());
                        intent.putExtra("mlink", false);//是否link跳转
                        intent.putExtra("isOpenstartOpen", false);
                        mcontext.startActivity(intent);

                }
            });


        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {


        ImageView iv_book_img;
        TextView tv_title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The layout's iv_img view becomes iv_book_img in the holder.
            iv_book_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }


    @Override
    public int getItemCount() {
        return hotList == null ? 0 : hotList.size();
    }

}
