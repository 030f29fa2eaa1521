/*
 * Creates SetCurrentDomainNameUseCase objects through Dagger's Factory interface from a
 * SettingsRepository provider, mirroring the getter factory so both use cases can be backed by the
 * same repository type.
 */
package com.quarania.domain.usecase;

import com.quarania.domain.repository.SettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetCurrentDomainNameUseCase_Factory implements Factory<SetCurrentDomainNameUseCase> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  public SetCurrentDomainNameUseCase_Factory(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SetCurrentDomainNameUseCase get() {
    // No instance is kept between calls, and each get() constructs a new use case around the
    // repository the provider returns.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SetCurrentDomainNameUseCase_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SetCurrentDomainNameUseCase_Factory(settingsRepositoryProvider);
  }

  public static SetCurrentDomainNameUseCase newInstance(SettingsRepository settingsRepository) {
    return new SetCurrentDomainNameUseCase(settingsRepository);
  }
}
