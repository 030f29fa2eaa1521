/*
 * Feeds a side panel list of playback items into a RecyclerView. The adapter inflates one layout
 * per row and hands each holder the panel mode, the three selected ids and the click listener. On
 * bind, the holder draws a CelllistDto's thumbnail, titles, holdback guide, progress bar and tags.
 * It also highlights the row whose navigation id matches a selected id. In VOD_ALL mode, binding
 * the last row asks the load-more listener for data and blocks further requests until reloadItems
 * runs. Row taps report the adapter position to the click listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.domain.usecase.setting.GetCurrentDomainTypeUseCase;
import com.quarania.wvuicomponent.util.WDSImagePathBuilder;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.util.OnCompleteListener;
import kr.co.garmelix.pooqV2.presentation.util.OnPositionChangedListener;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;
import kr.co.garmelix.pooqV2.remote.model.EventListDto;
import kr.co.garmelix.pooqV2.utils.ImageLoadUtils;
import kr.co.garmelix.pooqV2.utils.ImageLoader;
import kr.co.garmelix.pooqV2.utils.Utils;

public class SideViewItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OnCompleteListener loadMoreListener;
    /**
     * Shared with the caller, which grows it before calling reloadItems; it is untyped because
     * each row is checked for CelllistDto at bind time.
     */
    private List items;
    private int layoutResId;
    private SideView.SideViewMode type;
    private OnPositionChangedListener itemClickListener;
    /**
     * Set when a load-more request goes out and cleared by reloadItems, so reaching the end fires
     * only one request per page.
     */
    private boolean loadingMore = false;
    /**
     * Lets the caller switch off load-more requests entirely.
     */
    private boolean loadMoreEnabled = true;
    /**
     * The selected ids are handed to each holder at creation, so rows compare against the values
     * given to this constructor.
     */
    private String vodSelectedId;
    private String liveSelectedId;
    private String movieSelectedId;

    public SideViewItemListAdapter(int layoutResId, List items, SideView.SideViewMode type, String vodSelectedId, String liveSelectedId, String movieSelectedId, @NonNull OnPositionChangedListener itemClickListener, OnCompleteListener loadMoreListener) {
        super();
        this.layoutResId = layoutResId;
        this.type = type;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.loadMoreListener = loadMoreListener;
        this.vodSelectedId = vodSelectedId;
        this.liveSelectedId = liveSelectedId;
        this.movieSelectedId = movieSelectedId;
    }


    /**
     * Refreshes every row and reopens paging; call it after the list has grown, so that a later
     * last-row bind can request another page.
     */
    public void reloadItems() {
        notifyDataSetChanged();
        loadingMore = false;
    }
    public void setLoadMoreEnabled(boolean loadMoreEnabled){
        this.loadMoreEnabled = loadMoreEnabled;
    }
    @Override
    public int getItemCount() {

        // A null list is shown as empty rather than failing.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        // return unique id for the item at the position
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Example: with 20 items, binding position 19 (19 >= 20 - 1) fires one request. Binding it
        // again before reloadItems does nothing, because loadingMore is still true. Without a
        // listener the flag is never set.
        if (type.equals(SideView.SideViewMode.VOD_ALL) && position >= this.getItemCount() - 1 && loadMoreEnabled && !loadingMore) {
            if (loadMoreListener != null) {
                loadingMore = true;
                loadMoreListener.onComplete();
            }
        }

        // A position beyond the current list size is skipped, and the holder keeps whatever it
        // showed before.
        if(this.items!=null && items.size()>position) {
            Context context = holder.itemView.getContext();
            ((ItemViewHolder)holder).bindItem(context, this.items.get(position));
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout whatever the viewType. Attaching is left to RecyclerView,
        // hence false.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        return new ItemViewHolder(itemView, type, vodSelectedId, liveSelectedId, movieSelectedId, itemClickListener);
    }



    // inner class
    public static class ItemViewHolder extends RecyclerView.ViewHolder{
        // Field
        @BindView(R.id.iv_thumbnail)
        ImageView ivThumb;
        @BindView(R.id.tv_title_1)
        TextView tvTitle1;
        @BindView(R.id.tv_title_2)
        TextView tvTitle2;
        @BindView(R.id.tv_holdback_guide)
        TextView tvHoldbackGuide;
        @BindView(R.id.seekbar_progress)
        SeekBar seekBar;
        @BindView(R.id.iv_age)
        ImageView ivAge;
        @BindView(R.id.layout_item_selected)
        View viewSelected;
        /**
         * Looked up by hand rather than bound, so a row layout without this view still binds; the
         * field is then null and applyQuickVodTag skips it.
         */
        ImageView qvodTag;


        private SideView.SideViewMode type;
        private OnPositionChangedListener clickListener;
        private String vodSelectedId;
        private String liveSelectedId;
        private String movieSelectedId;
        /**
         * Progress bar length in dp. The bar's max is this value in pixels, so progress values use
         * the same pixel scale.
         */
        private final int  maxValue=100;

        // Constructor

        public ItemViewHolder(View itemView, SideView.SideViewMode type, String vodSelectedId, String liveSelectedId, String movieSelectedId, OnPositionChangedListener clickListener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.type = type;
            this.clickListener = clickListener;
            // Removing the thumb and padding makes the SeekBar draw edge to edge as a plain
            // progress line.
            seekBar.setThumb(null);
            seekBar.setPadding(0,0,0,0);
            seekBar.setMax(Utils.dpToPx(itemView.getContext(), maxValue));
            this.vodSelectedId = vodSelectedId;
            this.liveSelectedId = liveSelectedId;
            this.movieSelectedId = movieSelectedId;
            qvodTag =itemView.findViewById(R.id.iv_qvod_tag);
        }

        /**
         * Hides the tag first so a recycled row never keeps an earlier item's tag. It then shows
         * the tag if any entry equals "quickvod" exactly; a null or empty list leaves it hidden.
         */
        private void applyQuickVodTag(ImageView imageView, List<String> value) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
                if (value != null) {
                    if (!value.isEmpty()) {
                        for (String tag : value) {
                            if ("quickvod".equals(tag)) {
                                imageView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }

        @OnClick(R.id.btn_sideview_item)
        void onItemClicked() {
            // During a pending layout or after removal this can be RecyclerView.NO_POSITION (-1),
            // which is passed to the listener as is.
            int position = this.getAdapterPosition();
            clickListener.onPositionChanged(position);
        }

        void bindItem(Context context, Object object) {
            String url = "";
            // Any object other than a CelllistDto leaves the row untouched.
            if(object instanceof CelllistDto) {
                CelllistDto item = (CelllistDto) object;
                // The cases fall through. Live modes apply the age tag, then the quick-VOD tag,
                // then the shared block. VOD_ALL starts at the quick-VOD tag, and MOVIE_SERIES
                // runs only the shared block. Other modes draw nothing here.
                switch (type) {
                    default:
                        break;
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        applyAgeTag(ivAge, item.getAge());
                    case VOD_ALL:
                        applyQuickVodTag(qvodTag, item.getTopTaglist());
                    case MOVIE_SERIES:
                        if (!TextUtils.isEmpty(item.getThumbnail())) {
                            int thumbWidthRid;
                            // Movie posters use a portrait width and every other mode a landscape
                            // width; the dp integer is converted to pixels for the requested image
                            // width.
                            thumbWidthRid = (type == SideView.SideViewMode.MOVIE_SERIES) ? R.integer.poster_portrait4_width : R.integer.poster_landscape9_width;
                            final int thumbWidth = ImageLoadUtils.dpToPx(context.getResources().getInteger(thumbWidthRid));

                            // The path combines the current domain type, the pixel width and the
                            // item's thumbnail path.
                            url = new WDSImagePathBuilder()
                                    .domainType(new GetCurrentDomainTypeUseCase().execute())
                                    .width(thumbWidth)
                                    .imageUrl(item.getThumbnail())
                                    .buildImagePath(true);
                            ImageLoader.getInstance().loadImageSimple(context, url, ivThumb);
                        }

                        // The first title falls back to empty text when there is no first entry or
                        // its text is empty, so a recycled row drops its old title.
                        if (item.getTitlelist() != null && item.getTitlelist().size() > 0) {
                            if (!TextUtils.isEmpty(item.getTitlelist().get(0).getText())) {
                                ViewBinder.setText(tvTitle1, item.getTitlelist().get(0).getText());
                            } else {
                                tvTitle1.setText("");
                            }
                        } else {
                            tvTitle1.setText("");
                        }
                        // With fewer than two title entries the second line is hidden; with two or
                        // more it shows the text, or blank text.
                        if (item.getTitlelist() != null && item.getTitlelist().size() > 1) {
                            if (!TextUtils.isEmpty(item.getTitlelist().get(1).getText())) {
                                ViewBinder.setText(tvTitle2, item.getTitlelist().get(1).getText());
                            } else {
                                tvTitle2.setText("");
                            }
                        } else {
                            tvTitle2.setVisibility(View.GONE);
                        }

                        // Holdback Guide
                        String holdBack = item.getHoldbackcontent();
                        // Only "y" or "Y" counts. The guide takes a line, so the first title is
                        // limited to one line instead of two.
                        if (!TextUtils.isEmpty(holdBack) && holdBack.equalsIgnoreCase("y")) {
                            tvHoldbackGuide.setVisibility(View.VISIBLE);
                            tvTitle1.setMaxLines(1);
                        } else {
                            tvHoldbackGuide.setVisibility(View.GONE);
                            tvTitle1.setMaxLines(2);
                        }

                        try {
                            if (!TextUtils.isEmpty(item.getProgress())) {
                                // Progress is a fraction of the whole bar. With a density where
                                // 100 dp is 300 px, "0.5" gives 150 of 300, and "1.0" fills the
                                // bar.
                                float rate = Float.parseFloat(item.getProgress());
                                float newValue = Utils.dpToPx(context, maxValue) * rate;
                                seekBar.setProgress((int) newValue);
                                seekBar.setVisibility(View.VISIBLE);
                            } else {
                                seekBar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            seekBar.setVisibility(View.GONE);
                        }
                        break;
                }

                // currentId is null when the URL lacks the query key; equals then returns false,
                // so the highlight is hidden.
                String currentId = getNavigationParam(type, item);
                // Each branch sets the highlight both ways so a recycled row drops an earlier
                // selection.
                switch (type) {
                    default:
                        break;
                    case VOD_ALL:
                        if (vodSelectedId.equals(currentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        break;
                    case MOVIE_SERIES:
                        if (vodSelectedId.equals(currentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        break;
                    case LIVE_POPULAR:
                    case LIVE_ZZIM:
                        if (movieSelectedId.equals(currentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        // the check against vodSelectedId decides the final state
                        if (vodSelectedId.equals(currentId)) {
                            viewSelected.setVisibility(View.VISIBLE);
                        } else {
                            viewSelected.setVisibility(View.GONE);
                        }
                        break;
                }

                // load image
                ImageLoader.getInstance().loadImageSimple(context, url, ivThumb);

                // display title
                if (!TextUtils.isEmpty("")) {
                    tvTitle1.setText("");
                }
                if (!TextUtils.isEmpty("")) {
                    tvTitle2.setText("");
                }
            }
        }

        /**
         * Reads the id from the query of the item's navigation event URL: contentid for VOD_ALL,
         * movieid for MOVIE_SERIES and channelid for the live modes. Example: a VOD URL ending
         * "?contentid=A1" yields "A1". Query keys match case-sensitively, so the URL must use
         * these lower-case names. It returns "" when the item, the event or the URL is missing, or
         * when the mode has no key.
         */
        protected String getNavigationParam(SideView.SideViewMode type, CelllistDto item) {
            if(item != null) {
                EventListDto dataItem = item.getOnNavigationEvent();
                if (dataItem != null) {
                    if (dataItem.getUrl() != null && !TextUtils.isEmpty(dataItem.getUrl())) {
                        Uri url = Uri.parse(dataItem.getUrl());
                        switch (type) {
                            default:
                                break;
                            case VOD_ALL:
                                return url.getQueryParameter("contentId".toLowerCase());
                            case MOVIE_SERIES:
                                return url.getQueryParameter("movieid".toLowerCase());
                            case LIVE_POPULAR:
                            case LIVE_ZZIM:
                                return url.getQueryParameter("channelid".toLowerCase());
                        }
                    }
                }
            }
            return "";
        }

        /**
         * Shows the tag for ages 18 and up (value > 17): "19" shows it and "15" hides it. A
         * non-number like "all" throws NumberFormatException, which is caught below and hides the
         * tag. Empty or null values hide it as well.
         */
        protected void applyAgeTag(ImageView ivAdult, String value) {
            if (!TextUtils.isEmpty(value)) {
                try {
                    int age = Integer.valueOf(value);
                    if (age > 17) {
                        ivAdult.setImageResource(R.drawable.ic_tag_6_4);
                        ivAdult.setVisibility(View.VISIBLE);
                    } else {
                        ivAdult.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ivAdult.setVisibility(View.GONE);
                }
            } else {
                ivAdult.setVisibility(View.GONE);
            }
        }
    }


}
