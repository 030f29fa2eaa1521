/*
 * Binds the player detail meta layout: about forty plain views plus five included sub-bindings
 * (channel switch, VOD, movie, clip and live info), kept in step with it. mapBindings fills a
 * 46-slot array from the include table and the id table, and the constructor hands the slots to
 * the superclass and registers each child as contained. Invalidation, pending checks, the
 * lifecycle owner and executeBindings all fan out to the five children. onFieldChange turns a
 * child's whole-object change into one bit of mDirtyFlags so that the next rebind runs.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.BR;
import kr.co.garmelix.pooqV2.R;

@SuppressWarnings("unchecked")
public class ViewPlayerDetailMetaBindingImpl extends ViewPlayerDetailMetaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 46 matches the slot count passed to mapBindings: slots 0 to 2 are tagged containers, 3
        // to 7 are includes, and 8 to 45 are views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        // These are the includes inside the LinearLayout at slot 1: the channel switch goes to
        // slot 3 and the live info to slot 7. The name, slot and layout arrays are matched by
        // position, so they must keep the same length and order.
        sIncludes.setIncludes(1, 
            new String[] {"view_live_channel_switch", "layout_detail_live_info"},
            new int[] {3, 7},
            new int[] {R.layout.view_live_channel_switch,
                R.layout.layout_detail_live_info});
        // VOD, movie and clip info sit inside the FrameLayout at slot 2 (layoutDetailInfo) and
        // take slots 4, 5 and 6.
        sIncludes.setIncludes(2, 
            new String[] {"layout_detail_vod_info", "layout_detail_movie_info", "layout_detail_clip_info"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_detail_vod_info,
                R.layout.layout_detail_movie_info,
                R.layout.layout_detail_clip_info});
        sViewsWithIds = new SparseIntArray();
        // Each number here must match the bindings index that the private constructor casts for
        // that view, or the wrong view reaches a field.
        sViewsWithIds.put(R.id.layout_detail_player_dummy, 8);
        sViewsWithIds.put(R.id.view_detail_top_margin, 9);
        sViewsWithIds.put(R.id.layout_detail_title, 10);
        sViewsWithIds.put(R.id.btn_title_view_more, 11);
        sViewsWithIds.put(R.id.iv_title_view_more, 12);
        sViewsWithIds.put(R.id.tv_detail_title, 13);
        sViewsWithIds.put(R.id.tv_detail_subtitle, 14);
        sViewsWithIds.put(R.id.layout_detail_thirdtitle, 15);
        sViewsWithIds.put(R.id.tv_detail_third_title, 16);
        sViewsWithIds.put(R.id.layout_media_type, 17);
        sViewsWithIds.put(R.id.iv_tag_dolby_vision, 18);
        sViewsWithIds.put(R.id.iv_tag_hdr, 19);
        sViewsWithIds.put(R.id.iv_tag_dolby_atmos, 20);
        sViewsWithIds.put(R.id.layout_buttons_scroll, 21);
        sViewsWithIds.put(R.id.layout_buttons, 22);
        sViewsWithIds.put(R.id.layout_group_button, 23);
        sViewsWithIds.put(R.id.btn_group, 24);
        sViewsWithIds.put(R.id.layout_action_button, 25);
        sViewsWithIds.put(R.id.btn_action, 26);
        sViewsWithIds.put(R.id.tv_permission_notice_message, 27);
        sViewsWithIds.put(R.id.tv_permission_notice_detail_more, 28);
        sViewsWithIds.put(R.id.tv_detail_comment, 29);
        sViewsWithIds.put(R.id.tv_detail_synopsis, 30);
        sViewsWithIds.put(R.id.tv_detail_actors, 31);
        sViewsWithIds.put(R.id.layout_detail_notice, 32);
        sViewsWithIds.put(R.id.layout_detail_notice_item, 33);
        sViewsWithIds.put(R.id.layout_detail_event, 34);
        sViewsWithIds.put(R.id.iv_detail_event, 35);
        sViewsWithIds.put(R.id.layout_live_chat_entry, 36);
        sViewsWithIds.put(R.id.layout_next_program, 37);
        sViewsWithIds.put(R.id.layout_next_program_card, 38);
        sViewsWithIds.put(R.id.layout_btn_reservation, 39);
        sViewsWithIds.put(R.id.layout_btn_preorder, 40);
        sViewsWithIds.put(R.id.btn_pre_order, 41);
        sViewsWithIds.put(R.id.layout_next_program_info, 42);
        sViewsWithIds.put(R.id.tv_next_program_title, 43);
        sViewsWithIds.put(R.id.tv_next_program_time, 44);
        sViewsWithIds.put(R.id.layout_live_commerce_band, 45);
    }
    /**
     * The root RelativeLayout (slot 0) and the LinearLayout that holds the channel switch and live
     * info includes (slot 1) are kept in these two fields.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ViewPlayerDetailMetaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ViewPlayerDetailMetaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local fields, one per included binding, and their ids 0 to 4 are the
        // cases onFieldChange switches on. The casts follow the order of the superclass
        // constructor's parameters, not slot order.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[26]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.HorizontalScrollView) bindings[21]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[2]
            , (kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBinding) bindings[6]
            , (kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBinding) bindings[7]
            , (kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBinding) bindings[5]
            , (kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[23]
            , (kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBinding) bindings[3]
            , (kr.co.garmelix.pooqV2.presentation.playback.chat.LiveChatEntryView) bindings[36]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[9]
            );
        // The containers at slots 0, 1 and 2 were found through their tags, and those tags are
        // reset to null once the views are held in fields.
        this.layoutDetailInfo.setTag(null);
        // Ties each included binding to this one, so their rebinds are driven by executeBindingsOn
        // from this binding's executeBindings.
        setContainedBinding(this.layoutDetailClipInfo);
        setContainedBinding(this.layoutDetailLiveInfo);
        setContainedBinding(this.layoutDetailMovieInfo);
        setContainedBinding(this.layoutDetailVodInfo);
        setContainedBinding(this.viewLiveChannelSwitch);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll schedules the
        // first bind of this binding and all five children.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidation replaces any per-child
                // bits with 0x20, which is still nonzero and so still counts as pending.
                mDirtyFlags = 0x20L;
        }
        // Each child is invalidated too, so a full rebind also refreshes every included layout,
        // not only this one.
        viewLiveChannelSwitch.invalidateAll();
        layoutDetailVodInfo.invalidateAll();
        layoutDetailMovieInfo.invalidateAll();
        layoutDetailClipInfo.invalidateAll();
        layoutDetailLiveInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's own flags are set, otherwise if any child has pending work,
        // and the checks stop at the first child that answers true. The lock covers only the read
        // of mDirtyFlags, not the child calls.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewLiveChannelSwitch.hasPendingBindings()) {
            return true;
        }
        if (layoutDetailVodInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutDetailMovieInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutDetailClipInfo.hasPendingBindings()) {
            return true;
        }
        if (layoutDetailLiveInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to every included binding, so their LiveData observation follows
        // the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewLiveChannelSwitch.setLifecycleOwner(lifecycleOwner);
        layoutDetailVodInfo.setLifecycleOwner(lifecycleOwner);
        layoutDetailMovieInfo.setLifecycleOwner(lifecycleOwner);
        layoutDetailClipInfo.setLifecycleOwner(lifecycleOwner);
        layoutDetailLiveInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the child that reported: 0 movie, 1 live, 2 channel switch, 3 clip, 4
        // VOD. This numbering differs from the order in which the children are invalidated and
        // executed, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onMovieInfoChanged((kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBinding) object, fieldId);
            case 1 :
                return onLiveInfoChanged((kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBinding) object, fieldId);
            case 2 :
                return onLiveChannelSwitchChanged((kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBinding) object, fieldId);
            case 3 :
                return onClipInfoChanged((kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBinding) object, fieldId);
            case 4 :
                return onVodInfoChanged((kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onMovieInfoChanged(kr.co.garmelix.pooqV2.databinding.LayoutDetailMovieInfoBinding binding, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the movie bit. For example, with flags at
            // 0 a BR._all report ORs in 0x1, hasPendingBindings now returns true, and true tells
            // the caller the change affects this binding. Any other fieldId leaves the flags
            // unchanged and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Live info uses bit 0x2, and the OR keeps bits already set by other children, so several
     * changes before one rebind are all recorded.
     */
    private boolean onLiveInfoChanged(kr.co.garmelix.pooqV2.databinding.LayoutDetailLiveInfoBinding binding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLiveChannelSwitchChanged(kr.co.garmelix.pooqV2.databinding.ViewLiveChannelSwitchBinding binding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onClipInfoChanged(kr.co.garmelix.pooqV2.databinding.LayoutDetailClipInfoBinding binding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * VOD info is the last of the five, with bit 0x10. These bits and the local field ids must
     * stay in step with onFieldChange's cases if a child is added.
     */
    private boolean onVodInfoChanged(kr.co.garmelix.pooqV2.databinding.LayoutDetailVodInfoBinding binding, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the children run and outside their calls. A change that a child
        // reports while executing therefore sets a new bit that survives for the next pass instead
        // of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings within this pass, in this fixed order.
        executeBindingsOn(viewLiveChannelSwitch);
        executeBindingsOn(layoutDetailVodInfo);
        executeBindingsOn(layoutDetailMovieInfo);
        executeBindingsOn(layoutDetailClipInfo);
        executeBindingsOn(layoutDetailLiveInfo);
    }
    /* one bit per included binding: 0x1 movie info, 0x2 live info, 0x4 channel switch,
       0x8 clip info, 0x10 vod info; 0x20 marks a full invalidation */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
