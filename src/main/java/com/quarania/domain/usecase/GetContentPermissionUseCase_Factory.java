/*
 * Creates GetContentPermissionUseCase objects through Dagger's Factory interface around a
 * ContentPermissionRepository provider. It is typed against the repository interface, so the use
 * case receives whichever implementation the provider yields.
 */
package com.quarania.domain.usecase;

import com.quarania.domain.repository.ContentPermissionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetContentPermissionUseCase_Factory implements Factory<GetContentPermissionUseCase> {
  private final Provider<ContentPermissionRepository> repositoryProvider;

  public GetContentPermissionUseCase_Factory(
      Provider<ContentPermissionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetContentPermissionUseCase get() {
    // The repository is fetched from the provider on each call, so nothing is held here except the
    // provider itself.
    return newInstance(repositoryProvider.get());
  }

  public static GetContentPermissionUseCase_Factory create(
      Provider<ContentPermissionRepository> repositoryProvider) {
    return new GetContentPermissionUseCase_Factory(repositoryProvider);
  }

  public static GetContentPermissionUseCase newInstance(
      ContentPermissionRepository repository) {
    return new GetContentPermissionUseCase(repository);
  }
}
