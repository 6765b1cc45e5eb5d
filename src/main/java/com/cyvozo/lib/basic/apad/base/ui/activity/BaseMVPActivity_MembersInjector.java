/*
 * Member injector that sets the presenter field of BaseMVPActivity from a provider. injectMembers
 * asks the provider once per call, and the static injectMPresenter lets subclass injectors set
 * this field directly.
 */
package com.cyvozo.lib.basic.apad.base.ui.activity;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMVPActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMVPActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMVPActivity<P>> create(Provider<P> mPresenterProvider) {
    return new BaseMVPActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPActivity<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(
      BaseMVPActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
