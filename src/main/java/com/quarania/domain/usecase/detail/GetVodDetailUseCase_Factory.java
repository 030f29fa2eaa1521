/*
 * Creates GetVodDetailUseCase objects through Dagger's Factory interface, passing each the
 * VodDetailRepository returned by the stored provider.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetVodDetailUseCase_Factory implements Factory<GetVodDetailUseCase> {
  private final Provider<VodDetailRepository> repositoryProvider;

  public GetVodDetailUseCase_Factory(Provider<VodDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetVodDetailUseCase get() {
    // A fresh use case is constructed on every call, and whether repositories are shared depends
    // entirely on what the provider returns.
    return newInstance(repositoryProvider.get());
  }

  public static GetVodDetailUseCase_Factory create(
      Provider<VodDetailRepository> repositoryProvider) {
    return new GetVodDetailUseCase_Factory(repositoryProvider);
  }

  public static GetVodDetailUseCase newInstance(VodDetailRepository repository) {
    return new GetVodDetailUseCase(repository);
  }
}
