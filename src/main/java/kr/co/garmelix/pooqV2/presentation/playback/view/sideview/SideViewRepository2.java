/*
 * Data-source contract for the four side lists; each load takes paging or id arguments and reports
 * back through the given APIResultListener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;

public interface SideViewRepository2 {
    void loadMovieSeries(String seriesId, APIResultListener listener);
    void loadLivePopular(String order, int start, int size, APIResultListener listener);
    void loadZzimLive(String order, int start, int size, APIResultListener listener);
    void loadVodAll(String channelId, int pageId, int size, String order, APIResultListener listener);
}
