/*
 * Shows one page of categories: the constructor copies at most PAGE_SIZE entries, starting at page
 * * PAGE_SIZE, into a private list. getView binds each entry's image and name from that list.
 * Views are recycled through a Holder kept in the view's tag, so lookups happen only when a view
 * is first inflated.
 */
package com.zenvevio.course.am.find.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvevio.course.am.R;
import com.zenvevio.lib.core.utils.ImagePrexUtil;
import com.zenvevio.lib.signal.bean.find.OpenClassDetailBean;

import java.util.ArrayList;

public class MyGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<OpenClassDetailBean.DataBean.CategoriesBean> categorylist;
    /**
     * Sets how many entries each page holds, and also the step between page start indexes.
     */
    public static final int PAGE_SIZE = 3;

    public MyGridViewAdapter(Context pContext, ArrayList<OpenClassDetailBean.DataBean.CategoriesBean> datalist, int page) {
        int start;

        mContext = pContext;
        // For example, page 2 gives start 6 and end 9. A source list of 7 entries then yields only
        // index 6, and a page past the end yields an empty adapter.
        start = page * PAGE_SIZE;

        int end = start + PAGE_SIZE;

        categorylist = new ArrayList<OpenClassDetailBean.DataBean.CategoriesBean>();
        // 只取当前页的数据
        if (datalist != null && datalist.size() > 0) {
            // Both bounds are checked, so a short last page never reads past the source list.
            for (int i = start; (i < datalist.size() && i < end); i++) {
                categorylist.add(datalist.get(i));
            }
        }
    }

    // 返回的是数组长度
    public int getCount() {
        return categorylist.size();
    }

    // 取出指定位置的数据
    public Object getItem(int position) {
        return categorylist.get(position);
    }

    /**
     * The id is the position within this page, not the index in the source list.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder _Holder;
        if (convertView == null) {
            _Holder = new Holder();

            // Inflating with a null parent means the parent's layout params are not applied to the
            // root of the item layout.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_item, null);
            // textview_1
            _Holder.tv_text1 = ((TextView) convertView.findViewById(R.id.tv_text1));

            _Holder.img_sub1 = (ImageView) convertView.findViewById(R.id.img_sub1);
            _Holder.rl_view = convertView.findViewById(R.id.rl_view);

            // The holder is stored in the tag, so a recycled convertView skips the findViewById
            // calls.
            convertView.setTag(_Holder);
        } else {
            _Holder = ((Holder) convertView.getTag());
        }

        OpenClassDetailBean.DataBean.CategoriesBean categoriesBean = categorylist.get(position);
        String imgurl = "";
        // imgurl stays empty unless the converted address is non-empty, and Glide then shows the
        // default image.
        if (!"".equals(ImagePrexUtil.ImageUrl(categoriesBean.getPics()))) {
            imgurl = ImagePrexUtil.ImageUrl(categoriesBean.getPics());
        }
        //加载图片
        Glide.with(mContext).load(imgurl).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter()
                .crossFade().placeholder(R.mipmap.img_default).error(R.mipmap.img_default).into(_Holder.img_sub1);
        _Holder.tv_text1.setText(categoriesBean.getCategoryName());
        // Hides rl_view only for the last entry of the page.
        if (position + 1 == categorylist.size()) {
            _Holder.rl_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class Holder {
        TextView tv_text1;
        ImageView img_sub1;
        View rl_view;
    }
}
