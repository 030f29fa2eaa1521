/*
 * Contract for loading the side lists: one request method per list mode. getItems, getFilterDto
 * and getItemId then read the loaded results back by mode and position.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.presentation.base.Startable;

public interface SideViewPresenter extends Startable {
    void requestVodAll(String filter, String sortKey, int startOffset, int count);
    void requestMovieSeries(String movieId);
    void requestLiveZzim(String order, int startOffset, int count);
    void requestLivePopular(String order, int startOffset, int count);
    List getItems();
    FilterDto getFilterDto();
    String getItemId(kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode type, int index);
}
