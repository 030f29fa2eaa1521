/*
 * A sliding side panel for the player that lists episodes, channels or movie series in a pager,
 * with a filter bar above the pager and a genre or season list that can temporarily replace both.
 * setUpContent has to run before show, hide or resetToMain, because it builds the pager adapter,
 * picks the title and filter bar by content type and stores the listener. hide empties the adapter
 * and slides the panel out by sideListWidth, and show slides it back to offset 0. The adapter
 * reports filter data through filterListener into filterView or liveGenreSelectView. Picking a row
 * in the genre list sends that row back to the adapter and then restores the main layout.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.sideview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.list.FilterDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterItemListDto;
import kr.co.garmelix.pooqV2.data.model.list.FilterlistDto;
import kr.co.garmelix.pooqV2.domain.model.log.UIEventData;
import kr.co.garmelix.pooqV2.presentation.customview.CustomViewPager;
import kr.co.garmelix.pooqV2.presentation.playback.detail.PlaybackDetailView;
import kr.co.garmelix.pooqV2.presentation.util.AnimationMgr;
import kr.co.garmelix.pooqV2.presentation.util.AppFlags;
import kr.co.garmelix.pooqV2.presentation.util.UiEventUtil;
import kr.co.garmelix.pooqV2.utils.log.uievent.EventSource;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventAction;
import kr.co.garmelix.pooqV2.utils.log.uievent.UiEventType;

public class SideView extends FrameLayout {

    public enum SideViewMode {
        VOD_ALL, LIVE_POPULAR, LIVE_ZZIM, MOVIE_SERIES
    }

    private Context context;

    /**
     * Shared by show and hide so the panel slides in and out over the same duration.
     */
    private final long animationDuration = 150;

    private View rootView;

    /**
     * Replaced by each setUpContent call, so hide, resetToMain and the filter and genre callbacks
     * only work once setUpContent has run.
     */
    private SideViewPagerAdapter pagerAdapter;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.sideview_viewpager)
    CustomViewPager viewPager;
    @BindView(R.id.layout_sideview_title)
    FrameLayout layoutSideViewTitle;
    @BindView(R.id.layout_sideview_filter)
    FrameLayout layoutSideViewFilter;
    @BindView(R.id.tv_sideview_title)
    TextView tvTitle;

    /**
     * Holds the genre or season rows; it is visible only while populateSubFilter's list covers the
     * title, filter bar and pager.
     */
    @BindView(R.id.layout_live_sub_filter)
    RelativeLayout layoutSubFilter;
    @BindView(R.id.layout_filter)
    LinearLayout layoutFilter;

    /**
     * Set by setUpContent and read to choose the branch in hide, resetToMain and onGenreSelected.
     */
    private ContentType contentType;

    private SideViewListener listener;

    private int sideListWidth;

    /**
     * Kept so resetToMain can restore the order type the content was opened with.
     */
    private PlaybackDetailView contentData;

    /**
     * filterView is created only for VOD and liveGenreSelectView only for LIVE; neither is cleared
     * when a later setUpContent uses another type.
     */
    private SideViewFilterView filterView;

    private SideViewLiveGenreSelectView liveGenreSelectView;

    /**
     * Receives the panel's two results: a chosen item and a tap on the close button.
     */
    public interface SideViewListener {
        void onItemSelected(ContentType contentType, String contentId);

        void onCloseClicked();
    }

    /**
     * The layout is inflated and bound right away, so the bound views exist before setUpContent
     * uses them.
     */
    public SideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initView();
    }

    /**
     * Keeps the adapter's selected tab in step with the pager page; only onPageSelected does any
     * work.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pagerAdapter.selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Every new adapter gets this listener. Item clicks go to the outer listener, and filter data
     * goes to whichever filter bar setUpContent built.
     */
    private SideViewPagerAdapter.ContentListener filterListener = new SideViewPagerAdapter.ContentListener() {
        @Override
        public void onItemClicked(ContentType contentType, String contentId) {
            if (pagerAdapter != null) {
                UIEventData.Builder builder = pagerAdapter.createEventBuilder(UiEventType.ACTION_TYPE_CONTENT_CLICK, UiEventAction.ACTION_ITEM_BUTTON_CHANNEL_LIST);
                // A UI event log is sent only when the adapter returns a builder, but the click
                // reaches listener below in either case.
                if (builder != null) {
                    builder.addOptionalLandingParam("id", contentId);
                    builder.addOptionalLandingParam("type", UiEventUtil.contentTypeToString(contentType));
                    UiEventUtil.sendUiEventLog(EventSource.PLAYER, builder);
                }
            }
            listener.onItemSelected(contentType, contentId);
        }

        @Override
        public void onVodFilterChanged(ContentType contentType, String filter, FilterDto filterList) {
            // VOD only: filter is passed to setFilter as the apiPath that picks the initial
            // season.
            filterView.setFilter(filter, filterList);
        }

        @Override
        public void onLiveFilterChanged(ContentType contentType, FilterDto filterList) {
            liveGenreSelectView.setFilter(filterList);
        }
    };

    private void initView() {
        // The root is inflated without a parent and then added with addView, so layout_ attributes
        // on the layout's root element are not applied against this FrameLayout.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_player_side, null, false);
        // All annotated fields are looked up in rootView, so this has to come before any use of
        // them.
        ButterKnife.bind(this, rootView);

        addView(rootView);

        // sideListWidth is the distance hide() slides the panel out. It is read once here, so a
        // later change of AppFlags.isTablet is not picked up.
        if (AppFlags.isTablet) {
            sideListWidth = (int) context.getResources().getDimension(R.dimen.player_sidelist_with_tablet);
        } else {
            sideListWidth = (int) context.getResources().getDimension(R.dimen.player_sidelist_width);
        }
    }

    /**
     * After this call viewPager is null. resetToMain and showMainLayout check for that, but
     * setUpContent does not, so release must be the last call on this view.
     */
    public void release() {
        viewPager.removeAllViews();
        viewPager = null;
    }

    /**
     * Clears the list, any VOD season choice and the open genre list before the slide starts.
     * animatorListener receives the slide's callbacks.
     */
    public void hide(AnimatorListenerAdapter animatorListener) {
        pagerAdapter.clearItems();
        if(contentType==ContentType.VOD && filterView!=null){
            filterView.clearSeasonFilter();
        }
        layoutSubFilter.setVisibility(View.GONE);
        AnimationMgr.getInstance().slideHorizontallyOut(this, sideListWidth, animationDuration,
                animatorListener);
    }

    public void setUpContent(ContentType contentType, String ownerCode, String contentId, String categoryCode, boolean isSelectedAdu2DepAll,
                             PlaybackDetailView contentData, SideViewListener listener) {
        // A MeasureSpec of 0 is UNSPECIFIED with size 0, so the view measures at its wanted size
        // before any layout pass.
        this.measure(0, 0);
        this.contentType = contentType;
        this.contentData = contentData;
        // set adapter
        pagerAdapter = new SideViewPagerAdapter(context, contentType, isSelectedAdu2DepAll, filterListener);
        pagerAdapter.setContentParams(ownerCode, contentId, categoryCode);

        // Only the adapter is kept by this view; the presenter it is handed to is not stored in
        // any field here.
        new SideViewPresenterImpl(pagerAdapter);
        viewPager.setAdapter(pagerAdapter);
        // Swiping is turned off and one page on each side of the current page is kept alive.
        viewPager.setSwipeEnabled(false);
        viewPager.setOffscreenPageLimit(1);
        // Removing before adding keeps exactly one registration when setUpContent runs again on
        // the same pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // set listener
        this.listener = listener;

        // Only VOD, LIVE and MOVIE are handled. For any other type the title and filter bar keep
        // whatever the previous call left.
        switch (contentType) {
            case VOD:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.all_episode));
                // The bar from a previous call is removed before the new one is added.
                layoutSideViewFilter.removeAllViews();

                // The adapter and the new bar both start from contentData's order type, so the
                // list order and the highlighted label match.
                pagerAdapter.setOrder(contentData.getOrderType());
                filterView = new SideViewFilterView(getContext(), getResources().getString(R.string.from_new_episode), getResources().getString(R.string.from_first_episode), contentData.getOrderType(), new SideViewFilterView.FilterSelectListener() {
                    @Override
                    public void onFilterSelected(String orderByType) {
                        if (pagerAdapter != null) {
                            // The bar reports the label text it was given, so the text is matched
                            // back against the same two strings and mapped to "new" or "old"; text
                            // that matches neither changes nothing.
                            if (orderByType.equalsIgnoreCase(getResources().getString(R.string.from_new_episode))) {
                                pagerAdapter.changeOrder("new");
                                return;
                            }
                            if (orderByType.equalsIgnoreCase(getResources().getString(R.string.from_first_episode))) {
                                pagerAdapter.changeOrder("old");
                                return;
                            }

                        }
                    }

                    @Override
                    public void onSeasonSelected(FilterItemListDto currentSelectedFilter) {

                        // Reads the first filter list of the adapter's current filter, so
                        // getFilter must hold at least one list whenever the season area can be
                        // tapped.
                        FilterlistDto mainFilter = pagerAdapter.getFilter().getFilterlist().get(0);
                        List<FilterItemListDto> filterList = mainFilter.getFilterItemList();
                        populateSubFilter(filterList, currentSelectedFilter);
                    }

                });
                layoutSideViewFilter.addView(filterView);

                break;
            case LIVE:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.tab_channel));
                layoutSideViewFilter.removeAllViews();

                liveGenreSelectView = new SideViewLiveGenreSelectView(getContext(), new SideViewLiveGenreSelectView.GenreSelectListener() {
                    @Override
                    public void onFilterClick() {
                        // Same list as in the VOD branch, with the adapter's current item marked.
                        FilterlistDto mainFilter = pagerAdapter.getFilter().getFilterlist().get(0);
                        List<FilterItemListDto> filterList = mainFilter.getFilterItemList();
                        FilterItemListDto currentSelectedFilter = pagerAdapter.getFilterItem();
                        populateSubFilter(filterList, currentSelectedFilter);
                    }

                    @Override
                    public void onZzimChanged(boolean isZzim) {
                        pagerAdapter.setLikeFilter(isZzim);
                    }
                });
                layoutSideViewFilter.addView(liveGenreSelectView);

                break;
            case MOVIE:
                viewPager.setCurrentItem(0);
                tvTitle.setText(getResources().getString(R.string.str_movie_series));
                // VOD and LIVE never set this back to VISIBLE; only showMainLayout does.
                layoutSideViewFilter.setVisibility(View.GONE);
                // The first tab is selected explicitly here for MOVIE only.
                pagerAdapter.selectTab(0);
                break;
        }
    }


    /**
     * Only GONE is turned visible, so a panel left INVISIBLE slides in but stays hidden.
     */
    public void show(AnimatorListenerAdapter animatorListener) {
        if (getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }
        AnimationMgr.getInstance().slideHorizontallyIn(this, 0, animationDuration,
                animatorListener);
    }

    /**
     * Restores the default tab, and for VOD also the opening order and an empty season, but only
     * while the pager is on page 0. The main layout is shown in every case.
     */
    public void resetToMain() {
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            switch (this.contentType) {
                case VOD:
                    if(null!=filterView){
                        filterView.clearSeasonFilter();
                        // The label highlight and the adapter order are both reset to
                        // contentData's order type so that they agree.
                        filterView.setSelectedValue(contentData.getOrderType());
                    }
                    pagerAdapter.setOrder(contentData.getOrderType());
                    pagerAdapter.selectTab(0);
                    break;
                case LIVE:
                    pagerAdapter.selectTab(0);
                    break;
                case MOVIE:
                    pagerAdapter.selectTab(0);
                    break;
            }
        }
        showMainLayout();
    }


    /**
     * Swaps the title, filter bar and pager for a list of rows. A row is marked when its
     * apiParameters match the current filter. If it has no apiParameters, its apiPath is compared
     * instead. A row with neither is never marked. No row is marked while currentSelectedFilter is
     * null.
     */
    private void populateSubFilter(List<FilterItemListDto> filterList,FilterItemListDto currentSelectedFilter){

        layoutSideViewTitle.setVisibility(View.GONE);
        layoutSideViewFilter.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        layoutSubFilter.setVisibility(View.VISIBLE);
        // Rows from an earlier opening are removed, so the list is rebuilt every time.
        layoutFilter.removeAllViews();

        for (int i = 0; i < filterList.size(); i++) {
            boolean isSelected = false;

            // For example, a row with apiParameters "a" and apiPath "p" is compared only by
            // apiParameters, so a current filter with parameters "b" and path "p" leaves that row
            // unmarked.
            if(!TextUtils.isEmpty(filterList.get(i).getApiParameters())){
                isSelected = currentSelectedFilter != null && TextUtils.equals(filterList.get(i).getApiParameters(), currentSelectedFilter.getApiParameters());
            }else if(!TextUtils.isEmpty(filterList.get(i).getApiPath())){
                isSelected = currentSelectedFilter != null && TextUtils.equals(filterList.get(i).getApiPath(), currentSelectedFilter.getApiPath());
            }
            // index is an effectively final copy of i for the lambda; the position the row reports
            // back is the same i.
            int index = i;
            SideViewGenreItemView genreItemView = new SideViewGenreItemView(
                    getContext(),
                    filterList.get(i).getTitle(),
                    i,
                    isSelected,
                    (String title, int position) -> onGenreSelected(filterList, index, title, position)
            );
            layoutFilter.addView(genreItemView);
        }
    }



    /**
     * Sends the chosen row to the adapter and shows it in the matching filter bar, then closes the
     * list. Other content types only close the list.
     */
    private void onGenreSelected(List<FilterItemListDto> filterList, int index, String title, int position) {
        switch (contentType) {
            case VOD:
                pagerAdapter.applyLiveFilter(filterList.get(index));
                // Remembering the row lets the next season tap open the list with that row marked.
                filterView.setCurrentSeasonSelectedFilter(filterList.get(index));
                break;
            case LIVE:
                pagerAdapter.applyFilter(filterList.get(index));
                liveGenreSelectView.setCurrentSelectedFilter(filterList.get(index));
                break;
        }
        showMainLayout();
    }

    /**
     * Undoes the visibility changes that populateSubFilter makes.
     */
    private void showMainLayout() {
        layoutSideViewTitle.setVisibility(View.VISIBLE);
        layoutSideViewFilter.setVisibility(View.VISIBLE);
        if (viewPager != null) viewPager.setVisibility(View.VISIBLE);
        layoutSubFilter.setVisibility(View.GONE);
    }

    // view click listener //////////////////////////////////////////////////////////////////////
    @OnClick(R.id.close_btn)
    void onClickClose() {
        // listener is null until setUpContent runs, so a close tap before then is ignored.
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    @OnClick(R.id.filter_close_btn)
    void onClickFilterClose() {
        // Closes the genre list without applying a choice.
        showMainLayout();
    }
}
