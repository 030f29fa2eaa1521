/*
 * Feeds a RecyclerView for a live detail screen: fixed header views (meta, tab, filter), a grid of
 * channel cells, recommendation sections, and empty and loading rows. getItemViewType turns each
 * DetailItem's item type into a view type, onCreateViewHolder builds a holder for that type, and
 * onBindViewHolder fills channel and section rows by position. Channel cells take their size and
 * margins from the parent layout's measured width and the fragment's span count, so
 * setParentLayout must run before any channel row binds. A click on a channel clears every
 * selected flag, marks the clicked item, and passes its channel id to the listener given to the
 * constructor. A recommendation section with no cell data asks the section callback to load it,
 * and a bind after mCellList has been filled shows the data.
 */
package kr.co.garmelix.pooqV2.player.live;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.MultiSectionListDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter;
import kr.co.garmelix.pooqV2.cloverfield.multisection.callback.MultiSectionCallback;
import kr.co.garmelix.pooqV2.databinding.BandItemBinding;
import kr.co.garmelix.pooqV2.databinding.BannerItemBinding;
import kr.co.garmelix.pooqV2.databinding.MultiBannerItemBinding;
import kr.co.garmelix.pooqV2.databinding.BlankItemBinding;
import kr.co.garmelix.pooqV2.main.base.holder.GenericViewHolder;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.player.detail.LiveDetailFiltertView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.BottomView;
import kr.co.garmelix.pooqV2.player.detail.EmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.LoadingView2;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.common.cell.TextStyler;

