/*
 * Makes GetVodClipListUseCase objects wired to a VodDetailRepository from the provider stored by
 * create. get resolves that repository at call time and hands it to newInstance for construction.
 */
package com.quarania.domain.usecase.detail;

import com.quarania.domain.repository.detail.VodDetailRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GetVodClipListUseCase_Factory implements Factory<GetVodClipListUseCase> {
    private final Provider<VodDetailRepository> repositoryProvider;

    private GetVodClipListUseCase_Factory(Provider<VodDetailRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static GetVodClipListUseCase_Factory create(Provider<VodDetailRepository> repositoryProvider) {
        return new GetVodClipListUseCase_Factory(repositoryProvider);
    }

    public static GetVodClipListUseCase newInstance(VodDetailRepository vodDetailRepository) {
        return new GetVodClipListUseCase(vodDetailRepository);
    }

    /**
     * Nothing is memoized, so repeated calls produce distinct use case objects.
     */
    @Override
    public GetVodClipListUseCase get() {
        return newInstance(this.repositoryProvider.get());
    }
}
