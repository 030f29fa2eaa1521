/*
 * Creates GetContentEventBanner use cases for Dagger's Factory interface and gives each one the
 * EventRepository its stored provider returns. The factory asks only for the EventRepository
 * interface type.
 */
package com.quarania.domain.usecase;

import com.quarania.domain.repository.EventRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetContentEventBanner_Factory implements Factory<GetContentEventBanner> {
  private final Provider<EventRepository> repositoryProvider;

  public GetContentEventBanner_Factory(Provider<EventRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetContentEventBanner get() {
    // Every call produces a new use case object.
    return newInstance(repositoryProvider.get());
  }

  public static GetContentEventBanner_Factory create(
      Provider<EventRepository> repositoryProvider) {
    return new GetContentEventBanner_Factory(repositoryProvider);
  }

  public static GetContentEventBanner newInstance(EventRepository repository) {
    return new GetContentEventBanner(repository);
  }
}