public class LiveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The values 100 to 106 sit apart from the section view types 1 to 4, 98 and 0 that
     * getItemViewType returns for RECOMMEND rows, so both sets can share one switch in
     * onCreateViewHolder.
     */
    public final static int ITEM_TYPE_META = 100;
    public final static int ITEM_TYPE_TAB = 101;
    public final static int ITEM_TYPE_REFRESH = 102;
    public final static int ITEM_TYPE_CHANNEL = 103;
    public final static int ITEM_TYPE_EMPTY = 104;
    public final static int ITEM_TYPE_BOTTOM = 105;
    public final static int ITEM_TYPE_LOADING = 106;

    /**
     * Each of these three view instances is passed in once, and every holder created for its type
     * wraps that same instance.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private LiveDetailFiltertView filterView;
    private Context context;
    private MultiSectionCallback sectionCallback;
    private BaseDetailFragment fragment;
    /**
     * The list passed to the constructor. The adapter reads it by position and changes it through
     * removeItem and through the selected flags set in the channel click handler.
     */
    private ArrayList<DetailItem> items;
    private ItemClickListener itemClickListener;
    /**
     * Stays null until setParentLayout is called, and ChannelItemViewHolder.bind reads its
     * measured width.
     */
    private RelativeLayout parentLayout;

    /**
     * Used at two levels: the constructor's listener receives the final channel id, and each bind
     * passes in a wrapper that updates selection before forwarding to it.
     */
    public static interface ItemClickListener {
        void onItemClicked(String channelid);
    }

    public static class ChannelItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_cell) ConstraintLayout layoutCell;
        @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
        @BindView(R.id.layout_now_playing) FrameLayout layoutNowPlaying;

        @BindView(R.id.iv_tag_age) ImageView ivTagAge;
        @BindView(R.id.progressbar) ProgressBar progressBar;
        @BindView(R.id.tv_tag1) TextView tvTopTag1;
        @BindView(R.id.tv_tag2) TextView tvTopTag2;
        @BindView(R.id.tv_tag3) TextView tvTopTag3;
        @BindView(R.id.tv_bottom_tag1) TextView tvBottomTag1;
        @BindView(R.id.tv_bottom_tag2) TextView tvBottomTag2;
        @BindView(R.id.tv_bottom_tag3) TextView tvBottomTag3;
        @BindView(R.id.text_playtime) TextView tvPlayTime;
        @BindView(R.id.frame_no_youth) FrameLayout layoutNoYouth;

        @BindView(R.id.tv_rank) TextView tvRank;

        @BindView(R.id.layout_title1) LinearLayout layoutTitle1;
        @BindView(R.id.iv_icon1) ImageView ivIcon1;
        @BindView(R.id.tv_title1) TextView tvTitle1;
        @BindView(R.id.layout_title2) LinearLayout layoutTitle2;
        @BindView(R.id.iv_icon2) ImageView ivIcon2;
        @BindView(R.id.tv_title2) TextView tvTitle2;
        @BindView(R.id.layout_title3) LinearLayout layoutTitle3;
        @BindView(R.id.iv_icon3) ImageView ivIcon3;
        @BindView(R.id.tv_title3) TextView tvTitle3;

        /**
         * Kept from the latest bind so onClickItem can read that cell's navigation and click
         * events.
         */
        private CelllistDto cell;
        private ItemClickListener clickListener;

        public ChannelItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * item.getData() must be a CelllistDto. The position is the adapter position, which also
         * counts any header rows before the channels, so position % columns picks the margin side
         * from the row's place in the whole list.
         */
        void bind(Context context, int position, DetailItem item, BaseDetailFragment fragment, RelativeLayout parentLayout, ItemClickListener clickListener) {
            this.clickListener = clickListener;
            cell = (CelllistDto) item.getData();

            int width = 0;
            int height = 0;
            // Gives 0 if the parent has not been measured yet, and every cell width below is
            // derived from this value.
            int screenWidth = parentLayout.getMeasuredWidth();

            // This cast requires the fragment to be a LiveDetailFragment; any other
            // BaseDetailFragment throws ClassCastException here.
            int columnCount = ((LiveDetailFragment)fragment).getSpanCount();

            GridLayoutManager.LayoutParams lps = (GridLayoutManager.LayoutParams) layoutCell.getLayoutParams();
            // With three columns, the landscape and portrait branches assign the same margins,
            // chosen by position % 3.
            if (columnCount == 3) {
                if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    switch (position % 3) {
                        case 0: //왼쪽
                            lps.leftMargin = Utils.dpToPx(context, 10);
                            lps.rightMargin = 0;
                            break;
                        case 1: //가운데
                            lps.leftMargin = Utils.dpToPx(context, 5);
                            lps.rightMargin = Utils.dpToPx(context, 5);
                            break;
                        default: //오른쪽
                            lps.leftMargin = 0;
                            lps.rightMargin = Utils.dpToPx(context, 10);
                            break;
                    }
                } else {
                    switch (position % 3) {
                        case 0: //왼쪽
                            lps.leftMargin = Utils.dpToPx(context, 10);
                            lps.rightMargin = 0;
                            break;
                        case 1: //가운데
                            lps.leftMargin = Utils.dpToPx(context, 5);
                            lps.rightMargin = Utils.dpToPx(context, 5);
                            break;
                        default: //오른쪽
                            lps.leftMargin = 0;
                            lps.rightMargin = Utils.dpToPx(context, 10);
                            break;
                    }
                }
                // Example: with screenWidth 1080 and a density where 30dp is 90px, each cell is
                // (1080 - 90) / 3 = 330px wide.
                int lrPadding = Utils.dpToPx(context, 30);
                lps.width = (screenWidth - lrPadding) / columnCount;
                width = (screenWidth - lrPadding) / columnCount;

            } else {
                // Any span count other than 3 takes this branch. Dual mode puts the left-column
                // margins on even positions, and single mode puts them on odd positions.
                if (fragment.isDualMode()) {
                    if (position % 2 == 0) {
                        lps.leftMargin = Utils.dpToPx(context, 10);
                        lps.rightMargin = 0;
                    } else {
                        lps.leftMargin = Utils.dpToPx(context, 5);
                        lps.rightMargin = Utils.dpToPx(context, 10);
                    }
                } else {
                    if (position % 2 == 1) {
                        lps.leftMargin = Utils.dpToPx(context, 10);
                        lps.rightMargin = 0;
                    } else {
                        lps.leftMargin = Utils.dpToPx(context, 5);
                        lps.rightMargin = Utils.dpToPx(context, 10);
                    }
                }

                // Example: with screenWidth 1080, 25dp as 75px and two columns, the width is (1080
                // - 75) / 2 = 502px, because integer division drops the half pixel.
                int rlpading = Utils.dpToPx(context, 25);
                lps.width = (screenWidth - rlpading) / columnCount;
                width = (screenWidth - rlpading) / columnCount;
            }


            // The margins and width are reassigned on every bind, because a recycled holder may
            // have sat at a position in a different column.
            layoutCell.setLayoutParams(lps);

            // The width and this derived height go to resizeImagePath to request a thumbnail sized
            // for the cell.
            height = (int) Utils.getRatioLength(width, 16, 9);



            // When the thumbnail is empty, no image is requested and ivThumbnail is left as it is.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                String path = CommonUtils2.resizeImagePath(cell.getThumbnail(), width, height, false);
                ImageLoader.getInstance().displayImage(context, path, ivThumbnail);
            }


            // Up to three titles fill tvTitle1..3 in order, and a missing entry or empty text
            // hides that line. A null title list hides all three.
            if (cell.getTitlelist() != null) {
                if (cell.getTitlelist().size() > 0) {
                    if (!TextUtils.isEmpty(cell.getTitlelist().get(0).getText())) {
                        TextStyler.setStyleText(tvTitle1, cell.getTitlelist().get(0).getText());
                        // An empty maxline falls back to one line. A non-numeric value throws
                        // NumberFormatException, and nothing in bind catches it.
                        int lines = TextUtils.isEmpty(cell.getTitlelist().get(0).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(0).getMaxline());
                        tvTitle1.setMaxLines(lines);
                        tvTitle1.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle1.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle1.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 1) {
                    if (!TextUtils.isEmpty(cell.getTitlelist().get(1).getText())) {
                        TextStyler.setStyleText(tvTitle2, cell.getTitlelist().get(1).getText());
                        int lines = TextUtils.isEmpty(cell.getTitlelist().get(1).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(1).getMaxline());
                        tvTitle2.setMaxLines(lines);
                        tvTitle2.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle2.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle2.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 2) {
                    if (!TextUtils.isEmpty(cell.getTitlelist().get(2).getText())) {
                        TextStyler.setStyleText(tvTitle3, cell.getTitlelist().get(2).getText());
                        int lines = TextUtils.isEmpty(cell.getTitlelist().get(2).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(2).getMaxline());
                        tvTitle3.setMaxLines(lines);
                        tvTitle3.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle3.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle3.setVisibility(View.GONE);
                }
            } else {
                tvTitle1.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.GONE);
                tvTitle3.setVisibility(View.GONE);
            }

            // progress is a fraction string scaled to percent and truncated by the int cast. For
            // example, "0.456" becomes 45.6 and then 45. A non-numeric string throws
            // NumberFormatException.
            if (!TextUtils.isEmpty(cell.getProgress())) {
                int progress = (int) (Float.parseFloat(cell.getProgress()) * 100);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The selected flag is set by the click handler in onBindViewHolder, which then
            // rebinds the affected rows so this overlay follows the selection.
            if (item.isSelected()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            // The first exception ends the block. With two top tags, tags 1 and 2 are set, get(2)
            // throws, and tvTopTag3 keeps whatever it had. A null list sets none of them.
            try {
                TextStyler.setCellTag(tvTopTag1, (String) cell.getTopTaglist().get(0));
                TextStyler.setCellTag(tvTopTag2, (String) cell.getTopTaglist().get(1));
                TextStyler.setCellTag(tvTopTag3, (String) cell.getTopTaglist().get(2));
            } catch (Exception e) {}

            try {
                TextStyler.setCellTag(tvBottomTag1, (String) cell.getBottomTaglist().get(0));
                TextStyler.setCellTag(tvBottomTag2, (String) cell.getBottomTaglist().get(1));
                TextStyler.setCellTag(tvBottomTag3, (String) cell.getBottomTaglist().get(2));
            } catch (Exception e) {}

            TextStyler.setMovieRatingTag(ivTagAge, cell.getAgeTag());

            // open User Action Tracking
            EventTracker.getInstance().put(cell.getOnDisplay());
        }

        @OnClick(R.id.layout_cell)
        void onClickItem() {
            EventListDto navi = cell.getOnNavigationEvent();
            EventListDto click = cell.getOnClickEvent();

            // With no navigation URL, the click does nothing: no selection change, no listener
            // call and no tracking.
            if (navi != null && navi.getUrl() != null && !TextUtils.isEmpty(navi.getUrl())) {
                // Uri.getQueryParameter returns null when the URL has no channelid parameter, and
                // that null is passed on to the listener.
                String channelid = Uri.parse(navi.getUrl()).getQueryParameter("channelid".toLowerCase());
                clickListener.onItemClicked(channelid);

                // open User Action Tracking
                EventTracker.getInstance().send(click);
            }
        }
    }



    /**
     * parentLayout is not taken here and must be supplied through setParentLayout before channel
     * rows bind.
     */
    public LiveDetailAdapter(Context context, BaseDetailFragment fragment, ArrayList<DetailItem> items
        , DetailMetaView metaView, DetailTabView tabView, LiveDetailFiltertView filterView
            , ItemClickListener clickListener, MultiSectionCallback sectionCallback) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.metaView = metaView;
        this.tabView = tabView;
        this.filterView = filterView;
        this.itemClickListener = clickListener;
        this.sectionCallback = sectionCallback;
    }

    /**
     * onCreateViewHolder calls this for types 1 to 4 and, from its default, for any other type such
     * as 98 and 0. Each binding gets sectionCallback wired before it is returned; the bare View at
     * the end covers any other value.
     */
    private RecyclerView.ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case 1: {
                MultiBannerItemBinding binding = (MultiBannerItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_multibanner, parent, false);
                MultiSectionAdapter.BindingHolder holder = new MultiSectionAdapter.BindingHolder<>(binding);
                ((MultiBannerItemBinding) holder.getBinding()).multiBannerView.setMultiSectionCallback(sectionCallback);
                return holder;
            }

            case 2: {
                BannerItemBinding binding = (BannerItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_banner, parent, false);
                MultiSectionAdapter.BindingHolder holder = new MultiSectionAdapter.BindingHolder<>(binding);
                ((BannerItemBinding) holder.getBinding()).setCallback(sectionCallback);
                return holder;
            }

            case 3: {
                BandItemBinding binding = (BandItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_band_1, parent, false);
                MultiSectionAdapter.BindingHolder holder = new MultiSectionAdapter.BindingHolder<>(binding);
                ((BandItemBinding) holder.getBinding()).bandView.setBandClickListener(sectionCallback);
                ((BandItemBinding) holder.getBinding()).setCallback(sectionCallback);
                return holder;
            }

            case 4: {
                BlankItemBinding binding = (BlankItemBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_blank_10, parent, false);
                return new MultiSectionAdapter.BindingHolder<>(binding);
            }

        }

        View view = new View(parent.getContext());
        return new MultiSectionAdapter.BindingHolder<>(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Delegates to RecyclerView.Adapter, which returns NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * RECOMMEND rows map their cell type to a section type: banner_1 to 1, banner_2 to 2, any
     * band_ prefix to 3 (case-sensitive, unlike the others), blank_10 to 4, footer to 98, anything
     * else to 0. Types 98 and 0 have no case in onCreateViewHolder; its default gives them a bare
     * view.
     * Precondition: getCellType() is non-null.
     */
    @Override
    public int getItemViewType(int position) {
        // Any item type not listed falls to ITEM_TYPE_CHANNEL and is then bound as a channel cell.
        switch (items.get(position).getItemType()) {
            case META:
                return ITEM_TYPE_META;
            case TAB:
                return ITEM_TYPE_TAB;
            case REFRESH:
                return ITEM_TYPE_REFRESH;
            case CHANNEL:
                return ITEM_TYPE_CHANNEL;
            case RECOMMEND_EMPTY:
                return ITEM_TYPE_EMPTY;
            case RECOMMEND: {
                MultiSectionListDto data = (MultiSectionListDto) items.get(position).getData();
                if (data.getCellType().equalsIgnoreCase("banner_1")) {
                    return 1;
                } else if (data.getCellType().equalsIgnoreCase("banner_2")) {
                    return 2;
                } else if (data.getCellType().startsWith("band_")) {
                    return 3;
                } else if (data.getCellType().equalsIgnoreCase("blank_10")) {
                    return 4;
                } else if (data.getCellType().equalsIgnoreCase("footer")) {
                    return 98;
                } else {
                    return 0;
                }
            }
            case LOADING:
                return ITEM_TYPE_LOADING;
            default:
                return ITEM_TYPE_CHANNEL;
        }
    }

    /**
     * Rebinds every row. Channel rows recompute their margins and widths, and sections redraw from
     * their stored cell lists.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * META, TAB, REFRESH and LOADING rows wrap views that are already built, so they need no
     * binding here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (items.get(position).getItemType()) {
            case META:
                break;

            case TAB:
                break;

            case REFRESH:
                break;

            case CHANNEL: {
                ChannelItemViewHolder h = (ChannelItemViewHolder) holder;
                // The listener captures position from this bind. removeItem rebinds the shifted
                // rows through notifyItemRangeChanged, so the captured value is refreshed after a
                // removal.
                h.bind(context, position, items.get(position), fragment, parentLayout, new ItemClickListener() {
                    @Override
                    public void onItemClicked(String channelid) {
                        //Remove Selected
                        for (int i=0; i<items.size(); i++) {
                            if (items.get(i).isSelected()) {
                                items.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }
                        items.get(position).setSelected(true);
                        notifyItemChanged(position);
                        // The outer listener runs after the selection has changed, so it sees the
                        // clicked item as the only selected one.
                        itemClickListener.onItemClicked(channelid);
                    }
                });
                // The rank label is always hidden in this list.
                if (h.tvRank != null) {
                    h.tvRank.setVisibility(View.GONE);
                }
                break;
            }

            case RECOMMEND: {
                MultiSectionListDto dto = (MultiSectionListDto) items.get(position).getData();

                // Switches on the holder's view type, which getItemViewType set from the cell
                // type. Types 98 and 0 match no case here and bind nothing.
                switch (holder.getItemViewType()) {
                    case 1: {
                        MultiSectionAdapter.BindingHolder holder1 = (MultiSectionAdapter.BindingHolder) holder;
                        // Three states are possible. With no data, the callback is asked to load
                        // it with the current adapter position, and this repeats on each bind
                        // until mCellList is set. With data not yet shown, the row is marked as
                        // displayed and then shown. With data already shown, it is shown again for
                        // the new bind.
                        if (!dto.isDisplayedCellList || dto.mCellList == null) {
                            if (dto.mCellList == null) {
                                sectionCallback.requestBand(dto.getOnContentEvent(), holder.getAdapterPosition());
                            } else if (!dto.isDisplayedCellList) {
                                dto.isDisplayedCellList = true;
                                ((MultiBannerItemBinding) holder1.getBinding()).multiBannerView.displayMultiBanner(dto.mCellList);
                            }

                        } else {
                            ((MultiBannerItemBinding) holder1.getBinding()).multiBannerView.displayMultiBanner(dto.mCellList);
                        }
                        break;
                    }
                    case 2: {
                        MultiSectionAdapter.BindingHolder holder1 = (MultiSectionAdapter.BindingHolder) holder;

                        if (!dto.isDisplayedCellList || dto.mCellList == null) {
                            ((BannerItemBinding) holder1.getBinding()).ivBanner.setImageResource(0);
                            if (dto.mCellList == null) {
                                sectionCallback.requestBand(dto.getOnContentEvent(), holder.getAdapterPosition());

                            } else if (!dto.isDisplayedCellList) {
                                dto.isDisplayedCellList = true;
                                // An empty list is still marked as displayed but binds no item,
                                // and the banner stays cleared.
                                if (dto.mCellList.size() > 0) {
                                    ((BannerItemBinding) holder1.getBinding()).setItem(dto.mCellList.get(0));
                                    ((BannerItemBinding) holder1.getBinding()).executePendingBindings();
                                }
                            }
                        } else {
                            if (dto.mCellList != null) {
                                if (dto.mCellList.size() > 0) {
                                    ((BannerItemBinding) holder1.getBinding()).setItem(dto.mCellList.get(0));
                                    ((BannerItemBinding) holder1.getBinding()).executePendingBindings();
                                }
                            }
                        }
                        break;
                    }

                    case 3: {
                        MultiSectionAdapter.BindingHolder holder1 = (MultiSectionAdapter.BindingHolder) holder;
                        ((BandItemBinding) holder1.getBinding()).setMultiSection(dto);
                        ((BandItemBinding) holder1.getBinding()).executePendingBindings();

                        // The placeholder list is drawn whenever data is missing or shown for the
                        // first time; in the first-time case the real list then replaces it.
                        if (!dto.isDisplayedCellList || dto.mCellList == null) {
                            ((BandItemBinding) holder1.getBinding()).bandView.displayShadowItemList(dto.getCellType(), holder1.getAdapterPosition());

                            if (dto.mCellList == null) {
                                sectionCallback.requestBand(dto.getOnContentEvent(), holder.getAdapterPosition());

                            } else if (!dto.isDisplayedCellList) {
                                dto.isDisplayedCellList = true;
                                ((BandItemBinding) holder1.getBinding()).bandView.displayListView(dto.getCellType(), dto.mCellList, holder1.getAdapterPosition());
                            }

                        } else {
                            ((BandItemBinding) holder1.getBinding()).bandView.displayListView(dto.getCellType(), dto.mCellList, holder1.getAdapterPosition());
                        }
                        // A saved horizontal scroll state is restored after the list is drawn, so
                        // the band keeps its offset when its row is rebound.
                        if(dto.mBandScrollState != null) {
                            ((BandItemBinding) holder1.getBinding()).bandView.setRecyclerViewState(dto.mBandScrollState);
                        }
                        break;
                    }

                    // Blank rows are spacers and need no data.
                    case 4: {

                        break;
                    }
                }
            }
            break;

            case LOADING:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // META, TAB and REFRESH reuse the single view instances given to the constructor. EMPTY,
        // BOTTOM and LOADING build a new view for each holder.
        switch (viewType) {
            case ITEM_TYPE_META:
                return new GenericViewHolder(metaView);

            case ITEM_TYPE_TAB:
                return new GenericViewHolder(tabView);

            case ITEM_TYPE_REFRESH:
                return new GenericViewHolder(filterView);

            case ITEM_TYPE_CHANNEL:
            {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_live_channel_item, parent, false);
                return new ChannelItemViewHolder(view);
            }

            case ITEM_TYPE_EMPTY:
            {
                return new GenericViewHolder(new EmptyView(parent.getContext()));
            }

            case ITEM_TYPE_BOTTOM:
                return new GenericViewHolder(new BottomView(parent.getContext()));

            case ITEM_TYPE_LOADING:
                return new GenericViewHolder(new LoadingView2(parent.getContext()));

            // Types 1 to 4 are listed for clarity, but default also routes every other value, such
            // as 98 and 0, to createSectionViewHolder.
            case 1:
            case 2:
            case 3:
            case 4:
            default:
            {
                return createSectionViewHolder(parent, viewType);
            }
        }
    }

    /**
     * ArrayList.remove throws IndexOutOfBoundsException for a position outside the list. When the
     * list is null, nothing happens.
     */
    public void removeItem(int position) {
        if (null != items) {
            items.remove(position);
            notifyItemRemoved(position);
            // Rows after the removed one shift up by one, and channel cells derive their margins
            // and click position from their position, so those rows must rebind.
            notifyItemRangeChanged(position, items.size());
        }
    }

    /**
     * Call this before channel rows bind, since ChannelItemViewHolder.bind reads this layout's
     * measured width.
     */
    public void setParentLayout(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }
}
