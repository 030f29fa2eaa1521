/*
 * Feeds a RecyclerView from a mixed list of DetailItem entries. Meta and tab rows reuse views
 * passed in, empty and loading rows get fresh placeholder views, and highlight entries are
 * inflated as cells. Each cell sizes itself from the parent layout's width and the fragment's span
 * count, then fills its thumbnail, up to three titles, progress and play time from its
 * CelllistDto, and shows a now-playing marker when its item is expanded. Tapping a cell pulls a
 * contentId from its navigation URL and passes it back to selectItem, which keeps exactly one item
 * expanded and notifies the outside listener. setParentLayout must be called before any cell
 * binds, because bind measures that layout.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.baseball;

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
import kr.co.garmelix.pooqV2.presentation.home.holder.vhItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.BaseDetailFragment;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailBottomView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailEmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailLoadingView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventLogger;

public class BaseballHLDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw list; every element is cast to DetailItem, so any other type fails with
     * ClassCastException when it is typed or bound.
     */
    private ArrayList items;
    private RelativeLayout parentLayout;
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private BaseDetailFragment detailFragment;
    private String categoryId;

    private OnItemSelectListener selectionListener;

    public interface OnItemSelectListener {
        void onSelected(String contentId);
    }

    /**
     * Ensures that only one item is expanded. Example: item 4 is expanded and item 7 is tapped, so
     * 4 is collapsed and redrawn, then 7 is expanded and redrawn. Both rows rebind, which moves
     * the now-playing marker.
     */
    private void selectItem(int pos, String contentId) {
        for (int i = 0 ; i < items.size(); i++) {
            if (((DetailItem) items.get(i)).isExpanded()) {
                ((DetailItem) items.get(i)).setExpanded(false);
                notifyItemChanged(i);
            }
        }
        ((DetailItem) items.get(pos)).setExpanded(true);
        notifyItemChanged(pos);
        // Called only after the list state has been updated, with the contentId taken from the
        // tapped cell's navigation URL.
        selectionListener.onSelected(contentId);
    }


    public void refresh(){
        // Rebinds every visible row, including headers and placeholders.
        notifyDataSetChanged();
    }


    public BaseballHLDetailAdapter(Context context, BaseDetailFragment fragment, ArrayList items,
                                   DetailMetaView metaView, DetailTabView tabView, OnItemSelectListener selectionListener) {
        this.detailFragment = fragment;
        this.items = items;
        this.metaView = metaView;
        this.tabView = tabView;
        this.selectionListener = selectionListener;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setParentLayout(RelativeLayout parent){
        this.parentLayout = parent;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Codes: 100 for meta, 101 for tab, 103 for both empty kinds, 105 for loading, and 102 for
     * every other type, including BBHL.
     */
    @Override
    public int getItemViewType(int position) {
        switch (((DetailItem) items.get(position)).getType()) {
            case META: return 100;
            case TAB: return 101;
            case TVCUT_EMPTY:
            case RECOMMEND_EMPTY: return 103;
            case LOADING: return 105;
            default: return 102;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BBHL rows receive data here; the other row kinds show whatever their views already
        // hold.
        switch (((DetailItem) items.get(position)).getType()) {
            case BBHL:
                ((HLItemViewHolder) holder).bind(holder.itemView.getContext(), position,
                        (DetailItem) items.get(position),
                        detailFragment,
                        parentLayout,
                        categoryId,
                        (contentId) -> selectItem(position, contentId));
                // Hides the rank when the cell has no rank text; this method never makes tvRank
                // visible again.
                if (((HLItemViewHolder) holder).cell == null ||
                        TextUtils.isEmpty(((HLItemViewHolder) holder).cell.getRank())) {
                    if (((HLItemViewHolder) holder).tvRank != null) {
                        ((HLItemViewHolder) holder).tvRank.setVisibility(View.GONE);
                    }
                }
                break;

            default:

                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both 102 and the default case inflate the same cell layout, so an unknown code still
        // yields a highlight cell.
        switch (viewType) {
            case 100: return new vhItem(metaView);
            case 101: return new vhItem(tabView);
            case 102: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_live_channel_item, parent, false);
                return new HLItemViewHolder(view);
            }
            case 103: return new vhItem(new DetailEmptyView(parent.getContext()));
            case 104: return new vhItem(new DetailBottomView(parent.getContext()));
            case 105: return new vhItem(new DetailLoadingView(parent.getContext()));
            default: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_live_channel_item, parent, false);
                return new HLItemViewHolder(view);
            }
        }
    }

    public static class HLItemViewHolder extends RecyclerView.ViewHolder {
        private OnItemSelectListener clickListener;
        /**
         * Set on every bind and read by onClickItem, so the click handler always uses the data
         * from the latest bind.
         */
        private CelllistDto cell;

        @BindView(R.id.layout_cell) ConstraintLayout layoutCell;
        @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
        @BindView(R.id.progressbar) ProgressBar progressBar;
        @BindView(R.id.layout_tag) LinearLayout layoutTag;
        @BindView(R.id.text_playtime) TextView tvPlayTime;
        @BindView(R.id.frame_no_youth) FrameLayout layoutNoYouth;
        @BindView(R.id.layout_now_playing) FrameLayout layoutNowPlaying;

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


        public HLItemViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView and registers the onClickItem handler.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Requires layout to be non-null and fragment to be a BaseballHLDetailFragment, because
         * both are used without checks.
         */
        void bind(Context context, int position, DetailItem item,
                             BaseDetailFragment fragment,
                             RelativeLayout layout,
                             String categoryId,
                             OnItemSelectListener listener){
            clickListener = listener;

            cell = (CelllistDto) item.getData();

            // Taken from the parent's last measure pass, so cell widths follow the size it had
            // when it was last measured.
            int parentLayoutWidth = layout.getMeasuredWidth();

            int spanCount = ((BaseballHLDetailFragment)fragment).getSpanCount();
            int item_landscape5_width = context.getResources().getInteger(R.integer.poster_landscape5_width);

            GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) layoutCell.getLayoutParams();
            // Three columns: the outer edges get 10dp gutters and the middle column splits 5dp on
            // each side. Landscape maps position%3 as 0→left, 1→middle, 2→right; portrait shifts
            // this by one, so 0→middle, 1→right, 2→left. Example: position 4 in portrait gives
            // 4%3=1, which means left 0 and right 10dp.
            if (spanCount == 3){
                if(Utils.getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE){
                    switch (position%3){
                        case 0:
                            param.leftMargin = Utils.dpToPx(context,10);
                            param.rightMargin = 0;
                            break;
                        case 1:
                            param.leftMargin = Utils.dpToPx(context,5);
                            param.rightMargin = Utils.dpToPx(context,5);
                            break;
                        case 2:
                        default:
                            param.leftMargin = 0;
                            param.rightMargin = Utils.dpToPx(context,10);
                            break;
                    }
                } else {
                    switch (position%3){
                        case 0:
                            param.leftMargin = Utils.dpToPx(context,5);
                            param.rightMargin = Utils.dpToPx(context,5);
                            break;
                        case 1:
                            param.leftMargin = 0;
                            param.rightMargin = Utils.dpToPx(context,10);
                            break;
                        case 2:
                        default:
                            param.leftMargin = Utils.dpToPx(context,10);
                            param.rightMargin = 0;
                            break;
                    }
                }

                // Example: with a 1080px parent at a density where 30dp is 90px, the width is
                // (1080-90)/3 = 330px.
                param.width = (parentLayoutWidth - Utils.dpToPx(context, 30)) / spanCount;
            } else {
                // Two columns: isRightPane flips which parity gets the narrow 5dp left margin and
                // which gets the 10dp left gutter.
                if (fragment.isRightPane) {
                    if (position % 2 == 0) {
                        param.leftMargin = (int)Utils.dpToPx(context, 5);
                        param.rightMargin = (int)Utils.dpToPx(context, 10);
                    } else {
                        param.leftMargin = (int)Utils.dpToPx(context, 10);
                        param.rightMargin = 0;
                    }
                } else {
                    if (position % 2 == 1) {
                        param.leftMargin = (int)Utils.dpToPx(context, 5);
                        param.rightMargin = (int)Utils.dpToPx(context, 10);
                    } else {
                        param.leftMargin = (int)Utils.dpToPx(context, 10);
                        param.rightMargin = 0;
                    }
                }

                // Example: with a 720px parent where 25dp is 75px, the width is (720-75)/2 = 322px
                // after integer division drops the half.
                param.width = (parentLayoutWidth - Utils.dpToPx(context, 25)) / spanCount;
            }

            layoutCell.setLayoutParams(param);

            // The image URL is built for a width taken from the poster_landscape5_width resource.
            // When there is no thumbnail, the image is cleared so a recycled view does not keep
            // the previous picture.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                String imagePath = new WDSImagePathBuilder()
                        .domainType(new GetCurrentDomainTypeUseCase().execute())
                        .imageUrl(cell.getThumbnail())
                        .width(ImageLoadUtils.dpToPx(item_landscape5_width))
                        .buildImagePath(true);
                ImageLoader.getInstance().loadImageSimple(context, imagePath, ivThumbnail);
            } else {
                ivThumbnail.setImageDrawable(null);
            }

            // Each of the three title slots shows only if the list has that index and its text is
            // non-empty. Max lines defaults to 1 when empty; otherwise parseInt throws
            // NumberFormatException on non-numeric text. If the list is null, the title views keep
            // their previous visibility.
            if (cell.getTitlelist() != null) {
                if (cell.getTitlelist().size() > 0) {
                    if (!TextUtils.isEmpty( cell.getTitlelist().get(0).getText())) {
                        ViewBinder.setText(tvTitle1, cell.getTitlelist().get(0).getText());
                        int maxLine = TextUtils.isEmpty( cell.getTitlelist().get(0).getMaxline()) ? 1 : Integer.parseInt( cell.getTitlelist().get(0).getMaxline() );
                        tvTitle1.setMaxLines(maxLine);
                        tvTitle1.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle1.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle1.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 1) {
                    if (!TextUtils.isEmpty( cell.getTitlelist().get(1).getText())) {
                        ViewBinder.setText(tvTitle2, cell.getTitlelist().get(1).getText());
                        int maxLine = TextUtils.isEmpty( cell.getTitlelist().get(1).getMaxline()) ? 1 : Integer.parseInt( cell.getTitlelist().get(1).getMaxline() );
                        tvTitle2.setMaxLines(maxLine);
                        tvTitle2.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle2.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle2.setVisibility(View.GONE);
                }

                if (cell.getTitlelist().size() > 2) {
                    if (!TextUtils.isEmpty( cell.getTitlelist().get(2).getText())) {
                        ViewBinder.setText(tvTitle3, cell.getTitlelist().get(2).getText());
                        int maxLine = TextUtils.isEmpty( cell.getTitlelist().get(2).getMaxline()) ? 1 : Integer.parseInt( cell.getTitlelist().get(2).getMaxline() );
                        tvTitle3.setMaxLines(maxLine);
                        tvTitle3.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle3.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle3.setVisibility(View.GONE);
                }
            }


            if (!TextUtils.isEmpty(cell.getProgress())) {
                // The progress is read as a fraction and scaled by 100, then truncated toward
                // zero. Example: "0.357" becomes 35. A non-numeric string throws
                // NumberFormatException.
                int progress = (int) (100 * Float.parseFloat(cell.getProgress()));
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(cell.getTime())) {
                tvPlayTime.setText(cell.getTime());
                tvPlayTime.setVisibility(View.VISIBLE);
            } else {
                tvPlayTime.setVisibility(View.GONE);
            }

            // The expanded flag is set by selectItem, so the marker appears only on the most
            // recently tapped item.
            if (item.isExpanded()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            // The display event is logged on every bind, so rebinding the same row after refresh
            // or notifyItemChanged logs it again.
            UiEventLogger.logEvent(cell.getOnDisplay());
        }

        @OnClick(R.id.layout_cell)
        void onClickItem() {

            // Nothing happens unless the navigation event has a non-empty URL; in that case the
            // selection and the click log both run.
            EventListDto eventlist = cell.getOnNavigationEvent();
            EventListDto eventlistClickView = cell.getOnClickEvent();

            if (eventlist != null && eventlist.getUrl() != null && !TextUtils.isEmpty(eventlist.getUrl())) {
                Uri uri = Uri.parse(eventlist.getUrl());
                // The query key looked up is "contentid" in lower case. If the URL has no such
                // key, null is passed to the listener.
                String contentId = uri.getQueryParameter("contentId".toLowerCase());

                // clickListener is the lambda from onBindViewHolder, so this leads to selectItem
                // for the position captured at bind time.
                clickListener.onSelected(contentId);
                // The click event is logged after the selection has been dispatched, and only when
                // a navigation URL was present.
                UiEventLogger.logEvent(eventlistClickView);
            }
        }
    }
}
