/*
 * Feeds a RecyclerView with the rows of a movie detail screen. Each list entry is a DetailItem
 * whose type picks a view type code, and RECOMMEND entries are split further by the cell type of
 * their MultiSectionListDto. onCreateViewHolder maps each code to one of these: the shared meta or
 * tab view, a new MovieProductView, an empty, bottom or loading view, or a data-bound
 * multi-banner, banner, band or blank layout. onBindViewHolder fills only RECOMMEND rows. While a
 * row's cells are missing it asks the listener to load them for that adapter position, and a later
 * bind shows them once mCellList is filled.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.movie;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseMovieID;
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
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailLoadingView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger;

public class MovieDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are cast to DetailItem in getItemViewType and onBindViewHolder, so
     * an element of any other type throws ClassCastException there.
     */
    private ArrayList items;

    /**
     * One instance of each view is reused as the itemView of every holder created for type 100 or
     * 101, so only one such holder can show it at a time.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    /**
     * Read only when a type 104 holder is created, so setMovie affects only product views built
     * after the call.
     */
    private ResponseMovieID movie;

    /**
     * Receives requests to load cells, item and banner clicks, and the band's header and "more"
     * clicks.
     */
    private DebouncedItemListener listener;

    public MovieDetailAdapter(Context context, ArrayList items, DetailMetaView metaView, DetailTabView tabView, ResponseMovieID movie, DebouncedItemListener listener) {
        this.context = context;
        this.items = items;

        this.metaView = metaView;
        this.tabView = tabView;
        this.movie = movie;

        this.listener = listener;
    }

    public void refresh() {
        // Rebinds every row, but bind never touches META, TAB or product rows, so those rows keep
        // whatever their views already show.
        notifyDataSetChanged();
    }

    public void setMovie(ResponseMovieID movie) {
        // Existing product holders keep the movie they were built with; only a newly created type
        // 104 holder picks this one up.
        this.movie = movie;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the default RecyclerView.NO_ID, because ids are never assigned here.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a RECOMMEND row with cell type "BANNER_1" yields 1 because the match ignores
        // case, but "BAND_top" yields 0 because startsWith is case-sensitive; "footer" yields 98.
        switch (((DetailItem) items.get(position)).getType()) {
            case META:
                return 100;
            case TAB:
                return 101;
            case RECOMMEND:
                MultiSectionListDto dto = (MultiSectionListDto) ((DetailItem) items.get(position)).getData();

                if (dto.getCellType().equalsIgnoreCase("banner_1")) {
                    return 1;
                } else if (dto.getCellType().equalsIgnoreCase("banner_2")) {
                    return 2;
                } else if (dto.getCellType().startsWith("band_")) {
                    return 3;
                } else if (dto.getCellType().equalsIgnoreCase("blank_10")) {
                    return 4;
                } else if (dto.getCellType().equalsIgnoreCase("footer")) {
                    return 98;
                }
                // Unknown cell types fall to 0, which onCreateViewHolder, like 98, turns into a
                // bare View.
                return 0;
            case RECOMMEND_EMPTY:
                return 105;
            case BOTTOM_EMPTY:
                return 106;
            case LOADING:
                return 107;
        }
        // Any DetailItem type not listed above, such as the product section, becomes the product
        // row 104.
        return 104;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RECOMMEND rows need binding; every other row type is a self-contained view that
        // already holds its content.
        final DetailItem item = (DetailItem) items.get(position);
        switch (item.getType()) {
            case RECOMMEND:
                final MultiSectionListDto listDto = (MultiSectionListDto) item.getData();
                // Dispatches on the holder's stored view type, so the binding casts below match
                // the layout the holder was inflated with.
                switch (holder.getItemViewType()) {
                    case 1:
                        MultiSectionViewHolder vh1 = (MultiSectionViewHolder) holder;
                        // Three states: cells loaded and already shown, cells not yet fetched
                        // (mCellList null), and cells fetched but not yet shown.
                        if (listDto.isDisplayedCellList && listDto.mCellList != null) {
                            ((ItemPlayerMultiSectionMultibannerBinding) vh1.getBinding()).multiBannerView.setBanners(listDto.mCellList);
                        } else {
                            if (listDto.mCellList == null) {
                                // Passes the adapter position so the listener can tell which row
                                // to fill once the cells arrive.
                                listener.onItemIndexSelected(listDto.getOnContentEvent(), holder.getAdapterPosition());
                            } else if (listDto.isDisplayedCellList == false) {
                                // The flag is set before showing, so later binds of this row take
                                // the first branch directly.
                                listDto.isDisplayedCellList = true;
                                ((ItemPlayerMultiSectionMultibannerBinding) vh1.getBinding()).multiBannerView.setBanners(listDto.mCellList);
                            }
                        }
                        break;
                    case 2:
                        MultiSectionViewHolder vh2 = (MultiSectionViewHolder) holder;
                        // A single-banner row shows only the first cell of the list.
                        if (listDto.isDisplayedCellList && listDto.mCellList != null) {
                            // If the list is empty, the thumbnail is cleared so the previous row's banner is not shown.
                            if(listDto.mCellList.size() > 0) {
                                ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).setCell(listDto.mCellList.get(0));
                                ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).executePendingBindings();
                            } else {
                                ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).thumbnail.setImageResource(0);
                            }
                        } else {
                            ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).thumbnail.setImageResource(0);

                            // The thumbnail was cleared just above, so a recycled holder shows no
                            // old image while this request is pending.
                            if (listDto.mCellList == null) {
                                listener.onItemIndexSelected(listDto.getOnContentEvent(), holder.getAdapterPosition());
                            } else if (listDto.isDisplayedCellList == false) {
                                listDto.isDisplayedCellList = true;
                                // A loaded but empty list leaves the thumbnail cleared.
                                if(listDto.mCellList.size() > 0) {
                                    ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).setCell(listDto.mCellList.get(0));
                                    ((ItemPlayerMultiSectionBannerBinding) vh2.getBinding()).executePendingBindings();
                                }
                            }
                        }
                        break;
                    case 3:
                        MultiSectionViewHolder vh3 = (MultiSectionViewHolder) holder;
                        ((ItemMultiSectionBand1Binding) vh3.getBinding()).setItem(listDto);
                        ((ItemMultiSectionBand1Binding) vh3.getBinding()).executePendingBindings();

                        // When the cells are not ready, setLoadingCells shows shadow cells first so a
                        // recycled holder shows none of the previous row's cells.
                        if (listDto.isDisplayedCellList && listDto.mCellList != null) {
                            ((ItemMultiSectionBand1Binding) vh3.getBinding()).bandView.setCellList(listDto.getCellType(), listDto.mCellList, vh3.getAdapterPosition());
                        } else {
                            ((ItemMultiSectionBand1Binding) vh3.getBinding()).bandView.setLoadingCells(listDto.getCellType(), vh3.getAdapterPosition());
                            // Shadow cells are already showing, so the band stays filled while the
                            // load request is pending.
                            if (listDto.mCellList == null) {
                                listener.onItemIndexSelected(listDto.getOnContentEvent(), holder.getAdapterPosition());
                            } else if (listDto.isDisplayedCellList == false) {
                                listDto.isDisplayedCellList = true;
                                ((ItemMultiSectionBand1Binding) vh3.getBinding()).bandView.setCellList(listDto.getCellType(), listDto.mCellList, vh3.getAdapterPosition());
                            }
                        }

                        // Restores the saved horizontal scroll position of this band; when none is
                        // saved, no state is applied here.
                        if (listDto.mBandScrollState != null) {
                            ((ItemMultiSectionBand1Binding) vh3.getBinding()).bandView.setRecyclerViewState(listDto.mBandScrollState);
                        }

                        ((ItemMultiSectionBand1Binding) vh3.getBinding()).moreLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each bind installs a new listener that captures this row's dto,
                                // so a recycled holder's clicks refer to the current row.
                                listener.onItemSelected(listDto.getOnViewMoreEvent());
                            }
                        });
                        ((ItemMultiSectionBand1Binding) vh3.getBinding()).headerLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A header tap hands the whole dto to the listener rather than a
                                // single event.
                                listener.onListLoaded(listDto);
                            }
                        });
                        break;
                }

                // Runs on every bind of any RECOMMEND row, including blank, footer and unknown
                // cell types, so each rebind of a row logs its display event again.
                UiEventLogger.logEvent(listDto.getOnDisplay());
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 100:
                // The shared meta view is wrapped as is; no layout is inflated.
                holder = new vhItem(metaView);
                break;
            case 101:
                holder = new vhItem(tabView);
                break;
            case 104:
                // Builds a product view with the movie set at this moment; the cast requires the
                // adapter's context to be an Activity.
                holder = new vhItem(new MovieProductView((Activity) context, parent.getContext(), movie));
                break;
            case 105:
                holder = new vhItem(new DetailEmptyView(parent.getContext()));
                break;
            case 106:
                holder = new vhItem(new DetailBottomView(parent.getContext()));
                break;
            case 107:
                holder = new vhItem(new DetailLoadingView(parent.getContext()));
                break;
            case 1:
                ItemPlayerMultiSectionMultibannerBinding multiBanner = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_multibanner, parent, false);
                holder = new MultiSectionViewHolder<>(multiBanner);
                ((ItemPlayerMultiSectionMultibannerBinding)((MultiSectionViewHolder) holder).getBinding()).multiBannerView.setMultiSectionCallback(listener);
                break;
            case 2:
                ItemPlayerMultiSectionBannerBinding banner = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_player_multi_section_banner, parent, false);
                holder = new MultiSectionViewHolder<>(banner);
                ((ItemPlayerMultiSectionBannerBinding)((MultiSectionViewHolder) holder).getBinding()).setListener(listener);
                break;
            case 3:
                ItemMultiSectionBand1Binding band = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_multi_section_band_1, parent, false);
                holder = new MultiSectionViewHolder<>(band);
                ((ItemMultiSectionBand1Binding)((MultiSectionViewHolder) holder).getBinding()).bandView.setBandClickListener(listener);
                ((ItemMultiSectionBand1Binding)((MultiSectionViewHolder) holder).getBinding()).setListener(listener);
                break;
            case 4:
                ItemBlank10Binding blank10 = DataBindingUtil
                        .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_blank_10, parent, false);
                holder = new MultiSectionViewHolder<>(blank10);
                break;
            default:
                // Codes 0 and 98, and any other code not handled above, get a bare View with no
                // binding; bind has no case for them, so it only logs their display event.
                holder = new MultiSectionViewHolder<>(new View(parent.getContext()));
                break;
        }

        return holder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof MultiSectionViewHolder) {
            ViewDataBinding b = ((MultiSectionViewHolder) holder).getBinding();
            // Only band holders have per-bind listeners; clearing them stops a recycled holder
            // from keeping a reference to its previous dto.
            if (b instanceof ItemMultiSectionBand1Binding) {
                ((ItemMultiSectionBand1Binding) b).moreLayout.setOnClickListener(null);
                ((ItemMultiSectionBand1Binding) b).headerLayout.setOnClickListener(null);
            }
        }
        super.onViewRecycled(holder);
    }
}
