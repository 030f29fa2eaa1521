package kr.co.garmelix.pooqV2.presentation.download.repository;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import kr.co.garmelix.pooqV2.data.datasource.remote.NetworkManager;
import kr.co.garmelix.pooqV2.presentation.download.model.network.NetworkRequestType;

/**
 * Each Continuation-taking method is a Kotlin suspend function seen from Java. It returns either
 * its result or the coroutine suspension marker.
 */
public interface DownloadRepository {
    Object insertEntities(List list, Continuation continuation);

    /**
     * Reads one page of at most limit entities, skipping the first offset.
     */
    Object getEntitiesPage(int limit, int offset, Continuation continuation);

    Object deleteEntities(List list, Continuation continuation);

    Object requestNetworkUpdates(List list, NetworkManager.OnNetworkListener onNetworkListener, Continuation continuation);

    Object findEntity(String firstId, String secondId, Continuation continuation);

    Object startDownload(ContentType contentType, String mediaCode, com.priterix.offline.definition.b resolution, NetworkRequestType requestType,  Continuation continuation);

    /**
     * Emits the download-completed entities as a Flow.
     */
    Flow getDownloadCompletedEntitiesFlow();
}
