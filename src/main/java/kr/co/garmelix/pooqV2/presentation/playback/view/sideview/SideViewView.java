/*
 * Callbacks the presenter uses to drive the side-list UI: progress, empty, footer and toast state,
 * loaded filter data, and three list-change notifications carrying the size of the latest result.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.presentation.base.DataView;

public interface SideViewView extends DataView {
    void setPresenter(SideViewPresenter presenter);
    void showProgress();
    void hideProgress();
    void showEmpty();
    void hideFooter();
    void showFooter();
    void showToast(String message);
    void showFilter(FilterDto filter);
    void onListRefreshed(int count);
    void onListUpdated(int count);
    void onItemsAppended(int count);
    kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode getType();
}
