/*
 * Drives the list on the VOD detail screen: one RecyclerView adapter over a shared list of
 * DetailItem rows mixing header views (meta, tab, filter), episode rows, empty and loading
 * placeholders, and recommendation sections. getItemViewType maps each row's type, and for a
 * recommendation its cell type string, to a view code; onCreateViewHolder builds the matching
 * holder and onBindViewHolder fills it. Binding the last episode row asks pagingListener for the
 * next page once, until refresh re-arms it. A recommendation section with no cells asks
 * multiSectionCallback to fetch them, and draws them on a later bind. Episode taps go through an
 * inner listener that keeps one row expanded before telling the caller.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.ImageConvertOption;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.databinding.ItemBlank10Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.home.holder.vhItem;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailBottomView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailEmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailLoadingView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.VodDetailFilterView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.util.OnCompleteListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger;

public class VodDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Codes for recommendation sections, chosen in getItemViewType from the section's cell type
     * string; 98 is the footer section.
     */
    private static final int CELL_RECOMMEND = 0;
    private static final int CELL_RECOMMEND_1 = 1;
    private static final int CELL_RECOMMEND_2 = 2;
    private static final int CELL_RECOMMEND_3 = 3;
    private static final int CELL_RECOMMEND_4 = 4;

    private static final int CELL_META = 100;
    private static final int CELL_TAB = 101;
    private static final int CELL_FILTER = 102;
    private static final int CELL_EPISODE = 103;
    private static final int CELL_EPISODE_EMPTY = 104;
    private static final int CELL_BOTTOM = 105;
    private static final int CELL_RECOMMEND_LOADING = 107;
    private static final int CELL_RECOMMEND_FOOTER = 98;

    private Context context;
    /**
     * Raw list owned by the caller and read in place; every element is cast to DetailItem, so
     * anything else here fails on bind.
     */
    private ArrayList items;
    /**
     * The meta, tab and filter views are single instances supplied by the caller and wrapped as
     * they are when their holder is created.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private VodDetailFilterView filterView;
    private EpisodeEventListener listener;
    /**
     * Receives fetch requests for recommendation sections without cells, plus their click events;
     * it is also handed to the banner and band views when their holders are made.
     */
    private DebouncedItemListener multiSectionCallback;
    private OnCompleteListener pagingListener;

    /**
     * Set when a page request is sent so rebinding the last row doesn't send another; cleared by
     * refresh.
     */
    private boolean isLoading = false;
    /**
     * Once false, binding the last episode row no longer requests a page.
     */
    private boolean hasMore = true;


    public VodDetailAdapter(Context context, ArrayList items,
                            DetailMetaView metaView,
                            DetailTabView tabView,
                            VodDetailFilterView filterView,
                            EpisodeEventListener listener,
                            DebouncedItemListener multiSectionCallback,
                            OnCompleteListener pagingListener) {
        this.context = context;
        this.items = items;
        this.metaView = metaView;
        this.tabView = tabView;
        this.filterView = filterView;
        this.listener = listener;
        this.multiSectionCallback = multiSectionCallback;
        this.pagingListener = pagingListener;
    }

    /**
     * Redraws every row and re-arms paging; meant to run after the next page has been added to
     * items.
     */
    public void refresh() {
        notifyDataSetChanged();

        isLoading = false;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the types listed get their own code; any other type falls through to the episode
        // code below.
        switch (((DetailItem) items.get(position)).getType()) {
            case META: {
                return CELL_META;
            }
            case RECOMMEND: {
                MultiSectionListDto data = (MultiSectionListDto) (((DetailItem) items.get(position)).getData());
                // The checks run in order and stop at the first match; four use equalsIgnoreCase,
                // but the band check is a case-sensitive prefix. For example "BANNER_2" gives 2,
                // "band_top" gives 3, "Band_top" matches nothing and, like any unknown type, gives
                // CELL_RECOMMEND (0).
                if (data.getCellType().equalsIgnoreCase("banner_1"))
                    return CELL_RECOMMEND_1;
                else if (data.getCellType().equalsIgnoreCase("banner_2"))
                    return CELL_RECOMMEND_2;
                else if (data.getCellType().startsWith("band_"))
                    return CELL_RECOMMEND_3;
                else if (data.getCellType().equalsIgnoreCase("blank_10"))
                    return CELL_RECOMMEND_4;
                else if (data.getCellType().equalsIgnoreCase("footer")) {
                    return CELL_RECOMMEND_FOOTER;
                }
                return CELL_RECOMMEND;
            }
            case TAB: {
                return CELL_TAB;
            }
            case FILTER: {
                return CELL_FILTER;
            }
            case EPISODE: {
                return CELL_EPISODE;
            }
            case EPISODE_EMPTY:
            // Both empty states share one placeholder view.
            case RECOMMEND_EMPTY: {
                return CELL_EPISODE_EMPTY;
            }
            case LOADING: {
                return CELL_RECOMMEND_LOADING;
            }
        }

        return CELL_EPISODE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only meta, episode and recommendation rows are filled here; tab, filter, empty and
        // loading rows are used as their holders were created.
        switch (((DetailItem) items.get(position)).getType()) {
            case META: {
                DetailMetaView view = (DetailMetaView) ((vhItem) holder).getView();
                // Refreshes the meta view's more icon each time its row is bound.
                view.updateViewMoreIcon();

                break;
            }
            case EPISODE: {
                // paging - 마지막 아이템이면 다음 페이지 로딩
                if (position >= getItemCount() - 1 && hasMore && !isLoading) {
                    if (pagingListener != null) {
                        // With 20 items, binding position 19 passes 19 >= 19 and sends one
                        // request. The flag is set before the call so a rebind while the page
                        // loads doesn't send a second one. With no pagingListener the flag stays
                        // false and nothing is sent.
                        isLoading = true;
                        pagingListener.onComplete();
                    }
                }

                EpisodeItemViewHolder vh = (EpisodeItemViewHolder) holder;
                // A new listener is made on every bind and captures the position as it was at bind
                // time, which is the row marked expanded on a tap.
                vh.bind(context, (DetailItem) items.get(position), new EpisodeEventListener() {
                    @Override
                    public void onEpisodeSelected(String contentId) {
                        // Collapses and redraws every expanded row first, so after a tap only the
                        // tapped row is expanded and shows the now-playing mark.
                        for (int i = 0; i < items.size(); ++i) {
                            if (((DetailItem) items.get(i)).isExpanded()) {
                                ((DetailItem) items.get(i)).setExpanded(false);
                                notifyItemChanged(i);
                            }
                        }

                        ((DetailItem) items.get(position)).setExpanded(true);

                        notifyItemChanged(position);

                        // The caller is told only after the rows are updated.
                        listener.onEpisodeSelected(contentId);
                    }

                    @Override
                    public void onEpisodeDownload(String contentId) {
                        listener.onEpisodeDownload(contentId);
                    }
                });
                break;
            }
            case RECOMMEND: {

                final MultiSectionListDto item = (MultiSectionListDto) (((DetailItem) items.get(position)).getData());

                // Branches on the holder's view code, so sections with codes 0, 4 and 98 have
                // nothing bound here but still reach the display log below.
                switch (holder.getItemViewType()) {
                    case CELL_RECOMMEND_1: {
                        MultiSectionViewHolder<ItemPlayerMultiSectionMultibannerBinding> viewHolder = (MultiSectionViewHolder<ItemPlayerMultiSectionMultibannerBinding>) holder;

                        // Three cases: cells already shown are redrawn; no cells yet (null) asks
                        // the callback to fetch, passing the section's content event and adapter
                        // position; cells present but never shown are marked shown and drawn. A
                        // shown flag with a null list also sends a fetch.
                        if (item.isDisplayedCellList && item.mCellList != null) {
                            viewHolder.getBinding().multiBannerView.setBanners(item.mCellList);
                        } else {
                            if (item.mCellList == null) {
                                multiSectionCallback.onItemIndexSelected(item.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!item.isDisplayedCellList) {
                                    item.isDisplayedCellList = true;

                                    viewHolder.getBinding().multiBannerView.setBanners(item.mCellList);
                                }
                            }
                        }

                        break;
                    }
                    case CELL_RECOMMEND_2: {
                        MultiSectionViewHolder<ItemPlayerMultiSectionBannerBinding> viewHolder = (MultiSectionViewHolder<ItemPlayerMultiSectionBannerBinding>) holder;

                        if (item.isDisplayedCellList && item.mCellList != null) {
                            // This single banner shows only the first cell, and an empty list
                            // clears its thumbnail.
                            if (item.mCellList.size() > 0) {
                                viewHolder.getBinding().setCell(item.mCellList.get(0));
                                viewHolder.getBinding().executePendingBindings();
                            } else {
                                // Resource id 0 clears the drawable.
                                viewHolder.getBinding().thumbnail.setImageResource(0);
                            }
                        } else {

                            // The thumbnail is cleared on every bind that isn't a redraw, so a
                            // reused holder stops showing another section's image while this one
                            // loads.
                            viewHolder.getBinding().thumbnail.setImageResource(0);

                            if (item.mCellList == null) {
                                multiSectionCallback.onItemIndexSelected(item.getOnContentEvent(), holder.getAdapterPosition());
                            } else {

                                if (!item.isDisplayedCellList) {
                                    item.isDisplayedCellList = true;

                                    if (item.mCellList.size() > 0) {
                                        viewHolder.getBinding().setCell(item.mCellList.get(0));
                                        viewHolder.getBinding().executePendingBindings();
                                    }
                                }
                            }
                        }

                        break;
                    }
                    case CELL_RECOMMEND_3: {

                        MultiSectionViewHolder<ItemMultiSectionBand1Binding> viewHolder = (MultiSectionViewHolder<ItemMultiSectionBand1Binding>) holder;

                        // executePendingBindings applies the header binding at once rather than on
                        // the next frame, before the band view is filled below.
                        viewHolder.getBinding().setItem(item);
                        viewHolder.getBinding().executePendingBindings();

                        if (item.isDisplayedCellList && item.mCellList != null) {
                            // The adapter position is passed along with the cells so the band view
                            // knows which section row it is showing.
                            viewHolder.getBinding().bandView.setCellList(item.getCellType(), item.mCellList, viewHolder.getAdapterPosition());
                        } else {

                            // setLoadingCells runs on every bind except a redraw of already shown
                            // cells, including when cells are already present.
                            viewHolder.getBinding().bandView.setLoadingCells(item.getCellType(), viewHolder.getAdapterPosition());

                            if (item.mCellList == null) {
                                // Same fetch request as the banner sections; until cells arrive
                                // the band shows the loading cells set above.
                                multiSectionCallback.onItemIndexSelected(item.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!item.isDisplayedCellList) {
                                    item.isDisplayedCellList = true;

                                    viewHolder.getBinding().bandView.setCellList(item.getCellType(), item.mCellList, viewHolder.getAdapterPosition());
                                }
                            }
                        }
                        // Restores the band's saved horizontal scroll position when one has been
                        // stored on the item.
                        if (item.mBandScrollState != null) {
                            viewHolder.getBinding().bandView.setRecyclerViewState(item.mBandScrollState);
                        }

                        // Listeners are set again on each bind so they point at the current item;
                        // onViewRecycled removes them.
                        viewHolder.getBinding().moreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                multiSectionCallback.onItemSelected(item.getOnViewMoreEvent());
                            }
                        });

                        viewHolder.getBinding().headerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                multiSectionCallback.onListLoaded(item);
                            }
                        });

                        break;
                    }
                }

                // Logs the section's display event on every bind of a recommendation row, redraws
                // included.
                UiEventLogger.logEvent(item.getOnDisplay());

                break;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Meta, tab and filter holders wrap the views handed to the constructor rather than new
        // ones.
        switch (viewType) {
            case CELL_META: {
                vhItem vh = new vhItem(metaView);

                return vh;
            }
            case CELL_TAB: {
                vhItem vh = new vhItem(tabView);

                return vh;
            }
            case CELL_FILTER: {
                vhItem vh = new vhItem(filterView);

                return vh;
            }
            case CELL_EPISODE: {
                // Inflated with attachToRoot false, so RecyclerView attaches the row itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vod_episode_item, parent, false);
                EpisodeItemViewHolder vh = new EpisodeItemViewHolder(v);

                return vh;
            }
            case CELL_EPISODE_EMPTY: {
                // Empty, bottom and loading rows are views built in code, with no layout file.
                DetailEmptyView view = new DetailEmptyView(parent.getContext());
                vhItem vh = new vhItem(view);

                return vh;
            }
            case CELL_BOTTOM: {
                DetailBottomView view = new DetailBottomView(parent.getContext());
                vhItem vh = new vhItem(view);

                return vh;
            }
            case CELL_RECOMMEND_LOADING: {
                DetailLoadingView view = new DetailLoadingView(parent.getContext());
                vhItem vh = new vhItem(view);

                return vh;
            }
            case CELL_RECOMMEND_1:
            case CELL_RECOMMEND_2:
            case CELL_RECOMMEND_3:
            case CELL_RECOMMEND_4: {
                return createMultiSectionHolder(parent, viewType);
            }
            // Sections with no layout of their own (codes 0 and 98) get a bare view.
            case CELL_RECOMMEND:
            case CELL_RECOMMEND_FOOTER: {
                vhItem vh = new vhItem(new View(parent.getContext()));

                return vh;
            }
            // Any unknown code gets an episode row, matching the fallback in getItemViewType.
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vod_episode_item, parent, false);
                EpisodeItemViewHolder vh = new EpisodeItemViewHolder(v);

                return vh;
            }
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {

        // Only band holders are cleared, dropping the more and header listeners that refer to the
        // last bound item.
        if (holder instanceof MultiSectionViewHolder) {
            ViewDataBinding binding = ((MultiSectionViewHolder) holder).getBinding();

            if (binding instanceof ItemMultiSectionBand1Binding) {
                ItemMultiSectionBand1Binding band1binding = (ItemMultiSectionBand1Binding) binding;
                band1binding.moreLayout.setOnClickListener(null);
                band1binding.headerLayout.setOnClickListener(null);
            }
        }

        super.onViewRecycled(holder);
    }

    /**
     * Inflates the data-binding layout for each recommendation code and attaches
     * multiSectionCallback once per holder at creation, not on every bind.
     */
    private RecyclerView.ViewHolder createMultiSectionHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case CELL_RECOMMEND_1: {
                ItemPlayerMultiSectionMultibannerBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_multibanner, parent, false);

                MultiSectionViewHolder<ItemPlayerMultiSectionMultibannerBinding> holder = new MultiSectionViewHolder<>(binding);
                holder.getBinding().multiBannerView.setMultiSectionCallback(multiSectionCallback);

                return holder;
            }

            case CELL_RECOMMEND_2: {

                ItemPlayerMultiSectionBannerBinding binding =
                        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_banner, parent, false);

                MultiSectionViewHolder<ItemPlayerMultiSectionBannerBinding> holder = new MultiSectionViewHolder<>(binding);
                holder.getBinding().setListener(multiSectionCallback);

                return holder;
            }
            case CELL_RECOMMEND_3: {
                ItemMultiSectionBand1Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_multi_section_band_1, parent, false);

                MultiSectionViewHolder<ItemMultiSectionBand1Binding> holder = new MultiSectionViewHolder<>(binding);
                holder.getBinding().bandView.setBandClickListener(multiSectionCallback);
                holder.getBinding().setListener(multiSectionCallback);

                return holder;
            }
            case CELL_RECOMMEND_4: {
                ItemBlank10Binding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_blank_10, parent, false);

                MultiSectionViewHolder<ItemBlank10Binding> holder = new MultiSectionViewHolder<>(binding);

                return holder;
            }
        }

        // Codes outside 1 to 4 get a holder over a bare view.
        return new MultiSectionViewHolder(new View(parent.getContext()));
    }

    /**
     * Callbacks carry the content id read from the episode's navigation URL; it may be null when
     * the URL has no such parameter.
     */
    public interface EpisodeEventListener {
        void onEpisodeSelected(String contentId);
        void onEpisodeDownload(String contentId);
    }

    /**
     * Row holder for one episode: thumbnail, tags, watch progress, titles, a now-playing mark, a
     * download button and a holdback guide.
     */
    public static class EpisodeItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        /**
         * Set by bind and read by both click handlers, so it must hold the row currently shown.
         */
        private CelllistDto cell;

        @BindView(R.id.layout_episode)
        FrameLayout layoutEpisode;
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;
        @BindView(R.id.layout_tag)
        LinearLayout layoutTag;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;
        @BindView(R.id.layout_now_playing)
        FrameLayout layoutNowPlaying;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.btn_download)
        FrameLayout btnDownload;
        @BindView(R.id.tv_holdback_guide)
        TextView tvHoldbackGuide;

        private EpisodeEventListener listener;

        public EpisodeItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills every part of the row from the item's CelllistDto, which must be the item's data
         * for episode rows.
         */
        void bind(Context context, DetailItem item, EpisodeEventListener listener) {
            this.context = context;
            this.listener = listener;

            this.cell = (CelllistDto) item.getData();

            // With no thumbnail nothing is loaded, and ivThumbnail is not reset here.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                // The image service is asked for a copy resized to the row's 118 by 66 dp size,
                // given in pixels for this screen.
                int imageWidth = Utils.dpToPx(context, 118);
                int imageHeight = Utils.dpToPx(context, 66);
                String thumbnail =
                        new WDSImagePathBuilder()
                                .domainType(new GetCurrentDomainTypeUseCase().execute())
                                .imageUrl(cell.getThumbnail())
                                .width(imageWidth)
                                .height(imageHeight)
                                .convertOption(ImageConvertOption.RESIZE)
                                .buildImagePath(false);
                ImageLoader.getInstance().loadImageSimple(context, thumbnail, ivThumbnail);
            }

            // The first title entry is the title and the second the subtitle; a missing or empty
            // entry shows an empty string.
            if (cell.getTitlelist() != null && cell.getTitlelist().size() > 0) {

                if (!TextUtils.isEmpty(cell.getTitlelist().get(0).getText()))
                    ViewBinder.setText(tvTitle, cell.getTitlelist().get(0).getText());
                else
                    tvTitle.setText("");
            } else {
                tvTitle.setText("");
            }

            if (cell.getTitlelist() != null && cell.getTitlelist().size() > 1) {

                if (!TextUtils.isEmpty(cell.getTitlelist().get(1).getText()))
                    ViewBinder.setText(tvSubTitle, cell.getTitlelist().get(1).getText());
                else
                    tvSubTitle.setText("");
            } else {
                // With fewer than two title entries, for example a list holding only the episode
                // title, the subtitle is hidden rather than emptied.
                tvSubTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cell.getProgress())) {
                // Progress is a fraction: "0.45" becomes 45, and "0.999" becomes 99 because the
                // cast truncates. A string that isn't a number throws NumberFormatException here.
                float progress_f = Float.parseFloat(cell.getProgress());
                int progress = (int) (progress_f * 100);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // Download is shown only when the flag is "y" in either case.
            if (!TextUtils.isEmpty(cell.getDownloadable()) && cell.getDownloadable().equalsIgnoreCase("y")) {
                btnDownload.setVisibility(View.VISIBLE);
            } else {
                btnDownload.setVisibility(View.GONE);
            }
            ViewBinder.bindTagList(layoutTag, cell.getTopTaglist());

            // The expanded flag, set by the adapter's selection handler, drives the now-playing
            // mark.
            if (item.isExpanded()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            String holdback = cell.getHoldbackcontent();
            // With a holdback, the guide line is shown and the title is held to one line;
            // otherwise the title may use two.
            if (!TextUtils.isEmpty(holdback) && holdback.equalsIgnoreCase("y")) {
                tvHoldbackGuide.setVisibility(View.VISIBLE);
                tvTitle.setMaxLines(1);
            } else {
                tvHoldbackGuide.setVisibility(View.GONE);
                tvTitle.setMaxLines(2);
            }

            // Logs the episode's display event on every bind.
            UiEventLogger.logEvent(cell.getOnDisplay());
        }

        @OnClick(R.id.layout_episode)
        void onClickItem() {
            // The navigation event supplies the URL holding the content id; the click event is
            // only logged.
            EventListDto event = cell.getOnNavigationEvent();
            EventListDto eventUi = cell.getOnClickEvent();

            // When the URL is missing or empty the tap does nothing and nothing is logged.
            if (event != null && event.getUrl() != null && !TextUtils.isEmpty(event.getUrl())) {
                Uri uri = Uri.parse(event.getUrl());
                // The key becomes "contentid", the same key the download handler uses. For example
                // "...?contentid=A1" gives "A1", and a URL without that key gives null, which is
                // still passed on.
                String id = uri.getQueryParameter("contentId".toLowerCase());

                listener.onEpisodeSelected(id);
                UiEventLogger.logEvent(eventUi);
            }
        }

        @OnClick(R.id.btn_download)
        void onClickDownload() {
            EventListDto event = cell.getOnNavigationEvent();

            if (event != null && event.getUrl() != null && !TextUtils.isEmpty(event.getUrl())) {
                Uri uri = Uri.parse(event.getUrl());
                // Same id lookup as onClickItem, but without logging a click event.
                String id = uri.getQueryParameter("contentid");

                listener.onEpisodeDownload(id);
            }
        }
    }
}
