/*
 * Callbacks for a download in progress and for an item that already exists.
 */
package kr.co.garmelix.pooqV2.presentation.offline;

public interface DownloadListener {
    void onDownloading();
    void onDownloadAlreadyExist();
}
