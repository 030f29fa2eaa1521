/*
 * Gives typed access to the fragment_player_detail_mobile layout, where most views come as
 * Left/Right pairs: footers with progress bars, centre progress frames, leaderboards with title,
 * close icon and web view, live chat frames, live schedule, movie and VOD episode detail views,
 * and home-shopping and content-notice frames. Alongside these it exposes single pieces: the
 * included layout_player binding, a tab container, a tab frame, a filter frame, a below-player
 * frame and a flex controller. The concrete subclass resolves each one by slot and passes it to
 * the protected constructor, and the inflate methods build that subclass from the layout id.
 */
package kr.co.garmelix.pooqV2.databinding;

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
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.detail.live.LiveScheduleView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.MovieDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodEpisodeDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView;

public abstract class FragmentPlayerDetailMobileBinding extends ViewDataBinding {

    // Footer / Leaderboard / Below Player
    @NonNull
    public final ProgressBar footerLeftProgress;
    /**
     * Comes from footer_right_progressbar (slot 25); its left twin comes from
     * footer_left_progressbar (slot 6).
     */
    @NonNull
    public final ProgressBar footerRightProgress;
    /**
     * Comes from iv_leaderboard_close_left (slot 11); leaderboardCloseRight comes from
     * iv_leaderboard_close_right (slot 34).
     */
    @NonNull
    public final ImageView leaderboardCloseLeft;

    @NonNull
    public final ImageView leaderboardCloseRight;

    /**
     * Comes from layout_below_player_left (slot 7) and has no right-side counterpart in this
     * binding.
     */
    @NonNull
    public final FrameLayout belowPlayerLeft;

    // Content Notice & Detail Views
    @NonNull
    public final FrameLayout contentNoticeDetailLeft;
    /**
     * Comes from layout_content_notice_detail_right (slot 31). The left one comes from
     * layout_content_notice_detail (slot 18), whose id has no _left suffix.
     */
    @NonNull
    public final FrameLayout contentNoticeDetailRight;
    /**
     * Comes from layout_detail_left_container (slot 3); detailRightContainer comes from
     * layout_detail_right_container (slot 20).
     */
    @NonNull
    public final RelativeLayout detailLeftContainer;
    // Player & Layouts
    @NonNull
    public final LayoutPlayerBinding playerLayout;
    @NonNull
    public final RelativeLayout detailRightContainer;

    /**
     * Comes from layout_filter (slot 22) and has no left/right twin.
     */
    @NonNull
    public final FrameLayout filterLayout;

    /**
     * Comes from layout_footer_left (slot 5); footerRight comes from layout_footer_right (slot
     * 24).
     */
    @NonNull
    public final FrameLayout footerLeft;

    // Footer
    @NonNull
    public final FrameLayout footerRight;

    /**
     * Comes from layout_homeshopping_product_detail (slot 14); the right one comes from the _right
     * id in slot 27.
     */
    @NonNull
    public final FrameLayout homeShoppingDetailLeft;

    // Homeshopping Product Details
    @NonNull
    public final FrameLayout homeShoppingDetailRight;

    /**
     * Comes from layout_leaderboard_left (slot 9); leaderboardRight comes from
     * layout_leaderboard_right (slot 32).
     */
    @NonNull
    public final LinearLayout leaderboardLeft;

    // Leaderboard
    @NonNull
    public final LinearLayout leaderboardRight;

    /**
     * Not looked up by id: it is the slot-1 view that hosts the included layout_player. For the
     * include to be found, it must remain the include's parent.
     */
    @NonNull
    public final LinearLayout tabContainer;

    /**
     * Comes from layout_progress_left_center (slot 8); progressRightCenter comes from
     * layout_progress_right_center (slot 26).
     */
    @NonNull
    public final FrameLayout progressLeftCenter;

    // Progress bar indicator
    @NonNull
    public final FrameLayout progressRightCenter;

    /**
     * Despite the similar name, this is layout_tab (slot 21), a different view from tabContainer.
     */
    @NonNull
    public final FrameLayout tabLayout;

    // Recycler Views
    @NonNull
    public final RecyclerView recyclerLeft;

    /**
     * Comes from rv_right (slot 23); recyclerLeft comes from rv_left (slot 4).
     */
    @NonNull
    public final RecyclerView recyclerRight;

    // TextViews
    @NonNull
    public final TextView leaderboardTitleLeft;

    /**
     * Comes from tv_leaderboard_title_right (slot 33); the left title comes from slot 10.
     */
    @NonNull
    public final TextView leaderboardTitleRight;

    /**
     * Comes from view_flex_controller_view (slot 19); only one exists, with no left/right twin.
     */
    @NonNull
    public final FlexControllerView flexController;

    /**
     * Comes from view_live_chat_left (slot 13); liveChatRight comes from view_live_chat_right
     * (slot 36).
     */
    @NonNull
    public final FrameLayout liveChatLeft;

    @NonNull
    public final FrameLayout liveChatRight;

    /**
     * Comes from view_live_schedule (slot 15); liveScheduleRight comes from
     * view_live_schedule_right (slot 28).
     */
    @NonNull
    public final LiveScheduleView liveScheduleLeft;

    @NonNull
    public final LiveScheduleView liveScheduleRight;

    /**
     * Comes from view_movie_detail (slot 17); movieDetailRight comes from view_movie_detail_right
     * (slot 30).
     */
    @NonNull
    public final MovieDetailView movieDetailLeft;

    @NonNull
    public final MovieDetailView movieDetailRight;

    /**
     * Comes from view_vod_episode_detail (slot 16); vodEpisodeDetailRight comes from
     * view_vod_episode_detail_right (slot 29).
     */
    @NonNull
    public final VodEpisodeDetailView vodEpisodeDetailLeft;

