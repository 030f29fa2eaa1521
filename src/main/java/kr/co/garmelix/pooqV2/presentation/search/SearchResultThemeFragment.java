/*
 * Shows theme search results for one keyword as a paged list of multi-sections, where each
 * section's cells are fetched separately and pushed into its row. A page request goes through
 * SearchViewModel, and onSearchResponse stores the sections in multiSectionList, with a header
 * entry first, and hands them to the long-lived MultiSectionAdapter through showSections. The
 * endless scroll listener then asks for the next offset. When the adapter's listener reports
 * onItemIndexSelected, loadBand fetches that section's band, and onBandResponse either stores it
 * via applyBand or collapses the row. Cells reach a row's view only in bindSectionCells, which the
 * scroll callbacks rerun over the visible rows until each section is marked displayed.
 */
package kr.co.garmelix.pooqV2.presentation.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto;
import kr.co.garmelix.pooqV2.data.model.band.BandResponse;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionResponse;
import kr.co.garmelix.pooqV2.databinding.FragmentSearchResultThemeBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.navigation.NavigationHomeActivity;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.EndlessRecyclerOnScrollListener;
import kr.co.garmelix.pooqV2.presentation.util.MoveActivityUtils;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugDialog;
import kr.co.garmelix.pooqV2.presentation.util.debug.DebugReporter;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.DeepLinkHandler;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventTracker;

public class SearchResultThemeFragment extends BaseFragment {

    /**
     * Null before onCreateView and after onDestroyView; the helpers that band responses can reach
     * check it, because those responses are observed on the fragment's lifecycle and can arrive
     * when there is no view.
     */
    private FragmentSearchResultThemeBinding binding;
    private SearchViewModel viewModel;

    private String keyword;
    private String name;

    private MultiSectionAdapter adapter;

    /**
     * Stays 0; it only seeds the adapter's search info, and showSections later replaces that value
     * with the total count.
     */
    private int page = 0;
    /**
     * Absolute vertical delta of the latest onScrolled call, in pixels; applyBand compares it with
     * 300 to decide whether to bind cells at once.
     */
    private int scrollDy = 0;

    /**
     * Offset of the most recently received page, not a page number: with pageSize 10 the loads go
     * 0, 10, 20. onViewCreated also uses it to tell a fresh fragment from one whose results are
     * already in the adapter.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    /**
     * Taken from the first page's response and sent with band view-more tracking; it stays null
     * until that page arrives.
     */
    private String transactionKey = null;
    /**
     * Raw section list indexed by row position: index 0 is the header added on the first page,
     * later pages are appended, and band responses look up their section by that same index.
     */
    private List multiSectionList;

    /**
     * Reads the arguments set by newInstance and builds the view model and adapter; called from
     * onCreate, so it runs once per fragment instance, before any view exists.
     */
    private void initData() {
        if(getArguments() != null) {
            this.keyword = getArguments().getString("keyword", "");
            this.name = getArguments().getString("name", "");
        }

        // The adapter is built here in onCreate, so it lives longer than any one view.
        // showSections or onViewCreated attaches it to each new RecyclerView.
        viewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        adapter = new MultiSectionAdapter(sectionListener, shareListener);
        adapter.setSearchState(false, true);
        adapter.setSearchInfo(keyword, page, name);
    }

