/*
 * Member injector for the commit-fragment activity, which has two presenter fields of the same
 * name. injectMembers fills the superclass field through the BaseMVPActivity injector with an
 * IPresenter provider first, then this class's own field with a P provider. Each call asks both
 * providers, so whether the two fields hold the same object depends on how those providers are
 * scoped.
 */
package com.cyvozo.lib.basic.apad.base.ui.activity;

import com.cyvozo.lib.basic.apad.base.presenter.BaseNewPresenter;
import com.cyvozo.lib.basic.apad.base.presenter.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCommitFragmentActivity_MembersInjector<P extends BaseNewPresenter> implements MembersInjector<BaseCommitFragmentActivity<P>> {
  private final Provider<IPresenter> mPresenterProvider;

  private final Provider<P> mPresenterProvider2;

  public BaseCommitFragmentActivity_MembersInjector(Provider<IPresenter> mPresenterProvider, Provider<P> mPresenterProvider2) {
    this.mPresenterProvider = mPresenterProvider;
    this.mPresenterProvider2 = mPresenterProvider2;
  }

  public static <P extends BaseNewPresenter> MembersInjector<BaseCommitFragmentActivity<P>> create(Provider<IPresenter> mPresenterProvider, Provider<P> mPresenterProvider2) {
    return new BaseCommitFragmentActivity_MembersInjector<>(mPresenterProvider, mPresenterProvider2);
  }

  @Override
  public void injectMembers(BaseCommitFragmentActivity<P> instance) {
    // The superclass field is set first, then the subclass field that shadows it.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider2.get());
  }

  public static <P extends BaseNewPresenter> void injectMPresenter(
      BaseCommitFragmentActivity<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
