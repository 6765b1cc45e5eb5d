/*
 * Member injector that sets the presenter field of BaseMVPDialogFragment from a provider.
 * injectMembers asks the provider on each call, so a second injection replaces the presenter
 * unless the provider is scoped to return the same object.
 */
package com.cyvozo.lib.basic.apad.base.ui.fragment;

import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPDialogFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMVPDialogFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMVPDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMVPDialogFragment<P>> create(Provider<P> mPresenterProvider) {
    return new BaseMVPDialogFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPDialogFragment<P> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(
      BaseMVPDialogFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
