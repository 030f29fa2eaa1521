/*
 * Creates GetCurrentDomainNameUseCase objects through Dagger's Factory interface from a
 * SettingsRepository provider, the same repository type the setter use case factory in this
 * package takes.
 */
package com.quarania.domain.usecase;

import com.quarania.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCurrentDomainNameUseCase_Factory implements Factory<GetCurrentDomainNameUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public GetCurrentDomainNameUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public GetCurrentDomainNameUseCase get() {
    // Each get() asks the provider again, so two use cases share a repository only if that
    // provider returns the same object.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static GetCurrentDomainNameUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new GetCurrentDomainNameUseCase_Factory(settingsRepositoryProvider);
  }

  public static GetCurrentDomainNameUseCase newInstance(SettingsRepository settingsRepository) {
    return new GetCurrentDomainNameUseCase(settingsRepository);
  }
}
