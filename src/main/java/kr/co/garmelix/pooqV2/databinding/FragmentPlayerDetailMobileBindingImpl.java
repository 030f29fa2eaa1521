/*
 * Concrete binding for the player-detail screen. mapBindings walks the tree into a 37-slot array:
 * the RelativeLayout root in slot 0, the include host in slot 1, the included layout_player
 * binding in slot 2, and the 34 id-tagged views in slots 3 to 36. The constructor casts each slot
 * into the parent's parameter order and links the included binding as a child. Invalidation, the
 * pending check, the lifecycle owner and executeBindings therefore all forward to playerLayout.
 * The dirty flag uses bit 0x2 for invalidate-all and bit 0x1 for changes reported by the included
 * binding.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.playback.detail.live.LiveScheduleView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.movie.MovieDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.detail.vod.VodEpisodeDetailView;
import kr.co.garmelix.pooqV2.presentation.playback.view.flex.FlexControllerView;
import kr.co.garmelix.pooqV2.presentation.web.QuaraniaWebView;

public class FragmentPlayerDetailMobileBindingImpl extends FragmentPlayerDetailMobileBinding {

    /**
     * Sized 37 to match the bindings array; only index 1 gets include data.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(
        37);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Records that the view in slot 1 contains one include named layout_player. Its binding
        // goes into slot 2 and is built from R.layout.layout_player.
        sIncludes.setIncludes(
            1,
            new String[]{"layout_player"},
            new int[]{2},
            new int[]{R.layout.layout_player});
        // Id slots start at 3 because slots 0 to 2 hold the root, the include host and the
        // included binding.
        sViewsWithIds.put(R.id.layout_detail_left_container, 3);
        sViewsWithIds.put(R.id.rv_left, 4);
        sViewsWithIds.put(R.id.layout_footer_left, 5);
        sViewsWithIds.put(R.id.footer_left_progressbar, 6);
        sViewsWithIds.put(R.id.layout_below_player_left, 7);
        sViewsWithIds.put(R.id.layout_progress_left_center, 8);
        sViewsWithIds.put(R.id.layout_leaderboard_left, 9);
        sViewsWithIds.put(R.id.tv_leaderboard_title_left, 10);
        sViewsWithIds.put(R.id.iv_leaderboard_close_left, 11);
        sViewsWithIds.put(R.id.wv_leaderboard_left, 12);
        sViewsWithIds.put(R.id.view_live_chat_left, 13);
        sViewsWithIds.put(R.id.layout_homeshopping_product_detail, 14);
        sViewsWithIds.put(R.id.view_live_schedule, 15);
        sViewsWithIds.put(R.id.view_vod_episode_detail, 16);
        sViewsWithIds.put(R.id.view_movie_detail, 17);
        sViewsWithIds.put(R.id.layout_content_notice_detail, 18);
        sViewsWithIds.put(R.id.view_flex_controller_view, 19);
        sViewsWithIds.put(R.id.layout_detail_right_container, 20);
        sViewsWithIds.put(R.id.layout_tab, 21);
        sViewsWithIds.put(R.id.layout_filter, 22);
        sViewsWithIds.put(R.id.rv_right, 23);
        sViewsWithIds.put(R.id.layout_footer_right, 24);
        sViewsWithIds.put(R.id.footer_right_progressbar, 25);
        sViewsWithIds.put(R.id.layout_progress_right_center, 26);
        sViewsWithIds.put(R.id.layout_homeshopping_product_detail_right, 27);
        sViewsWithIds.put(R.id.view_live_schedule_right, 28);
        sViewsWithIds.put(R.id.view_vod_episode_detail_right, 29);
        sViewsWithIds.put(R.id.view_movie_detail_right, 30);
        sViewsWithIds.put(R.id.layout_content_notice_detail_right, 31);
        sViewsWithIds.put(R.id.layout_leaderboard_right, 32);
        sViewsWithIds.put(R.id.tv_leaderboard_title_right, 33);
        sViewsWithIds.put(R.id.iv_leaderboard_close_right, 34);
        sViewsWithIds.put(R.id.wv_leaderboard_right, 35);
        sViewsWithIds.put(R.id.view_live_chat_right, 36);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts at -1 so everything is pending. Later only bits 0x1 (included binding changed) and
     * 0x2 (invalidate all) are set.
     */
    private long mDirtyFlags = -1;

    public FragmentPlayerDetailMobileBindingImpl(
        @Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private FragmentPlayerDetailMobileBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // Local field count 1 matches case 0 in onFieldChange. Slot 1 fills the parent's
        // tabContainer position and slot 2 the playerLayout position, so these two slots must not
        // be reordered.
        super(bindingComponent, root, 1
            , (ProgressBar) bindings[6]
            , (ProgressBar) bindings[25]
            , (ImageView) bindings[11]
            , (ImageView) bindings[34]
            , (FrameLayout) bindings[7]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[31]
            , (RelativeLayout) bindings[3]
            , (LayoutPlayerBinding) bindings[2]
            , (RelativeLayout) bindings[20]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[24]
            , (FrameLayout) bindings[14]
            , (FrameLayout) bindings[27]

            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[32]
            , (LinearLayout) bindings[1]

            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[26]
            , (FrameLayout) bindings[21]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[23]

            , (TextView) bindings[10]
            , (TextView) bindings[33]

            , (FlexControllerView) bindings[19]

            , (FrameLayout) bindings[13]
            , (FrameLayout) bindings[36]

            , (LiveScheduleView) bindings[15]
            , (LiveScheduleView) bindings[28]

            , (MovieDetailView) bindings[17]
            , (MovieDetailView) bindings[30]

            , (VodEpisodeDetailView) bindings[16]
            , (VodEpisodeDetailView) bindings[29]

            , (QuaraniaWebView) bindings[12]
            , (QuaraniaWebView) bindings[35]
        );

        // Makes playerLayout a child of this binding so its rebind requests go through this one.
        // It relies on the parent constructor having already assigned the field.
        this.setContainedBinding(this.playerLayout);

        // Slot 1 was found through a mapping tag rather than an id, so that tag is cleared here
        // just like the root's.
        this.tabContainer.setTag(null);

        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is this binding's invalidate-all bit. The whole value is overwritten rather than
            // or-ed, which also drops any pending 0x1.
            mDirtyFlags = 0x2L;
        }
        // The included binding keeps its own flags, so it is invalidated separately. requestRebind
        // then schedules this binding, whose pass also runs the child.
        this.playerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either binding has work; after playerLayout.invalidateAll() alone, this still
        // returns true.
        if (this.playerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables; every id is reported as handled and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle owner as this one.
        this.playerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangePlayerLayout((LayoutPlayerBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Marks bit 0x1 and returns true only for field id 0; any other field id marks nothing and
     * returns false.
     */
    private boolean onChangePlayerLayout(LayoutPlayerBinding PlayerLayout, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears both bits without binding any view of its own, since the layout declares no
            // variables.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in the same pass, after this binding's flags
        // are cleared.
        executeBindingsOn(playerLayout);
    }
}
