/*
 * RecyclerView adapter that shows each column entry as an image card with a title; tapping the
 * image opens ReactViewContainActivity aimed at that entry. onCreateViewHolder inflates
 * item_consume into an ItemViewHolder, onBindViewHolder fills it from the entry at that position,
 * and getItemCount reports zero while the list is null. The constructor stores the context and the
 * list reference, and both are read again on every bind.
 */
package com.zenvevio.course.am.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.zenvevio.course.am.homepage.bean.HomePageBean;
import com.zenvevio.course.am.react.view.ReactViewContainActivity;
import com.zenvevio.lib.common.glide.GlideRoundTransform;
import com.zenvevio.lib.core.log.Log;

import java.util.List;

public class ConsumeHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> columnList ;
    private Context CON;

    public ConsumeHolder(Context context, List<HomePageBean.DataBean.BottomColumnListBean.ColumnListBean> columnList ){
        this.CON=context;
        this.columnList = columnList ;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consume, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ItemViewHolder){
            // A null list or an out-of-range position returns early, leaving the recycled view
            // showing whatever it held before.
            if(columnList == null||position>=columnList.size())
                return ;
            // Declared final so the click listener below can capture this entry and read its id
            // when tapped.
            final HomePageBean.DataBean.BottomColumnListBean.ColumnListBean columnListBean = columnList.get(position);
            String imageurl =columnListBean.getPicUrl();

            WindowManager wm = (WindowManager) CON.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int picWidth;
            // Width is taken from the margin_home dimension, or 155 px when no resources are
            // available.
            if(CON.getResources()!=null)
                picWidth = CON.getResources().getDimensionPixelSize(R.dimen.margin_home);
            else
                picWidth = 155;
            // Dividing by 1.77 gives a roughly 16:9 box; for example, 155 / 1.77 = 87.57, which
            // truncates to 87.
            int imageHeight = (int) (picWidth/1.77);
            Log.d("picWidthpicWidth","picWidth="+picWidth+"/"+imageHeight);
            ((ItemViewHolder) holder).iv_book_img.setLayoutParams(new RelativeLayout.LayoutParams(picWidth,imageHeight));
            // Caches the decoded image on disk, shows a 10% thumbnail first, decodes at 300x168,
            // center-crops and then rounds corners; ban_loading covers both loading and failure.
            Glide.with(CON).load(imageurl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .centerCrop()
                    .thumbnail(0.1f)
                    .override(300, 168)
                    .transform(new CenterCrop(), new GlideRoundTransform(CON))
                    .placeholder(R.mipmap.ban_loading)
                    .error(R.mipmap.ban_loading)
                    .into(((ItemViewHolder) holder).iv_book_img);

            ((ItemViewHolder) holder).iv_book_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CON, ReactViewContainActivity.class);
                    // NEW_TASK lets the context start an activity even when it is not itself an
                    // activity; EXCLUDE_FROM_RECENTS keeps the screen out of the recent tasks
                    // list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.putExtra("target", "subInfo");
                    Bundle bundle = new Bundle();
                    bundle.putString("toWhere", "article");
                    bundle.putString("tid",columnListBean.getId());
                    intent.putExtra("params", bundle);
                    CON.startActivity(intent);

                }
            });
            ((ItemViewHolder) holder).tv_title.setText(""+columnListBean.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // Matches the guard in onBindViewHolder, so a null list renders no rows.
        return columnList==null?0:columnList.size();
    }
    /**
     * Looks up the image and title views once per inflated row, so each rebind reuses them.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_book_img ;
        TextView tv_title ;
        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_book_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_title = (TextView)itemView.findViewById(R.id.tv_title);

        }
    }

}
