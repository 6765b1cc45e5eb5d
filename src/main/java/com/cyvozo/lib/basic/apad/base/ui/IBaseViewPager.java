package com.cyvozo.lib.basic.apad.base.ui;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * <p>
 * fragment view interface
 */

public interface IBaseViewPager<T> extends IBaseFragment{

    int topLayoutId();

    int titleLayoutId();

    int bottomLayoutId();

    /**
     * Page count, used only while no data list has been set.
     */
    int getCount();

    /**
     * data is null when the pager was built without a data list.
     */
    Fragment createFragment(T data, int position);

    /**
     * Index of the page shown first, applied before the adapter is attached.
     */
    int firstIndex();

    int getCurrentIndex();

    void setCurrentItem(int item);

    void initData();

    void initLayout();

    void onPageSelected(int position);

    /**
     * Both lists should be the same length, or the update is ignored.
     */
    void setDataWithTabTexts(List<T> datas, List<String> texts);

    /**
     * 跳转到fragment
     *
     * @param fragment
     * @param id
     */
    void commitFragment(Fragment fragment,  int id);


    /**
     * 设置data
     *
     * @param vo
     */
    void setData(Object vo);

    /**
     * set err
     *
     * @param stateCode
     * @param desc
     */
    void setDataOnError(int stateCode, String desc);
}