    @NonNull
    public final VodEpisodeDetailView vodEpisodeDetailRight;

    /**
     * Comes from wv_leaderboard_left (slot 12); leaderboardWebRight comes from
     * wv_leaderboard_right (slot 35).
     */
    @NonNull
    public final QuaraniaWebView leaderboardWebLeft;

    @NonNull
    public final QuaraniaWebView leaderboardWebRight;

    /**
     * Parameters are grouped loosely, not in slot order, and many neighbours share a type (runs of
     * FrameLayouts, pairs of identical custom views). A swapped argument therefore compiles and
     * only shows up at run time as the wrong view.
     */
    protected FragmentPlayerDetailMobileBinding(
        Object _bindingComponent,
        View _root, int _localFieldCount,

        @NonNull ProgressBar footerLeftProgress,
        @NonNull ProgressBar footerRightProgress,
        @NonNull ImageView leaderboardCloseLeft,
        @NonNull ImageView leaderboardCloseRight,

        @NonNull FrameLayout belowPlayerLeft,
        @NonNull FrameLayout contentNoticeDetailLeft,
        @NonNull FrameLayout contentNoticeDetailRight,
        @NonNull RelativeLayout detailLeftContainer,
        @NonNull LayoutPlayerBinding playerLayout,
        @NonNull RelativeLayout detailRightContainer,
        @NonNull FrameLayout filterLayout,
        @NonNull FrameLayout footerLeft,
        @NonNull FrameLayout footerRight,
        @NonNull FrameLayout homeShoppingDetailLeft,
        @NonNull FrameLayout homeShoppingDetailRight,

        @NonNull LinearLayout leaderboardLeft,
        @NonNull LinearLayout leaderboardRight,

        @NonNull LinearLayout tabContainer,
        @NonNull FrameLayout progressLeftCenter,
        @NonNull FrameLayout progressRightCenter,
        @NonNull FrameLayout tabLayout,
        @NonNull RecyclerView recyclerLeft,
        @NonNull RecyclerView recyclerRight,

        @NonNull TextView leaderboardTitleLeft,
        @NonNull TextView leaderboardTitleRight,

        @NonNull FlexControllerView flexController,

        @NonNull FrameLayout liveChatLeft,
        @NonNull FrameLayout liveChatRight,

        @NonNull LiveScheduleView liveScheduleLeft,
        @NonNull LiveScheduleView liveScheduleRight,

        @NonNull MovieDetailView movieDetailLeft,
        @NonNull MovieDetailView movieDetailRight,

        @NonNull VodEpisodeDetailView vodEpisodeDetailLeft,
        @NonNull VodEpisodeDetailView vodEpisodeDetailRight,

        QuaraniaWebView leaderboardWebLeft, QuaraniaWebView leaderboardWebRight) {
        // The shown subclass passes a local field count of 1, which reserves field id 0 for
        // observing playerLayout.
        super(_bindingComponent, _root, _localFieldCount);

        this.footerLeftProgress = footerLeftProgress;
        this.footerRightProgress = footerRightProgress;
        this.leaderboardCloseLeft = leaderboardCloseLeft;
        this.leaderboardCloseRight = leaderboardCloseRight;

        this.belowPlayerLeft = belowPlayerLeft;
        this.contentNoticeDetailLeft = contentNoticeDetailLeft;
        this.contentNoticeDetailRight = contentNoticeDetailRight;
        this.detailLeftContainer = detailLeftContainer;
        // This field holds a binding object, not a view. The subclass registers it as a contained
        // binding only after this constructor has assigned it.
        this.playerLayout = playerLayout;
        this.detailRightContainer = detailRightContainer;
        this.filterLayout = filterLayout;

        this.footerLeft = footerLeft;
        this.footerRight = footerRight;
        this.homeShoppingDetailLeft = homeShoppingDetailLeft;
        this.homeShoppingDetailRight = homeShoppingDetailRight;

        this.leaderboardLeft = leaderboardLeft;
        this.leaderboardRight = leaderboardRight;

        this.tabContainer = tabContainer;
        this.progressLeftCenter = progressLeftCenter;
        this.progressRightCenter = progressRightCenter;
        this.tabLayout = tabLayout;
        this.recyclerLeft = recyclerLeft;
        this.recyclerRight = recyclerRight;

        this.leaderboardTitleLeft = leaderboardTitleLeft;
        this.leaderboardTitleRight = leaderboardTitleRight;

        this.flexController = flexController;

        this.liveChatLeft = liveChatLeft;
        this.liveChatRight = liveChatRight;

        this.liveScheduleLeft = liveScheduleLeft;
        this.liveScheduleRight = liveScheduleRight;

        this.movieDetailLeft = movieDetailLeft;
        this.movieDetailRight = movieDetailRight;

        this.vodEpisodeDetailLeft = vodEpisodeDetailLeft;
        this.vodEpisodeDetailRight = vodEpisodeDetailRight;

        this.leaderboardWebLeft = leaderboardWebLeft;
        this.leaderboardWebRight = leaderboardWebRight;
    }

    @NonNull
    public static FragmentPlayerDetailMobileBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        boolean attachToParent) {
        // Uses DataBindingUtil's default component, which may be null.
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPlayerDetailMobileBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup container,
        boolean attachToParent,
        @Nullable Object component) {
        // Unlike the other inflate methods here, this one takes a container and an attach flag.
        // The container supplies the root's layout params, and attachToParent decides whether the
        // root is also added to it.
        return (FragmentPlayerDetailMobileBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_detail_mobile,
                container, attachToParent, component);
    }
}
