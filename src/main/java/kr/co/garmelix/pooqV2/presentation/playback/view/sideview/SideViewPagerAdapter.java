/*
 * Drives the single-page side list shown beside the player, acting both as the ViewPager adapter
 * and as the presenter's view. instantiateItem inflates and caches the one page. selectTab picks a
 * SideViewMode from the content type, binds that cached page through initViews and calls
 * requestData, which runs the presenter request for the current mode. The presenter fills its item
 * list and reports back through onListRefreshed, onListUpdated or onItemsAppended; these reload
 * the item adapter and turn load-more off once a response brings fewer than pageSize items.
 * setPresenter (or showData) and setContentParams must run before selectTab, because initViews and
 * requestData read the presenter and the content ids.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.util.SideViewPagerGridSpacingItemDecoration;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.CurrentPage;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;

public class SideViewPagerAdapter extends PagerAdapter implements SideViewView {

    private SideViewPresenter presenter;
    /**
     * Current list mode. It stays null until selectTab sets it, and it decides the item layout,
     * the click routing, the empty text and which request requestData sends.
     */
    private kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode viewType;
    private SideViewItemListAdapter itemListAdapter;

    private RecyclerView recyclerView;
    private FrameLayout footerLayout;
    private TextView emptyText;
    private LinearLayout emptyLayout;
    private ProgressBar progressBar;

    private Context context;
    private ContentType contentType;

    private String contentId;
    private String categoryId;
    private String groupId;

    /**
     * Cache of inflated page views indexed by pager position. It holds at most one view while
     * getCount returns 1, and the entry is kept even after destroyItem.
     */
    private ArrayList pageViews;

    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    private final int columnCount = 1;
    private LayoutMode layoutMode = LayoutMode.LINEAR;
    /**
     * Page size for VOD requests, and also the end-of-list threshold: a response with fewer than
     * 20 items disables load-more.
     */
    private final int pageSize = 20;

    RecyclerView.ItemDecoration spacingDecoration;
    /**
     * Column count shared by the grid layout manager and its spacing decoration.
     */
    private int gridSpan = 2;

    private FilterItemListDto filterItem = null;

    /**
     * Query values passed to the presenter. order is only used by VOD_ALL requests. filterValue
     * holds the category id after selectTab for VOD, the API path after applyLiveFilter, or a
     * parsed parameter value after applyFilter.
     */
    private String order = "new";
    private String filterValue = "all";

    private boolean zzimSelected = false;

    private ContentListener listener;

    /**
     * Host callbacks for item taps and for filter data the presenter has loaded; all calls use the
     * content type of the tapped list.
     */
    public interface ContentListener {
        void onItemClicked(ContentType contentType, String itemId);
        void onVodFilterChanged(ContentType contentType, String categoryId, FilterDto filter);
        void onLiveFilterChanged(ContentType contentType, FilterDto filter);
    }

    public SideViewPagerAdapter(Context context, ContentType contentType, boolean zzimSelected, ContentListener listener) {
        this.context = context;
        this.contentType = contentType;
        this.listener = listener;

        pageViews = new ArrayList();

        this.zzimSelected = zzimSelected;
    }

    /**
     * Receives the presenter through the generic DataView hook and casts it, so anything other
     * than a SideViewPresenter throws ClassCastException.
     */
    @Override
    public void showData(Object presenter) {
        setPresenter((SideViewPresenter) presenter);
    }

    public enum LayoutMode {
        LINEAR, GRID
    }


    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEmpty() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideFooter() {
        footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showFooter() {
        footerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Binds the cached page's views and builds a fresh item adapter for the current mode. It runs
     * on every selectTab, so the same page view can be bound several times. Only VOD_ALL wires a
     * retry handler that reloads data; the live and movie modes pass an empty one.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_sideview);
        footerLayout = view.findViewById(R.id.list_view_footer);
        emptyText = view.findViewById(R.id.tv_sideview_list_empty);
        emptyLayout = view.findViewById(R.id.layout_sideview_empty);
        emptyText = view.findViewById(R.id.tv_sideview_list_empty);
        progressBar = view.findViewById(R.id.sideview_progressbar);

        linearLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager = new GridLayoutManager(context, gridSpan);

        // The item adapter is handed the list returned by presenter.getItems(), and reloadItems is
        // called elsewhere after that list is cleared or filled.
        List items = presenter.getItems();
        switch (viewType) {
            case VOD_ALL:
                layoutMode = LayoutMode.LINEAR;
                itemListAdapter = new SideViewItemListAdapter(R.layout.item_sideview_vod_list, items, viewType, contentId, categoryId, groupId,
                        this::notifyVodItemClicked,
                        this::retryLoad);
                emptyText.setText(R.string.str_empty_data);
                break;
            case LIVE_POPULAR:
            case LIVE_ZZIM:
                layoutMode = LayoutMode.LINEAR;
                itemListAdapter = new SideViewItemListAdapter(R.layout.item_sideview_vod_list, items, viewType, contentId, categoryId, groupId,
                        this::notifyLiveItemClicked,
                        () -> {});
                emptyText.setText(R.string.str_empty_like_channel);
                break;
            case MOVIE_SERIES:
                layoutMode = LayoutMode.LINEAR;
                itemListAdapter = new SideViewItemListAdapter(R.layout.item_sideview_movie_list, items, viewType, contentId, categoryId, groupId,
                        this::notifyMovieItemClicked,
                        () -> {});
                emptyText.setText(R.string.str_empty_data);
                break;
        }


        // Drops scroll listeners left over from an earlier binding of the same recycler view
        // before the new adapter is attached.
        recyclerView.clearOnScrollListeners();
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(itemListAdapter);

        // Each mode handled above chooses LINEAR, so the linear manager is installed here.
        setLayoutMode(layoutMode);

        // Starts with the empty layout hidden; showEmpty is the only method that makes it visible.
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Each click handler turns the adapter position into an id through presenter.getItemId for the
     * current mode, then tags that id with a fixed content type.
     */
    private void notifyVodItemClicked(int position) {
        listener.onItemClicked(ContentType.VOD, presenter.getItemId(viewType, position));
    }

    private void retryLoad() {
        requestData();
    }

    private void notifyLiveItemClicked(int position) {
        listener.onItemClicked(ContentType.LIVE, presenter.getItemId(viewType, position));
    }

    private void notifyMovieItemClicked(int position) {
        listener.onItemClicked(ContentType.MOVIE, presenter.getItemId(viewType, position));
    }

    /**
     * Clearing the presenter list first makes the VOD request start from offset 0, since
     * requestData uses the list size as the offset; for example, 40 loaded items become 0, and the
     * next call is requestVodAll(filter, order, 0, 20). load-more is switched back on because an
     * earlier short page may have turned it off.
     */
    public void changeOrder(String newOrder) {
        order = newOrder;
        if(presenter != null) {
            presenter.getItems().clear();
        }
        if(itemListAdapter != null) {
            itemListAdapter.setLoadMoreEnabled(true);
            itemListAdapter.reloadItems();
        }
        requestData();

        // createEventBuilder returns null for content types with no page mapping, in which case
        // nothing is logged.
        UIEventData.Builder builder = createEventBuilder(kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType.ACTION_TYPE_ORDER_BY,
                UiEventAction.ACTION_ITEM_BUTTON_CHANNEL_LIST);
        if(builder != null) {
            builder.addOptionalActionParam("order", newOrder);
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }


    /**
     * Leaves MOVIE lists untouched; other content types drop their loaded items and redraw empty.
     */
    public void clearItems() {
        if (contentType != null && !contentType.equals(ContentType.MOVIE)) {
            if (presenter != null && presenter.getItems() != null) {
                presenter.getItems().clear();
            }
            if (itemListAdapter != null) {
                itemListAdapter.reloadItems();
            }
        }
    }

    public FilterItemListDto getFilterItem() {
        return filterItem;
    }

    public FilterDto getFilter() {
        return presenter.getFilterDto();
    }

    /**
     * Called by the presenter when filter data arrives. VOD forwards it together with categoryId.
     * The live modes, on the first call only, default filterItem to the first item of the first
     * filter list (which assumes both lists are non-empty), so getFilterItem returns non-null from
     * then on. MOVIE_SERIES ignores the filter.
     */
    @Override
    public void showFilter(FilterDto filter) {
        switch (viewType) {
            case VOD_ALL:
                listener.onVodFilterChanged(ContentType.VOD, categoryId, filter);
                break;
            case LIVE_ZZIM:
            case LIVE_POPULAR:
                if (filterItem == null) {
                    filterItem = (FilterItemListDto) ((FilterlistDto) filter.getFilterlist().get(0))
                            .getFilterItemList().get(0);
                }
                listener.onLiveFilterChanged(ContentType.LIVE, filter);
                break;
        }
    }

    @Override
    public kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode getType() {
        return viewType;
    }

    /**
     * Maps the content type string to the player page being logged: "movie" to the series list,
     * "vod" to the episode list and "live" to the channel list. Any other string yields null. Each
     * builder carries the content id and that type string as required parameters.
     */
    public UIEventData.Builder createEventBuilder(kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType group,
                                                  UiEventAction item) {
        String currentType = UiEventUtil.contentTypeToString(contentType);
        CurrentPage page = null;
        switch (currentType) {
            case "movie":
                page = CurrentPage.CURRENT_PLAYER_SERIES_LIST;
                break;
            case "vod":
                page = CurrentPage.CURRENT_PLAYER_EPISODE_LIST;
                break;
            case "live":
                page = CurrentPage.CURRENT_PLAYER_CHANNEL_LIST;
                break;
        }
        UIEventData.Builder builder = null;
        if (page != null) {
            builder = new UIEventData.Builder(page);
            builder.actionType(group);
            builder.actionItem(item);
            builder.addRequiredActionParam("id", contentId);
            builder.addRequiredActionParam("type", currentType);
        }
        return builder;
    }

    /**
     * count is the size of the latest response. For example, pages of 20 and then 7 leave
     * load-more on after the first and off after the second, with the bottom padding removed at
     * that point. When the list is still empty the adapter is not reloaded, yet the empty layout
     * is hidden anyway.
     */
    @Override
    public void onItemsAppended(int count) {
        if (presenter.getItems().size() > 0) {
            if (count < pageSize) {
                itemListAdapter.setLoadMoreEnabled(false);

                recyclerView.setPadding(0, 0, 0, 0);
            }
            itemListAdapter.reloadItems();
        }
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Live lists are fetched in one request of up to 999 items from offset 0, and for them
     * filterValue goes into the presenter's first parameter. VOD pages start at the current list
     * size, so 40 loaded items ask for items 40 to 59. Movie series are fetched by contentId.
     * Without a presenter this does nothing.
     */
    public void requestData() {

        if (presenter != null) {
            switch (viewType) {
                case LIVE_POPULAR:
                    presenter.requestLivePopular(filterValue, 0, 999);
                    break;
                case LIVE_ZZIM:
                    presenter.requestLiveZzim(filterValue, 0, 999);
                    break;
                case VOD_ALL:
                    presenter.requestVodAll(filterValue, order, presenter.getItems().size(), pageSize);
                    break;
                case MOVIE_SERIES:
                    presenter.requestMovieSeries(contentId);
                    break;
            }
        }
    }

    /**
     * Only position 0 is handled for each content type. VOD always resets the mode to VOD_ALL and
     * uses categoryId as the filter. LIVE and MOVIE keep a mode that was already set, so a
     * LIVE_ZZIM choice survives a reselect. Binding and requesting happen only once
     * instantiateItem has cached the page for that position.
     */
    public void selectTab(int position) {
        switch (contentType) {
            case VOD:
                switch (position) {
                    case 0:
                        viewType = kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode.VOD_ALL;
                        filterValue = categoryId;
                        if (presenter.getItems().size() > 0) {
                            presenter.getItems().clear();

                            if (itemListAdapter != null) {
                                itemListAdapter.reloadItems();
                            }
                        }
                        if (pageViews != null && pageViews.size() > position) {
                            initViews((View) pageViews.get(position));
                            requestData();
                        }
                        break;
                }
                break;
            case LIVE:
                switch (position) {
                    case 0:
                        if (viewType == null)
                            viewType = kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode.LIVE_POPULAR;

                        if (presenter.getItems().size() > 0) {
                            presenter.getItems().clear();

                            if (itemListAdapter != null) {
                                itemListAdapter.reloadItems();
                            }
                        }
                        if (pageViews != null && pageViews.size() > position) {
                            initViews((View) pageViews.get(position));
                            requestData();
                        }
                        break;

                }
                break;
            case MOVIE:
                switch (position) {
                    case 0:
                        if (viewType == null)
                            viewType = kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode.MOVIE_SERIES;
                        if (pageViews != null && pageViews.size() > position) {
                            initViews((View) pageViews.get(position));
                            requestData();
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Must be called before selectTab: initViews passes these values to the item adapter, and
     * requests, filters and event logs read them.
     */
    public void setContentParams(String contentId, String categoryId, String groupId) {
        this.contentId = contentId;
        this.categoryId = categoryId;
        this.groupId = groupId;
    }

    /**
     * GRID installs the grid manager and its 20dp spacing decoration only when the recycler view
     * has no layout manager yet. After LINEAR has been set, a GRID call therefore leaves the
     * linear layout in place.
     */
    public void setLayoutMode(LayoutMode mode) {
        layoutMode = mode;
        switch (layoutMode) {
            case LINEAR:
                recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case GRID:
                if (recyclerView.getLayoutManager() == null) {
                    int spanCount = gridSpan;
                    int spacing = Utils.dpToPx(getContext(), 20.0F);

                    recyclerView.setLayoutManager(gridLayoutManager);

                    // Removing the previous decoration before adding a new one keeps spacing from
                    // stacking across repeated calls.
                    recyclerView.removeItemDecoration(spacingDecoration);
                    spacingDecoration = new SideViewPagerGridSpacingItemDecoration(spanCount, spacing, true);
                    recyclerView.addItemDecoration(spacingDecoration);
                }
                break;
        }
    }

    public void setPresenter(SideViewPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Same handling as onItemsAppended: a response with fewer than pageSize items ends paging, and
     * the adapter is reloaded only when items exist.
     */
    @Override
    public void onListRefreshed(int count) {
        if (presenter.getItems().size() > 0) {

            if (count < pageSize) {
                itemListAdapter.setLoadMoreEnabled(false);

                recyclerView.setPadding(0, 0, 0, 0);
            }
            itemListAdapter.reloadItems();
        }
        emptyLayout.setVisibility(View.GONE);
    }

    /**
     * Takes the value of the first "key=value" pair in the "&"-separated API parameters and
     * requests data once. For example, "genre=drama&x=1" sets filterValue to "drama". If no pair
     * has a value, no request is made, but the event is still logged with the previous
     * filterValue.
     */
    public void applyFilter(FilterItemListDto filterItemList) {
        this.filterItem = filterItemList;
        String filterArr[] = filterItemList.getApiParameters().split("&");

        for (String filter : filterArr) {
            if (!TextUtils.isEmpty(filter)) {
                String param[] = filter.split("=");
                if (param.length > 1) {
                    this.filterValue = param[1];
                    requestData();
                    break;
                }
            }
        }

        UIEventData.Builder builder = createEventBuilder(kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType.ACTION_TYPE_FILTER_BY,
                UiEventAction.ACTION_ITEM_GENRE);
        if (builder != null) {
            builder.addOptionalActionParam("genre", filterValue);
            builder.addOptionalActionParam("value", filterItemList.getTitle());
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    /**
     * Uses the filter's API path as the live filter value. It clears the list and turns load-more
     * back on before requesting, so it needs the presenter and the item adapter that selectTab
     * creates.
     */
    public void applyLiveFilter(FilterItemListDto filterItemDto) {
        filterItem = filterItemDto;

        filterValue = filterItemDto.getApiPath();
        presenter.getItems().clear();
        itemListAdapter.reloadItems();
        itemListAdapter.setLoadMoreEnabled(true);
        requestData();
    }

    /**
     * Null-guarded variant of the same end-of-list handling used by onListRefreshed.
     */
    @Override
    public void onListUpdated(int count) {
        if (presenter.getItems().size() > 0) {

            if (count < pageSize) {
                itemListAdapter.setLoadMoreEnabled(false);

                recyclerView.setPadding(0, 0, 0, 0);
            }
            if (itemListAdapter != null) {
                itemListAdapter.reloadItems();
            }
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the sort order without requesting; unlike changeOrder, the new order takes effect
     * only on the next requestData.
     */
    public void setOrder(String newOrder) {
        this.order = newOrder;
    }

    /**
     * Switches between the liked-channel list and the popular list, clears the current items,
     * requests the chosen list and logs the toggle as "on" or "off".
     */
    public void setLikeFilter(boolean checked) {
        presenter.getItems().clear();
        itemListAdapter.reloadItems();

        viewType = checked
                ? kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode.LIVE_ZZIM
                : kr.co.garmelix.pooqV2.presentation.playback.view.sideview.SideView.SideViewMode.LIVE_POPULAR;
        requestData();

        UIEventData.Builder builder = createEventBuilder(kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType.ACTION_TYPE_FILTER_BY,
                UiEventAction.ACTION_ITEM_LIKE);
        if (builder != null) {
            builder.addOptionalActionParam("status", checked ? "on" : "off");
            UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * instantiateItem returns the page view itself as the key, so identity comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Detaches the page from the pager but keeps it in pageViews, so instantiateItem can attach
     * the same view again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Only position 0 has a title for each content type; any other case falls through to an empty
     * string.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        switch (contentType) {
            case VOD:
                switch (position) {
                    case 0:
                        return context.getString(R.string.side_tab_vod_all);
                }
                break;
            case LIVE:
                switch (position) {
                    case 0:
                        return context.getString(R.string.side_tab_live_pop);
                }
                break;
            case MOVIE:
                switch (position) {
                    case 0:
                        return context.getString(R.string.str_movie_series);
                }
                break;
        }

        return "";
    }

    /**
     * A cached view is attached again only when it has no parent, because adding a view that
     * already has one throws. A new page is inflated without a root so that the explicit addView
     * below attaches it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (pageViews.size() > 0 && position < pageViews.size()) {
            View cached = (View) pageViews.get(position);
            if (cached.getParent() == null) {
                container.addView(cached);
            }
            return cached;
        }

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_sideview_tab_layout, null);
        container.addView(view);
        pageViews.add(view);
        return view;
    }

}
