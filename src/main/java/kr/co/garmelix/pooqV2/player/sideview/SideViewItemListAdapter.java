/*
 * Backs the player side-view list. The adapter inflates one row layout per holder and hands each
 * position's element of the shared items list to ItemViewHolder.bindItem, which fills the
 * thumbnail, titles, holdback guide, watch progress and a selection highlight according to the
 * SideViewMode. In VOD_ALL mode, binding the last row asks the LiveMultiviewApi listener for more
 * data. loadingMore blocks repeat requests until the owner appends items and calls
 * notifyDataChanged, and setMoreDataAvailable(false) stops further requests. Row clicks go back
 * out as adapter positions through ItemClickListener.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import kr.co.garmelix.pooq.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.CelllistDto;
import kr.co.garmelix.pooqV2.device.ItemClickListener;
import kr.co.garmelix.pooqV2.device.LiveMultiviewApi;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.widget.text.TextStyler;

public class SideViewItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int itemLayoutRes;
    /**
     * Untyped list owned by the caller and read at bind time, so changes appear after a notify
     * call. Only CelllistDto elements are drawn; other elements leave a reused row showing
     * whatever it showed before.
     */
    private List items;
    /**
     * Set when a load-more request is sent and cleared only by notifyDataChanged, so at most one
     * request is outstanding.
     */
    private boolean loadingMore = false;
    private boolean moreDataAvailable = true;
    private ItemClickListener itemClickListener;
    private LiveMultiviewApi loadMoreListener;
    private String selectedChannelId;
    private String selectedContentId;
    private String filterKey;
    private SideView.SideViewMode listType;

    public SideViewItemListAdapter(Context context, int itemLayoutRes, List items, SideView.SideViewMode listType, String contentId, String filterKey, String channelId, ItemClickListener itemClickListener, LiveMultiviewApi loadMoreListener) {
        this.context = context;
        this.itemLayoutRes = itemLayoutRes;
        this.listType = listType;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.loadMoreListener = loadMoreListener;
        this.selectedContentId = contentId;
        this.filterKey = filterKey;
        this.selectedChannelId = channelId;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Refreshes all rows and reopens load-more. Calling this after appending items is what lets
     * the next bind of the last row fetch again.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (listType.equals(SideView.SideViewMode.VOD_ALL)) {
            // Fires on the last index: with 20 items, binding position 19 gives 19 >= 19 and sends
            // one request, provided more data is expected, none is pending and a listener exists.
            if (position >= getItemCount() - 1 && moreDataAvailable && !loadingMore && this.loadMoreListener != null) {
                loadingMore = true;
                this.loadMoreListener.onLoadMore();
            }
        }
        // A position outside the current list is skipped rather than bound.
        if (this.items != null && this.items.size() > position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindItem(context, this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        // Arguments go to the holder by position: its third parameter receives filterKey and is
        // not stored, while its fifth receives selectedChannelId and becomes the holder's channel
        // id.
        return new ItemViewHolder(view, listType, selectedContentId, filterKey, selectedChannelId, itemClickListener);
    }

    public void setMoreDataAvailable(boolean isMoreDataAvailable) {
        this.moreDataAvailable = isMoreDataAvailable;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id follows the slot, not the item in it.
        return position;
    }

    /**
     * Holds one row's views plus the mode, listener and selection ids captured at creation.
     * Because rows are reused, bindItem sets the titles, holdback guide, progress and highlight in
     * both branches of each condition.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private SideView.SideViewMode listType;
        private ItemClickListener listener;
        private String selectedContentId;
        private String selectedChannelId;

        @BindView(R.id.seekbar_progress)
        SeekBar seekBar;
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumb;
        @BindView(R.id.iv_age)
        ImageView ivAge;
        @BindView(R.id.tv_title_1)
        TextView tvTitle1;
        @BindView(R.id.tv_title_2)
        TextView tvTitle2;
        @BindView(R.id.tv_holdback_guide)
        TextView tvHoldbackGuide;
        @BindView(R.id.layout_item_selected)
        View viewSelected;

        public ItemViewHolder(View v, SideView.SideViewMode listType, String selectedVodContentId, String selectedLiveChannelId, String genreId, ItemClickListener listener) {
            super(v);
            ButterKnife.bind(this, v);
            this.listType = listType;
            this.listener = listener;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Removing the thumb makes the seek bar draw as a plain progress strip.
                seekBar.setThumb(null);
            }
            seekBar.setPadding(0, 0, 0, 0);
            // The maximum is the pixel value of 100dp, the same figure bindItem multiplies the
            // progress ratio by, so the progress value is that ratio of this maximum.
            seekBar.setMax(Utils.dpToPx(v.getContext(), 100.0F));

            this.selectedContentId = selectedVodContentId;
            this.selectedChannelId = genreId;
        }

        /**
         * Does nothing for items that are not CelllistDto. For the four listed modes it fills the
         * views, then marks the row selected when the id taken from its navigation URL equals the
         * holder's selection id.
         */
        void bindItem(Context context, Object item) {
            String thumbnailUrl = "";
            String title1 = "";
            String title2 = "";

            if (item instanceof CelllistDto) {
                CelllistDto celllist = (CelllistDto) item;

                switch (listType) {
                    case VOD_ALL:
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                    case MOVIE_SERIES:
                        if (celllist instanceof CelllistDto) {
                            CelllistDto celllistDto = celllist;
                            if (!TextUtils.isEmpty(celllistDto.getThumbnail())) {
                                // Thumbnails are requested at 100x56dp, or 88x132dp portrait for
                                // MOVIE_SERIES, converted to pixels and passed to resizeImagePath.
                                int width = Utils.dpToPx(context, 100.0F);
                                int height = Utils.dpToPx(context, 56.0F);

                                if (listType == SideView.SideViewMode.MOVIE_SERIES) {
                                    width = Utils.dpToPx(context, 88.0F);
                                    height = Utils.dpToPx(context, 132.0F);
                                }

                                thumbnailUrl = CommonUtils2.resizeImagePath(celllistDto.getThumbnail(),
                                        width, height, false);

                                ImageLoader.getInstance()
                                        .displayImage(context, thumbnailUrl, ivThumb);
                            }

                            // With an empty title list, tvTitle1 is cleared.
                            if (celllistDto.getTitlelist() != null && celllistDto.getTitlelist().size() > 0) {
                                // A first entry with empty text also clears the title, so a reused
                                // row never keeps an old title.
                                if (!TextUtils.isEmpty(celllistDto.getTitlelist().get(0).getText())) {
                                    TextStyler.setStyleText(tvTitle1, celllistDto.getTitlelist().get(0).getText());

                                } else {
                                    tvTitle1.setText("");
                                }
                            } else {
                                tvTitle1.setText("");
                            }

                            // The second line is shown only when the list has at least two
                            // entries. An empty second text keeps the line visible but blank.
                            if (celllistDto.getTitlelist() != null && celllistDto.getTitlelist().size() > 1) {
                                tvTitle2.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(celllistDto.getTitlelist().get(1).getText())) {
                                    TextStyler.setStyleText(tvTitle2, celllistDto.getTitlelist().get(1).getText());
                                } else {
                                    tvTitle2.setText("");
                                }
                            } else {
                                tvTitle2.setVisibility(View.GONE);
                            }

                            String holdbackcontent = celllistDto.getHoldbackcontent();
                            // Holdback is flagged by "y" in either case. The guide then takes
                            // space, so title1 drops from two lines to one.
                            if (!TextUtils.isEmpty(holdbackcontent) && holdbackcontent.equalsIgnoreCase("y")) {
                                tvHoldbackGuide.setVisibility(View.VISIBLE);
                                tvTitle1.setMaxLines(1);
                            } else {
                                tvHoldbackGuide.setVisibility(View.GONE);
                                tvTitle1.setMaxLines(2);
                            }

                            // progress 관련
                            try {
                                if (!TextUtils.isEmpty(celllistDto.getProgress())) {
                                    // Progress is a ratio string: "0.5", with 100dp converting to
                                    // 300px, gives 150, half the bar. Unparseable text throws
                                    // NumberFormatException, which is caught below, and an empty
                                    // value hides the bar.
                                    float ratio = Float.parseFloat(celllistDto.getProgress());

                                    float totalWidth = Utils.dpToPx(context, 100.0F);

                                    // The cast drops the fraction: 0.333 × 300 = 99.9 becomes 99.
                                    int progressWidth = (int) (totalWidth * ratio);
                                    seekBar.setProgress(progressWidth);
                                    seekBar.setVisibility(View.VISIBLE);
                                } else {
                                    seekBar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                seekBar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Can be null when the URL lacks the expected parameter. equals then returns false
                // and the row is not highlighted.
                String currentContentId = getNavigationParam(listType, celllist);

                switch (listType) {
                    case VOD_ALL:
                        if (selectedContentId.equals(currentContentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        break;
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        // Live modes compare against the channel id; the VOD and movie modes
                        // compare against the content id.
                        if (selectedChannelId.equals(currentContentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        break;
                    case MOVIE_SERIES:
                        if (selectedContentId.equals(currentContentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                    default:
                        break;
                }

                ImageLoader.getInstance()
                        .displayImage(context, thumbnailUrl, ivThumb);

                if (!TextUtils.isEmpty(title1)) {
                    tvTitle1.setText(title1);
                }

                if (!TextUtils.isEmpty(title2)) {
                    tvTitle2.setText(title2);
                }
            }
        }

        /**
         * get playing parameter value from navigation param
         * @param type a {@link SideView.SideViewMode} which contains sideview's content type
         * @param celllist {@link CelllistDto} which contains EventListDto
         * @return parameter string from content url
         */
        protected String getNavigationParam(SideView.SideViewMode type, CelllistDto celllist) {
            // Picks the query parameter by mode: contentid for VOD_ALL, channelid for both live
            // modes, movieid for MOVIE_SERIES. toLowerCase turns "contentId" into "contentid", and
            // Uri.getQueryParameter matches names exactly. For example, a URL ending in
            // ?channelid=abc in LIVE_ZZIM mode yields abc. Other modes, a null cell or a missing
            // URL give an empty string.
            if (celllist == null) {
                return "";
            }

            EventListDto event = celllist.getOnNavigationEvent();

            if (event != null && event.getUrl() != null && !TextUtils.isEmpty(event.getUrl())) {
                Uri uri = Uri.parse(event.getUrl());

                switch (type) {
                    case VOD_ALL:
                        return uri.getQueryParameter("contentId".toLowerCase());
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        return uri.getQueryParameter("channelid".toLowerCase());
                    case MOVIE_SERIES:
                        return uri.getQueryParameter("movieid".toLowerCase());
                    default:
                        break;
                }

            }

            return "";
        }

        @OnClick(R.id.btn_sideview_item)
        void onItemClicked() {
            // getAdapterPosition reports RecyclerView.NO_POSITION (-1) while the holder is unbound
            // or its position awaits a layout, and that value is passed on unchecked.
            int position = getAdapterPosition();
            listener.listItemClicked(position);
        }

    }

}
