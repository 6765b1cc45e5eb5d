/*
 * Full-screen dialog fragment that steps through six guide pages, each a layout with its own
 * background image. Every onStart and every tap on a page's next button call showGuide, which
 * advances guideIndex, swaps the single child of the root FrameLayout and replaces the decoded
 * background bitmap after recycling the old one. The skip button clears the root, recycles the
 * bitmap, stores false under the "class_guide" preference and dismisses the dialog.
 */
package com.zenvevio.course.am.currentlesson.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cyvozo.lib.basic.utils.PreferencesUtils;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.base.BaseDialogFragment;

/**
 * 说明：课堂详情页的引导弹窗
 */

public class CurrentLessonGuideFragment extends BaseDialogFragment {
    public static final String TAG = "CurrentLessonGuideFragment";
    @BindView(R.id.guide_root)
    FrameLayout rootView;
    private int bgDrawableId;
    private Bitmap bgBitmap;
    /**
     * Starts at 0 and is incremented before use, so the first page shown is page 1.
     */
    private int guideIndex = 0;

    public CurrentLessonGuideFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the dialog becomes visible again, and each run advances to the
        // next page.
        showGuide();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_lesson_guide;
    }

    /**
     * Advances the index and wraps after six, giving pages 1 to 6 and then 1 again; it also sets
     * bgDrawableId, which showGuide reads right after the call.
     */
    private int initLayoutId() {
        guideIndex++;
        int layoutId = 0;
        if (guideIndex > 6) {
            guideIndex = 1;
        }
        switch (guideIndex) {
            case 1:
                layoutId = R.layout.fragment_guide_one;
                bgDrawableId = R.drawable.bg_guide1;
                break;
            case 2:
                layoutId = R.layout.fragment_guide_two;
                bgDrawableId = R.drawable.bg_guide2;
                break;
            case 3:
                layoutId = R.layout.fragment_guide_three;
                bgDrawableId = R.drawable.bg_guide3;
                break;
            case 4:
                layoutId = R.layout.fragment_guide_four;
                bgDrawableId = R.drawable.bg_guide4;
                break;
            case 5:
                layoutId = R.layout.fragment_guide_five;
                bgDrawableId = R.drawable.bg_guide5;
                break;
            case 6:
                layoutId = R.layout.fragment_guide_six;
                bgDrawableId = R.drawable.bg_guide6;
                break;

        }

        // Zero only when the index matched no case, which the wrap-around to 1 rules out here.
        return layoutId;
    }


    private void showGuide() {
        int layoutId = initLayoutId();
        if (layoutId == 0) {
            return;
        }
        // The old page and its bitmap are released before the next one is decoded, so this
        // fragment holds at most one background bitmap at a time.
        rootView.removeAllViews();
        recycleBgBitmap();
        // This local shadows the field; the field is reached below through this.rootView and
        // CurrentLessonGuideFragment.this.rootView.
        View rootView = LayoutInflater.from(getContext()).inflate(layoutId, null);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 decodes at half width and half height, a quarter of the pixels; for
        // example 1920x1080 becomes 960x540.
        options.inSampleSize = 2;
        bgBitmap = BitmapFactory.decodeResource(getResources(), bgDrawableId, options);
        Drawable drawable = new BitmapDrawable(bgBitmap);
        rootView.setBackgroundDrawable(drawable);
        rootView.findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next on page 6 wraps back to page 1 rather than closing the guide.
                showGuide();
            }
        });
        rootView.findViewById(R.id.img_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CurrentLessonGuideFragment.this.rootView.removeAllViews();
                recycleBgBitmap();
                // Only skip writes this preference; cycling through the pages with next never sets
                // it.
                PreferencesUtils.putBoolean("class_guide", false);
                dismissAllowingStateLoss();
            }
        });
        this.rootView.addView(rootView);
    }

    private void recycleBgBitmap() {
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            bgBitmap = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Makes the dialog window fill the screen in both directions once the activity exists.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected boolean setDialogBackground() {
        Window window = dialog.getWindow();
        // Semi-transparent black with alpha 0x88 is drawn behind the guide pages.
        window.setBackgroundDrawable(new ColorDrawable(0x88000000));
        return true;
    }
}
