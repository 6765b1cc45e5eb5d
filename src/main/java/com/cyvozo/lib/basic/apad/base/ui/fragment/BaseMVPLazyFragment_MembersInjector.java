package com.cyvozo.lib.basic.apad.base.ui.fragment;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the lazy fragment's presenter from the provider; every injectMembers call takes a fresh
 * get().
 */
public final class BaseMVPLazyFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMVPLazyFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMVPLazyFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMVPLazyFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseMVPLazyFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPLazyFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(
      BaseMVPLazyFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
