/*
 * Feeds a RecyclerView from a list of DetailItem entries and maps each entry's kind to a view
 * type. Header rows reuse the shared metaView and tabView. Empty and loading rows get new
 * placeholder views. VR rows, and any unknown kind, get an inflated VRItemViewHolder. Only VR rows
 * are bound with data. Binding the last row asks loadMoreListener for the next page, and no
 * further request is made until notifyDataChanged clears loadingMore. A click on a VR cell goes
 * from the holder's onClickItem to the lambda given in bind. That lambda runs selectItem, which
 * moves the selected flag and then reports the id to the adapter's OnItemClickListener.
 */
package kr.co.garmelix.pooqV2.player.fiveg;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Locale;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.common.text.TextStyler;
import kr.co.garmelix.pooqV2.device.LiveMultiviewApi;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.tracking.EventTracker;
import kr.co.garmelix.pooqV2.player.BaseDetailFragment;
import kr.co.garmelix.pooqV2.player.detail.DetailMetaView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailTabView;
import kr.co.garmelix.pooqV2.player.detail.BottomView;
import kr.co.garmelix.pooqV2.player.detail.EmptyView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.DetailItem;
import kr.co.garmelix.pooqV2.player.detail.LoadingView2;
import kr.co.garmelix.pooqV2.main.list.holder.GenericViewHolder;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;

