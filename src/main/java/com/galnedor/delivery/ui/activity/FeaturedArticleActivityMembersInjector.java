/*
 * Fills the injectable members of a FeaturedArticleActivity. Members declared by BaseActivity are
 * filled first through the supplied superclass injector, then the activity's own presenter field
 * is set from a SectionView provider. The static create method and the constructor build the same
 * object.
 */
package com.galnedor.delivery.ui.activity;

import com.galnedor.delivery.mvp.presenter.SectionView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeaturedArticleActivityMembersInjector implements MembersInjector<FeaturedArticleActivity> {
  private final MembersInjector<BaseActivity> superInjector;
  private final Provider<SectionView> presenter;

  public FeaturedArticleActivityMembersInjector(MembersInjector<BaseActivity> superInjector, Provider<SectionView> presenter) {  
    assert superInjector != null;
    this.superInjector = superInjector;
    assert presenter != null;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(FeaturedArticleActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members go first, so everything BaseActivity declares is already set when
    // presenter is assigned.
    superInjector.injectMembers(instance);
    // Each injection calls get() on the provider, so the provider's scope decides whether
    // activities share a presenter.
    instance.presenter = presenter.get();
  }

  public static MembersInjector<FeaturedArticleActivity> create(MembersInjector<BaseActivity> superInjector, Provider<SectionView> presenter) {  
      return new FeaturedArticleActivityMembersInjector(superInjector, presenter);
  }
}
