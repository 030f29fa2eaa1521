/*
 * Creates GetVodDetailLandingUseCase objects through Dagger's Factory interface. Its only
 * dependency is a VodDetailRepository, obtained from the provider given to create() or the
 * constructor.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodDetailLandingUseCase_Factory implements Factory<GetVodDetailLandingUseCase> {
  private final Provider<VodDetailRepository> repositoryProvider;

  public GetVodDetailLandingUseCase_Factory(Provider<VodDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodDetailLandingUseCase get() {
    // Calls the provider on each request, so neither the repository nor the use case is cached
    // here.
    return newInstance(repositoryProvider.get());
  }

  public static GetVodDetailLandingUseCase_Factory create(
      Provider<VodDetailRepository> repositoryProvider) {
    return new GetVodDetailLandingUseCase_Factory(repositoryProvider);
  }

  public static GetVodDetailLandingUseCase newInstance(VodDetailRepository repository) {
    return new GetVodDetailLandingUseCase(repository);
  }
}
