package com.cyvozo.lib.basic.apad.base.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;
import com.cyvozo.lib.basic.apad.base.ui.fragment.BaseViewPagerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The pad pager screen: pages are made before its list arrives, and show the list once it has. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerWrapperTest {

    /** A pager screen as the pad's subclasses of BaseViewPagerFragment are: one page per subject of its list. */
    public static class SubjectsFragment extends BaseViewPagerFragment<BaseNewPresenter, String> {

        @Override
        protected void injectComponent() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void onEvent(String event) {
        }

        @Override
        public Fragment createFragment(String subject, int position) {
            SubjectPage page = new SubjectPage();
            Bundle args = new Bundle();
            args.putString("subject", subject);
            page.setArguments(args);
            return page;
        }
    }

    public static class SubjectPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView text = new TextView(inflater.getContext());
            text.setText(String.valueOf(getArguments().getString("subject")));
            return text;
        }
    }

    @Test
    public void pagesMadeBeforeTheListShowTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SubjectsFragment subjects = new SubjectsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, subjects).commitNow();
        ViewPager pager = subjects.getView().findViewById(R.id.vp_default);
        layOut(pager);
        // the list arrives after the first two pages were made without it
        subjects.setDataWithTabTexts(Arrays.asList("数学", "英语"), Arrays.asList("数学", "英语"));
        layOut(pager);

        assertEquals("数学", shownText(pager));
        pager.setCurrentItem(1, false);
        layOut(pager);
        assertEquals("英语", shownText(pager));
    }

    private static void layOut(View view) {
        ShadowLooper.idleMainLooper();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        ShadowLooper.idleMainLooper();
    }

    /** The text of the page the pager shows (the one laid out at its scroll position). */
    private static String shownText(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof TextView && page.getLeft() == pager.getScrollX()) {
                return ((TextView) page).getText().toString();
            }
        }
        return null;
    }
}