public class FiveGxDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_META = 100;
    public static final int ITEM_TYPE_TAB = 101;
    public static final int ITEM_TYPE_VR = 102;
    public static final int ITEM_TYPE_EMPTY = 103;
    public static final int ITEM_TYPE_BOTTOM = 104;
    public static final int ITEM_TYPE_LOADING = 105;

    /**
     * Handed to every VR holder in bind for image loading, strings and colors.
     */
    private Context context;
    /**
     * The caller's list is stored by reference, so when the caller changes it, notifyDataChanged
     * must follow to redraw and reopen paging.
     */
    private ArrayList<DetailItem> items;
    /**
     * One instance only: every META view holder wraps this same view, and tabView works the same
     * way for TAB.
     */
    private DetailMetaView metaView;
    private DetailTabView tabView;
    private OnItemClickListener itemClickListener;
    private LiveMultiviewApi loadMoreListener;
    /**
     * Set when a page request is sent and cleared only by notifyDataChanged; while true, binding
     * the last row sends no further request.
     */
    private boolean loadingMore = false;
    /**
     * The caller sets this to false through setMoreDataAvailable once no more pages exist.
     */
    private boolean moreDataAvailable = true;

    public void setCellType(String type) {
    }

    public void setParentLayout(RelativeLayout layout) {
    }

    /**
     * Used at two levels: from a VR holder to selectItem through a lambda, and from the adapter to
     * the owner of the list.
     */
    public interface OnItemClickListener {
        void onItemClicked(String itemId);
    }

    public FiveGxDetailAdapter(Context context, BaseDetailFragment detailFragment, ArrayList<DetailItem> items,
                               DetailMetaView metaView,
                               DetailTabView detailTabView,
                               OnItemClickListener onItemClickListener,
                               LiveMultiviewApi loadMoreListener) {
        this.context = context;
        this.items = items;
        this.metaView = metaView;
        this.tabView = detailTabView;
        this.itemClickListener = onItemClickListener;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Clears every selected flag and redraws each row that had one, then marks pos and redraws it,
     * then reports itemId. For example, if row 3 was playing and row 5 is tapped, rows 3 and 5 are
     * refreshed and the listener receives row 5's id.
     */
    private void selectItem(int pos, String itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                items.get(i).setSelected(false);
                notifyItemChanged(i);
            }
        }
        // When pos is outside the list, no flag is set, but the notify and the listener call still
        // run.
        if (items.size() > pos) {
            items.get(pos).setSelected(true);
        }
        notifyItemChanged(pos);
        itemClickListener.onItemClicked(itemId);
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
     * Both empty kinds share one placeholder type, and any kind not listed falls through to the VR
     * cell.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getItemType()) {
            case META:
                return ITEM_TYPE_META;

            case TAB:
                return ITEM_TYPE_TAB;

            case TVCUT_EMPTY:
            case RECOMMEND_EMPTY:
                return ITEM_TYPE_EMPTY;

            case LOADING:
                return ITEM_TYPE_LOADING;

            case VR:
            default:
                return ITEM_TYPE_VR;
        }
    }

    /**
     * Use this instead of a bare notifyDataSetChanged after a page arrives, because this is the
     * only place loadingMore is cleared.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only VR rows need binding; header, empty and loading holders show their views as
        // created.
        switch (items.get(position).getItemType()) {
            case VR:
                // Reaching the last item asks for the next page once
                if (position >= getItemCount() - 1 && moreDataAvailable && !loadingMore && loadMoreListener != null) {
                    // With ten items, binding position 9 sends exactly one request. Later binds of
                    // that row send nothing until notifyDataChanged runs.
                    loadingMore = true;
                    loadMoreListener.onLoadMore();
                }
                VRItemViewHolder vrItemViewHolder = (VRItemViewHolder) holder;
                // The lambda captures the position at bind time, so a click selects the row as it
                // was placed when last bound.
                vrItemViewHolder.bind(context, items.get(position), itemId -> {
                    selectItem(position, itemId);
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_META:
                // Each META or TAB holder wraps the one shared instance.
                return new GenericViewHolder(metaView);
            case ITEM_TYPE_TAB:
                return new GenericViewHolder(tabView);
            case ITEM_TYPE_EMPTY:
                return new GenericViewHolder(new EmptyView(parent.getContext()));
            case ITEM_TYPE_BOTTOM:
                return new GenericViewHolder(new BottomView(parent.getContext()));
            case ITEM_TYPE_LOADING:
                return new GenericViewHolder(new LoadingView2(parent.getContext()));
            case ITEM_TYPE_VR:
            default:
                // Inflated with attachToRoot false because the RecyclerView attaches item views
                // itself.
                return new VRItemViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cell_vod_episode_item, parent, false));

        }
    }

    /**
     * Passing false stops binding the last row from calling onLoadMore.
     */
    public void setMoreDataAvailable(boolean availableMore) {
        this.moreDataAvailable = availableMore;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the generated binding class, which also
     * attaches the episode click to onClickItem.
     */
    public static class VRItemViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * These three fields are replaced on every bind, so onClickItem always acts on the data
         * bound most recently.
         */
        private Context context;
        private CelllistDto item;
        private FiveGxDetailAdapter.OnItemClickListener itemClickListener;

        public VRItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Casts the item's data to CelllistDto, so VR items must carry that type. Apart from the
         * thumbnail, each view is set on both branches, so a recycled holder does not keep the
         * previous row's state.
         */
        void bind(Context context, DetailItem detailItem, FiveGxDetailAdapter.OnItemClickListener itemClickListener) {
            this.context = context;
            this.itemClickListener = itemClickListener;
            this.item = (CelllistDto) detailItem.getData();

            if (!TextUtils.isEmpty(item.getThumbnail())) {
                // Converts the 118 by 66 dp thumbnail size to pixels so resizeImagePath can ask
                // for an image at the cell's size.
                int w = Utils.dpToPx(context, 118.0f);
                int h = Utils.dpToPx(context, 66.0f);
                String imagePath = CommonUtils2.resizeImagePath(item.getThumbnail(), w, h, false);
                ImageLoader.getInstance().displayImage(context, imagePath, ivThumbnail);
            }

            // The first title entry fills the title, and a missing or empty entry clears it.
            if(item.getTitlelist() != null && item.getTitlelist().size() > 0) {
                if (!TextUtils.isEmpty(item.getTitlelist().get(0).getText())) {
                    TextStyler.setStyleText(tvTitle, item.getTitlelist().get(0).getText());
                } else {
                    tvTitle.setText("");
                }
            } else {
                tvTitle.setText("");
            }

            // The subtitle is shown only when there are at least two title entries, and it takes
            // the second one.
            if(item.getTitlelist() != null && item.getTitlelist().size() > 1) {
                tvSubTitle.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getTitlelist().get(1).getText())) {
                    TextStyler.setStyleText(tvSubTitle, item.getTitlelist().get(1).getText());
                } else {
                    tvSubTitle.setText("");
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getProgress())) {
                // Progress arrives as a fraction string, so "0.42" becomes 42. A string that is
                // not a number makes parseFloat throw out of bind.
                int progress = (int) (Float.parseFloat(item.getProgress()) * 100.0f);
                progressBar.setProgress(progress);
                progressBar.setVisibility(View.VISIBLE);

            } else {
                progressBar.setVisibility(View.GONE);
            }

            // The download button shows only when the flag is "y" in either case; an empty or null
            // flag hides it.
            if (TextUtils.isEmpty(item.getDownloadable()) || !item.getDownloadable().equalsIgnoreCase("y")) {
                btnDownload.setVisibility(View.GONE);
            } else {
                btnDownload.setVisibility(View.VISIBLE);
            }

            // Clears the tag added by the previous binding. Only the first top tag is used, and
            // only quickvod or free produce a view.
            layoutTag.removeAllViews();
            if (item.getTopTaglist() != null && item.getTopTaglist().size() > 0) {
                String tagType = item.getTopTaglist().get(0);
                FrameLayout tagImageView = null;
                if (tagType.equalsIgnoreCase("quickvod") || tagType.equalsIgnoreCase("free")) {
                    tagImageView = createTagView(tagType);
                }
                if (tagImageView != null) {
                    layoutTag.addView(tagImageView);
                    layoutTag.setVisibility(View.VISIBLE);
                } else {
                    layoutTag.setVisibility(View.GONE);
                }

            } else {
                layoutTag.setVisibility(View.GONE);
            }
            // Follows the selected flag that selectItem sets, so the now-playing overlay moves
            // with the selection.
            if (detailItem.isSelected()) {
                layoutNowPlaying.setVisibility(View.VISIBLE);
            } else {
                layoutNowPlaying.setVisibility(View.GONE);
            }

            String holdbackCode = item.getHoldbackcontent();
            // When the holdback guide is shown, the title is limited to one line; otherwise it may
            // use two.
            if (!TextUtils.isEmpty(holdbackCode) && holdbackCode.equalsIgnoreCase("y")) {
                tvHoldbackGuide.setVisibility(View.VISIBLE);
                tvTitle.setMaxLines(1);
            } else {
                tvHoldbackGuide.setVisibility(View.GONE);
                tvTitle.setMaxLines(2);
            }

            // Runs on every bind, so a row that scrolls back into view records its display event
            // again.
            EventTracker.getInstance().put(item.getOnDisplay());
        }

        /**
         * Inflates against layoutEpisode only for layout params and does not attach the view. The
         * caller adds it to layoutTag. The switch ignores the letter case of the name.
         */
        private FrameLayout createTagView(String tagName) {
            FrameLayout viewGroup = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_detail_tag_imageview, layoutEpisode, false);

            TextView tvTag = viewGroup.findViewById(R.id.tv_detail_tag);
            // Lower-casing with Locale.ROOT keeps the match independent of the device locale, so
            // for example Turkish casing rules cannot break "quickvod".
            switch (tagName.toLowerCase(Locale.ROOT)) {
                case "quickvod":
                    tvTag.setText(context.getString(R.string.tag_quickvod));
                    tvTag.setTextColor(context.getResources().getColor(R.color.player_tag_2));
                    viewGroup.setBackgroundResource(R.drawable.bg_player_detail_tag_ef299a_black);
                    break;

                case "free":
                    tvTag.setText(context.getString(R.string.tag_free));
                    tvTag.setTextColor(context.getResources().getColor(R.color.player_tag_3));
                    viewGroup.setBackgroundResource(R.drawable.bg_player_detail_tag_1da8ee_black);
                    break;
                default:
                    break;
            }
            return viewGroup;
        }

        /**
         * Acts only when the navigation event has a non-empty URL. It reads the content id from
         * that URL's query and passes it to the listener set in bind, which leads to selectItem.
         * The click event is sent to EventTracker only on this path.
         */
        @OnClick(R.id.layout_episode)
        void onClickItem() {
            EventListDto onNavigationEventListDto = item.getOnNavigationEvent();
            EventListDto onClickEventListDto = item.getOnClickEvent();
            if (onNavigationEventListDto != null) {
                if (onNavigationEventListDto.getUrl() != null && !TextUtils.isEmpty(onNavigationEventListDto.getUrl())) {
                    Uri uri = Uri.parse(onNavigationEventListDto.getUrl());
                    String contentId = uri.getQueryParameter("contentId".toLowerCase());
                    itemClickListener.onItemClicked(contentId);
                    EventTracker.getInstance().send(onClickEventListDto);
                }
            }

        }
    }
}
