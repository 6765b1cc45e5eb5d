/*
 * Member injector that sets the presenter field of BaseMVPFragment from a provider. Each
 * injectMembers call asks the provider once; the static injectMPresenter sets the field directly.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMVPFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMVPFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMVPFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseMVPFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(
      BaseMVPFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
