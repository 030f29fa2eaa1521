/*
 * Feeds a RecyclerView with side-view rows for a VOD list or one of two live lists, as chosen by
 * SideView.ListType. Every row is built from one shared layout id, and each ItemViewHolder draws
 * CelllistDto items and skips any other item type. For VOD_ALL, binding the last row triggers a
 * load-more request, one at a time, gated by loadingMore and hasMoreData. The owner then calls
 * notifyDataChanged, which reopens the gate. A row marks itself selected when the id read from its
 * navigation URL equals selectedContentId for VOD_ALL, or selectedChannelId for the live lists.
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
import kr.co.garmelix.pooqV2.cloverfield.api.data.band.TitlelistDto;
import kr.co.garmelix.pooqV2.listener.ItemClickListener;
import kr.co.garmelix.pooqV2.listener.LoadMoreListener;
import kr.co.garmelix.pooqV2.manager.ImageManager;
import kr.co.garmelix.pooqV2.ui.text.TextStyleHelper;
import kr.co.garmelix.pooqV2.presentation.util.DisplayUtils;

public class SideViewVodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list reference is kept as given, so items the caller adds after onLoadMore appear on the
     * next notifyDataChanged.
     */
    private List items;
    private String selectedContentId;
    private String selectedChannelId;
    private String sectionKey;
    private SideView.ListType listType;
    private ItemClickListener itemClickListener;
    private LoadMoreListener loadMoreListener;

    private int layoutResId;

    /**
     * True from the moment onLoadMore is called until notifyDataChanged, so binding the last row
     * again does not request another page.
     */
    private boolean loadingMore = false;
    /**
     * The owner sets this through setMoreDataAvailable; while it is false, the last row never
     * requests more.
     */
    private boolean hasMoreData = true;

    public SideViewVodListAdapter(Context context, int layoutResId, List items, SideView.ListType listType,
                                  String selectedContentId, String sectionKey, String selectedChannelId,
                                  ItemClickListener itemClickListener, LoadMoreListener loadMoreListener) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.listType = listType;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.loadMoreListener = loadMoreListener;

        this.selectedContentId = selectedContentId;
        this.sectionKey = sectionKey;
        this.selectedChannelId = selectedChannelId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (items != null) ? items.size() : 0;
    }

    public void notifyDataChanged() {
        // Resetting loadingMore after the notify lets the next bind of the new last row request
        // the following page.
        notifyDataSetChanged();
        loadingMore = false;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items shift.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (listType.equals(SideView.ListType.VOD_ALL)) {
            // Example: with 20 items, binding position 19 calls onLoadMore once, while positions 0
            // to 18 never do.
            if (position >= getItemCount() - 1) {
                if (hasMoreData && !loadingMore) {
                    if (null != loadMoreListener) {
                        // Set before the call, so a bind that happens again from inside the
                        // listener sees true and does not send a second request.
                        loadingMore = true;
                        loadMoreListener.onLoadMore();
                    }
                }
            }
        }

        // For a position outside the list, binding is skipped and the row keeps its old content.
        if ((items != null) && (items.size() > position)) {
            ((ItemViewHolder) holder).bindItem(context, items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the layoutResId given to the constructor, and viewType is ignored.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // The selected ids are copied into each holder when it is created, and the adapter has no
        // method to change them afterwards.
        return new ItemViewHolder(itemView, listType, selectedContentId, sectionKey, selectedChannelId, itemClickListener);
    }

    /**
     * Called by the owner after a page loads; passing false stops further onLoadMore calls.
     */
    public void setMoreDataAvailable(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumb;

        @BindView(R.id.iv_age)
        ImageView ivAge;

        @BindView(R.id.tv_title_1)
        TextView tvTitle1;

        @BindView(R.id.tv_title_2)
        TextView tvTitle2;

        @BindView(R.id.seekbar_progress)
        SeekBar seekBar;

        @BindView(R.id.tv_sixweek_holdback_guide)
        TextView tvSixweekHbGuide;

        @BindView(R.id.layout_item_selected)
        View viewSelected;

        private ItemClickListener itemClickListener;
        private SideView.ListType listType;
        private String selectedContentId;
        private String selectedChannelId;

        public ItemViewHolder(View itemView, SideView.ListType listType, String selectedContentId, String sectionKey, String selectedChannelId, ItemClickListener itemClickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.listType = listType;
            this.itemClickListener = itemClickListener;
            // On KitKat and later the thumb drawable is removed, and the padding is zeroed on
            // every version, so the SeekBar shows a bare progress track.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                seekBar.setThumb(null);
            }
            seekBar.setPadding(0, 0, 0, 0);

            // seekbar max size
            seekBar.setMax(DisplayUtils.getPixelToDp(itemView.getContext(), 100.0F));

            this.selectedContentId = selectedContentId;
            this.selectedChannelId = selectedChannelId;
        }

        /**
         * Rows are recycled, so each branch sets both the shown and the hidden state of a view to
         * clear what the previous item left. Only CelllistDto items are drawn, and only VOD_ALL,
         * LIVE_POPULAR and LIVE_ZZIM fill in the thumbnail, titles and progress.
         */
        void bindItem(Context context, Object item) {
            int seekbarWidth = 0;
            int ivThumbWidth = 0;
            int ivThumbHeight = 0;
            String title1 = "";
            String title2 = "";
            String imageUrl = "";
            String selectedValue = "";

            if (item instanceof CelllistDto) {
                CelllistDto celllistDto = (CelllistDto) item;

                switch (listType) {
                    case VOD_ALL:
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        if (item instanceof CelllistDto) {
                            // Thumbnail
                            if (!TextUtils.isEmpty(celllistDto.getThumbnail())) {
                                ivThumbWidth = DisplayUtils.getPixelToDp(context, 100.0F);
                                ivThumbHeight = DisplayUtils.getPixelToDp(context, 56.0F);
                                // The thumbnail URL is resized to the values
                                // DisplayUtils.getPixelToDp returns for 100 and 56.
                                imageUrl = DisplayUtils.resizeImagePath(celllistDto.getThumbnail(), ivThumbWidth, ivThumbHeight, false);
                                ImageManager.getInstance().displayImage(context, imageUrl, ivThumb);
                            }

                            setAgeTag(ivAge, celllistDto.getAge());

                            // Title
                            if (celllistDto.getTitlelist() != null && celllistDto.getTitlelist().size() > 0) {
                                if (!TextUtils.isEmpty(((TitlelistDto) celllistDto.getTitlelist().get(0)).getText())) {
                                    TextStyleHelper.setStyleText(tvTitle1, ((TitlelistDto) celllistDto.getTitlelist().get(0)).getText());
                                } else {
                                    tvTitle1.setText("");
                                }
                            } else {
                                tvTitle1.setText("");
                            }
                            if (celllistDto.getTitlelist() != null && celllistDto.getTitlelist().size() > 1) {
                                tvTitle2.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(((TitlelistDto) celllistDto.getTitlelist().get(1)).getText())) {
                                    TextStyleHelper.setStyleText(tvTitle2, ((TitlelistDto) celllistDto.getTitlelist().get(1)).getText());
                                } else {
                                    tvTitle2.setText("");
                                }
                            } else {
                                tvTitle2.setVisibility(View.GONE);
                            }

                            // sixweekholdback
                            String sixweekholdback = celllistDto.getSixweekholdback();
                            // A "y" in either case shows the guide and limits the first title to
                            // one line. Any other value, null included, hides the guide and allows
                            // two lines.
                            if (!TextUtils.isEmpty(sixweekholdback) && sixweekholdback.equalsIgnoreCase("y")) {
                                //6주홀드백 노출 && 최대 1줄 표시
                                tvSixweekHbGuide.setVisibility(View.VISIBLE);
                                tvTitle1.setMaxLines(1);
                            } else {
                                //6주홀드백 미노출 && 최대 2줄 표시
                                tvSixweekHbGuide.setVisibility(View.GONE);
                                tvTitle1.setMaxLines(2);
                            }

                            // Progress
                            try {
                                if (!TextUtils.isEmpty(celllistDto.getProgress())) {
                                    // Example: if getPixelToDp returns 300 for 100, progress
                                    // "0.25" gives 75 out of a max of 300, a quarter-filled bar.
                                    // The cast truncates, so 0.999 gives 299.
                                    float ratio = Float.parseFloat(celllistDto.getProgress());
                                    ratio = ratio * DisplayUtils.getPixelToDp(context, 100.0F);

                                    seekbarWidth = (int) ratio;
                                    seekBar.setProgress(seekbarWidth);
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

                // Null when the URL lacks the expected query parameter, and an empty string when
                // the item has no navigation URL.
                selectedValue = extractSelectedValue(listType, celllistDto);

                switch (listType) {
                    case VOD_ALL:
                        // selectedContentId must be non-null; a null selectedValue never matches,
                        // so the overlay stays hidden.
                        if (selectedContentId.equals(selectedValue)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }

                        break;
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        // The live lists use the same comparison against selectedChannelId, which
                        // must also be non-null.
                        if (selectedChannelId.equals(selectedValue)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                    default:
                        break;
                }

                ImageManager.getInstance().displayImage(context, imageUrl, ivThumb);

                if (!TextUtils.isEmpty(title1)) {
                    tvTitle1.setText(title1);
                }

                if (!TextUtils.isEmpty(title2)) {
                    tvTitle2.setText(title2);
                }
            }
        }

        /**
         * Reads the row's id from its navigation event URL: the contentId key for VOD_ALL, and
         * channelid for the two live types. The key is lowercased with the default locale, which
         * gives "contentid" in English locales, and Uri.getQueryParameter matches names exactly.
         * So "...?contentid=abc" yields "abc", while a "contentId=abc" parameter yields null.
         */
        protected String extractSelectedValue(SideView.ListType listType, CelllistDto celllistDto) {
            String value = "";

            if (celllistDto != null) {
                EventListDto eventListDto = celllistDto.getOnNavigationEvent();

                if ((eventListDto != null) && (eventListDto.getUrl() != null) && (!TextUtils.isEmpty(eventListDto.getUrl()))) {
                    Uri uri = Uri.parse(eventListDto.getUrl());

                    switch (listType) {
                        case VOD_ALL:
                            value = uri.getQueryParameter("contentId".toLowerCase());
                            break;
                        case LIVE_POPULAR:
                        case LIVE_ZZIM:
                            value = uri.getQueryParameter("channelid".toLowerCase());
                            break;
                        default:
                            break;
                    }
                }
            }
            return value;
        }

        /**
         * Shows the ic_tag_6_4 tag only when age parses to an integer above 17. For example, "18"
         * shows it, while "17", "abc", an empty value or null hide it.
         */
        protected void setAgeTag(ImageView ivAge, String age) {
            if (!TextUtils.isEmpty(age)) {
                try {
                    int intAge = Integer.valueOf(age);
                    if (intAge > 17) {
                        ivAge.setImageResource(R.drawable.ic_tag_6_4);
                        ivAge.setVisibility(View.VISIBLE);
                        return;
                    }
                } catch (Exception e) {
                    ivAge.setVisibility(View.GONE);
                    return;
                }
            }
            ivAge.setVisibility(View.GONE);
        }

        @OnClick(R.id.btn_sideview_item)
        void onItemClicked() {
            // Can be RecyclerView.NO_POSITION (-1) when the row is no longer bound, and it is
            // passed on as is.
            int position = getAdapterPosition();
            itemClickListener.listItemClicked(position);
        }
    }
}
