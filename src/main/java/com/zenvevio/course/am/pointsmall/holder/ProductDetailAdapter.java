/*
 * Shows a product's detail page as a fixed two-row recycler list. Position 0 is a header image
 * sized to half the screen width, and position 1 holds the name, cost, validity dates and a
 * WebView with the description. setDataList stores the detail bean and header URL and triggers a
 * full rebind. The description WebView lives in the adapter-level mDes field: the item holder's
 * constructor assigns it, onBindViewHolder configures and loads it, and onDestroy tears it down
 * and clears it.
 */
package com.zenvevio.course.am.pointsmall.holder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.pointsmall.bean.ProductDetailBean;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.cyvozo.lib.basic.utils.TimeUtils;

import java.util.ArrayList;

public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ProductDetailBean productDetailBean;
    private Context context;

    /**
     * View type of the header row at position 0. TYPE_ITEM covers every other position, which with
     * a count of 2 means only position 1.
     */
    private static final int TYPE_HEAD = 1;

    private static final int TYPE_ITEM = 2;

    private ArrayList dataList;
    private String imageUrl1;

    private WebView mDes;

    public ProductDetailAdapter(Context context) {
        this.context = context;
    }

    public void setDataList( ProductDetailBean productDetailBean1, String imageUrl) {
        productDetailBean=productDetailBean1;
        this.imageUrl1 = imageUrl;
        // Both rows rebind, since the header needs the new URL and the item row needs the new
        // bean.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }

        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_HEAD) {
            view = LayoutInflater.from(context).inflate(R.layout.pointsmall_head, parent, false);
            holder = new HeadViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.pointsmall_detail, parent, false);
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Until setDataList supplies a bean, the item row keeps showing its inflated layout.
            if (productDetailBean==null) {
                return;
            }
            else {
                if (productDetailBean!=null) {
                    itemViewHolder.title.setText(productDetailBean.getCommodityName());
                    String goal=productDetailBean.getExpenseDesc();
                    float ins=productDetailBean.getExpenseOne2OneHours();
                    long begin=productDetailBean.getInTime();
                    long end=productDetailBean.getExpireTime();

                    // The float cost is concatenated before the description text, so 1.5 shows as
                    // "1.5" followed by that text, and a whole value like 3 appears as "3.0".
                    itemViewHolder.inTeg.setText(ins+goal);
                    itemViewHolder.begin.setText(TimeUtils.getTime(begin,TimeUtils. DATE_FORMAT_DATE));
                    itemViewHolder.end.setText(TimeUtils.getTime(end,TimeUtils. DATE_FORMAT_DATE));

                    //支持网页放大缩小
                    WebSettings webSettings=mDes.getSettings();
                    // Wide viewport with overview mode fits the page to the WebView width on load,
                    // and zoom support lets the user scale it.
                    webSettings.setUseWideViewPort(true);
                    webSettings.setLoadWithOverviewMode(true);
                    webSettings.setSupportZoom(true);


                    webSettings.setJavaScriptEnabled(true);
                    mDes.setHorizontalScrollBarEnabled(false); //水平不显示
                    mDes.setVerticalScrollBarEnabled(false); //垂直不显示
                    mDes.setWebChromeClient(new WebChromeClient());
                    // Returning true after loading the URL in the same view keeps link navigation
                    // inside this WebView rather than handing it to another app.
                    mDes.setWebViewClient(new WebViewClient()
                    {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String uril){
                            view.loadUrl(uril);
                            return true;
                        }
                    });
                    // The details field is loaded directly as a URL.
                    mDes.loadUrl(productDetailBean.getDetails());

                }


            }

        }
        else if (holder instanceof HeadViewHolder) {

            // The converted URL replaces imageUrl1 only when ImagePrexUtil returns a non-empty
            // string. Otherwise the stored value is loaded as given, and a null URL is passed to
            // Glide unchanged.
            if (imageUrl1!=null) {

                if (!"".equals(ImagePrexUtil.ImageUrl(imageUrl1))) {
                    imageUrl1 = ImagePrexUtil.ImageUrl(imageUrl1);
                }

            }


            //设置图片宽高
            WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            DisplayMetrics dm=new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // Keeps the header at a 2:1 ratio of the full display width using integer division;
            // for example, 1080 pixels wide gives 540 high.
            int height=width/2;
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(width,height);
            ((HeadViewHolder) holder).imageView.setLayoutParams(params);

            Glide.with(context).load(imageUrl1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(R.mipmap.img_loading)//预加载，默认图
                    .error(R.mipmap.img_loading)//错误图
                    .into(((HeadViewHolder) holder).imageView);

        }


    }

    @Override
    public int getItemCount(){
        // The count is fixed at two whether or not data has been set, so the header and item rows
        // always exist.
        return 2;
    }

    public class HeadViewHolder extends  RecyclerView.ViewHolder
    {
        private ImageView imageView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder
    {
        private TextView title;
        private TextView inTeg;
        private  TextView begin;
        private TextView end;


        public ItemViewHolder(View itemView) {
            super(itemView);

            title=(TextView)itemView.findViewById(R.id.tv_title);
            inTeg=(TextView)itemView.findViewById(R.id.tv_integ);
            begin=(TextView)itemView.findViewById(R.id.tv_begin);
            end=(TextView)itemView.findViewById(R.id.tv_end);
            // The WebView goes into the adapter field rather than the holder. As a result, mDes
            // points at the WebView of the most recently created item holder and is reassigned
            // only here.
            mDes=(WebView)itemView.findViewById(R.id.tv_des);

        }

    }

    /**
     * 销毁WebView
     */
    public void onDestroy(){
        if(mDes!=null){
            onWebViewDestroy();
        }

    }
    /**
     * Detaches the WebView from its parent first, then stops loading, disables JavaScript, and
     * drops history and child views before destroy. Any throwable from destroy is swallowed so
     * that mDes is still set to null, which makes later calls to onDestroy do nothing.
     */
    public void onWebViewDestroy (){
        if (mDes != null) {

            ViewParent parent = mDes.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mDes);
            }

            mDes.stopLoading();

            mDes.getSettings().setJavaScriptEnabled(false);
            mDes.clearHistory();
            mDes.removeAllViews();

            try {
                mDes.destroy();
            } catch (Throwable ex) {

            }
            mDes = null;
        }

    }


}
