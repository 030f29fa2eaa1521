/*
 * Drives a RecyclerView for a VOD detail screen from a shared list of DetailItem entries: fixed
 * meta, tab and filter views, inflated episode rows, empty and loading placeholders, and
 * recommendation sections drawn with data-binding layouts. getItemViewType maps each item's type,
 * and for recommendations its cell type string, to a code; onCreateViewHolder builds holders for
 * those codes; onBindViewHolder fills them according to the item's type. Binding the last episode
 * row sends one load-more request through loadMoreListener. The caller must then call
 * notifyDataChanged before another can go out, or setMoreDataAvailable(false) to stop them.
 */
package kr.co.garmelix.pooqV2.player.vod;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.device.LiveMultiviewApi;
import kr.co.garmelix.pooqV2.databinding.BandItemBinding;
import kr.co.garmelix.pooqV2.databinding.BannerItemBinding;
import kr.co.garmelix.pooqV2.databinding.MultiBannerItemBinding;
import kr.co.garmelix.pooqV2.databinding.BlankItemBinding;
import kr.co.garmelix.pooqV2.main.list.holder.GenericViewHolder;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.detail.VodDetailFilterView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.BottomView;
import kr.co.garmelix.pooqV2.player.detail.EmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.LoadingView2;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.widget.text.TextStyler;

