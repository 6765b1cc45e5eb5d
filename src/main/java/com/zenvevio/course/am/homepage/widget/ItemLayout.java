/*
 * A LinearLayout whose children come from an ItemAdapter. The chained setters configure it first,
 * and then notifyDataChange builds or refreshes the children. When the child count already matches
 * the adapter, the existing views are rebound in place. Otherwise every child is removed and
 * inflated again, with either equal weights or trailing margins.
 */
package com.zenvevio.course.am.homepage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenvevio.course.am.homepage.adapter.ItemAdapter;

/**
 * 外部直接调用notifyDataChange()方法即可刷新视图
 */
public class ItemLayout extends LinearLayout {
    //子View平均分配空间
    public static final int LAYOUT_TYPE_AVERAGE = 1;
    private int column;
    private ItemAdapter itemAdapter;
    /**
     * Defaults to 0, so the margin mode applies unless LAYOUT_TYPE_AVERAGE is set.
     */
    private int layoutType;
    /**
     *子View之间的间隔
     */
    private int itemMargin = 0;
    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){

    }

    /**
     * 必须在外部调用,
     * @param itemAdapter don't be null
     */
    public ItemLayout setItemAdapter(ItemAdapter itemAdapter) {
        // Rejects null at once, so notifyDataChange can rely on the adapter being set, apart from
        // the case where it is called before this method.
        if(null == itemAdapter){
            throw new IllegalArgumentException("setItemAdapter()传入的参数itemAdapter不能为空");
        }

        this.itemAdapter = itemAdapter;
        return this;
    }


    public ItemAdapter getItemAdapter(){
        return this.itemAdapter;
    }

    public void notifyDataChange() {
        //判断适配器,如果为null,则抛出异常
        if(null == itemAdapter){
            throw  new IllegalStateException("请确保已经调用了setItemAdapter（）,并且传入的参数不为空");
        }
        //判断长度,重新设置.
        if( getChildCount() == itemAdapter.getItemCount()){
                // Views and their layout params are reused here, so changes to layoutType or
                // itemMargin take effect only on a later call where the count differs.
                for (int i=0;i<getChildCount();i++){
                    View view = getChildAt(i);
                    itemAdapter.updateViewInPosition(view,i);
                }
        }else {
            //需要重新刷新一下界面
            removeAllViews();
            for (int i=0;i<itemAdapter.getItemCount();i++){
                View itemView = itemAdapter.getItemView(ItemLayout.this,i);
                // The cast expects getItemView to return a view whose params are
                // LinearLayout.LayoutParams; weight and margins are written into that object.
                LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();

                // Average mode gives each child weight 1 and no margins. Otherwise every child
                // except the last gets the gap on the side that faces the next child. Example:
                // three horizontal items with a margin of 10 give items 0 and 1 a right margin of
                // 10, and item 2 none.
                if(layoutType == LAYOUT_TYPE_AVERAGE ){
                    layoutParams.weight = 1;
                }else {
                    if(i != itemAdapter.getItemCount()-1){
                        if(getOrientation() == LinearLayout.HORIZONTAL){
                            layoutParams.rightMargin = itemMargin;
                        }else {
                            layoutParams.bottomMargin = itemMargin;
                        }
                    }
                }

                addView(itemView,layoutParams);
            }

        }

    }

    /**
     * The value is only stored; notifyDataChange never reads it.
     */
    public ItemLayout setColumn(int column) {
        this.column = column;
        return ItemLayout.this;
    }

    public ItemLayout setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return ItemLayout.this;
    }

    public ItemLayout setItemMargin(int itemMargin) {
        this.itemMargin = itemMargin;
        return ItemLayout.this;
    }
}
