/*
 * Wraps a title bar layout: it looks up the bar, its left, title and right text views, back icon
 * and divider by id, then offers setters for text, visibility and drawables. Each setter does
 * nothing when its view is missing from the layout. Taps on the left text, back icon and right
 * text reach onClick and are throttled through CommonUtil.isClickAllowed. They are then passed to
 * the IBaseToolBarTitle given to the constructor, or to this class's own empty handlers when none
 * was given.
 */
package com.cyvozo.lib.basic.apad.base.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.ui.IBaseToolBarTitle;
import com.cyvozo.lib.basic.utils.CommonUtil;

/**
 * <p>
 * show toolbar 标题栏操作封装
 */

public class ToolBarWrapper implements IBaseToolBarTitle, View.OnClickListener {


    /**
     * Any of these views stays null when the inflated layout lacks its id, which is why every
     * method checks before using it.
     */
    private LinearLayout mToolbar;
    private TextView m_tv_left;
    private TextView m_tv_title;
    private TextView m_tv_right;
    private ImageView m_iv_back;
    private View line;
    /**
     * Receiver of click callbacks; may be null, in which case onClick falls back to the empty
     * handlers at the end of this class.
     */
    private IBaseToolBarTitle mBaseTitle;
    /**
     * Minimum gap between accepted clicks, passed to CommonUtil.isClickAllowed; can be changed with
     * setFastClickDealyTime.
     */
    private int delayTime = CommonUtil.MIN_CLICK_DELAY_TIME;

    /**
     * view must already hold the toolbar layout, since the lookups happen only once here.
     * Listeners are attached only to views that were found, so the title and divider never raise
     * clicks.
     */
    public ToolBarWrapper(View view, IBaseToolBarTitle baseTitle) {
        mBaseTitle = baseTitle;
        initView(view);
        if (null != m_tv_right) {
            m_tv_right.setOnClickListener(this);
        }
        if (null != m_tv_left) {
            m_tv_left.setOnClickListener(this);
        }
        if (null != m_iv_back) {
            m_iv_back.setOnClickListener(this);
        }
    }

    private void initView(View view) {
        mToolbar = (LinearLayout) view.findViewById(R.id.ll_toolbar);
        m_tv_left = (TextView) view.findViewById(R.id.tv_left);
        m_tv_title = view.findViewById(R.id.tv_title);
        m_tv_right = view.findViewById(R.id.tv_right);
        m_iv_back = view.findViewById(R.id.iv_back);
        line = view.findViewById(R.id.line);
    }

    /**
     * A non-zero string resource wins over value. With stringId 0 the first value is shown, e.g.
     * setTitle(0, "A", "B") shows A, and with no value the current text is left unchanged.
     * setRightText and setLeftText below follow the same rule.
     */
    @Override
    public void setTitle(int stringId, String... value) {
        if (null != m_tv_title) {
            if (stringId != 0) {
                m_tv_title.setText(stringId);
            } else {
                if (value.length > 0) {
                    m_tv_title.setText(value[0]);
                }
            }
        }
    }

    @Override
    public void setRightText(int stringId, String... value) {
        if (null != m_tv_right) {
            if (stringId != 0) {
                m_tv_right.setText(stringId);
            } else {
                if (value.length > 0) {
                    m_tv_right.setText(value[0]);
                }
            }
        }
    }

    @Override
    public void setLeftText(int stringId, String... value) {
        if (null != m_tv_left) {
            if (stringId != 0) {
                m_tv_left.setText(stringId);
            } else {
                if (value.length > 0) {
                    m_tv_left.setText(value[0]);
                }
            }
        }
    }

    @Override
    public void setBackVisibility(boolean visibility) {
        if (null != m_iv_back) {
            m_iv_back.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setRightVisibility(boolean visibility) {
        if (null != m_tv_right) {
            m_tv_right.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setLeftVisibility(boolean visibility) {
        if (null != m_tv_left) {
            m_tv_left.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitleVisibility(boolean visibility) {
        if (null != m_tv_title) {
            m_tv_title.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setToolBarVisibility(boolean visibility) {
        if (null != mToolbar) {
            mToolbar.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * left and right are drawable resource ids placed beside the right text, 0 for none; top and
     * bottom are always cleared.
     */
    @Override
    public void setRightTextDrawable(int left, int right) {
        if (null != m_tv_right) {
            m_tv_right.setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        }
    }

    @Override
    public void setDivideVisibility(boolean visibility) {
        if (null != line) {
            line.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    public TextView getRight() {
        return m_tv_right;
    }

    /**
     * res is a color resource, resolved through the right view's own context.
     */
    public void setRightColor(@ColorRes int res) {
        if (null != m_tv_right) {
            m_tv_right.setTextColor(m_tv_right.getContext().getResources().getColor(res));
        }
    }

    /**
     * Takes effect on the next click, since onClick reads delayTime each time.
     */
    public void setFastClickDealyTime(int dealyTime) {
        this.delayTime = dealyTime;
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when isClickAllowed lets them through, which throttles repeated
        // taps within delayTime.
        if (CommonUtil.isClickAllowed(this.delayTime)) {
            int id = v.getId();
            // Left text and back icon share one path, so a tap on either calls both
            // leftClickListener and backClickListener; the receiver can tell them apart only by
            // v's id.
            if (id == R.id.tv_left || id == R.id.iv_back) {
                //优先使用子类的实现，没有再使用IBaseToolBarTitle提供的默认实现
                if (null != mBaseTitle) {
                    mBaseTitle.leftClickListener(v);
                    mBaseTitle.backClickListener(v);
                } else {
                    leftClickListener(v);
                    backClickListener(v);
                }
            } else if (id == R.id.tv_right) {
                if (null != mBaseTitle) {
                    mBaseTitle.rightClickListener(v);
                } else {
                    rightClickListener(v);
                }
            }
        }
    }


    /**
     * These three handlers do nothing; they are what onClick reaches when no IBaseToolBarTitle was
     * supplied.
     */
    @Override
    public void leftClickListener(View leftView) {

    }

    @Override
    public void backClickListener(View leftView) {

    }

    @Override
    public void rightClickListener(View rightView) {

    }
}
