/*
 * Creates GetMovieSeriesListUseCase objects through Dagger's Factory interface, resolving a
 * MovieDetailRepository from its stored provider each time one is requested.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.MovieDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMovieSeriesListUseCase_Factory implements Factory<GetMovieSeriesListUseCase> {
  private final Provider<MovieDetailRepository> repositoryProvider;

  public GetMovieSeriesListUseCase_Factory(Provider<MovieDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMovieSeriesListUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetMovieSeriesListUseCase_Factory create(
      Provider<MovieDetailRepository> repositoryProvider) {
    return new GetMovieSeriesListUseCase_Factory(repositoryProvider);
  }

  /**
   * Static entry point for building the use case from a repository already in hand, and get()
   * routes through it as well.
   */
  public static GetMovieSeriesListUseCase newInstance(MovieDetailRepository repository) {
    return new GetMovieSeriesListUseCase(repository);
  }
}
