/*
 * Creates GetProgramNoticeList objects through Dagger's Factory interface, giving each the
 * NoticeRepository returned by the stored provider.
 */
package com.quarania.domain.usecase;

import com.quarania.domain.repository.NoticeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetProgramNoticeList_Factory implements Factory<GetProgramNoticeList> {
  private final Provider<NoticeRepository> repositoryProvider;

  public GetProgramNoticeList_Factory(Provider<NoticeRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetProgramNoticeList get() {
    // Builds through newInstance(), which code outside Dagger can also call with a repository it
    // already holds.
    return newInstance(repositoryProvider.get());
  }

  public static GetProgramNoticeList_Factory create(
      Provider<NoticeRepository> repositoryProvider) {
    return new GetProgramNoticeList_Factory(repositoryProvider);
  }

  public static GetProgramNoticeList newInstance(NoticeRepository repository) {
    return new GetProgramNoticeList(repository);
  }
}
