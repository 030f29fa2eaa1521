/*
 * RecyclerView adapter for a detail list. It maps each DetailItem's type to a view type, reuses
 * the supplied meta and tab views, creates plain empty, bottom and loading views, and inflates a
 * cell layout for highlight items. Only highlight items are bound. Their holder sizes each cell to
 * one grid column from the parent's measured width and the fragment's span count, then fills the
 * thumbnail, titles, progress, play time and now-playing mark. A click reads contentId from the
 * cell's navigation URL, and selectItem moves the single selected flag to that row before the id
 * goes to the outer listener. setParentLayout must be called before any highlight row binds.
 */
package kr.co.garmelix.pooqV2.player.baseball;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.cloverfield.band.ShadowView;
import kr.co.garmelix.pooqV2.ui.text.TextStyler;
import kr.co.garmelix.pooqV2.main.list.holder.GenericViewHolder;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.detail.BottomView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.EmptyView;
import kr.co.garmelix.pooqV2.player.detail.LoadingView2;
import kr.co.garmelix.pooqV2.utils.BandUtils;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BaseballHLDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder;
     * ITEM_TYPE_HL is also the fallback for unknown item types.
     */
    public static final int ITEM_TYPE_META = 100;
    public static final int ITEM_TYPE_TAB = 101;
    public static final int ITEM_TYPE_HL = 102;
    public static final int ITEM_TYPE_EMPTY = 103;
    public static final int ITEM_TYPE_BOTTOM = 104;
    public static final int ITEM_TYPE_LOADING = 105;

    private Context context;
    private BaseDetailFragment fragment;
    private OnItemClickedListener listener;
    /**
     * The caller's list is stored, not copied, so changes the caller makes only show after
     * notifyDataChanged or another notify call.
     */
    private ArrayList<DetailItem> items;
    /**
     * Passed to each highlight holder, where BandUtils.getElementType turns it into the shadow
     * style drawn behind the cell.
     */
    private String cellType;
    private RelativeLayout parentLayout;

    /**
     * Each of these single view instances is wrapped by every holder created for its view type.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;


    public BaseballHLDetailAdapter(Context context, BaseDetailFragment fragment, ArrayList<DetailItem> items
            , DetailMetaView metaView, DetailTabView tabView, OnItemClickedListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.items = items;
        this.metaView = metaView;
        this.tabView = tabView;
        this.listener = listener;
    }

    /**
     * Clears the selected flag on every row that has it and rebinds those rows, then selects the
     * clicked position and rebinds it. For example, with row 4 selected, a click on row 7 rebinds
     * rows 4 and 7. position is the one captured at bind time.
     */
    private void selectItem(int position, String id) {
        int i = 0;
        while(i < items.size()) {
            if (items.get(i).isSelected()) {
                items.get(i).setSelected(false);
                notifyItemChanged(i);
            }

            i ++;
        }

        items.get(position).setSelected(true);
        notifyItemChanged(position);

        // The listener runs only after the flags change, so the list already shows the new
        // selection when the id is handled.
        listener.onItemClicked(id);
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
        // TVCUT_EMPTY and RECOMMEND_EMPTY share the empty view; any item type not listed falls
        // through to ITEM_TYPE_HL.
        switch (items.get(position).getItemType()) {
            case META:
                return ITEM_TYPE_META;
            case TAB:
                return ITEM_TYPE_TAB;
            case BBHL:
                return ITEM_TYPE_HL;
            case LOADING:
                return ITEM_TYPE_LOADING;
            case TVCUT_EMPTY:
            case RECOMMEND_EMPTY:
                return ITEM_TYPE_EMPTY;
        }

        return ITEM_TYPE_HL;
    }

    public void notifyDataChanged(){
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Only BBHL items need binding; meta, tab, empty, bottom and loading holders wrap views
        // that manage themselves.
        switch (items.get(position).getItemType()) {
            // The click callback is a lambda over this position, so a click reselects the row
            // index that was current when this bind ran.
            case BBHL:
                ((HLItemViewHolder)holder).bindItem(context,  position, items.get(position), fragment, parentLayout, cellType
                        , id -> selectItem(position, id));

                // Hides the rank label when the bound cell is missing or has no rank text.
                if (((HLItemViewHolder) holder).cell == null || TextUtils.isEmpty(((HLItemViewHolder)holder).cell.getRank())) {
                    if (((HLItemViewHolder) holder).tvRank != null) {
                        ((HLItemViewHolder) holder).tvRank.setVisibility(View.GONE);
                    }
                }
                break;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM_TYPE_HL and any unrecognised view type both inflate the highlight cell layout.
        switch (viewType) {
            case ITEM_TYPE_META:
                return new GenericViewHolder(metaView);
            case ITEM_TYPE_TAB:
                return new GenericViewHolder(tabView);
            case ITEM_TYPE_EMPTY:
                return new GenericViewHolder(new EmptyView(parent.getContext()));
            case ITEM_TYPE_BOTTOM:
                return new GenericViewHolder(new BottomView(parent.getContext()));
            case ITEM_TYPE_LOADING:
                return new GenericViewHolder(new LoadingView2(parent.getContext()));
            case ITEM_TYPE_HL:
            default:
                // The view is inflated without attaching it to parent, because RecyclerView adds
                // the holder's view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_live_channel_item, parent, false);
                return new HLItemViewHolder(view);

        }
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setParentLayout(RelativeLayout parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * Holds one highlight cell. Its fields are filled by the generated binding, and its click
     * callback is replaced on every bind.
     */
    public static class HLItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_cell) ConstraintLayout layoutCell;
        @BindView(R.id.layout_shadow) FrameLayout layoutShadow;
        @BindView(R.id.layout_title1) LinearLayout layoutTitle1;
        @BindView(R.id.layout_title2) LinearLayout layoutTitle2;
        @BindView(R.id.layout_title3) LinearLayout layoutTitle3;
        @BindView(R.id.iv_icon1) ImageView ivIcon1;
        @BindView(R.id.iv_icon2) ImageView ivIcon2;
        @BindView(R.id.iv_icon3) ImageView ivIcon3;
        @BindView(R.id.iv_thumbnail) ImageView ivThumbnail;
        @BindView(R.id.progressbar) ProgressBar progressBar;


        @BindView(R.id.tv_tag1) TextView tvTopTag1;
        @BindView(R.id.tv_tag2) TextView tvTopTag2;
        @BindView(R.id.tv_tag3) TextView tvTopTag3;
        @BindView(R.id.tv_bottom_tag1) TextView tvBottomTag1;
        @BindView(R.id.tv_bottom_tag2) TextView tvBottomTag2;
        @BindView(R.id.tv_bottom_tag3) TextView tvBottomTag3;
        @BindView(R.id.tv_title1) TextView tvTitle1;
        @BindView(R.id.tv_title2) TextView tvTitle2;
        @BindView(R.id.tv_title3) TextView tvTitle3;
        @BindView(R.id.text_playtime) TextView tvPlayTime;
        @BindView(R.id.frame_no_youth) FrameLayout layoutNoYouth;
        @BindView(R.id.layout_now_playing) FrameLayout layoutNowPlaying;
        @BindView(R.id.tv_rank) TextView tvRank;


        /**
         * Set on each bind and read by onClickItem, so a click always acts on the cell last bound
         * to this holder.
         */
        private CelllistDto cell;
        /**
         * The per-bind callback from onBindViewHolder, which routes clicks to the adapter's
         * selectItem for the current position.
         */
        private OnItemClickedListener listener;

        public HLItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Lays out and fills one highlight cell. parentLayout must already be measured, fragment
         * must implement SpanCountProvider, and item data must be a CelllistDto, or the casts
         * fail.
         */
        void bindItem(Context context, int position, DetailItem item, BaseDetailFragment fragment
                , RelativeLayout parentLayout, String cellType, OnItemClickedListener listener) {
            this.listener = listener;
            cell = (CelllistDto) item.getData();

            // Old shadow views are removed first, so a recycled holder never stacks a second
            // shadow under the new one.
            layoutShadow.removeAllViews();
            BandUtils.BandType bandType = BandUtils.getElementType(cellType);
            ShadowView shadowView = new ShadowView(context);
            layoutShadow.addView(shadowView.getView(bandType));

            // The measured width is 0 if the parent has not been laid out yet, and the column
            // width then comes out negative.
            int viewWidth = parentLayout.getMeasuredWidth();
            int columns = ((SpanCountProvider)fragment).getSpanCount();

            GridLayoutManager.LayoutParams gridLayoutParam = (GridLayoutManager.LayoutParams) layoutCell.getLayoutParams();

            int thumbWidth, thumbHeight;
            // For layouts other than three columns, the side margins alternate by position parity,
            // and dual mode uses the opposite parity. One pair of cells uses 5+10 and 10+0 dp,
            // which is 25 dp in total, and that matches the 25 dp subtracted below.
            if (columns != 3) {
                if (fragment.isDualMode()) {
                    if (position % 2 == 0) {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 5);
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 10);
                    } else {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 10);
                        gridLayoutParam.rightMargin = 0;
                    }
                } else {
                    if (position % 2 == 1) {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 5);
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 10);
                    } else {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 10);
                        gridLayoutParam.rightMargin = 0;
                    }
                }

                // Example: a width of 1080 px, with 25 dp equal to 75 px at density 3, gives
                // (1080−75)/2 = 502 px per cell in two columns.
                gridLayoutParam.width = (viewWidth - Utils.dpToPx(context, 25)) / columns;
                thumbWidth = (viewWidth - Utils.dpToPx(context, 25)) / columns;

            } else {
                // In three columns the margins rotate by position % 3. Landscape uses 10+0, 5+5
                // and 0+10 dp, and portrait uses 5+5, 0+10 and 10+0 dp. Both add up to the 30 dp
                // subtracted from the width.
                if (Utils.getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE) {
                    if ((position % 3) == 0) {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 10);
                        gridLayoutParam.rightMargin = 0;
                    } else if ((position % 3) == 1) {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 5);
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 5);
                    } else {
                        gridLayoutParam.leftMargin = 0;
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 10);
                    }
                } else {
                    if ((position % 3) == 0) {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 5);
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 5);
                    } else if ((position % 3) == 1) {
                        gridLayoutParam.leftMargin = 0;
                        gridLayoutParam.rightMargin = Utils.dpToPx(context, 10);
                    } else {
                        gridLayoutParam.leftMargin = Utils.dpToPx(context, 10);
                        gridLayoutParam.rightMargin = 0;
                    }
                }

                gridLayoutParam.width = (viewWidth - Utils.dpToPx(context, 30)) / columns;
                thumbWidth = (viewWidth - Utils.dpToPx(context, 30)) / columns;
            }

            layoutCell.setLayoutParams(gridLayoutParam);

            // The height is used only to ask for a thumbnail resized to the cell.
            thumbHeight = (int) Utils.getRatioLength(thumbWidth, 16, 9);

            // With no thumbnail URL, the ImageView is cleared.
            if (!TextUtils.isEmpty(cell.getThumbnail())) {
                String thumbPath = CommonUtils2.resizeImagePath(cell.getThumbnail(), thumbWidth, thumbHeight, false);
                ImageLoader.getInstance().displayImage(context, thumbPath, ivThumbnail);
            } else {
                ivThumbnail.setImageDrawable(null);
            }

            // title
            if (cell.getTitlelist() != null) {
                if (cell.getTitlelist().size() > 0) {
                    if (!TextUtils.isEmpty(cell.getTitlelist().get(0).getText())) {
                        TextStyler.setStyleText(tvTitle1, cell.getTitlelist().get(0).getText());
                        int maxLine = TextUtils.isEmpty(cell.getTitlelist().get(0).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(0).getMaxline());
                        tvTitle1.setMaxLines(maxLine);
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
                        int maxLine = TextUtils.isEmpty(cell.getTitlelist().get(1).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(1).getMaxline());
                        tvTitle2.setMaxLines(maxLine);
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
                        int maxLine = TextUtils.isEmpty(cell.getTitlelist().get(2).getMaxline()) ? 1 : Integer.parseInt(cell.getTitlelist().get(2).getMaxline());
                        tvTitle3.setMaxLines(maxLine);
                        tvTitle3.setVisibility(View.VISIBLE);
                    } else {
                        tvTitle3.setVisibility(View.GONE);
                    }
                } else {
                    tvTitle3.setVisibility(View.GONE);
                }
            }

            // progress
            if (!TextUtils.isEmpty(cell.getProgress())) {
                // Progress is a fraction scaled to percent and truncated: "0.375" becomes 37. A
                // non-numeric string makes parseFloat throw.
                int per = (int) (Float.parseFloat(cell.getProgress()) * 100);
                progressBar.setProgress(per);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }

            // play time
            if (!TextUtils.isEmpty(cell.getTime())) {
                tvPlayTime.setText(cell.getTime());
                tvPlayTime.setVisibility(View.VISIBLE);
            } else {
                tvPlayTime.setVisibility(View.GONE);
            }

            // Shows the now-playing mark from the selected flag that selectItem maintains.
            if (item.isSelected()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            // The display event is queued on every bind, including rebinds caused by selection
            // changes.
            EventTracker.getInstance().put(cell.getOnDisplay());
        }

        /**
         * Does something only when the cell has a non-empty navigation URL. The id is the
         * contentid query value, for example "…?contentid=ABC" gives "ABC", and it is null if the
         * parameter is absent. The click event is sent after the listener runs.
         */
        @OnClick(R.id.layout_cell) void onClickItem() {
            EventListDto navigationEvent = cell.getOnNavigationEvent();
            EventListDto clickEvent = cell.getOnClickEvent();

            if (navigationEvent != null && navigationEvent.getUrl() != null && !TextUtils.isEmpty(navigationEvent.getUrl())) {
                Uri uri = Uri.parse(navigationEvent.getUrl());
                String id = uri.getQueryParameter("contentId".toLowerCase());
                listener.onItemClicked(id);
                EventTracker.getInstance().send(clickEvent);
            }

        }


    }

    /**
     * Used both as the adapter's outer callback and as the per-bind callback that each holder gets
     * from onBindViewHolder.
     */
    public interface OnItemClickedListener {
        void onItemClicked(String id);
    }
}
