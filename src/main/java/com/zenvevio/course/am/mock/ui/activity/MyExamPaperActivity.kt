/*
 * Hosts two MyExamPaperFragment tabs, unfinished and finished, in a ViewPager, and drives one
 * shared filter button. Each fragment reports through setFilterVisibility, but only the tab on
 * screen may change the button. On a page change, the activity works out the visibility itself. A
 * tap opens the filter dialog with that tab's grade and subject and sends the choice back to that
 * tab.
 */
package com.zenvevio.course.am.mock.ui.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenvevio.course.am.R
import com.zenvevio.course.am.afterwork.adapter.WrongPagerAdapter
import com.zenvevio.course.am.afterwork.widget.SlidingTabLayout
import com.zenvevio.course.am.base.BaseActivity
import com.zenvevio.course.am.mock.ui.fragment.MyExamPaperFilterFragment
import com.zenvevio.course.am.mock.ui.fragment.MyExamPaperFragment
import com.zenvevio.course.am.mock.vo.FinishedState

/**
 * "My test papers": an unfinished and a finished tab of MyExamPaperFragment; the filter button
 * (shown while the current tab has rows) opens MyExamPaperFilterFragment for that tab.
 */
class MyExamPaperActivity : BaseActivity() {

    /**
     * Built once and indexed by page position, so index 0 is the unfinished tab and 1 is the
     * finished tab in every lookup below.
     */
    private val fragments = arrayListOf(
        MyExamPaperFragment.newInstance(FinishedState.UNFINISHED),
        MyExamPaperFragment.newInstance(FinishedState.FINISHED)
    )

    override fun getLayoutResId(): Int = R.layout.activity_my_exam_paper

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbarBack(findViewById<Toolbar>(R.id.toolbar), "我的试卷")
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        val tabLayout = findViewById<SlidingTabLayout>(R.id.tabLayout)
        val tvFilter = findViewById<TextView>(R.id.tv_filter)
        viewPager.adapter = WrongPagerAdapter(supportFragmentManager, ArrayList<Fragment>(fragments))
        tabLayout.setViewPager(viewPager, arrayOf(FinishedState.UNFINISHED.text, FinishedState.FINISHED.text))
        // Each callback compares its own index with currentItem, so a tab loading in the
        // background cannot show or hide the button for the visible tab.
        fragments.forEachIndexed { index, fragment ->
            fragment.setFilterVisibility = { visible ->
                if (viewPager.currentItem == index) tvFilter.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                val fragment = fragments[position]
                // As the fragment's own state listener: the list, or the empty view while a filter is applied.
                val filtered = fragment.getLoadLayoutState() == 1 && (fragment.gradeID != 0 || fragment.subjectID != 0)
                // Load state 2 always shows the button. Load state 1 shows it only when gradeID or
                // subjectID is non-zero, for example gradeID 0 and subjectID 3. Any other case
                // hides it.
                tvFilter.visibility = if (fragment.getLoadLayoutState() == 2 || filtered) View.VISIBLE else View.GONE
            }
        })
        tvFilter.setOnClickListener {
            val fragment = fragments[viewPager.currentItem]
            MyExamPaperFilterFragment.newInstance(fragment.finishedState, fragment.gradeID, fragment.subjectID).apply {
                // Applies the choice to the tab that was current when the button was tapped, then
                // closes the dialog. dismissAllowingStateLoss does not throw if the state has
                // already been saved.
                filterAction = { gradeId, subjectId ->
                    fragment.setFilterParame(gradeId, subjectId)
                    dismissAllowingStateLoss()
                }
            }.show(supportFragmentManager, "exam_paper_filter")
        }
    }
}
