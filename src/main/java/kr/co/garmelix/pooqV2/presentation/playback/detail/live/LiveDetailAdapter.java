/*
 * Feeds a RecyclerView on a live-playback detail screen with a mixed list of DetailItem rows. The
 * rows are header views supplied by the caller (meta, tab and filter), live channel cells,
 * recommendation sections of several cell types, and empty or loading placeholders.
 * getItemViewType maps each item's type, and for recommendations its cell-type string, to an
 * integer code; onCreateViewHolder turns that code into a holder and onBindViewHolder fills it.
 * Channel taps go through ChannelItemViewHolder, and the adapter wraps them so that only the
 * tapped channel stays expanded before the outer listener hears of it. Recommendation sections
 * without cells ask sectionListener to load them, and flags on their DTOs record what has been
 * shown. setLayout must be called before channel cells are bound, because their width comes from
 * that layout.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.live;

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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.databinding.ItemBlank10Binding;
import kr.co.garmelix.pooqV2.databinding.ItemMultiSectionBand1Binding;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionBannerBinding;
import kr.co.garmelix.pooqV2.databinding.ItemPlayerMultiSectionMultibannerBinding;
import kr.co.garmelix.pooqV2.presentation.home.holder.vhItem;
import kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionViewHolder;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailBottomView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailEmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailLoadingView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.LiveDetailFiltertView;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger;

public class LiveDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private BaseDetailFragment fragment;
    /**
     * A raw list in which every element is cast to DetailItem on use. The constructor keeps the
     * caller's reference rather than a copy, so the caller's later edits show here once notified.
     */
    private ArrayList items;
    /**
     * The meta, tab and filter views are created by the caller, and the same instance is returned
     * for every holder of codes 100, 101 and 102.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private LiveDetailFiltertView filterView;
    /**
     * The outer listener, told of a channel tap only after the adapter has updated the expanded
     * flags.
     */
    private ChannelSelectListener channelListener;
    /**
     * Receives load requests for sections that have no cells yet, and is handed to section views
     * as their click callback.
     */
    private DebouncedItemListener sectionListener;

    /**
     * The container whose measured width sizes the channel cells in ChannelItemViewHolder.bind.
     */
    private RelativeLayout layout;

    public LiveDetailAdapter(Context context, BaseDetailFragment fragment, ArrayList options, DetailMetaView metaView, DetailTabView tabView, LiveDetailFiltertView filterView, ChannelSelectListener channelListener, DebouncedItemListener sectionListener) {
        this.context = context;
        this.fragment = fragment;
        this.items = options;
        this.metaView = metaView;
        this.tabView = tabView;
        this.filterView = filterView;
        this.channelListener = channelListener;
        this.sectionListener = sectionListener;
    }

    /**
     * Rebinds every row, which is needed after the shared items list changes from outside.
     */
    public void refresh() {
        this.notifyDataSetChanged();
    }

    /**
     * bind reads this layout's measured width, so it must be set, and laid out, before the first
     * channel cell is bound.
     */
    public void setLayout(RelativeLayout layout) {
        this.layout = layout;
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
        // A position past the end gets the channel-cell code rather than an exception.
        if (position >= items.size()) {
            return 103;
        }

        // Types not named in this switch, CHANNEL among them, leave it and reach the final return
        // 103, which onCreateViewHolder inflates as a channel cell.
        switch (((DetailItem) items.get(position)).getType()) {
            case META:
                return 100;
            case TAB:
                return 101;
            case REFRESH:
                return 102;
            case RECOMMEND:
                // Only the band_ test is case-sensitive. For example, "BANNER_1" gives 1 and
                // "band_top" gives 3, but "BAND_top" matches none of the tests.
                MultiSectionListDto mData = (MultiSectionListDto) ((DetailItem) items.get(position)).getData();
                if (mData.getCellType().equalsIgnoreCase("banner_1")) {
                    return 1;
                } else if (mData.getCellType().equalsIgnoreCase("banner_2")) {
                    return 2;
                } else if (mData.getCellType().startsWith("band_")) {
                    return 3;
                } else if (mData.getCellType().equalsIgnoreCase("blank_10")) {
                    return 4;
                } else if (mData.getCellType().equalsIgnoreCase("footer")) {
                    return 98;
                }
                // Unknown cell types give 0, and "footer" gives 98. onCreateViewHolder gives both
                // an empty view, which onBindViewHolder's inner switch leaves as it is.
                return 0;
            case RECOMMEND_EMPTY:
                return 104;
            case LOADING:
                return 106;
        }
        return 103;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Band rows get click listeners that capture their section's data on every bind. Clearing
        // them on recycle stops a recycled row from holding that data until its next bind.
        if (holder instanceof MultiSectionViewHolder<?>) {
            MultiSectionViewHolder<?> h = (MultiSectionViewHolder<?>) holder;
            if (h.getBinding() instanceof ItemMultiSectionBand1Binding) {
                ((ItemMultiSectionBand1Binding) h.getBinding()).moreLayout.setOnClickListener(null);
                ((ItemMultiSectionBand1Binding) h.getBinding()).headerLayout.setOnClickListener(null);
            }
        }
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only CHANNEL and RECOMMEND items need binding; every other row shows its view as
        // created.
        switch (((DetailItem) items.get(position)).getType()) {
            case CHANNEL:
                ChannelItemViewHolder channelHolder = (ChannelItemViewHolder) holder;
                // The wrapper does nothing when the tapped channel is already expanded. Otherwise
                // it collapses and redraws each expanded item, then expands and redraws the tapped
                // one, and only then calls channelListener.
                channelHolder.bind(context, position, (DetailItem) items.get(position), fragment, layout, new ChannelSelectListener() {
                    @Override
                    public void onChannelSelected(String channelId) {
                        // position is the one captured when this row was bound, and the size check
                        // stops the lookup from running past the end if the list has shrunk since
                        // then.
                        if (position < items.size() && !((DetailItem) items.get(position)).isExpanded()) {
                            for (int i = 0; i < items.size(); ++i) {
                                if (((DetailItem) items.get(i)).isExpanded()) {
                                    ((DetailItem) items.get(i)).setExpanded(false);
                                    // Each changed row is redrawn on its own, so the other rows
                                    // keep their state.
                                    notifyItemChanged(i);
                                }
                            }
                            ((DetailItem) items.get(position)).setExpanded(true);
                            notifyItemChanged(position);
                            channelListener.onChannelSelected(channelId);
                        }
                    }
                });
                // The rank label is hidden on every channel cell in this list.
                if (channelHolder.tvRank != null) {
                    channelHolder.tvRank.setVisibility(View.GONE);
                }
                break;
            case RECOMMEND:
                // In each section DTO, a null mCellList means the cells are not loaded yet, and
                // isDisplayedCellList marks that the cells have been put into a view at least
                // once.
                MultiSectionListDto data = (MultiSectionListDto) ((DetailItem) items.get(position)).getData();
                MultiSectionViewHolder<?> sectionHolder;
                // The holder's view type, not the item, picks the branch, so it must agree with
                // the code getItemViewType gave this cell type.
                switch (holder.getItemViewType()) {
                    case 1:
                        MultiSectionViewHolder<ItemPlayerMultiSectionMultibannerBinding> multibannerHolder = (MultiSectionViewHolder<ItemPlayerMultiSectionMultibannerBinding>) holder;
                        if (data.isDisplayedCellList && data.mCellList != null) {
                            // 즉 이전에 이미 한번 리스트를 서버에서 받았다면 이전걸 그대로 보여주면 된다
                            ((ItemPlayerMultiSectionMultibannerBinding) multibannerHolder.getBinding()).multiBannerView.setBanners(data.mCellList);
                        } else {
                            // With no cells yet, the listener gets the section's content event and
                            // this adapter position so that it can load them.
                            if (data.mCellList == null) {
                                sectionListener.onItemIndexSelected(data.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!data.isDisplayedCellList) {
                                    // The flag is set before the banners are shown, so later binds
                                    // of this row take the first branch.
                                    data.isDisplayedCellList = true;
                                    ((ItemPlayerMultiSectionMultibannerBinding) multibannerHolder.getBinding()).multiBannerView.setBanners(data.mCellList);
                                }
                            }
                        }
                        break;
                    case 2:
                        MultiSectionViewHolder<ItemPlayerMultiSectionBannerBinding> bannerHolder = (MultiSectionViewHolder<ItemPlayerMultiSectionBannerBinding>) holder;
                        // Banner rows show only the first cell, through data binding, and
                        // executePendingBindings applies it at once, before the row is drawn.
                        if (data.isDisplayedCellList && data.mCellList != null) {
                            // Only the first cell is shown. An empty list clears the thumbnail,
                            // so the previous row's banner is not shown.
                            if (data.mCellList.size() > 0) {
                                ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).setCell(data.mCellList.get(0));
                                ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).executePendingBindings();
                            } else {
                                ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).thumbnail.setImageResource(0);
                            }
                        } else {
                            ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).thumbnail.setImageResource(0);
                            // As in the multi-banner case, a null cell list triggers a load
                            // request.
                            if (data.mCellList == null) {
                                sectionListener.onItemIndexSelected(data.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!data.isDisplayedCellList) {
                                    data.isDisplayedCellList = true;
                                    // An empty list still sets the flag, so later binds take the
                                    // first branch and leave the thumbnail blank without asking
                                    // for another load.
                                    if (data.mCellList.size() > 0) {
                                        ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).setCell(data.mCellList.get(0));
                                        ((ItemPlayerMultiSectionBannerBinding) bannerHolder.getBinding()).executePendingBindings();
                                    }
                                }
                            }
                        }
                        break;
                    case 3:
                        // Band rows bind the section DTO itself, then show either its cells or
                        // loading placeholders sized for its cell type, and restore any saved
                        // horizontal scroll state.
                        sectionHolder = (MultiSectionViewHolder<ItemMultiSectionBand1Binding>) holder;
                        ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).setItem(data);
                        ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).executePendingBindings();
                        if (data.isDisplayedCellList && data.mCellList != null) {
                            // 즉 이전에 이미 한번 리스트를 서버에서 받았다면 이전걸 그대로 보여주면 된다
                            ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).bandView.setCellList(data.getCellType(), data.mCellList, sectionHolder.getAdapterPosition());
                        } else {
                            ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).bandView.setLoadingCells(data.getCellType(), sectionHolder.getAdapterPosition());
                            if (data.mCellList == null) {
                                sectionListener.onItemIndexSelected(data.getOnContentEvent(), holder.getAdapterPosition());
                            } else {
                                if (!data.isDisplayedCellList) {
                                    data.isDisplayedCellList = true;
                                    ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).bandView.setCellList(data.getCellType(), data.mCellList, sectionHolder.getAdapterPosition());
                                }
                            }
                        }

                        //만약 scroll 상태 변환 갔었으면
                        if (data.mBandScrollState != null) {
                            ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).bandView.setRecyclerViewState(data.mBandScrollState);
                        }

                        ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).moreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The more button sends the section's view-more event.
                                sectionListener.onItemSelected(data.getOnViewMoreEvent());
                            }
                        });

                        ((ItemMultiSectionBand1Binding) sectionHolder.getBinding()).headerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A header tap hands the whole section DTO to onListLoaded.
                                sectionListener.onListLoaded(data);
                            }
                        });
                        break;
                    // Blank spacers (code 4) need nothing beyond their layout.
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the data-bound holder for recommendation codes 1 to 4, wiring sectionListener into
     * the views that raise section events. Any other code gets a holder around an empty view.
     */
    private RecyclerView.ViewHolder createMultiSectionHolder(@NonNull ViewGroup parent, int viewType) {
        MultiSectionViewHolder<?> holder;
        switch (viewType) {
            case 1:
                ItemPlayerMultiSectionMultibannerBinding multibannerBinding = (ItemPlayerMultiSectionMultibannerBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_multibanner, parent, false);
                holder = new MultiSectionViewHolder<>(multibannerBinding);
                ((ItemPlayerMultiSectionMultibannerBinding) holder.getBinding()).multiBannerView.setMultiSectionCallback(sectionListener);
                return holder;
            case 2:
                ItemPlayerMultiSectionBannerBinding bannerBinding = (ItemPlayerMultiSectionBannerBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_banner, parent, false);
                holder = new MultiSectionViewHolder<>(bannerBinding);
                ((ItemPlayerMultiSectionBannerBinding) holder.getBinding()).setListener(sectionListener);
                return holder;
            case 3:
                ItemMultiSectionBand1Binding bandBinding = (ItemMultiSectionBand1Binding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_multi_section_band_1, parent, false);
                holder = new MultiSectionViewHolder<>(bandBinding);
                ((ItemMultiSectionBand1Binding) holder.getBinding()).bandView.setBandClickListener(sectionListener);
                ((ItemMultiSectionBand1Binding) holder.getBinding()).setListener(sectionListener);
                return holder;
            case 4:
                ItemBlank10Binding spaceBinding = (ItemBlank10Binding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_blank_10, parent, false);
                holder = new MultiSectionViewHolder<>(spaceBinding);
                return holder;
            default:
                return new MultiSectionViewHolder<>(new View(parent.getContext()));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header codes reuse the caller's views, while empty and loading rows get new views
        // for each holder.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return createMultiSectionHolder(parent, viewType);
            case 98:
            case 0:
                return new vhItem(new View(parent.getContext()));
            case 100:
                return new vhItem(metaView);
            case 101:
                return new vhItem(tabView);
            case 102:
                return new vhItem(filterView);
            case 104:
                return new vhItem(new DetailEmptyView(parent.getContext()));
            case 105:
                return new vhItem(new DetailBottomView(parent.getContext()));
            case 106:
                return new vhItem(new DetailLoadingView(parent.getContext()));
            // 103 and any unlisted code inflate the channel cell, which matches the fallbacks in
            // getItemViewType.
            case 103:
            default:
                View baseView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_live_channel_item, parent, false);
                return new LiveDetailAdapter.ChannelItemViewHolder(baseView);
        }
    }


    /**
     * Holds one live channel cell. bind sizes the cell for its column and fills the thumbnail,
     * titles, progress, tags and now-playing overlay from the item's CelllistDto. A tap reads the
     * channel id from the navigation URL and passes it to the listener given at bind time.
     */
    public static class ChannelItemViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private LiveDetailAdapter.ChannelSelectListener listener;
        /**
         * Replaced on each bind and read by onClickItem.
         */
        private CelllistDto cell;

        @BindView(R.id.layout_cell)
        ConstraintLayout layoutCell;

        @BindView(R.id.iv_thumbnail)
        ImageView ivThumbnail;

        @BindView(R.id.layout_now_playing)
        FrameLayout layoutNowPlaying;

        @BindView(R.id.iv_tag_age)
        ImageView ivTagAge;

        @BindView(R.id.progressbar)
        ProgressBar progressBar;

        @BindView(R.id.layout_tag)
        LinearLayout layoutTag;

        @BindView(R.id.text_playtime)
        TextView tvPlayTime;

        @BindView(R.id.frame_no_youth)
        FrameLayout layoutNoYouth;

        @BindView(R.id.tv_rank)
        TextView tvRank;

        // 타이틀 1~3줄
        @BindView(R.id.layout_title1)
        LinearLayout layoutTitle1;

        @BindView(R.id.iv_icon1)
        ImageView ivIcon1;

        @BindView(R.id.tv_title1)
        TextView tvTitle1;

        @BindView(R.id.layout_title2)
        LinearLayout layoutTitle2;

        @BindView(R.id.iv_icon2)
        ImageView ivIcon2;

        @BindView(R.id.tv_title2)
        TextView tvTitle2;

        @BindView(R.id.layout_title3)
        LinearLayout layoutTitle3;

        @BindView(R.id.iv_icon3)
        ImageView ivIcon3;

        @BindView(R.id.tv_title3)
        TextView tvTitle3;

        public ChannelItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through
            // LiveDetailAdapter$ChannelItemViewHolder_ViewBinding and routes taps on layoutCell to
            // onClickItem.
            ButterKnife.bind(this, itemView);
        }

        void bind(Context context, int position, DetailItem item, BaseDetailFragment fragment, RelativeLayout mainLayout, ChannelSelectListener listener) {
            this.context = context;
            this.listener = listener;
            this.cell = (CelllistDto) item.getData();

            // resize layout
            int layoutWidth = mainLayout.getMeasuredWidth();
            // The cast requires fragment to be a LiveDetailFragment.
            int spanCount = ((LiveDetailFragment)fragment).getSpanCount();
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) this.layoutCell.getLayoutParams();
            // For three columns, position%3 picks the left/right margins: 10/0, 5/5 or 0/10 dp,
            // giving 10 dp outer edges and 5 dp inner gaps. The width is (layoutWidth − 30 dp) /
            // 3; for example, with layoutWidth 330 and 30 dp taken as 30 px, each cell is 100 px.
            if (spanCount == 3) {
                if (Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    if (position%3 == 0) {
                        params.leftMargin = Utils.dpToPx(context, 10f);
                        params.rightMargin = 0;
                    } else if (position%3 == 1) {
                        params.leftMargin = Utils.dpToPx(context, 5f);
                        params.rightMargin = Utils.dpToPx(context, 5f);
                    } else {
                        params.leftMargin = 0;
                        params.rightMargin = Utils.dpToPx(context, 10f);
                    }
                } else {
                    if (position%3 == 0) {
                        params.leftMargin = Utils.dpToPx(context, 10f);
                        params.rightMargin = 0;
                    } else if (position%3 == 1) {
                        params.leftMargin = Utils.dpToPx(context, 5f);
                        params.rightMargin = Utils.dpToPx(context, 5f);
                    } else {
                        params.leftMargin = 0;
                        params.rightMargin = Utils.dpToPx(context, 10f);
                    }
                }

                params.width = (layoutWidth - Utils.dpToPx(context, 30f)) / spanCount;
            } else {
                // Any other span count uses two-column margins, and isRightPane decides which
                // parity gets the 10 dp left edge. For example, position 4 gets 10/0 dp in the
                // right pane and 5/10 dp otherwise.
                if (fragment.isRightPane) {
                    if (position%2 == 0) {
                        params.leftMargin = Utils.dpToPx(context, 10f);
                        params.rightMargin = 0;
                    } else {
                        params.leftMargin = Utils.dpToPx(context, 5f);
                        params.rightMargin = Utils.dpToPx(context, 10f);
                    }

                } else {
                    if (position%2 == 1) {
                        params.leftMargin = Utils.dpToPx(context, 10f);
                        params.rightMargin = 0;
                    } else {
                        params.leftMargin = Utils.dpToPx(context, 5f);
                        params.rightMargin = Utils.dpToPx(context, 10f);
                    }
                }
                // The width is (layoutWidth − 25 dp) / spanCount.
                params.width = (layoutWidth - Utils.dpToPx(context, 25f)) / spanCount;
            }
            // The edited params must be set back for the new margins and width to take effect.
            layoutCell.setLayoutParams(params);

            // The image URL is built for the current domain type at width tripleValue(211), and it
            // is loaded only when the cell has a thumbnail path.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                WDSImagePathBuilder builder = new WDSImagePathBuilder();
                String imagePath = builder.domainType(new GetCurrentDomainTypeUseCase().execute())
                        .imageUrl(cell.getThumbnail())
                        .width(ImageLoadUtils.tripleValue(211))
                        .buildImagePath(true);
                ImageLoadUtils.loadImage(ivThumbnail.getContext(), imagePath, ivThumbnail);
            }

            // set title
            if (cell.getTitlelist() != null) {
                // Each of the three title rows shows only if the list reaches that index and its
                // text is non-empty. Its maxline defaults to 1 when blank and is otherwise parsed
                // as an integer, so non-numeric text throws NumberFormatException. For example, a
                // two-entry list shows tvTitle1 and tvTitle2 and hides tvTitle3, and entries past
                // the third are ignored.
                if (cell.getTitlelist().size() > 0) {
                    if (!TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(0)).getText())) {
                        ViewBinder.setText(tvTitle1, ((TitlelistDto) cell.getTitlelist().get(0)).getText());
                        int maxline = TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(0)).getMaxline()) ? 1 : Integer.parseInt(((TitlelistDto) cell.getTitlelist().get(0)).getMaxline());
                        tvTitle1.setMaxLines(maxline);
                        tvTitle1.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle1.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle1.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 1) {
                    if (!TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(1)).getText())) {
                        ViewBinder.setText(tvTitle2, ((TitlelistDto) cell.getTitlelist().get(1)).getText());
                        int maxline = TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(1)).getMaxline()) ? 1 : Integer.parseInt(((TitlelistDto) cell.getTitlelist().get(1)).getMaxline());
                        tvTitle2.setMaxLines(maxline);
                        tvTitle2.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle2.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle2.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 2) {
                    if (!TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(2)).getText())) {
                        ViewBinder.setText(tvTitle3, ((TitlelistDto) cell.getTitlelist().get(2)).getText());
                        int maxline = TextUtils.isEmpty(((TitlelistDto) cell.getTitlelist().get(2)).getMaxline()) ? 1 : Integer.parseInt(((TitlelistDto) cell.getTitlelist().get(2)).getMaxline());
                        tvTitle3.setMaxLines(maxline);
                        tvTitle3.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle3.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle3.setVisibility(View.GONE);
                }
            } else {
                // A null title list hides all three titles.
                tvTitle1.setVisibility(View.GONE);
                tvTitle2.setVisibility(View.GONE);
                tvTitle3.setVisibility(View.GONE);
            }

            // set progress
            if (!TextUtils.isEmpty(cell.getProgress())) {
                // The progress string is a fraction scaled by 100 and truncated; for example,
                // "0.456" gives 45.
                int progress = (int) (Float.parseFloat(cell.getProgress()) * 100);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // set now playing
            if (item.isExpanded()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            ViewBinder.bindTagList(layoutTag, cell.getTopTaglist());
            ViewBinder.bindAgeTag(ivTagAge, cell.getAgeTag());

            // The display event is logged on every bind, so a cell that scrolls back into view
            // logs it again.
            UiEventLogger.logEvent(cell.getOnDisplay());
        }

        @OnClick(R.id.layout_cell)
        void onClickItem() {
            EventListDto ne = cell.getOnNavigationEvent();
            EventListDto ce = cell.getOnClickEvent();
            // A tap does anything only when the navigation event has a non-empty URL.
            if (ne != null) {
                if (ne.getUrl() != null) {
                    if (!TextUtils.isEmpty(ne.getUrl())) {
                        Uri uri = Uri.parse(ne.getUrl());
                        // The channelid key is matched exactly as written, so a URL ending in
                        // ?channelid=ABC gives "ABC", and a URL without that key gives null.
                        String channelId = uri.getQueryParameter("channelid".toLowerCase());
                        // This listener is the adapter's wrapper, so the expanded flags update
                        // before the outer listener runs, and the click event is logged after
                        // both.
                        this.listener.onChannelSelected(channelId);

                        UiEventLogger.logEvent(ce);
                    }
                }
            }
        }
    }

    /**
     * Receives the channel id read from a cell's navigation URL, which can be null when the URL
     * lacks the key.
     */
    public interface ChannelSelectListener {
        void onChannelSelected(String channelId);
    }
}
