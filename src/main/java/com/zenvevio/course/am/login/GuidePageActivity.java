/*
 * Shows the guide images as full-screen swipeable pages. When the start button is tapped, it
 * stores the current version name under IS_GUIDE, opens FrameActivity and closes itself. The pager
 * adapter reads the static GUIDE_PAGES array, so the page count and order follow that array. The
 * button is looked up once on the activity, not once per page.
 */
package com.zenvevio.course.am.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.lib.basic.utils.PackageUtils;
import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseActivity;
import com.zenvevio.course.am.constants.AppConstants;
import com.zenvevio.course.am.framework.FrameActivity;

/**
 * 引导页: shown by WelcomeActivity once per app version; "立即体验" (on every page) opens the main
 * screen and records the version ("isGuide") so the guide is not shown again until the next update.
 */
public class GuidePageActivity extends BaseActivity {

    /**
     * Drawables shown in this order, one per page. getCount and instantiateItem both read this
     * array, so adding or removing an entry changes the pages with no other edit.
     */
    private static final int[] GUIDE_PAGES = {R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guide_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager vpGuide = findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new GuideAdapter());
        TextView tvStart = findViewById(R.id.tv_start);
        tvStart.setOnClickListener(v -> toFrameActivity());
    }

    private void toFrameActivity() {
        // Only this path writes the version. Leaving the guide any other way, such as Back, stores
        // nothing, so the guide appears again on the next start.
        PreferencesUtils.putString(AppConstants.IS_GUIDE, PackageUtils.getAppVersionName(this));
        startActivity(new Intent(this, FrameActivity.class));
        // finish removes the guide from the back stack, so pressing Back on the main screen does
        // not come back here.
        finish();
    }

    /**
     * Static, so it keeps no reference to the activity. Each page is a plain ImageView, and that
     * view also serves as the page's key object.
     */
    private static class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return GUIDE_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so an identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new ImageView is built each time and never reused. ViewPager keeps only the pages
            // near the current one and hands the rest to destroyItem.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(GUIDE_PAGES[position]);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key object is the view that instantiateItem added, so this cast holds.
            container.removeView((View) object);
        }
    }
}
