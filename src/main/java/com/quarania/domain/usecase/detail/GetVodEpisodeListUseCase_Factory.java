/*
 * Creates GetVodEpisodeListUseCase objects through Dagger's Factory interface, one per get() call,
 * each built around the VodDetailRepository the stored provider supplies.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodEpisodeListUseCase_Factory implements Factory<GetVodEpisodeListUseCase> {
  private final Provider<VodDetailRepository> repositoryProvider;

  public GetVodEpisodeListUseCase_Factory(Provider<VodDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodEpisodeListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetVodEpisodeListUseCase_Factory create(
      Provider<VodDetailRepository> repositoryProvider) {
    // Wraps the provider without resolving it, so the repository is not requested until get()
    // runs.
    return new GetVodEpisodeListUseCase_Factory(repositoryProvider);
  }

  public static GetVodEpisodeListUseCase newInstance(VodDetailRepository repository) {
    return new GetVodEpisodeListUseCase(repository);
  }
}
