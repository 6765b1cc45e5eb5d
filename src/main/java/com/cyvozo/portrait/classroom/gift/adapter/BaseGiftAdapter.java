/*
 * RecyclerView adapter that binds GiftBean lists to gift cells; subclasses only choose the row
 * layout. Each row shows either a still default image or an animated Lottie preview. The animated
 * form, with a send button, is used only when the gift is selected and the adapter is not
 * preview-only. Sources come first from GiftResourceManager's local files and fall back to the
 * bean's remote addresses. Row and send clicks are forwarded, with the bound bean and the whole
 * list, to one OnAdapterClickListener.
 */
package com.cyvozo.portrait.classroom.gift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.cyvozo.lib.basic.utils.ScreenUtils;
import com.cyvozo.portrait.classroom.R;
import com.cyvozo.portrait.classroom.gift.GiftBean;
import com.cyvozo.portrait.classroom.gift.resource.GiftResourceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public abstract class BaseGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The same list object the caller passed, not a copy; addData mutates it, so the caller sees
     * additions too.
     */
    protected List<GiftBean> mDataList;
    protected Context context;
    /**
     * Must be set before rows are created, because onCreateViewHolder reads it to decide whether
     * to attach click listeners. Changing it later only affects what onBindViewHolder draws.
     */
    protected boolean onlyPreview;//是否只预览展示

    public BaseGiftAdapter(Context context, List<GiftBean> data) {
        this.context = context;
        mDataList = data;
    }

    /**
     * Replaces the list without notifying RecyclerView; call notifyDataSetChanged afterwards to
     * redraw.
     */
    public void setData(List<GiftBean> data) {
        this.mDataList = data;
    }

    /**
     * Appends in place when a list exists and silently drops the item when the list is null. No
     * notify call is made.
     */
    public void addData(GiftBean data) {
        if (mDataList != null) {
            mDataList.add(data);
        }
    }

    public void setOnlyPreview(boolean onlyPreview) {
        this.onlyPreview = onlyPreview;
    }


    /**
     * Caches one row's child views. choiceGreyBgView and correctsTv may be null when a layout
     * lacks those ids, and the binder checks for that before using them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView sendTv;
        LottieAnimationView lottieAnimationView;
        TextView numTv;
        View choiceGreyBgView;
        TextView correctsTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.gift_name_tv);
            sendTv = itemView.findViewById(R.id.gift_send_tv);
            lottieAnimationView = itemView.findViewById(R.id.gift_lottie_view);
            numTv = itemView.findViewById(R.id.gift_num_tv);
            choiceGreyBgView = itemView.findViewById(R.id.gift_choice_grey_bg_view);
            correctsTv = itemView.findViewById(R.id.corrects_tv);
        }
    }


    /**
     * Row layout hook. The binder uses nameTv, sendTv, lottieAnimationView and numTv without null
     * checks, so any overriding layout needs those ids.
     */
    protected int getItemLayoutId(){
        return R.layout.portrait_view_gift_item;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Listeners are attached once per holder, not per bind. They read the bean from the view
        // tag, so a recycled row reports the gift it currently shows.
        if(!onlyPreview){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftBean data = (GiftBean) v.getTag();
                    if (onAdapterClickListener != null) {
                        onAdapterClickListener.onItemClick(v, data,mDataList);
                    }
                }
            });
            viewHolder.sendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GiftBean data = (GiftBean) v.getTag();
                    if (onAdapterClickListener != null) {
                        onAdapterClickListener.onSendClick(v, data,mDataList);
                    }
                }
            });
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftBean giftBean = mDataList.get(position);
        ViewHolder itemHolder = (ViewHolder) holder;
        // These tags are how the click listeners created in onCreateViewHolder find this row's
        // bean.
        itemHolder.sendTv.setTag(giftBean);
        itemHolder.itemView.setTag(giftBean);

        itemHolder.nameTv.setText(giftBean.getName());

        // Count badge appears only in preview-only mode; for example, num 3 shows "X3 ", while num
        // 0 hides the badge.
        if (onlyPreview && giftBean.getNum() > 0) {
            itemHolder.numTv.setText("X" + giftBean.getNum() + " ");
            itemHolder.numTv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.numTv.setVisibility(View.GONE);
        }
        //只预览展示时，默认不选中
        if (onlyPreview || !giftBean.isChoice()) {
            if (itemHolder.lottieAnimationView.isAnimating()) {
                itemHolder.lottieAnimationView.cancelAnimation();
            }

            // A local default image path wins. An empty result falls back to the remote
            // defaultImg, and both use the same placeholder and error image.
            String localDefaultImg = GiftResourceManager.getInstance().getLocalDefaultImg(giftBean);
            if (!TextUtils.isEmpty(localDefaultImg)) {
                Glide.with(itemHolder.lottieAnimationView)
                        .load(localDefaultImg)
                        .placeholder(R.mipmap.course_img_nonegift)
                        .error(R.mipmap.course_img_nonegift)
                        .into(itemHolder.lottieAnimationView);
            } else {
                Glide.with(itemHolder.lottieAnimationView)
                        .load(giftBean.getDefaultImg())
                        .placeholder(R.mipmap.course_img_nonegift)
                        .error(R.mipmap.course_img_nonegift)
                        .into(itemHolder.lottieAnimationView);
            }
            itemHolder.sendTv.setVisibility(View.GONE);
            if (itemHolder.choiceGreyBgView != null) {
                itemHolder.choiceGreyBgView.setVisibility(View.GONE);
            }

            if (giftBean.getCorrects() > 0 && itemHolder.correctsTv != null) {
                itemHolder.correctsTv.setVisibility(View.VISIBLE);
                // Names of four or more characters get 16sp text and a 4dp bottom pad, shorter
                // ones get 22sp and no pad. For example, a three-character name is drawn at 22sp.
                if(giftBean.getName() != null && giftBean.getName().length() >= 4){
                    itemHolder.correctsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    itemHolder.correctsTv.setPadding(0,0,0, ScreenUtils.dp2px(4));
                }else{
                    itemHolder.correctsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                    itemHolder.correctsTv.setPadding(0,0,0,0);
                }
                itemHolder.correctsTv.setText(giftBean.getName());
            } else if (itemHolder.correctsTv != null) {
                itemHolder.correctsTv.setVisibility(View.GONE);
            }
        } else {
            // Animated branch. Clears any still image left in this recycled view before the
            // preview source is applied.
            itemHolder.lottieAnimationView.setImageResource(0);
            String previewJsonFilePath = GiftResourceManager.getInstance().getLocalPreviewJson(giftBean);

            if (!TextUtils.isEmpty(previewJsonFilePath)) {
                try {
                    // Local preview JSON is parsed asynchronously, then set and played when the
                    // composition arrives. A missing file is only logged, and the view stays
                    // cleared.
                    LottieComposition.Factory.fromInputStream(new FileInputStream(new File(previewJsonFilePath)), new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(@Nullable LottieComposition composition) {
                            itemHolder.lottieAnimationView.setVisibility(View.VISIBLE);
                            itemHolder.lottieAnimationView.setComposition(composition);
                            itemHolder.lottieAnimationView.playAnimation();
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(giftBean.getPreviewUrl())) {
                    itemHolder.lottieAnimationView.setAnimationFromUrl(giftBean.getPreviewUrl(), giftBean.getPreviewUrl());
                }else{
                    itemHolder.lottieAnimationView.setImageResource(R.mipmap.course_img_nonegift);
                }
            }
            // Called for every source. For the local file, the composition may not be set yet,
            // which is why the load callback also starts playback.
            itemHolder.lottieAnimationView.playAnimation();
            itemHolder.sendTv.setVisibility(View.VISIBLE);
            if (itemHolder.correctsTv != null) {
                itemHolder.correctsTv.setVisibility(View.GONE);
            }

            if (itemHolder.choiceGreyBgView != null) {
                itemHolder.choiceGreyBgView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataList != null ? mDataList.size() : 0;
    }


    /**
     * Single listener slot. Setting it again replaces the previous one, and null stops forwarding
     * because both click handlers check for it.
     */
    private OnAdapterClickListener onAdapterClickListener;

    public void setOnClickListener(OnAdapterClickListener onAdapterClickListener) {
        this.onAdapterClickListener = onAdapterClickListener;
    }
    /**
     * 赠送礼物
     */
    public interface OnAdapterClickListener {
        /**
         * 点击 item
         */
        void onItemClick(View itemView, GiftBean data, List<GiftBean> total);

        /**
         * 点击赠送
         */
        void onSendClick(View itemView, GiftBean data, List<GiftBean> total);
    }
}
