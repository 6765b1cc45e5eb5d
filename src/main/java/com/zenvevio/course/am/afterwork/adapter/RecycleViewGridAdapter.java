/*
 * Base for RecyclerView adapters that frame a data list with at most one header view and one
 * footer view. Adding a head or foot view sets its size to 1, which changes the item count and the
 * position types. Position 0 becomes TYPE_HEADER, the last position becomes TYPE_FOOT, and the
 * data rows sit in between. Subclasses create and bind holders for each type and can read the
 * stored ChangeGridLayoutManagerSpance listener.
 */
package com.zenvevio.course.am.afterwork.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.basic.basecomponents.BaseViewHolder;

import java.util.List;

public abstract class  RecycleViewGridAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    //头部
    public static final int TYPE_HEADER=0;
    //item
    public static final int TYPE_ITEM=1;
    //尾部
    public static final int TYPE_FOOT=2;

    public List<T>mDatas;
    protected ChangeGridLayoutManagerSpance changeGridLayoutManager;

    protected View headView;//头部
    protected View footView;//底部


    /**
     * These are either 0 or 1, and they are added straight into getItemCount and checked in
     * getItemViewType.
     */
    protected int headViewSize=0;
    protected int footViewSize=0;

    protected boolean isAddFoot=false;
    protected boolean isAddHead=false;

    public RecycleViewGridAdapter(List<T> mDatas) {
        this.mDatas = mDatas;
    }

    public RecycleViewGridAdapter(){

    }

    public interface ChangeGridLayoutManagerSpance{
        void change(int viewType,boolean isFullSpance,boolean isForceSpance);
    }

    public void setChangeGridLayoutManager(ChangeGridLayoutManagerSpance changeGridLayoutManager) {
        this.changeGridLayoutManager = changeGridLayoutManager;
    }

    /**
     * Calling this again replaces the view, but the size stays 1, so only one header is ever
     * counted.
     */
    public void addHeadView(View headView){
        this.headView=headView;
        headViewSize=1;
        isAddHead=true;
    }

    public void addFootView(View footView){
        this.footView=footView;
        footViewSize=1;
        isAddFoot=true;
    }

    @Override
    public int getItemViewType(int position) {
        int type=TYPE_ITEM;
        // The header test runs first. For example, 3 items plus a header and a footer give a count
        // of 5, with types header, item, item, item, foot. With only a header and an empty list,
        // position 0 is the header.
        if(headViewSize==1&&position==0){
            type=TYPE_HEADER;
        }else if(footViewSize==1&&position==getItemCount()-1){
            type=TYPE_FOOT;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, leaving only the header and footer rows.
        return (mDatas!=null?mDatas.size()+headViewSize:headViewSize)+footViewSize;
    }

    @Override
    public abstract BaseViewHolder  onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);

}