public class VodDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes 100 to 107 are used for non-recommendation rows, above the 0 to 4 and 98 codes that
     * getItemViewType gives recommendation sections, so the two ranges never collide in
     * onCreateViewHolder.
     */
    public static final int ITEM_TYPE_META = 100;
    public static final int ITEM_TYPE_TAB = 101;
    public static final int ITEM_TYPE_FILTER = 102;
    public static final int ITEM_TYPE_EPISODE = 103;
    public static final int ITEM_TYPE_EMPTY = 104;
    public static final int ITEM_TYPE_BOTTOM = 105;
    public static final int ITEM_TYPE_LOADING = 107;

    private Context context;
    /**
     * Owned by the caller and shared by reference: the adapter reads it on every call and changes
     * the selection flags of its items, so changes made elsewhere must be followed by a notify
     * call.
     */
    private ArrayList<DetailItem> items;

    /**
     * Single view instances from the caller; every holder of their type wraps the same view, so
     * the list is expected to hold at most one row of each, since a View can have only one parent.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private VodDetailFilterView filterView;
    private EpisodeActionListener episodeListener;

    private LiveMultiviewApi loadMoreListener;
    /**
     * loadingMore is set when a load-more request goes out and is cleared only by
     * notifyDataChanged; hasMoreData starts true and changes only through setMoreDataAvailable.
     * Together they stop a rebind of the last row from sending repeated requests.
     */
    private boolean loadingMore = false;
    private boolean hasMoreData = true;

    private MultiSectionCallback multiSectionListener;

    public VodDetailAdapter(Context context, ArrayList<DetailItem> items,
                            DetailMetaView metaView, DetailTabView tabView,
                            VodDetailFilterView filterView,
                            EpisodeActionListener episodeListener,
                            MultiSectionCallback multiListener, LiveMultiviewApi loadMoreListener) {
        this.context = context;
        this.items = items;

        this.metaView = metaView;
        this.tabView = tabView;
        this.filterView = filterView;
        this.episodeListener = episodeListener;

        this.multiSectionListener = multiListener;
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // getItemViewType returns 1–4 for recommendation layouts, and 0 or 98 for sections with no
        // layout of their own. All of these are built by createMultiSectionViewHolder.
        if (viewType == 1 || viewType == 2 ||
                viewType == 3 || viewType == 4 ||
                viewType == 0 || viewType == 98) {
            viewHolder = createMultiSectionViewHolder(parent, viewType);
        } else {
            switch (viewType) {
                case ITEM_TYPE_META:
                    // The holder reuses the view given to the constructor rather than inflating a
                    // new one.
                    viewHolder = new GenericViewHolder(metaView);
                    break;

                case ITEM_TYPE_TAB:
                    viewHolder = new GenericViewHolder(tabView);
                    break;

                case ITEM_TYPE_FILTER:
                    viewHolder = new GenericViewHolder(filterView);
                    break;

                case ITEM_TYPE_LOADING:
                    viewHolder = new GenericViewHolder(new LoadingView2(parent.getContext()));
                    break;

                // Any code not listed in this switch gets an episode row; putting default before
                // the EMPTY and BOTTOM labels does not affect them, since a switch matches labels
                // by value, not by order.
                case ITEM_TYPE_EPISODE:
                default:
                    View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_vod_episode_item, parent, false);
                    viewHolder = new EpisodeItemViewHolder(rootView);
                    break;

                case ITEM_TYPE_EMPTY:
                    viewHolder = new GenericViewHolder(new EmptyView(parent.getContext()));
                    break;

                case ITEM_TYPE_BOTTOM:
                    viewHolder = new GenericViewHolder(new BottomView(parent.getContext()));
                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MultiSectionListDto data;

        // Branches on the item's type rather than on the holder's code, except inside RECOMMEND,
        // where the layout code picks the branch; LOADING has no case and binds nothing.
        switch (items.get(position).getItemType()) {
            case META:
                ((DetailMetaView) ((GenericViewHolder) holder).getView()).bindView();
                break;

            case TAB:
            case FILTER:
            case RECOMMEND_EMPTY:
            case EPISODE_EMPTY:
                break;

            case EPISODE:
                // True only for the last row: with 20 items, binding position 19 calls onLoadMore
                // once and sets loadingMore, so rebinding that row before notifyDataChanged does
                // nothing. With no listener set, the flag stays false.
                if (position >= getItemCount() - 1) {
                    if (hasMoreData && !loadingMore) {
                        if (loadMoreListener != null) {
                            loadingMore = true;
                            loadMoreListener.onLoadMore();
                        }
                    }
                }

                ((EpisodeItemViewHolder) holder).bind(context, (DetailItem) items.get(position),
                        new VodDetailAdapter.EpisodeActionListener() {
                            // A new wrapper is made on every bind and captures that bind's
                            // position; download clicks pass straight to episodeListener.
                            @Override
                            public void onDownloadClicked(String id) {
                                episodeListener.onDownloadClicked(id);
                            }

                            @Override
                            public void onItemClicked(String id) {
                                // Clears every selected item and notifies each one, then selects
                                // this row, so exactly one row carries the now-playing overlay
                                // before episodeListener is told; moving from row 5 to row 8
                                // refreshes both rows.
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).isSelected()) {
                                        items.get(i).setSelected(false);
                                        notifyItemChanged(i);
                                    }
                                }
                                items.get(position).setSelected(true);
                                notifyItemChanged(position);
                                episodeListener.onItemClicked(id);
                            }
                        });
                break;

            case RECOMMEND:
                // Each section type follows the same three states. With no cells yet (mCellList
                // null) it calls requestBand with the holder's adapter position. With cells loaded
                // but not yet shown, it draws them and sets isDisplayedCellList. With cells
                // already shown, it draws them again into this holder.
                data = (MultiSectionListDto) items.get(position).getData();
                // Codes 0, 4 and 98 have no case here, so blank, footer and unmatched sections
                // only record the display event below.
                switch (holder.getItemViewType()) {
                    case 1:
                        MultiSectionAdapter.BindingHolder<MultiBannerItemBinding> multiBannerBindingHolder = (MultiSectionAdapter.BindingHolder) holder;
                        if (data.isDisplayedCellList && data.mCellList != null) {
                            multiBannerBindingHolder.getBinding().multiBannerView.displayMultiBanner(data.mCellList);
                        } else {
                            if (data.mCellList == null) {
                                multiSectionListener.requestBand(data.getOnContentEvent(), holder.getAdapterPosition());

                            } else {
                                if (!data.isDisplayedCellList) {
                                    data.isDisplayedCellList = true;
                                    multiBannerBindingHolder.getBinding().multiBannerView.displayMultiBanner(data.mCellList);
                                }
                            }
                        }


                        break;

                    case 2:
                        MultiSectionAdapter.BindingHolder<BannerItemBinding> bannerBindingHolder = (MultiSectionAdapter.BindingHolder) holder;
                        if (data.isDisplayedCellList && data.mCellList != null) {
                            //displayBanner
                            if (data.mCellList.size() > 0)   {
                                bannerBindingHolder.getBinding().setItem(data.mCellList.get(0));
                                bannerBindingHolder.getBinding().executePendingBindings();
                            }
                        } else {
                            // Clears any image a recycled holder still shows before this section's
                            // banner is set.
                            bannerBindingHolder.getBinding().ivBanner.setImageResource(0);

                            if (data.mCellList == null) {
                                multiSectionListener.requestBand(data.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!data.isDisplayedCellList) {
                                    data.isDisplayedCellList = true;
                                    if (data.mCellList.size() > 0) {
                                        bannerBindingHolder.getBinding().setItem(data.mCellList.get(0));
                                        bannerBindingHolder.getBinding().executePendingBindings();
                                    }
                                }
                            }
                        }

                        break;

                    case 3:
                        MultiSectionAdapter.BindingHolder<BandItemBinding> bandBindingHolder = (MultiSectionAdapter.BindingHolder) holder;
                        // executePendingBindings applies the section data at once, before bandView
                        // is filled below.
                        bandBindingHolder.getBinding().setMultiSection(data);
                        bandBindingHolder.getBinding().executePendingBindings();

                        if (data.isDisplayedCellList && data.mCellList != null) {
                            bandBindingHolder.getBinding().bandView.displayListView(data.getCellType(), data.mCellList, bandBindingHolder.getAdapterPosition());
                        } else {
                            // Shows the shadow item list for the section's cell type while cells
                            // are missing or have not been displayed yet.
                            bandBindingHolder.getBinding().bandView.displayShadowItemList(data.getCellType(), bandBindingHolder.getAdapterPosition());

                            if (data.mCellList == null) {
                                multiSectionListener.requestBand(data.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!data.isDisplayedCellList) {
                                    data.isDisplayedCellList = true;

                                    bandBindingHolder.getBinding().bandView.displayListView(data.getCellType(), data.mCellList, bandBindingHolder.getAdapterPosition());
                                }
                            }
                        }

                        // Restores the inner band list's saved scroll state when the section holds
                        // one.
                        if (data.mBandScrollState != null) {
                            bandBindingHolder.getBinding().bandView.setRecyclerViewState(data.mBandScrollState);
                        }

                        break;
                }

                // put is called on every bind of a recommendation row, including rebinds when the
                // row scrolls back into view.
                EventTracker.getInstance().put(data.getOnDisplay());
                break;

        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;

        // Turns the item's type into a code that onCreateViewHolder understands; both empty kinds
        // share one layout.
        switch (items.get(position).getItemType()) {
            case META:
                type = ITEM_TYPE_META;
                break;
            case TAB:
                type = ITEM_TYPE_TAB;
                break;
            case FILTER:
                type = ITEM_TYPE_FILTER;
                break;
            case EPISODE:
                type = ITEM_TYPE_EPISODE;
                break;

            case RECOMMEND_EMPTY:
            case EPISODE_EMPTY:
                type = ITEM_TYPE_EMPTY;
                break;

            case LOADING:
                type = ITEM_TYPE_LOADING;
                break;

            case RECOMMEND:
                // The code comes from the cell type string: banner_1 gives 1, banner_2 gives 2,
                // any band_ prefix gives 3, blank_10 gives 4, footer gives 98, and anything else
                // gives 0. The band prefix test is case-sensitive while the others ignore case, so
                // "BAND_1" falls through to 0.
                MultiSectionListDto data = (MultiSectionListDto) items.get(position).getData();

                //1. 멀티 배너
                if (data.getCellType().equalsIgnoreCase("banner_1")) {
                    type = 1;
                }
                //2. 배너
                else if (data.getCellType().equalsIgnoreCase("banner_2")) {
                    type = 2;
                }
                //3. 밴드
                else if (data.getCellType().startsWith("band_")) {
                    type = 3;
                }
                //4. 공백
                else if (data.getCellType().equalsIgnoreCase("blank_10")) {
                    type = 4;
                }
                //98. 푸터
                else if (data.getCellType().equalsIgnoreCase("footer")) {

                    type = 98;
                } else {
                    type = 0;
                }
                break;

            // Item types not named above get the episode layout, but onBindViewHolder fills it
            // only when the type is EPISODE.
            default:
                type = ITEM_TYPE_EPISODE;
                break;
        }

        return type;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Pass false once the last page has loaded, so the last episode row stops calling onLoadMore.
     */
    public void setMoreDataAvailable(boolean available) {
        hasMoreData = available;
    }

    /**
     * Call this once loaded data has been put into items: it redraws all rows and re-arms
     * load-more by clearing loadingMore.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadingMore = false;
    }

    /**
     * Row for one episode cell: bind fills the views from a CelllistDto and stores the listener
     * that both click handlers report to; the views are injected by ButterKnife.bind in the
     * constructor.
     */
    public static class EpisodeItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private EpisodeActionListener listener;
        /**
         * Set in bind and read by the click handlers, so a tap works only after bind has run.
         */
        private CelllistDto cell;

        @BindView(R.id.layout_episode)
        FrameLayout layoutEpisode;

        @BindView(R.id.btn_download)
        FrameLayout btnDownload;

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

        @BindView(R.id.tv_holdback_guide)
        TextView tvHoldbackGuide;

        public EpisodeItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Context context, DetailItem item, EpisodeActionListener listener) {
            this.context = context;
            this.listener = listener;
            this.cell = (CelllistDto) item.getData();

            // The thumbnail is requested resized to 118 by 66 dp converted to pixels, so the
            // requested size follows screen density.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                int width = Utils.dpToPx(context, 118);
                int height = Utils.dpToPx(context, 66);
                String imageOption = CommonUtils2.resizeImagePath(cell.getThumbnail(), width, height, false);
                ImageLoader.getInstance().displayImage(context, imageOption, ivThumbnail);
            }


            // The first title entry is the main title and the second, when present, the subtitle;
            // missing or empty entries give empty text, and with fewer than two entries the
            // subtitle is hidden.
            if (cell.getTitlelist() != null && cell.getTitlelist().size() > 0) {
                if (!TextUtils.isEmpty(cell.getTitlelist().get(0).getText()))
                    TextStyler.setStyleText(tvTitle, cell.getTitlelist().get(0).getText());
                else
                    tvTitle.setText("");
            } else {
                tvTitle.setText("");
            }

            if (cell.getTitlelist() != null && cell.getTitlelist().size() > 1) {
                tvSubTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cell.getTitlelist().get(1).getText()))
                    TextStyler.setStyleText(tvSubTitle, cell.getTitlelist().get(1).getText());
                else
                    tvSubTitle.setText("");
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cell.getProgress())) {
                // The progress string is scaled by 100 and truncated: "0.5" gives 50. A
                // non-numeric string makes Float.parseFloat throw NumberFormatException.
                int progressValue = (int) (Float.parseFloat(cell.getProgress()) * 100);
                progressBar.setProgress(progressValue);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The download button shows only for a downloadable value of "y", ignoring case.
            if (!TextUtils.isEmpty(cell.getDownloadable()) && cell.getDownloadable().equalsIgnoreCase("y")) {
                btnDownload.setVisibility(View.VISIBLE);
            } else {
                btnDownload.setVisibility(View.GONE);
            }

            // Old tag views are removed first because the holder may be recycled. Only the first
            // top tag is checked, and only quickvod or free produce a tag; any other value hides
            // the row.
            layoutTag.removeAllViews();
            if(cell.getTopTaglist() != null && cell.getTopTaglist().size() > 0) {
                FrameLayout tagView = null;
                String tag = cell.getTopTaglist().get(0);

                if (tag.equalsIgnoreCase("quickvod") || tag.equalsIgnoreCase("free"))
                    tagView = createTagView(tag);


                if (tagView == null) {
                    layoutTag.setVisibility(View.GONE);
                } else {
                    layoutTag.addView(tagView);
                    layoutTag.setVisibility(View.VISIBLE);
                }
            } else {
                layoutTag.setVisibility(View.GONE);
            }

            // The selection flag lives on the DetailItem, so the now-playing overlay follows the
            // item across recycled holders.
            if (item.isSelected()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            String holdbackContent = cell.getHoldbackcontent();
            // When the holdback notice shows, the title is limited to one line; otherwise it gets
            // two.
            if (!TextUtils.isEmpty(holdbackContent) && holdbackContent.equalsIgnoreCase("y")) {
                tvHoldbackGuide.setVisibility(View.VISIBLE);
                tvTitle.setMaxLines(1);
            } else {
                tvHoldbackGuide.setVisibility(View.GONE);
                tvTitle.setMaxLines(2);
            }

            EventTracker.getInstance().put(cell.getOnDisplay());
        }

        @OnClick(R.id.layout_episode)
        void onClickItem() {
            // Reports the content id and sends the click event only when the navigation URL is
            // non-empty; otherwise the tap does nothing. The key is lowercased before lookup, and
            // getQueryParameter compares keys case-sensitively, so a URL whose key differs in case
            // yields null.
            EventListDto navi = cell.getOnNavigationEvent();
            EventListDto click = cell.getOnClickEvent();

            if (navi != null && navi.getUrl() != null && !TextUtils.isEmpty(navi.getUrl())) {
                Uri uri = Uri.parse(navi.getUrl());
                String contentId = uri.getQueryParameter("contentId".toLowerCase());
                listener.onItemClicked(contentId);

                EventTracker.getInstance().send(click);
            }
        }

        @OnClick(R.id.btn_download)
        void onClickDownload() {
            EventListDto navi = cell.getOnNavigationEvent();

            if (navi != null && navi.getUrl() != null && !TextUtils.isEmpty(navi.getUrl())) {
                Uri uri = Uri.parse(navi.getUrl());
                // Looks up the lowercase contentid key; with no navigation URL the tap is ignored
                // and the listener is not called.
                String contentId = uri.getQueryParameter("contentid");
                listener.onDownloadClicked(contentId);
            }
        }

        /**
         * layoutEpisode is used only to supply layout params. The caller attaches the view to
         * layoutTag. The tag's letter case is ignored. Unknown tags get the bare layout, with no
         * text or background set.
         */
        private FrameLayout createTagView(String tag) {
            FrameLayout root = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_detail_tag_imageview, layoutEpisode, false);

            TextView tvTag = root.findViewById(R.id.tv_detail_tag);
            // Locale.ROOT keeps the lowercase match independent of the device language.
            switch (tag.toLowerCase(Locale.ROOT)) {
                case "free":
                    tvTag.setText(context.getString(R.string.tag_free));
                    tvTag.setTextColor(context.getResources().getColor(R.color.player_tag_3));
                    root.setBackgroundResource(R.drawable.bg_player_detail_tag_1da8ee_black);
                    break;

                case "quickvod":
                    tvTag.setText(context.getString(R.string.tag_quickvod));
                    tvTag.setTextColor(context.getResources().getColor(R.color.player_tag_2));
                    root.setBackgroundResource(R.drawable.bg_player_detail_tag_ef299a_black);
                    break;

                default:
                    break;
            }
            return root;
        }
    }

    /**
     * Builds a data-binding holder for recommendation codes 1 to 4 and passes multiSectionListener
     * to the views that report clicks; codes 0, 98 and any other value get a plain empty View.
     */
    private RecyclerView.ViewHolder createMultiSectionViewHolder(ViewGroup parent, int viewType) {
        MultiSectionAdapter.BindingHolder viewHolder;

        switch (viewType) {
            case 1:
                viewHolder = new MultiSectionAdapter.BindingHolder<>((MultiBannerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_multibanner, parent, false));
                ((MultiBannerItemBinding) viewHolder.getBinding()).multiBannerView.setMultiSectionCallback(multiSectionListener);

                break;

            case 2:
                viewHolder = new MultiSectionAdapter.BindingHolder<>((BannerItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_banner, parent, false));
                ((BannerItemBinding) viewHolder.getBinding()).setCallback(multiSectionListener);
                break;

            case 3:
                viewHolder = new MultiSectionAdapter.BindingHolder<>((BandItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_band_1, parent, false));
                ((BandItemBinding) viewHolder.getBinding()).bandView.setBandClickListener(multiSectionListener);
                ((BandItemBinding) viewHolder.getBinding()).setCallback(multiSectionListener);
                break;

            case 4:
                viewHolder = new MultiSectionAdapter.BindingHolder<>((BlankItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_blank_10, parent, false));
                break;

            default:
                viewHolder = new MultiSectionAdapter.BindingHolder<>(new View(parent.getContext()));
                break;
        }

        return viewHolder;
    }

    /**
     * Both callbacks receive the content id read from an episode's navigation URL, which is null
     * when that parameter is absent.
     */
    public interface EpisodeActionListener {
        void onItemClicked(String id);
        void onDownloadClicked(String id);
    }

}
