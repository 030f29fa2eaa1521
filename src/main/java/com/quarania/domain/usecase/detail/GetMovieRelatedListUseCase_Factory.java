/*
 * Creates GetMovieRelatedListUseCase objects through Dagger's Factory interface. Like the movie
 * detail and series list factories, it depends only on a MovieDetailRepository provider.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.MovieDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMovieRelatedListUseCase_Factory implements Factory<GetMovieRelatedListUseCase> {
  private final Provider<MovieDetailRepository> repositoryProvider;

  public GetMovieRelatedListUseCase_Factory(Provider<MovieDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMovieRelatedListUseCase get() {
    // Returns a new use case per call, built around whatever repository the provider gives at that
    // moment.
    return newInstance(repositoryProvider.get());
  }

  public static GetMovieRelatedListUseCase_Factory create(
      Provider<MovieDetailRepository> repositoryProvider) {
    return new GetMovieRelatedListUseCase_Factory(repositoryProvider);
  }

  public static GetMovieRelatedListUseCase newInstance(MovieDetailRepository repository) {
    return new GetMovieRelatedListUseCase(repository);
  }
}
