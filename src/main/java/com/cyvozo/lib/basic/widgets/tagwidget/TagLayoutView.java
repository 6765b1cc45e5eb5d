/*
 * Lays out one clickable TagView per tag left to right, wrapping to new lines, and tracks which
 * tags are selected. init must run before showTags, which keeps the list and rebuilds the
 * children. onMeasure sizes each child by the config's grid or flow rule and sums the wrapped line
 * heights, and onLayout places the children with the same wrap rule. One shared click listener
 * flips each tag's selected flag, keeps selectedCount in step for single or multi choice, and then
 * notifies the OnTagClickListener.
 */
package com.cyvozo.lib.basic.widgets.tagwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

public class TagLayoutView extends LinearLayout {

    /**
     * Null until init; addTag, onMeasure and the click listener all dereference it.
     */
    private TagLayoutConfig mConfig;
    private ChangeStateTagClickListener mChangeStateTagClickListener = new ChangeStateTagClickListener();
    private List<Tag> mTagList;
    private Context mContext;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Number of selected tags among the current children; reset and recounted from the tags' own
     * flags on every rebuild.
     */
    private int selectedCount;

    public interface OnTagClickListener<E> {
        /**
         * @param v 被点击的view
         */
        void onTagClick(View v, Tag<E> tag);

        /**
         * 多选模式的时候超过选中个数的调用
         */
        void onMaxChoiceNum();
    }

    public TagLayoutView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TagLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TagLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * A null config is replaced by a default built from the context; the listener may be null
     * because every call to it is null-checked. Returns this for chaining.
     */
    public TagLayoutView init(TagLayoutConfig config, OnTagClickListener onTagClickListener) {
        this.mConfig = config;
        if (mConfig == null) {
            mConfig = new TagLayoutConfig(mContext);
        }
        this.mOnTagClickListener = onTagClickListener;
        return this;
    }

    public void showTags(List<Tag> list) {
        // A null or empty list returns early, so the previously shown tags stay on screen.
        if (list == null || list.size() == 0) {
            return;
        }
        if (mConfig == null) {
            throw new IllegalStateException("must invoke initOnCreate() before this invoke method");
        }
        // The list is stored by reference, and clicks later change the selected flags of these
        // same Tag objects.
        this.mTagList = list;
        updateTagShow();
    }


    /**
     * 更新添加tag
     */
    private void updateTagShow() {
        removeAllViews();
        // Recounting from the tags keeps selectedCount correct for tags that start out selected.
        selectedCount = 0;
        if (mTagList != null) {
            for (Tag tag : mTagList) {
                addTag(tag);
            }
        }
    }

