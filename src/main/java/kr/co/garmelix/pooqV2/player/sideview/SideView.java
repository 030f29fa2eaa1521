/*
 * Shows a sliding side panel for the player: a paged content list under a filter header, which can
 * be swapped for a full-panel choice list. init builds a SideViewPagerAdapter for the content
 * type, attaches it to the pager, and installs a header for that type: a genre and zzim selector
 * for LIVE, an order toggle with a season selector for VOD, and no header for MOVIE. The adapter
 * reports back through filterListener, which forwards item clicks to the host and feeds sub-filter
 * data into the header. Header taps call showSubFilter, and resetViews restores the list. init
 * must run before hide, sideViewOnReady or any header tap, because those use pagerAdapter and
 * videoType.
 */
package kr.co.garmelix.pooqV2.player.sideview;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import kr.co.garmelix.pooq.player.videoview.VideoView.ContentType;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterDto;
import kr.co.garmelix.pooqV2.cloverfield.api.data.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.device.DeviceInfo2;
import kr.co.garmelix.pooqV2.player.baseplayer.PlayerPresenter;
import kr.co.garmelix.pooqV2.utils.AnimationHelper;

public class SideView extends FrameLayout {

    /**
     * Host callbacks stored by init; adapter item clicks and the close button go here.
     */
    private SideViewListener listener;
    private ContentType videoType;
    /**
     * Slide distance in pixels for hide, read from the tablet or the phone dimension.
     */
    private int sideListWidth;

    public enum SideViewMode {
        VOD_ALL,
        LIVE_POPULAR,
        LIVE_ZZIM,
        MOVIE_SERIES
    }

