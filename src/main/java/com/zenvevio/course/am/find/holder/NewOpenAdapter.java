/*
 * Builds a feed with two kinds of rows. First come rows from totalList, each holding a list of
 * hot-list entries shown in a nested horizontal RecyclerView. After them comes one banner row per
 * seriesList entry. setDataList stores both lists and the titles, and records totalList's size as
 * headSize, which binding subtracts to map a position into seriesList. Lifting a finger on a
 * nested list sends an analytics event, and tapping a banner passes its entry to the listener set
 * through setOnItemListener.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.find.OpenConsumeHolder;
import com.zenvevio.course.am.homepage.view.HorizonRecyclerView;
import com.zenvevio.lib.core.log.Log;
import com.cyvozo.lib.basic.utils.ImagePrexUtil;
import com.zenvevio.lib.signal.bean.find.FindContentBean;

import java.util.HashMap;
import java.util.List;

public class NewOpenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private static final int TYPE_CONSUME = 2;
    private static final int TYPE_ITEM = 3;
    private List<FindContentBean.DataBeanX.HotListBean> hotList;
    private List<FindContentBean.DataBeanX.HotListBean> freeList;
    private List<FindContentBean.DataBeanX.SeriesPageBean.DataBean> seriesList;

    /**
     * Item count reported while seriesList is null. Nothing in this adapter changes it from 0.
     */
    private int begin = 0;
    /**
     * Number of leading rows taken from totalList. It is fixed by setDataList and used to offset
     * positions into seriesList.
     */
    private int headSize = 0;
    /**
     * Raw list whose elements are cast to List<HotListBean> during binding. A null element makes
     * that row skip binding.
     */
    private List totalList;
    private List<String> titles;

    public NewOpenAdapter(Context pContext) {
        context = pContext;
    }


    /**
     * totalList must be non-null because its size is read here. All three lists are kept by
     * reference.
     */
    public void setDataList(List totalList, List<FindContentBean.DataBeanX.SeriesPageBean.DataBean> seriesList, List<String> titles) {
        this.totalList = totalList;
        this.seriesList = seriesList;
        headSize = totalList.size();
        this.titles = titles;
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemViewType(int position) {

        int type = 0;
        // totalList.size() is read here before any null check, so setDataList must be called
        // before rows are laid out.
        Log.d("getItemCount", "ItemViewHolder=" + position + "//" + totalList.size());
        // Only positions 0 and 1 can be nested rows, and only if they fall inside totalList. With
        // two entries, positions 0 and 1 are nested rows and 2 onward are banners. With one entry,
        // only position 0 is a nested row.
        if (position < 2) //先显示数据
            if (totalList != null && position < totalList.size()) {
                type = TYPE_CONSUME;
            } else {
                type = TYPE_ITEM;
            }
            else {
                type = TYPE_ITEM;
            }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_CONSUME) {
            view = LayoutInflater.from(context).inflate(R.layout.newopen_consume, viewGroup, false);
            holder = new ConsumeViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.open_item, viewGroup, false);
            holder = new ItemViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ConsumeViewHolder) {
            if (totalList != null && totalList.size() > 0) {
                // A null element returns early, leaving whatever a recycled holder last showed.
                if (totalList.get(position) == null) {
                    return;
                }
                List<FindContentBean.DataBeanX.HotListBean> hotList = (List<FindContentBean.DataBeanX.HotListBean>) totalList.get(position);
                // The type of the first entry decides between the free and hot styles, so each
                // element list must hold at least one entry.
                String type = hotList.get(0).getType();
                // The free style takes its heading from titles index 1, and any other type uses
                // index 0.
                if ("free".equals(type)) { //免费
                    ((ConsumeViewHolder) holder).img.setImageResource(R.mipmap.icon_free);
                    if (titles != null && titles.size() > position) {
                        ((ConsumeViewHolder) holder).tvTitle.setText("" + titles.get(1));
                        ((ConsumeViewHolder) holder).mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // Action 2 is MotionEvent.ACTION_MOVE, so down and move events are
                                // ignored and only ACTION_UP reports a swipe. Returning false lets
                                // the nested RecyclerView still handle the touch and scroll.
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || 2 == motionEvent.getAction()) {
                                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                                    // Both analytics agents receive the same event name and map,
                                    // whose position value carries the section title.
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("position", "当前是：" + titles.get(1));
                                    MobclickAgent.onEvent(context, "2_mianfeihuadong", params);
                                    TCAgent.onEvent(context, "2_mianfeihuadong", "", params);
                                    Log.d("onTouchonTouch", "111111");
                                }
                                return false;
                            }
                        });
                    }
                } else {
                    ((ConsumeViewHolder) holder).img.setImageResource(R.mipmap.icon_hot);
                    if (titles != null && titles.size() > position) {
                        ((ConsumeViewHolder) holder).tvTitle.setText("" + titles.get(0));
                        ((ConsumeViewHolder) holder).mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || 2 == motionEvent.getAction()) {
                                } else if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    params.put("position", "当前是：" + titles.get(0));
                                    MobclickAgent.onEvent(context, "2_remenhuadong", params);
                                    TCAgent.onEvent(context, "2_remenhuadong", "", params);
                                    Log.d("onTouchonTouch", "222222");
                                }
                                return false;
                            }
                        });
                    }
                }

                // Each bind creates a fresh horizontal layout manager and OpenConsumeHolder over
                // this row's entries.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                ((ConsumeViewHolder) holder).mRecyclerView.setLayoutManager(linearLayoutManager);
                OpenConsumeHolder consumeHolder = new OpenConsumeHolder(context, hotList);

                ((ConsumeViewHolder) holder).mRecyclerView.setAdapter(consumeHolder);
            }else{
                ((ConsumeViewHolder) holder).openCousume.setVisibility(View.GONE);
            }


        } else if (holder instanceof ItemViewHolder) {
            // Converts the adapter position into a seriesList index. For example, with headSize 2,
            // position 5 maps to index 3.
            final int pos = position - headSize;
            // The size check skips binding when pos is past the end of seriesList.
            if (seriesList != null && seriesList.size() > pos) {
                String imageurl = seriesList.get(pos).getPics();

                imageurl = ImagePrexUtil.ImageUrl(imageurl);

                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int newWidth = dm.widthPixels; // 获取屏幕分辨率宽度
                // Uses the same 2.5:1 banner height rule as the item rows in MyClassAdapter2.
                int imageHeight = (int) (newWidth / 2.5);
                Log.d("ItemViewHolderItemViewHolder", "w=" + newWidth + "//" + imageHeight);

                RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(newWidth, imageHeight);

                ((ItemViewHolder) holder).img.setLayoutParams(cardParams);
                // RESOURCE caches the decoded, transformed bitmap. thumbnail(0.1f) shows a
                // tenth-size load first, and override(640, 256) decodes at a fixed size that also
                // has a 2.5:1 ratio.
                Glide.with(context).asBitmap().load(imageurl).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .centerCrop().thumbnail(0.1f).override(640, 256).placeholder(R.mipmap.ban_loading_bg).error(R.mipmap.ban_loading_bg)
                        .into(((ItemViewHolder) holder).img);
                // An entry flagged isfirst shows the section header, which uses titles index 2 and
                // the boutique icon. Other entries hide it, which also clears a header left on a
                // recycled view.
                if (seriesList.get(pos).isfirst()) {

                    if (titles != null && titles.size() > position) {
                        ((ItemViewHolder) holder).title.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).tvTitle.setText("" + titles.get(2));
                        ((ItemViewHolder) holder).imgTitle.setImageResource(R.mipmap.icon_boutique);
                    }

                } else {
                    ((ItemViewHolder) holder).title.setVisibility(View.GONE);
                }

                ((ItemViewHolder) holder).img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FindContentBean.DataBeanX.SeriesPageBean.DataBean dataBean = seriesList.get(pos);
                        onItemListener.onItemClick(dataBean);
                    }
                });


            }
        }

    }

    @Override
    public int getItemCount() {
        // Once seriesList is set, the count is banners plus leading rows, and totalList is read
        // without a null check.
        int begin;
        if (seriesList == null) {
            begin = this.begin;
        } else {
            Log.d("getItemCount", "begin3=" + seriesList.size() + "//" + this.begin);
            begin = seriesList.size() + totalList.size();
        }
        return begin;
    }

    /**
     * Wraps the horizontal list row. openCousume is hidden when totalList is empty.
     */
    public class ConsumeViewHolder extends RecyclerView.ViewHolder {
        private HorizonRecyclerView mRecyclerView;
        ImageView img;
        RelativeLayout openCousume;
        TextView tvTitle;

        public ConsumeViewHolder(View view) {
            super(view);
            mRecyclerView = (HorizonRecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            openCousume = (RelativeLayout) view.findViewById(R.id.open_cousume);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }

    /**
     * Wraps a banner row. title is the section header that isfirst toggles.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView img;
        RelativeLayout title;
        ImageView imgTitle;

        public ItemViewHolder(View view) {
            super(view);

            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            img = (ImageView) view.findViewById(R.id.imageView1);
            title = (RelativeLayout) view.findViewById(R.id.title);
            imgTitle = (ImageView) view.findViewById(R.id.img_title);
        }
    }

    /**
     * Receives banner clicks. It is set only through setOnItemListener.
     */
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Callback that receives the seriesList entry behind a tapped banner.
     */
    public interface OnItemListener {
        void onItemClick(FindContentBean.DataBeanX.SeriesPageBean.DataBean dataBean);
    }
}
