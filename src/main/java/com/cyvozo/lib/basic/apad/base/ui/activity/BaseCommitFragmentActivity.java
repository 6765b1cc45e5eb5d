/*
 * Activity that hosts fragments in one container, R.id.fl_placeholder, and switches between them
 * by hiding and showing instead of replacing. onViewCreated runs injection and initData, rebuilds
 * the list of added tags from the fragment manager after a restore, then commits the first
 * fragment. commitFragment hides every tracked fragment and either adds the new one under its
 * simple class name or shows the instance already added. CacheUtil is cleared when the activity is
 * destroyed.
 */
package com.cyvozo.lib.basic.apad.base.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvozo.lib.basic.R;
import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;
import com.cyvozo.lib.basic.apad.base.ui.IView;
import com.cyvozo.lib.basic.utils.CacheUtil;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * 在R.id.fl_placeholder中承载Fragment的Activity<br></br>
 * 子类实现firstFragment，返回最先显示的Fragment；通过commitFragment()切换Fragment
 */
public abstract class BaseCommitFragmentActivity<P extends BaseNewPresenter> extends BaseMVPActivity implements IView {
    /**
     * This field has the same name as the superclass presenter field; the generated injector fills
     * both.
     */
    @Inject
    protected P mPresenter;
    /**
     * 添加过的Fragment,用于切换显隐, 里面存的是每个类的getSimpleName
     * <br></br>
     * 用名字作为tag,防止重复添加
     */
    private ArrayList<String> fragmentNames;

    @Override
    protected void onViewCreated(@Nullable Bundle savedInstanceState) {
        injectComponent();
        initData();
        // The list must exist before the restore loop and before commitFragment, which both read
        // it.
        fragmentNames = new ArrayList<>(4);
        // After recreation the fragment manager already holds the previously added fragments, so
        // collecting their tags keeps commitFragment from adding a second copy under the same tag.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f != null && f.getId() == R.id.fl_placeholder && f.getTag() != null
                        && !fragmentNames.contains(f.getTag())) {
                    fragmentNames.add(f.getTag());
                }
            }
        }
        // On restore firstFragment returns a new instance, but its tag is already listed, so the
        // restored instance is shown and the new one is never added.
        commitFragment(firstFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_default_placeholder;
    }

    /**
     * 第一次显示Fragment,子类实现，为用户可见的Fragment
     */
    public abstract Fragment firstFragment();

    protected void initData() {

    }

    @Override
    protected void injectComponent() {

    }

    /**
     * Google Fragment add,show,hide规则
     */
    public void commitFragment(Fragment fragment) {
        if (fragment == null) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        //首先隐藏所有
        for (String name : fragmentNames) {
            // A tag whose fragment is no longer in the manager yields null and is skipped.
            Fragment f = getSupportFragmentManager().findFragmentByTag(name);
            if (f != null&&!f.isHidden()) {
                transaction.hide(f);
            }
        }

        // The simple class name is the tag, so two instances of one class share a tag and only the
        // first is ever added; later calls show that first instance.
        String tag = fragment.getClass().getSimpleName();
        //判断状态是否已经包该fragment实例,也就说判断该class名字有没有被添加过
        if (fragmentNames.indexOf(tag) == -1) {
            transaction.add(R.id.fl_placeholder, fragment, tag);
            fragmentNames.add(tag);
        } else {
            Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);
            transaction.show(existing != null ? existing : fragment);
        }
        // Allowing state loss lets a switch commit even after state is saved, at the cost that the
        // switch may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, including recreation after a configuration change.
        CacheUtil.clear();
    }

}