    @BindView(R.id.layout_side_view_filter)
    FrameLayout layoutSideViewFilter;
    @BindView(R.id.layout_side_view_title)
    FrameLayout layoutSideViewTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.layout_sub_filter)
    RelativeLayout layoutSubFilter;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;

    private View inflatedView;

    private Context context;
    private SideViewPagerAdapter pagerAdapter;
    private SideViewFilterView filterView;
    private SideViewLiveGenreSelectView liveGenreSelectView;

    private PlayerPresenter playerInfo;

    /**
     * Keeps the adapter's current page equal to the pager's selected page. It is held in a field
     * so init can remove it before adding it, which stops it being registered twice when init runs
     * again.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pagerAdapter.setCurrentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Bridge from the adapter to this view. The overload that carries apiPath fills the VOD season
     * selector. The other overload fills the live genre selector. filterView exists only after
     * init with VOD, and liveGenreSelectView only after init with LIVE.
     */
    private SideViewPagerAdapter.ItemClickListener filterListener = new SideViewPagerAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ContentType contentType, String apiPath) {
            listener.openNewVideo(contentType, apiPath);
        }

        @Override
        public void showSubFilterTitle(ContentType contentType, String apiPath, FilterDto filterDto) {
            filterView.setSeasonFilters(apiPath, filterDto);
        }

        @Override
        public void showSubFilterTitle(ContentType contentType, FilterDto filterDto) {
            liveGenreSelectView.setFilter(filterDto);
        }
    };

    public SideView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the layout root's own layout attributes are not applied; addView then
        // gives it FrameLayout's default params, and the bound fields point into this child tree.
        inflatedView = inflater.inflate(R.layout.view_player_side, null, false);
        ButterKnife.bind(this, inflatedView);
        addView(inflatedView);

        if (DeviceInfo2.isTablet) {
            sideListWidth = (int) context.getResources().getDimension(R.dimen.player_sidelist_with_tablet);
        } else {
            sideListWidth = (int) context.getResources().getDimension(R.dimen.player_sidelist_width);
        }

    }

    /**
     * contentType must be non-null, because a switch on a null enum throws. playerInfo is read for
     * VOD. Calling init again replaces the adapter and rebuilds the header.
     */
    public void init(ContentType contentType, String apiPath, String materialId, String theme, boolean isAdult, PlayerPresenter playerInfo, SideViewListener listener) {
        // Zero measure specs are UNSPECIFIED, so the view measures at its content size before it
        // is laid out.
        measure(0, 0);
        videoType = contentType;
        this.playerInfo = playerInfo;
        pagerAdapter = new SideViewPagerAdapter(context, contentType, isAdult, filterListener);
        pagerAdapter.setData(apiPath, materialId, theme);
        new SideViewPresenter(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // With swiping off and one offscreen page, pages change only through setCurrentItem.
        viewPager.setSwipeEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
        this.listener = listener;
        switch (contentType) {
            case LIVE:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.tab_channel));
                // Clearing first stops repeated init calls from stacking headers.
                layoutSideViewFilter.removeAllViews();
                liveGenreSelectView = new SideViewLiveGenreSelectView(getContext(), new SideViewLiveGenreSelectView.GenreSelectListener() {
                    @Override
                    public void onClickFilter() {
                        // Offers the first filter group of the adapter's sub-filter, so that group
                        // must exist. The adapter's own selection is used for the check mark.
                        List<FilterItemListDto> filterList = pagerAdapter.getSubFilter().getFilterlist().get(0).getFilterItemList();
                        FilterItemListDto selectedItem = pagerAdapter.getSelectedSubFilter();

                        showSubFilter(filterList, selectedItem);
                    }

                    @Override
                    public void onClickZzim(boolean isSelected) {
                        pagerAdapter.toggleLiveZZimList(isSelected);
                    }
                });
                layoutSideViewFilter.addView(liveGenreSelectView);

                break;
            case VOD:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.all_episode));
                layoutSideViewFilter.removeAllViews();
                // The same order value seeds both the adapter and the toggle's highlight, so they
                // start in agreement.
                pagerAdapter.setVodListOrder(playerInfo.getVodEpisodeOrder());
                filterView = new SideViewFilterView(getContext(), getResources().getString(R.string.from_new_episode),
                        getResources().getString(R.string.from_first_episode),
                        playerInfo.getVodEpisodeOrder(),
                        new SideViewFilterView.FilterClickListener() {
                            @Override
                            public void onClickFilter(String newOrder) {
                                if (pagerAdapter == null) {
                                    return;
                                }

                                // Maps the tapped label back to an order code by comparing it,
                                // ignoring case, with the same string resources used as labels.
                                // Tapping the first button gives "new", the second gives "old",
                                // and any other text changes nothing.
                                if (newOrder.equalsIgnoreCase(getResources().getString(R.string.from_new_episode))) {
                                    pagerAdapter.changeVodListOrder("new");
                                } else if (newOrder.equalsIgnoreCase(getResources().getString(R.string.from_first_episode))) {
                                    pagerAdapter.changeVodListOrder("old");
                                }
                            }

                            @Override
                            public void onClickSeasonFilter(FilterItemListDto currentSelected) {
                                List<FilterItemListDto> filterList = pagerAdapter.getSubFilter().getFilterlist().get(0).getFilterItemList();
                                // currentSelected comes from the season selector and may be null;
                                // if so, no row is checked.
                                showSubFilter(filterList, currentSelected);
                            }
                        });
                layoutSideViewFilter.addView(filterView);
                break;
            case MOVIE:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.str_movie_series));
                // MOVIE only hides the header container; resetViews makes it visible again later.
                layoutSideViewFilter.setVisibility(View.GONE);
                pagerAdapter.setCurrentPage(0);
                break;
        }
    }

    /**
     * Returns from choice-list mode to list mode. The null check covers a pager dropped by clear.
     */
    private void resetViews() {
        layoutSideViewTitle.setVisibility(VISIBLE);
        layoutSideViewFilter.setVisibility(VISIBLE);
        if (viewPager != null) viewPager.setVisibility(VISIBLE);
        layoutSubFilter.setVisibility(GONE);
    }

    /**
     * After this, init and showSubFilter must not be called, because they use viewPager without a
     * check.
     */
    public void clear(){
        viewPager.removeAllViews();
        viewPager = null;
    }

    /**
     * Empties the adapter and, for VOD, the season selection, then closes any open choice list. It
     * slides the panel right by sideListWidth over 150 ms. Visibility itself is not changed here.
     */
    public void hide(AnimatorListenerAdapter animatorListenerAdapter) {
        pagerAdapter.clearAllItems();
        if (videoType == ContentType.VOD) {
            if (filterView != null) {
                filterView.clearSelectedFilter();
            }
        }
        layoutSubFilter.setVisibility(View.GONE);
        AnimationHelper.getInstance().rightOutAnimation(this, sideListWidth, 150, animatorListenerAdapter);
    }

    public void show(AnimatorListenerAdapter animatorListenerAdapter) {
        // Only GONE is switched to VISIBLE; the panel then slides back to offset 0 over 150 ms.
        if (getVisibility() == View.GONE) setVisibility(View.VISIBLE);
        AnimationHelper.getInstance().leftInAnimation(this, 0, 150, animatorListenerAdapter);
    }

    @OnClick({R.id.layout_close})
    void onClickClose() {
        // Only notifies the host; the host decides when to call hide.
        if (listener != null)
            listener.hideSideView();
    }

    /**
     * Rebuilds the choice rows on every call. Each row keeps its index, and its click indexes back
     * into this same filterList. Example: three seasons with no apiParameters, where
     * currentSelected has the second one's apiPath, gives a check on row 1 only.
     */
    private void showSubFilter(List<FilterItemListDto> filterList, FilterItemListDto currentSelected) {
        layoutSideViewTitle.setVisibility(GONE);
        layoutSideViewFilter.setVisibility(GONE);
        viewPager.setVisibility(GONE);
        layoutSubFilter.setVisibility(VISIBLE);
        layoutFilter.removeAllViews();
        for (int i = 0; i < filterList.size(); i++) {
            boolean selected = false;

            // An item matches by apiParameters when it has them, otherwise by apiPath. Items with
            // neither are never marked. No item is marked while currentSelected is null.
            if (!TextUtils.isEmpty(filterList.get(i).getApiParameters())) {
                selected = currentSelected != null && TextUtils.equals(filterList.get(i).getApiParameters(), currentSelected.getApiParameters());
            } else if (!TextUtils.isEmpty(filterList.get(i).getApiPath())) {
                selected = currentSelected != null && TextUtils.equals(filterList.get(i).getApiPath(), currentSelected.getApiPath());
            }
            SideViewGenreItemView itemView = new SideViewGenreItemView(getContext(), filterList.get(i).getTitle(), i, selected, (genreName, position) -> {
                // A pick updates the adapter and the header label together so they agree. Under
                // MOVIE a pick only returns to the list.
                switch (videoType) {
                    case VOD:
                        pagerAdapter.setSelectedVodSeasonFilter(filterList.get(position));
                        filterView.setCurrentSeasonSelectedFilter(filterList.get(position));
                        break;
                    case LIVE:
                        pagerAdapter.setSelectedLiveGenreFilter(filterList.get(position));
                        liveGenreSelectView.setCurrentSelectedFilter(filterList.get(position));
                        break;
                }
                resetViews();
            });
            layoutFilter.addView(itemView);
        }
    }

    @OnClick(R.id.layout_subfilter_close)
    void onClickFilterClose() {
        resetViews();
    }

    /**
     * Acts only when the pager is on its first page. It resets the adapter to page 0; for VOD it
     * first drops the season selection and re-syncs the order from playerInfo into both the toggle
     * and the adapter. It always ends in list mode.
     */
    public void sideViewOnReady() {
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            switch (videoType) {
                case LIVE:
                case MOVIE:
                    pagerAdapter.setCurrentPage(0);
                    break;
                case VOD:
                    if (filterView != null) {
                        filterView.clearSelectedFilter();
                        filterView.changeDefaultOrder(playerInfo.getVodEpisodeOrder());
                    }
                    pagerAdapter.setVodListOrder(playerInfo.getVodEpisodeOrder());
                    pagerAdapter.setCurrentPage(0);
                    break;
            }
        }
        resetViews();
    }

    /**
     * hideSideView is called by the close button; openNewVideo is called for adapter item clicks.
     */
    public interface SideViewListener {
        void hideSideView();

        void openNewVideo(ContentType contentType, String apiPath);

        void openTheme(String tname);
    }
}
