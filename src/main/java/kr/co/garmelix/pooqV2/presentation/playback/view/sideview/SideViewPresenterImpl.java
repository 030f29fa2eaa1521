/*
 * Presenter for a playback side panel that fetches one of four lists (popular live channels, all
 * VOD, favourited live channels, or a movie series) through the repository and keeps the rows in
 * one shared list that the view reads through getItems. Each request shows a full-screen progress
 * for page 0 or a footer for later pages, then hides it when the reply arrives. The three paged
 * requests clear the list when page 0 is asked for, and on success they append the returned cells
 * and tell the view how many arrived. Those paged requests share a sequence counter so replies
 * from an older first-page request are dropped, and every success is also ignored unless the view
 * is still in the matching mode. getItemId later turns a row's navigation URL into a channel,
 * content or movie id.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.data.datasource.remote.APIConstants;
import kr.co.garmelix.pooqV2.data.datasource.remote.APIResultListener;
import kr.co.garmelix.pooqV2.data.datasource.remote.ErrorOutput;
import kr.co.garmelix.pooqV2.data.datasource.remote.Service.RestfulService;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.ListJsonDto;
import kr.co.garmelix.pooqV2.data.repository.sideview.SideViewRepository;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;

/**
 * Also receives repository-wide errors through ErrorOutput, because the constructor passes itself
 * to the repository.
 */
public class SideViewPresenterImpl implements SideViewPresenter, ErrorOutput {

    private SideViewView view;
    private SideViewRepository2 repository;
    /**
     * Rows of the current list, shared by all modes; getItemId casts each entry to CelllistDto.
     */
    private List items = new ArrayList();
    /**
     * Filter from the latest successful live or VOD reply; null until one arrives, and movie
     * series replies never change it.
     */
    private FilterDto filter;
    /**
     * Generation counter for paged requests: it grows only on page-0 requests, and a reply is kept
     * only if its captured value still equals it.
     */
    private int firstPageSeq;

    public SideViewPresenterImpl(SideViewView view) {
        this.view = view;

        repository = new SideViewRepository(RestfulService.getInstance(), this);

        view.setPresenter(this);
    }

    /**
     * page > 0 means a further page, so only the list footer spins; page 0 uses the full progress
     * view.
     */
    private void setLoading(int page) {
        if (page > 0) {
            view.showFooter();
        } else {
            view.showProgress();
        }
    }

    /**
     * Must get the same page value as setLoading so the indicator that was shown is the one
     * hidden.
     */
    private void updateLoading(int page) {
        if (page > 0) {
            view.hideFooter();
        } else {
            view.hideProgress();
        }
    }

