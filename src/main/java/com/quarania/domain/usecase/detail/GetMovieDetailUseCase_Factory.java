/*
 * Creates GetMovieDetailUseCase objects through Dagger's Factory interface, handing each the
 * MovieDetailRepository from a stored provider.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.MovieDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetMovieDetailUseCase_Factory implements Factory<GetMovieDetailUseCase> {
  private final Provider<MovieDetailRepository> repositoryProvider;

  public GetMovieDetailUseCase_Factory(Provider<MovieDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetMovieDetailUseCase get() {
    // The repository is resolved here rather than in the constructor, so building the factory does
    // not touch the repository, and each call yields a new use case.
    return newInstance(repositoryProvider.get());
  }

  public static GetMovieDetailUseCase_Factory create(
      Provider<MovieDetailRepository> repositoryProvider) {
    return new GetMovieDetailUseCase_Factory(repositoryProvider);
  }

  public static GetMovieDetailUseCase newInstance(MovieDetailRepository repository) {
    return new GetMovieDetailUseCase(repository);
  }
}
