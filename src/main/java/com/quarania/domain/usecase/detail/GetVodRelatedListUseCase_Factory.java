/*
 * Creates GetVodRelatedListUseCase objects through Dagger's Factory interface from a
 * VodDetailRepository provider, the same dependency the other VOD detail use case factories take.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodRelatedListUseCase_Factory implements Factory<GetVodRelatedListUseCase> {
  private final Provider<VodDetailRepository> repositoryProvider;

  public GetVodRelatedListUseCase_Factory(Provider<VodDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodRelatedListUseCase get() {
    // Resolution and construction both happen here, once per call, through the static
    // newInstance().
    return newInstance(repositoryProvider.get());
  }

  public static GetVodRelatedListUseCase_Factory create(
      Provider<VodDetailRepository> repositoryProvider) {
    return new GetVodRelatedListUseCase_Factory(repositoryProvider);
  }

  public static GetVodRelatedListUseCase newInstance(VodDetailRepository repository) {
    return new GetVodRelatedListUseCase(repository);
  }
}
