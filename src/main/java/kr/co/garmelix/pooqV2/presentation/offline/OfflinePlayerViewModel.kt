/*
 * Keeps the offline player's state. loadContent writes the id into SavedStateHandle and looks up
 * the download model in a coroutine, publishing it through contentId. updatePlaybackPosition reads
 * that saved id and forwards position and duration to the injected use case. loadContent must run
 * first; until then the id is null and position updates do nothing.
 */
package kr.co.garmelix.pooqV2.presentation.offline

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priterix.offline.domain.model.download.DownloadContentModel
import com.priterix.offline.domain.usecase.download.GetDownloadUseCase
import com.priterix.offline.domain.usecase.download.StartDownloadUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OfflinePlayerViewModel(
	private val savedStateHandle: SavedStateHandle,
	private val updateOfflineMediaTimeUseCase: StartDownloadUseCase = StartDownloadUseCase(),
) : ViewModel() {

	companion object

	/**
	 * Mirrors the same "contentId" key that loadContent writes, so position updates see the id as
	 * soon as it is set.
	 */
	private val contentIdFlow: StateFlow<String?> = savedStateHandle.getStateFlow("contentId", null as String?);

	private val mutableContentId = MutableStateFlow<DownloadContentModel?>(null)
	val contentId = mutableContentId.asStateFlow()

	/**
	 * 컨텐츠 ID 저장 및 컨텐츠 조회
	 * @param downloadId String
	 */
	fun loadContent(downloadId: String) {
		savedStateHandle.set("contentId", downloadId)

		viewModelScope.launch {
			val content = GetDownloadUseCase().get(downloadId)
			// A null result leaves the previous value in place, so the view keeps its earlier or
			// null source.
			if (content != null) {
				mutableContentId.value = content
			}
		}
	}

	/**
	 * 재생 중인 시점 업데이트
	 * @param playerPosition Long
	 * @param playerDuration Long
	 */
	fun updatePlaybackPosition(playerPosition: Long, playerDuration: Long) {
		viewModelScope.launch {
			// first() takes the current value without waiting; a null id skips the use case call.
			contentIdFlow.first()?.let { updateOfflineMediaTimeUseCase.startDownload(it, playerPosition, playerDuration) }
		}
	}
}