    /**
     * Configures each new list view; onViewCreated calls it before the adapter is attached or the
     * first page is requested.
     */
    private void initView() {
        if(binding == null) return;

        binding.setViewModel(viewModel);

        // Up to 100 offscreen rows stay cached and the pool keeps up to 100 holders of view type
        // 3, so rows scrolled back into view are less often recreated.
        binding.rvMultiSections.setItemViewCacheSize(100);
        binding.rvMultiSections.setDrawingCacheEnabled(true);
        binding.rvMultiSections.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.rvMultiSections.getRecycledViewPool().setMaxRecycledViews(3, 100);
        binding.rvMultiSections.setHasFixedSize(false);
        binding.rvMultiSections.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, visible rows whose cells were deferred during the scroll
                // get bound.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshVisibleSections();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Small deltas refresh on every callback; a delta over 300 refreshes only if the
                // list is idle, so during a fast drag or fling the binding waits for the idle
                // callback above.
                scrollDy = Math.abs(dy);
                if(Math.abs(dy) > 300) {
                    if(recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshVisibleSections();
                    }
                } else {
                    refreshVisibleSections();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.rvMultiSections.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // cap the vertical fling speed
                if(Math.abs(velocityY) > 13000) {
                    // For example, -20000 becomes -13000. The fling restarted here re-enters this
                    // listener with exactly 13000, which is not above the limit, so it returns
                    // false and RecyclerView runs it; returning true drops the original, faster
                    // fling.
                    velocityY = (int)Math.signum((double) velocityY) * 13000;
                    binding.rvMultiSections.fling(velocityX, velocityY);
                    return true;
                }
                return false;
            }
        });

        binding.rvMultiSections.addOnScrollListener(endlessScrollListener);

        setupTitleBar(name, R.drawable.ic_gnb_back_w, 0, 0);
    }

    /**
     * Row callbacks: cell clicks and touches do nothing, view-more items open a screen, and index
     * selections start a band load for that row.
     */
    private DebouncedItemListener sectionListener = new DebouncedItemListener() {
        @Override
        public void onCellClick(View v, CelllistDto cell) {

        }

        @Override
        public boolean onItemTouch(View v, EventListDto item, int position, int transactionKey) {
            return false;
        }

        @Override
        public void onItemSelected(EventListDto item) {
            if (getActivity() == null || item == null)
                return;

            // Only on-viewmore items navigate: the deep-link handler gets the URL first, and the
            // view-more list opens only when the handler reports the URL as unhandled. The
            // tracking call below runs for any non-null item.
            if (item.getType().equals("on-viewmore")) {
                if (!DeepLinkHandler.handleCaptvpooqUrl(getActivity(), item.getUrl(), false))
                    MoveActivityUtils.openViewMoreList(getActivity(), "", item.getUrl());
            }

            UiEventTracker.trackViewMore(item);
        }

        @Override
        public void onSectionClick(EventListDto item, EventListDto subItem, String text) {
            // Items without a URL neither navigate nor get tracked.
            if (getActivity() == null || item == null || item.getUrl() == null || TextUtils.isEmpty(item.getUrl()))
                return;

            DeepLinkHandler.handleCaptvpooqUrl(getActivity(), item.getUrl(), false);

            // transactionKey comes from the first result page and may still be null here.
            UiEventTracker.trackBandViewMore(item, name.trim(), transactionKey);
        }

        @Override
        public void onItemIndexSelected(EventListDto item, int position) {
            // The row position travels with the request, so onBandResponse can find the same
            // section again.
            loadBand(item, position);
        }
    };

    /**
     * Stores a band only when a section exists at that position and the band has at least one
     * cell; an out-of-range position, a missing result or band, or an empty cell list collapses
     * the row instead. If no sections are loaded at all, it returns and leaves the row as it is.
     */
    private void onBandResponse(int position, BandResponse response) {
        if(multiSectionList == null) return;
        if(multiSectionList.size() <= 0) return;

        if(response.getResult() != null) {
            BandJsonDto bandJsonDto = response.getResult();
            if(bandJsonDto.getBand() != null) {
                List<CelllistDto> celllistDtoList = bandJsonDto.getBand().getCellList();

                if(multiSectionList.size() > position) {
                    MultiSectionListDto sectionListDto = (MultiSectionListDto) multiSectionList.get(position);
                    if(celllistDtoList != null && celllistDtoList.size() > 0) {
                        applyBand(sectionListDto, bandJsonDto, position);
                        return;
                    }
                } else {
                    hideSection(position);
                    return;
                }
            }
        }

        // 실패한 경우에는 보이지 않도록
        hideSection(position);
    }

    /**
     * Replaces the section's band data and clears its scroll state and displayed flag, so the next
     * bindSectionCells pushes the new cells into the view; when binding is deferred here,
     * refreshVisibleSections picks the row up later because the flag is still false.
     */
    private void applyBand(final MultiSectionListDto sectionListDto, final BandJsonDto json, final int position) {
        sectionListDto.mBandScrollState = null;
        sectionListDto.mBandJsonDto = json;
        sectionListDto.mCellList = json.getBand().getCellList();
        sectionListDto.isDisplayedCellList = false;

        adapter.updateItem(position, sectionListDto);

        // bind right away unless the list is scrolling fast
        if(isListIdle() || scrollDy < 300) {
            bindSectionCells(sectionListDto, position);
        }
    }

    /**
     * Handles one page. Loading is hidden in every branch that has a result or an error; if both
     * are null, nothing changes and loading stays shown. An empty first page shows the empty
     * message and returns before touch is re-enabled.
     */
    private void onSearchResponse(int page, String keyword, MultiSectionResponse response) {
        if(response.getResult() != null) {
            // Recorded before the list check, so the next onLoadMore steps on from this offset
            // even when the page has no list.
            pageIndex = page;


            List list = response.getResult().getMultiSectionList();
            if(list != null) {
                // Only the first page replaces the stored list and transaction key; later pages
                // are appended in showSections.
                if(page == 0) {
                    multiSectionList = response.getResult().getMultiSectionList();
                    transactionKey = response.getResult().getTransactionKey();

                    if(response.getResult().getMultiSectionList().size() == 0) {
                        viewModel.hideLoading();
                        showEmptyMessage(keyword);
                        return;
                    } else {
                        // The header is added only when there are sections, so an empty result
                        // never shows a lone header.
                        MultiSectionListDto headerSection = new MultiSectionListDto();
                        headerSection.setCellType("header");
                        multiSectionList.add(0, headerSection);
                    }
                }

                showSections(response.getResult().getMultiSectionList(), response.getResult().getTotalCount());
            } else {
                // A missing list shows the empty message on any page, including later ones.
                showEmptyMessage(keyword);
            }

            setTouchEnabled(true);
            viewModel.hideLoading();

        } else if(response.getError() != null) {
            viewModel.hideLoading();
        }
    }

    /**
     * Pushes a section's cells into its row view once. The section is marked displayed only when a
     * holder is laid out at that position; if the row is offscreen or the cells have not loaded,
     * nothing changes and a later refresh tries again. A section already marked displayed is only
     * checked for an empty cell list, which collapses its row.
     */
    private void bindSectionCells(MultiSectionListDto sectionListDto, int position) {
        if(binding == null) return;
        if(sectionListDto.isDisplayedCellList) {
            if(sectionListDto.mCellList == null || sectionListDto.mCellList.size() == 0) {
                hideSection(position);
            }
            return;
        }

        if(sectionListDto.mCellList != null && sectionListDto.mCellList.size() > 0) {
            RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForLayoutPosition(position);
            if(holder != null && holder instanceof MultiSectionViewHolder) {
                // Set before the type dispatch, so a section whose cell type matches none of the
                // branches below also counts as displayed.
                sectionListDto.isDisplayedCellList = true;
                adapter.updateItem(position, (MultiSectionListDto) multiSectionList.get(position));

                if(sectionListDto.getCellType().equals("banner_1")) {
                    // Each cast must match the layout the adapter inflated for that cell type; the
                    // local name shadows the fragment's binding field inside each branch.
                    ItemMultiSectionMultibannerBinding binding = (ItemMultiSectionMultibannerBinding) (((MultiSectionViewHolder) holder).getBinding());
                    binding.multiBannerView.setBanners(sectionListDto.mCellList);
                } else if(sectionListDto.getCellType().equals("banner_2")) {
                    ItemMultiSectionBannerBinding binding = (ItemMultiSectionBannerBinding) (((MultiSectionViewHolder) holder).getBinding());
                    binding.setItem(sectionListDto.mCellList.get(0));
                    binding.executePendingBindings();
                } else if(sectionListDto.getCellType().startsWith("band_")) {
                    ItemMultiSectionBand1Binding binding = (ItemMultiSectionBand1Binding) (((MultiSectionViewHolder) holder).getBinding());
                    binding.bandView.setCellList(sectionListDto.getCellType(), sectionListDto.mCellList, position);
                }
            }
        }
    }

    /**
     * Runs bindSectionCells over the visible rows, first to last inclusive; for example, visible
     * rows 2 to 4 give positions 2, 3 and 4. Positions past the end of the stored list are
     * skipped, and nothing runs before the first page arrives or while there is no view.
     */
    private void refreshVisibleSections() {
        if (binding == null || adapter == null || multiSectionList == null) return;

        int firstItemPosition = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findFirstVisibleItemPosition();
        int lastItemPosition = ((LinearLayoutManager) binding.rvMultiSections.getLayoutManager()).findLastVisibleItemPosition();

        if (firstItemPosition == RecyclerView.NO_POSITION || lastItemPosition == RecyclerView.NO_POSITION) return;

        for (int i = firstItemPosition; i < lastItemPosition + 1; i++) {
            if(multiSectionList.size() > i) {
                bindSectionCells((MultiSectionListDto) multiSectionList.get(i), i);
            }
        }
    }

    /**
     * Collapses a row by hiding its view and setting its layout height to zero; only a currently
     * bound holder is changed, so a row that is not laid out stays as it was.
     */
    private void hideSection(final int position) {
        if(binding == null) return;

        RecyclerView.ViewHolder holder = binding.rvMultiSections.findViewHolderForAdapterPosition(position);
        if(holder != null && holder instanceof MultiSectionViewHolder) {
            if(holder.itemView.getVisibility() == View.VISIBLE) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.getLayoutParams().height = 0;
            }
        }
    }

    /**
     * The adapter's debug reporter; it shows the debug dialog only when AppFlags.isEnabled() is
     * true, and the dialog's choices either open a URL in a viewer or share text as plain text.
     */
    private DebugReporter shareListener = new DebugReporter() {
        @Override
        public void report(String msg, String desc, boolean toBase64, boolean includeCredential) {
            if (AppFlags.isEnabled()) {
                DebugDialog dialog = new DebugDialog(getContext(), msg, desc, toBase64, includeCredential, new DebugDialog.DebugDialogListener() {
                    @Override
                    public void onRequestUrlSelected(String uri) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uri));
                        startActivity(intent);
                    }

                    @Override
                    public void onTextShared(String text) {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                        shareIntent.setType("text/plain");
                        startActivity(shareIntent);
                    }
                });
                dialog.show();
            }
        }
    };

    /**
     * Each load asks for the offset after the last received page; showSections resets it on the
     * first page so it can fire again for a new result. Nothing loads without a keyword.
     */
    EndlessRecyclerOnScrollListener endlessScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore() {
            if(!TextUtils.isEmpty(keyword)) {
                loadSearchPage(keyword, pageIndex + pageSize);
            }
        }
    };

    /**
     * Requests one page at the given offset and routes the response to onSearchResponse. It
     * observes with the view's lifecycle owner, which throws when there is no view, so call it
     * only between onCreateView and onDestroyView.
     */
    public void loadSearchPage(String keyword, final int page) {
        if(viewModel == null) return;
        if(TextUtils.isEmpty(keyword)) return;

        viewModel.showLoading();
        viewModel.searchMultiSection("theme", keyword, page, pageSize, "score")
                .observe(getViewLifecycleOwner(), response -> onSearchResponse(page, keyword, (MultiSectionResponse) response));
    }

    /**
     * Fetches a section's band from the item's URL, using the item's credential and
     * common-parameter flags. The observer is tied to the fragment rather than its view, so a
     * response can arrive after onDestroyView; bindSectionCells and hideSection then return on the
     * null binding.
     */
    private void loadBand(EventListDto item, final int position) {
        if(viewModel == null) return;
        if(item == null) return;
        if(TextUtils.isEmpty(item.getUrl())) return;
        viewModel.requestBand(item.getUrl(), item.isAddCredential(), item.isAddCommonParams())
                .observe(this, (response) -> onBandResponse(position, (BandResponse) response));
    }

    /**
     * Disabling installs a listener that consumes every touch on the list, and enabling removes
     * it; it assumes a view exists.
     */
    private void setTouchEnabled(boolean enabled) {
        if (enabled) {
            binding.rvMultiSections.setOnTouchListener(null);
        } else {
            binding.rvMultiSections.setOnTouchListener((v, event) -> true);
        }
    }

    /**
     * False when there is no view, which makes applyBand fall back to scrollDy.
     */
    private boolean isListIdle() {
        return binding != null && (binding.rvMultiSections.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Inside NavigationHomeActivity the root is padded by the status bar height; any
            // exception here is only printed.
            if(getActivity() instanceof NavigationHomeActivity) {
                getView().setPadding(0, Utils.getStatusBarHeight(getActivity()), 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the first page the adapter is detached and reattached so the list starts over, the
     * endless listener is reset, and the adapter's items are replaced. Later pages are appended to
     * both the stored list and the adapter, which keeps row positions and list indexes in step.
     */
    private void showSections(List list, int totalCount) {
        if(adapter == null) return;

        adapter.setSearchInfo(keyword, totalCount, name);

        if(pageIndex == 0) {
            if(binding != null) {
                binding.rvMultiSections.setAdapter(null);
                binding.rvMultiSections.setAdapter(adapter);
            }

            endlessScrollListener.reset();
            adapter.updateItems(list);
        } else {
            if(multiSectionList != null) {
                multiSectionList.addAll(list);
            }
            adapter.addItems(list);
        }
    }

    /**
     * A keyword longer than 30 characters is cut to 30 plus the ellipsis string, so a 35-character
     * keyword shows only its first 30. Only the parameter changes, not the field, and the cut text
     * is what highlightText colors before the message is rendered as HTML.
     */
    private void showEmptyMessage(String keyword) {
        if(binding == null) return;

        binding.searchEmpty.getRoot().setVisibility(View.VISIBLE);
        int maxLength = 30;
        String suffix = getString(R.string.str_three_dot);

        if (keyword.length() > maxLength) {
            keyword = keyword.substring(0, maxLength) + suffix;
        }

        String rawMessage = String.format(getResources().getString(R.string.search_empty_message), keyword, this.name);
        String colorizedMessage = Utils.highlightText(rawMessage, keyword, "#a5a5a5", "#3887ff");
        binding.searchEmpty.tvMessage.setText(Html.fromHtml(colorizedMessage));
    }

    /**
     * The arguments survive fragment recreation; initData reads them back with empty-string
     * defaults.
     */
    public static SearchResultThemeFragment newInstance(String name, String keyword) {
        SearchResultThemeFragment fragment = new SearchResultThemeFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_result_theme, container, false);
        // The binding observes the fragment's lifecycle, not the view's.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // A positive offset means an earlier view already loaded pages into the adapter, so the
        // adapter is reattached without a request; with only the first page loaded, pageIndex is
        // still 0 and that page is requested again.
        if(pageIndex > 0) {
            binding.rvMultiSections.setAdapter(adapter);
        } else {
            loadSearchPage(keyword, pageIndex);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the adapter's auto scroll on this list and detaches the adapter first, because the
        // adapter outlives the view; binding is set to null last, so late callbacks see no view.
        adapter.stopAutoScroll(binding.rvMultiSections);
        binding.rvMultiSections.setAdapter(null);
        binding = null;
        super.onDestroyView();
    }
}
