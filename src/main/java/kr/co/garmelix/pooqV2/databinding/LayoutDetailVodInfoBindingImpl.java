/*
 * Concrete binding for the VOD detail info layout, with an expand container and sections for
 * summary, genre, actor and synopsis. The sections' containers, titles and content views are
 * located by id and passed to the base class. No data is bound; the dirty flag is only set and
 * cleared.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class LayoutDetailVodInfoBindingImpl extends LayoutDetailVodInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 go to the listed ids. Summary and synopsis each map a title and a content
        // view; genre and actor map only a container and a title.
        sViewsWithIds.put(R.id.layout_detail_info_vod_expand, 1);
        sViewsWithIds.put(R.id.layout_info_vod_summary, 2);
        sViewsWithIds.put(R.id.tv_info_vod_expand_summary_title, 3);
        sViewsWithIds.put(R.id.tv_info_vod_expand_summary_content, 4);
        sViewsWithIds.put(R.id.layout_info_vod_genre, 5);
        sViewsWithIds.put(R.id.tv_info_vod_expand_genre_title, 6);
        sViewsWithIds.put(R.id.layout_info_vod_actor, 7);
        sViewsWithIds.put(R.id.tv_info_vod_expand_actor_title, 8);
        sViewsWithIds.put(R.id.layout_info_vod_expand_synopsis, 9);
        sViewsWithIds.put(R.id.tv_info_vod_expand_synopsis_title, 10);
        sViewsWithIds.put(R.id.tv_info_vod_expand_synopsis_content, 11);
    }
    // views
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutDetailVodInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the root at 0 and the eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LayoutDetailVodInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slots. Summary and synopsis
        // containers are cast to RelativeLayout and the others to LinearLayout, so the layout's
        // view types must match.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // The root FrameLayout stays private to this class.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for a full rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and keeps nothing.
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
            // The pass has no work beyond clearing the flag.
            this.dirtyFlags = 0;
        }
    }
}
