/*
 * Shows a grid of set-meal products whose data is handed in through setData. onActivityCreated
 * builds a staggered grid, four columns on pads and two otherwise, with an adapter that wraps the
 * list field. setData refills that same list in place and notifies the adapter if it exists. If
 * setData runs before the grid is built, the rows appear when the adapter is created over the
 * already filled list.
 */
package com.zenvevio.course.am.usercenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.skocken.efficientadapter.lib.adapter.EfficientRecyclerAdapter;
import com.zenvevio.course.am.R;
import com.zenvevio.course.am.framework.BaseButterKnifeFragment;
import com.zenvevio.course.am.usercenter.bean.SetMealPackageDataBean;
import com.zenvevio.course.am.usercenter.bean.SetMealProductListBean;
import com.zenvevio.course.am.usercenter.holder.SetMealPackageHolder;
import com.zenvevio.course.am.usercenter.network.SetMealRequest;
import com.cyvozo.lib.basic.utils.ListUtils;
import com.cyvozo.lib.basic.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐包列表
 */
@SuppressLint("ValidFragment") public class SetMealListFragment extends BaseButterKnifeFragment {
  @BindView(R.id.superrecycler_view) SuperRecyclerView mSuperRecyclerView;
  private SetMealRequest mSetMealRequest;
  private EfficientRecyclerAdapter<SetMealProductListBean> adapter;
  private List<SetMealProductListBean> list = new ArrayList<>();

  public static SetMealListFragment getInstance() {
    return new SetMealListFragment();
  }

  public void setIsFrisLoadData(boolean isFristLoadData) {
    this.isFristLoadData = isFristLoadData;
  }

  public boolean getIsFristLoadData() {
    return isFristLoadData;
  }

  /**
   * Starts true; the fragment stores it for callers through the two accessors above.
   */
  private boolean isFristLoadData = true;

  /**
   * The list is cleared and refilled rather than replaced, because the adapter holds this same
   * list object; passing an empty product list leaves the grid empty.
   */
  public void setData(SetMealPackageDataBean dataBean) {
    if (!ListUtils.isEmpty(list)) {
      list.clear();
    }
    List<SetMealProductListBean> productList = dataBean.productList;
    list.addAll(productList);
    // The adapter is still null before onActivityCreated, and the new rows show once it is
    // created.
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onStart() {
    super.onStart();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_simple_card;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initRecyclerview();
  }

  private void initRecyclerview() {
    // Pads get four columns and other devices two, both scrolling vertically.
    if (ScreenUtils.isPad(getContext())) {
      mSuperRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL));
    } else {
      mSuperRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }
    int space = getResources().getDimensionPixelSize(R.dimen.margin_11dp);
    mSuperRecyclerView.addItemDecoration(new SetMealSpaceItemDecoration(space));
    adapter = new EfficientRecyclerAdapter<>(R.layout.set_meal_package_item, SetMealPackageHolder.class, list);
    mSuperRecyclerView.setAdapter(adapter);
  }

}
