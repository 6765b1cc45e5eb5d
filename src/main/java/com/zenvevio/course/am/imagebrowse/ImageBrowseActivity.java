/*
 * Callers start the screen through one of the open methods, which put the start index, the picture
 * list, an optional corrected list and an isUrl flag into the Intent. onCreate reads them back and
 * builds the pager and the "n/total" label. The adapter asks urlAt for each page, so the
 * showCorrected toggle decides per page which list feeds Glide. Toggling installs a new adapter,
 * so pages that were already built are made again from the other list.
 */
package com.zenvevio.course.am.imagebrowse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zenvevio.course.am.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pictures (answers, questions) paged left and right, starting at an index. With a
 * second list (the teacher's corrected versions) a button switches every page between the
 * student's picture and the corrected one. A tap on a picture closes the screen.
 */
public class ImageBrowseActivity extends AppCompatActivity {

    private static final String INDEX = "index";
    private static final String URLS = "urls";
    private static final String CORRECTED = "corrected";
    private static final String IS_URL = "isUrl";

    private ArrayList<String> urls;
    private ArrayList<String> corrected;
    private boolean showCorrected;
    private ViewPager viewPager;
    private TextView tvIndex;

    /** Local files or network addresses, opened at index. */
    public static void open(Context context, int index, ArrayList<String> urls) {
        // Defaults to local paths, though entries beginning with "http" are still loaded as
        // addresses by the adapter.
        open(context, index, urls, false);
    }

    /** isUrl: the entries are network addresses (else local file paths). */
    public static void open(Context context, int index, ArrayList<String> urls, boolean isUrl) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra(INDEX, index);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putExtra(IS_URL, isUrl);
        context.startActivity(intent);
    }

    /** The student's pictures, with the teacher's corrected version of each. */
    public static void open(Context context, int index, ArrayList<String> urls, ArrayList<String> corrected) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra(INDEX, index);
        intent.putStringArrayListExtra(URLS, urls);
        intent.putStringArrayListExtra(CORRECTED, corrected);
        // Always true here, so every entry is handed to Glide as a string.
        intent.putExtra(IS_URL, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browse);
        urls = getIntent().getStringArrayListExtra(URLS);
        // A missing list becomes empty, so getCount and showIndex never meet null; the pager then
        // simply has no pages.
        if (urls == null) urls = new ArrayList<>();
        corrected = getIntent().getStringArrayListExtra(CORRECTED);
        viewPager = findViewById(R.id.viewPager);
        tvIndex = findViewById(R.id.tv_index);
        TextView tvSwitch = findViewById(R.id.tv_switch);
        boolean hasCorrected = corrected != null && !corrected.isEmpty();
        // The switch appears only when at least one corrected picture exists.
        tvSwitch.setVisibility(hasCorrected ? View.VISIBLE : View.GONE);
        tvSwitch.setOnClickListener(v -> {
            showCorrected = !showCorrected;
            // The label names the view that the next tap will show.
            tvSwitch.setText(showCorrected ? "看原图" : "看批改");
            int current = viewPager.getCurrentItem();
            // A fresh adapter makes the pager drop and rebuild its cached neighbouring pages,
            // which would otherwise keep the old pictures. setAdapter also resets the position,
            // which is why the current item was saved first.
            viewPager.setAdapter(new ImageAdapter());
            viewPager.setCurrentItem(current, false);
        });
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra(INDEX, 0);
        viewPager.setCurrentItem(index, false);
        // Fills the label even when index is 0: the pager's current item does not change then, so
        // onPageSelected is not called.
        showIndex(index);
    }

    private void showIndex(int position) {
        // One-based for display: position 0 of 5 pictures shows "1/5".
        tvIndex.setText((position + 1) + "/" + urls.size());
    }

    /**
     * Uses the corrected picture only in corrected mode and only when that list has a non-null
     * entry at this position; otherwise it uses the student's own. Example: with 3 pictures and 2
     * corrected ones, page 3 shows the original even in corrected mode.
     */
    private String urlAt(int position) {
        if (showCorrected && corrected != null && position < corrected.size() && corrected.get(position) != null) {
            return corrected.get(position);
        }
        return urls.get(position);
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count follows the student's list only, so corrected entries beyond its
            // length are never shown.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so comparing identity
            // is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            String url = urlAt(position);
            boolean isUrl = getIntent().getBooleanExtra(IS_URL, false);
            Object model = isUrl || url == null || url.startsWith("http") ? url : Uri.fromFile(new File(url));
            Glide.with(ImageBrowseActivity.this).load(model).into(imageView);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the ImageView that instantiateItem added, so the pager holds only the pages
            // near the current one.
            container.removeView((View) object);
        }
    }
}