    @Override public void requestLivePopular(String categoryId, int page, int size) {
        setLoading(page);
        if (page == 0) {
            items.clear();
        }

        // Example: the counter is 1 and a page-1 request is in flight with seq 1; a new page-0
        // request makes the counter 2, so the late page-1 reply fails the check and is dropped.
        // Later pages reuse the current value so they are accepted.
        int seq = page == 0 ? ++firstPageSeq : firstPageSeq;
        repository.loadLivePopular(categoryId, page, size, new APIResultListener() {
            @Override public void onSuccess(APIConstants.URL key, Object data) {
                updateLoading(page);
                // The indicator is hidden before this check, so even a dropped stale reply clears
                // it; the mode check discards results that arrive after the panel switched lists.
                if (seq == firstPageSeq && view.getType().equals(SideView.SideViewMode.LIVE_POPULAR)) {
                    try {
                        ListJsonDto result = (ListJsonDto) data;
                        if (result.getCellToplist() != null
                                && result.getCellToplist().getCelllist() != null
                                && result.getCellToplist().getCelllist().size() > 0) {

                            items.addAll(result.getCellToplist().getCelllist());
                            view.onListRefreshed(result.getCellToplist().getCelllist().size());
                            filter = result.getFilter();
                            view.showFilter(filter);
                        } else if (items.size() == 0) {
                            view.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onError(APIConstants.URL key, int code, String message) {
                updateLoading(page);
                // No sequence check here: a failed later page keeps the existing rows and only an
                // empty list shows the empty state.
                if (items.size() == 0) {
                    view.showEmpty();
                }

            }
        });
    }

    @Override public FilterDto getFilterDto() {
        return filter;
    }

    @Override public void requestVodAll(String categoryId, String sortId, int page, int size) {
        setLoading(page);
        if (page == 0) {
            items.clear();
        }

        int seq = page == 0 ? ++firstPageSeq : firstPageSeq;
        repository.loadVodAll(categoryId, page, size, sortId, new APIResultListener() {
            @Override public void onSuccess(APIConstants.URL key, Object data) {
                updateLoading(page);
                if (seq == firstPageSeq && view.getType().equals(SideView.SideViewMode.VOD_ALL)) {
                    try {
                        ListJsonDto result = (ListJsonDto) data;
                        if (result.getCellToplist() != null
                                && result.getCellToplist().getCelllist() != null
                                && result.getCellToplist().getCelllist().size() > 0) {

                            items.addAll(result.getCellToplist().getCelllist());
                            // Unlike the live lists, VOD reports the new count to the view as
                            // appended rows.
                            view.onItemsAppended(result.getCellToplist().getCelllist().size());
                            filter = result.getFilter();
                            view.showFilter(filter);
                        } else if (items.size() == 0) {
                            view.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onError(APIConstants.URL key, int code, String message) {
                updateLoading(page);
                // VOD errors never show the empty state; only a failed first page shows the server
                // message as a toast.
                if (page == 0) {
                    view.showToast(message);
                }
            }
        });
    }

    /** Nothing is loaded up front: each request method loads its own page. */
    @Override public void start() {
    }

    @Override public List getItems() {
        return items;
    }

    @Override public void requestLiveZzim(String categoryId, int page, int size) {
        setLoading(page);
        if (page == 0) {
            items.clear();
        }

        int seq = page == 0 ? ++firstPageSeq : firstPageSeq;
        repository.loadZzimLive(categoryId, page, size, new APIResultListener() {
            @Override public void onSuccess(APIConstants.URL key, Object data) {
                updateLoading(page);
                if (seq == firstPageSeq && view.getType().equals(SideView.SideViewMode.LIVE_ZZIM)) {
                    try {
                        ListJsonDto result = (ListJsonDto) data;
                        if (result.getCellToplist() != null
                                && result.getCellToplist().getCelllist() != null
                                && result.getCellToplist().getCelllist().size() > 0) {

                            items.addAll(result.getCellToplist().getCelllist());
                            view.onListRefreshed(result.getCellToplist().getCelllist().size());
                            filter = result.getFilter();
                            view.showFilter(filter);
                        } else if (items.size() == 0) {
                            view.showEmpty();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onError(APIConstants.URL key, int code, String message) {
                updateLoading(page);
                if (items.size() == 0) {
                    view.showEmpty();
                }

            }
        });
    }

    /**
     * Returns "" when position is not below the list size, the row has no navigation URL, or the
     * mode is none of the four cases.
     */
    @Override public String getItemId(SideView.SideViewMode type, int position) {
        if (items != null && items.size() > 0 && items.size() > position) {

            CelllistDto item = (CelllistDto) items.get(position);

            EventListDto event = item.getOnNavigationEvent();
            if (event != null && event.getUrl() != null && !TextUtils.isEmpty(event.getUrl())) {
                Uri uri = Uri.parse(event.getUrl());

                switch (type) {
                    case LIVE_POPULAR:
                        // Names are lowercased before lookup, so "contentId" searches for
                        // contentid; Uri.getQueryParameter matches names case-sensitively.
                        return uri.getQueryParameter("channelid".toLowerCase());
                    case VOD_ALL:
                        return uri.getQueryParameter("contentId".toLowerCase());
                    case LIVE_ZZIM:
                        return uri.getQueryParameter("channelid".toLowerCase());
                    case MOVIE_SERIES:
                        return uri.getQueryParameter("movieid".toLowerCase());
                }
            }
        }

        return "";
    }

    /**
     * Neither paged nor sequenced: rows are replaced only after a non-empty success, so old rows
     * stay in the list during loading and after an empty or failed reply.
     */
    @Override public void requestMovieSeries(String movieId) {
        setLoading(0);
        repository.loadMovieSeries(movieId, new APIResultListener() {
            @Override public void onSuccess(APIConstants.URL key, Object data) {
                updateLoading(0);
                try {
                    if (view.getType().equals(SideView.SideViewMode.MOVIE_SERIES)) {
                        BandJsonDto result = (BandJsonDto) data;
                        if (result.getBand().getCellList() != null && result.getBand().getCellList().size() > 0) {

                            items.clear();
                            items.addAll(result.getBand().getCellList());
                            view.onListUpdated(result.getBand().getCellList().size());
                        } else {
                            view.showEmpty();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override public void onError(APIConstants.URL key, int code, String message) {
                updateLoading(0);
                view.showEmpty();

            }
        });
    }

    /**
     * Hides only the full-screen progress; a footer is left for the per-request onError to hide.
     */
    @Override
    public void showError(APIConstants.URL service, int errorCode, String errorMessage) {
        view.hideProgress();
    }
}
