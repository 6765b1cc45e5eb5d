package com.zenvevio.course.am.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.opensource.svgaplayer.SVGAImageView;
import com.zenvevio.course.am.framework.FrameSVGAManager;

import java.util.ArrayList;

/**
 * The bottom tab bar of FrameActivity (after flyco's CommonTabLayout): equal-width tabs with an SVGA icon,
 * a title and a red dot; it also switches the tab fragments inside a container (show one, hide the rest).
 * Icons come from the tab's server address when it has one (holiday skin), else from the SVGA asset.
 */
public class CustomCommonTabLayout extends LinearLayout {

    private static final int DEFAULT_SELECT_COLOR = 0xFFFF6B10;
    private static final int DEFAULT_UNSELECT_COLOR = 0xFF666666;

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private int mCurrentTab;
    private int mCurrentFragment;
    private OnTabSelectListener mListener;

    public CustomCommonTabLayout(Context context) {
        this(context, null);
    }

    public CustomCommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys.clear();
        if (tabEntitys != null) {
            mTabEntitys.addAll(tabEntitys);
        }
        notifyDataSetChanged();
    }

    public ArrayList<CustomTabEntity> getTabData() {
        return mTabEntitys;
    }

    public int getTabCount() {
        return mTabEntitys.size();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /**
     * Builds the tab views again from the tab data (titles, icons, red dots).
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mTabEntitys.size(); i++) {
            addView(createTabView(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(mCurrentTab);
    }

    private View createTabView(final int position) {
        Context context = getContext();
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        FrameLayout iconBox = new FrameLayout(context);
        SVGAImageView icon = new SVGAImageView(context);
        iconBox.addView(icon, new FrameLayout.LayoutParams(dp(26), dp(26), Gravity.CENTER));
        View dot = new View(context);
        GradientDrawable dotShape = new GradientDrawable();
        dotShape.setShape(GradientDrawable.OVAL);
        dotShape.setColor(Color.RED);
        dot.setBackground(dotShape);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp(7), dp(7), Gravity.TOP | Gravity.END);
        iconBox.addView(dot, dotParams);
        tab.addView(iconBox, new LayoutParams(dp(32), dp(28)));

        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setTag(new TabHolder(icon, dot, title));
        tab.setOnClickListener(v -> {
            if (mCurrentTab != position) {
                setCurrentTab(position);
                if (mListener != null) {
                    mListener.onTabSelect(position);
                }
            } else if (mListener != null) {
                mListener.onTabReselect(position);
            }
        });
        return tab;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
    }

    /**
     * Shows the selected icon and colour on the tab at position and the normal ones on the others.
     */
    public void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount() && i < mTabEntitys.size(); i++) {
            Object tag = getChildAt(i).getTag();
            if (!(tag instanceof TabHolder)) {
                continue;
            }
            TabHolder holder = (TabHolder) tag;
            CustomTabEntity entity = mTabEntitys.get(i);
            boolean selected = i == position;
            holder.title.setText(entity.getTabTitle());
            holder.title.setTextColor(selected
                    ? parseColor(entity.getTabSelectedColor(), DEFAULT_SELECT_COLOR)
                    : parseColor(entity.getTabUnselectedColor(), DEFAULT_UNSELECT_COLOR));
            holder.dot.setVisibility(entity.isShowRedDot() ? VISIBLE : GONE);
            String url = selected ? entity.getTabSelectedUrl() : entity.getTabUnselectedUrl();
            String asset = selected ? entity.getTabSelectedSvga() : entity.getTabUnselectedSvga();
            if (!TextUtils.isEmpty(url)) {
                FrameSVGAManager.with(getContext()).loadNet(url).into(holder.icon);
            } else if (!TextUtils.isEmpty(asset)) {
                FrameSVGAManager.with(getContext()).load(asset).into(holder.icon);
            }
        }
    }

    /**
     * Adds the tab fragments to the container, all hidden; setFragment shows one.
     */
    public void addFragments(FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContainerViewId = containerViewId;
        mFragments.clear();
        mFragments.addAll(fragments);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.add(mContainerViewId, fragment, fragment.getClass().getSimpleName());
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Shows the fragment of the tab at index and hides the others.
     */
    public void setFragment(int index) {
        if (mFragmentManager == null || index < 0 || index >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
        mCurrentFragment = index;
    }

    public Fragment getCurrentFragment() {
        if (mCurrentFragment < 0 || mCurrentFragment >= mFragments.size()) {
            return null;
        }
        return mFragments.get(mCurrentFragment);
    }

    /**
     * Removes the fragments of an earlier addFragments (the tabs are built again after a login).
     */
    public void clearAllFragment() {
        if (mFragmentManager != null && !mFragments.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
        }
        mFragments.clear();
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    private static class TabHolder {
        final SVGAImageView icon;
        final View dot;
        final TextView title;

        TabHolder(SVGAImageView icon, View dot, TextView title) {
            this.icon = icon;
            this.dot = dot;
            this.title = title;
        }
    }
}
