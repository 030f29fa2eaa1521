/*
 * Binds the VOD episode detail layout to typed view references, with no bound variables. The
 * public constructor has mapBindings walk the inflated hierarchy into a 19-slot array: slot 0 is
 * the root FrameLayout and slots 1 to 18 are the ids registered in sViewsWithIds. The private
 * constructor hands those views to the superclass. One dirty-flag word links the other methods:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * only clears it because no expressions are evaluated.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ViewVodEpisodeDetailBindingImpl extends ViewVodEpisodeDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number is the array slot where mapBindings stores that view, and it must match the
        // bindings index the private constructor reads back, or the wrong view is cast.
        sViewsWithIds.put(R.id.btn_vod_episode_detail_close, 1);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_current_episode, 2);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_synopsis, 3);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_actor, 4);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_actor, 5);
        sViewsWithIds.put(R.id.iv_vod_episode_detail_season, 6);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_season, 7);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_title, 8);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_synopsis, 9);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_summary, 10);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_summary_title, 11);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_summary_content, 12);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_genre, 13);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_genre_title, 14);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_director, 15);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_director_title, 16);
        sViewsWithIds.put(R.id.layout_vod_episode_detail_writer, 17);
        sViewsWithIds.put(R.id.tv_vod_episode_detail_season_writer_title, 18);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewVodEpisodeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 registered ids plus the root in slot 0; it has to grow whenever an id is
        // added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewVodEpisodeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order; for
        // example slot 6, the ImageView, is passed second. A view whose real type differs from its
        // cast throws ClassCastException here. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag mapBindings used to find the root, after which setRootTag links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones by this point; this lowers
        // it to the single bit 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, clearing the flag under the lock is the whole pass;
            // hasPendingBindings then reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