    private void addTag(Tag tag) {
        TextView tagView = new TagView(mContext, tag, mConfig);
        if (tag.isSelected()){
            selectedCount++;
        }
        // The Tag is attached to its view so that onMeasure and the click listener can read it
        // back with getTag.
        tagView.setTag(tag);
        tagView.setOnClickListener(mChangeStateTagClickListener);
        // These params get sizes from the strategy with 0 as the available size, but onMeasure
        // computes child sizes itself and never reads them.
        LayoutParams layoutParams = new LayoutParams(mConfig.getWidthHeightStrategy().getWidth(tag, 0),
                mConfig.getWidthHeightStrategy().getHeight(tag, 0));
        addView(tagView, layoutParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int viewCount = this.getChildCount();

        for (int a = 0; a < viewCount; ++a) {
            View childView = this.getChildAt(a);
            int childMeasureWidth = 0;
            int childMeasureHeight = 0;
            if (mConfig.getLayoutModel() == TagLayoutConfig.LayoutType.GRID) {
                //如果是网格类型
                childMeasureWidth = (widthSize - mConfig.getHorizontalSpacing() * (mConfig.getColumn() - 1) -
                        this.getPaddingLeft() - this.getPaddingRight()) / mConfig.getColumn();
                if (mConfig.getShowModel() == TagLayoutConfig.ShowModel.CIRCLE) {
                    // Circle mode reuses the cell width as the height, so every cell is square.
                    childMeasureHeight = (widthSize - mConfig.getHorizontalSpacing() * (mConfig.getColumn() - 1) -
                            this.getPaddingLeft() - this.getPaddingRight()) / mConfig.getColumn();
                } else {
                    childMeasureHeight = mConfig.getWidthHeightStrategy().getHeight((Tag) childView.getTag(), heightSize);
                }
            } else {
                //流式布局
                childMeasureWidth = mConfig.getWidthHeightStrategy().getWidth((Tag) childView.getTag(),
                        widthSize - this.getPaddingLeft() - this.getPaddingRight());
                childMeasureHeight = mConfig.getWidthHeightStrategy().getHeight((Tag) childView.getTag(), heightSize);
            }
            // A non-negative size becomes an EXACTLY spec, so each child gets exactly the size
            // computed above.
            childView.measure(getChildMeasureSpec(widthMeasureSpec, 0, childMeasureWidth), getChildMeasureSpec(heightMeasureSpec, 0, childMeasureHeight));
        }

        int mLineHeight = 0;  //当前行的高度
        int mLineWidth = 0;     //当前行宽度
        int mTotalHeight = 0;   //当前行以上所有行累计高度
        int mLines = 0;

        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child.getVisibility() != GONE) {
                // The wrap test compares against the width inside the padding, matching the padded
                // right bound that onLayout uses, so both agree about where a line breaks.
                if ((mLineWidth + childWidth) > widthSize - getPaddingLeft() - getPaddingRight()) {//换行
                    // On a wrap, the finished line's height plus the vertical spacing is added,
                    // and the new line starts with this child's height.
                    mTotalHeight += mLineHeight + mConfig.getVerticalSpacing();
                    mLines++;
                    mLineHeight = childHeight;
                    mLineWidth = 0;
                } else {
                    mLineHeight = Math.max(mLineHeight, childHeight);
                }
                // Spacing is added after every child, so the next wrap test counts one gap. With
                // an inner width of 300, spacing 10 and two children 145 wide, the second fits
                // (155+145 = 300, not more than 300), and any third child wraps.
                mLineWidth = mLineWidth + childWidth + mConfig.getHorizontalSpacing();
            }
        }
        // Adds the last line's height and the vertical padding.
        mTotalHeight += mLineHeight + getPaddingTop() + getPaddingBottom();
        // A single line reports its content width (including the trailing gap) plus the horizontal
        // padding; more than one line takes the whole available width.
        if (mLines == 0) {
            mLineWidth += this.getPaddingLeft() + this.getPaddingRight();
        } else {
            //如果换行了
            mLineWidth = widthSize;
        }
        // EXACTLY specs keep the parent's size; any other mode uses the computed content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : mLineWidth,
                heightMode == MeasureSpec.EXACTLY ? heightSize : mTotalHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int leftBound = this.getPaddingLeft();
        // The right bound is measured from this view's own left edge, inside the padding.
        int rightBound = r - l - this.getPaddingRight();
        int heightBound = this.getPaddingTop();
        int childCount = this.getChildCount();
        int currentX = leftBound;
        int currentY = heightBound;
        // Height of the tallest child in the current line, used to step down when the next line
        // starts.
        int yShouldAdd = 0;

        View childView;
        for (int a = 0; a < childCount; ++a) {
            childView = this.getChildAt(a);
            int childMeasureWidth = childView.getMeasuredWidth();
            int childMeasureHeight = childView.getMeasuredHeight();

            if (childView.getVisibility() != GONE) {
                // Same wrap test as onMeasure, so children land on the lines that were measured.
                if (currentX + childMeasureWidth > rightBound) {//换行
                    currentY += yShouldAdd + mConfig.getVerticalSpacing();
                    currentX = leftBound;
                    yShouldAdd = childMeasureHeight;
                } else {
                    yShouldAdd = Math.max(yShouldAdd, childMeasureHeight);
                }
                childView.layout(currentX, currentY, currentX + childMeasureWidth, currentY + childMeasureHeight);
                currentX += childMeasureWidth + mConfig.getHorizontalSpacing();
            }
        }
    }


    private class ChangeStateTagClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            Tag tag = (Tag) v.getTag();
            // Clicks on disabled tags change nothing and fire no callback.
            if (tag.isEnabled()) {
                if (!mConfig.isMultiChoice()) {
                    //单选
                    for (int i = 0; i < getChildCount(); i++) {
                        if (getChildCount() > i) {

                            Tag childTag = (Tag) (getChildAt(i)).getTag();
                            if (childTag.isSelected()) {
                                childTag.setSelected(false);
                                // Redrawing makes the cleared child repaint with its unselected
                                // colors, since TagView reads the flag on each draw.
                                getChildAt(i).invalidate();
                                break;
                            }
                        }
                    }
                    tag.setSelected(true);
                    selectedCount = 1;
                } else {
                    // Deselecting is always allowed and lowers the count.
                    if (tag.isSelected()){
                        tag.setSelected(false);
                        selectedCount--;
                    } else {
                        // At the limit a new selection is refused: with a maximum of 3 and 3
                        // selected, clicking an unselected tag only calls onMaxChoiceNum and
                        // returns before onTagClick.
                        if (selectedCount >= mConfig.getMaxChoiceNum()){
                            if (mOnTagClickListener != null){
                                mOnTagClickListener.onMaxChoiceNum();
                            }
                            return;
                        }
                        tag.setSelected(true);
                        selectedCount++;
                    }
                }
                // Called after the flag changes, so tag.isSelected() already shows the new state.
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, tag);
                }
                v.invalidate();
            }
        }
    }
}
