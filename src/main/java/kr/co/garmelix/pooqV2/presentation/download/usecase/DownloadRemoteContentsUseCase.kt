/*
 * Wraps a GetRemoteDownloadContentsUseCase, building a new one when none is passed.
 */
package kr.co.garmelix.pooqV2.presentation.download.usecase

class DownloadRemoteContentsUseCase  (private val getRemoteDownloadContentsUseCase: GetRemoteDownloadContentsUseCase = GetRemoteDownloadContentsUseCase())
