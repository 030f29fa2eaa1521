/*
 * Concrete binding for the movie detail info layout, which has expandable sections for summary,
 * release, genre, director, actor, synopsis and delivery info. Each section's container and text
 * views are found by id and passed to the base class. Nothing is bound from data, so a pass just
 * clears the dirty flag.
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

public class LayoutDetailMovieInfoBindingImpl extends LayoutDetailMovieInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets a fixed slot from 1 to 19. Genre, director and actor map only a container
        // and a title; summary, release, synopsis and delivery info also map a content text view.
        sViewsWithIds.put(R.id.layout_detail_info_movie_expand, 1);
        sViewsWithIds.put(R.id.layout_info_movie_expand_summary, 2);
        sViewsWithIds.put(R.id.tv_info_movie_expand_summary_title, 3);
        sViewsWithIds.put(R.id.tv_info_movie_expand_summary_content, 4);
        sViewsWithIds.put(R.id.layout_info_movie_expand_release, 5);
        sViewsWithIds.put(R.id.tv_info_movie_expand_release_title, 6);
        sViewsWithIds.put(R.id.tv_info_movie_expand_release_content, 7);
        sViewsWithIds.put(R.id.layout_info_movie_genre, 8);
        sViewsWithIds.put(R.id.tv_info_movie_expand_genre_title, 9);
        sViewsWithIds.put(R.id.layout_info_movie_expand_director, 10);
        sViewsWithIds.put(R.id.tv_info_movie_expand_director_title, 11);
        sViewsWithIds.put(R.id.layout_info_movie_expand_actor, 12);
        sViewsWithIds.put(R.id.tv_info_movie_expand_actor_title, 13);
        sViewsWithIds.put(R.id.layout_info_movie_expand_synopsis, 14);
        sViewsWithIds.put(R.id.tv_info_movie_expand_synopsis_title, 15);
        sViewsWithIds.put(R.id.tv_info_movie_expand_synopsis_content, 16);
        sViewsWithIds.put(R.id.layout_info_movie_expand_deliverationinfo, 17);
        sViewsWithIds.put(R.id.tv_info_movie_expand_deliverationinfo_title, 18);
        sViewsWithIds.put(R.id.tv_info_movie_expand_deliverationinfo_content, 19);
    }
    // views
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;
    public LayoutDetailMovieInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: the root at 0 plus the 19 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private LayoutDetailMovieInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, for example slot 12
        // (actor) second and slot 17 (delivery info) third. Release, summary, synopsis and
        // delivery-info containers are cast to RelativeLayout and the rest to LinearLayout, so a
        // layout change to a different view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        // The root FrameLayout is kept only in this class and is not passed to the base binding.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view before the first rebind is requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, one bit covers every rebind.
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
        // Always reports the variable as set, even though nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate; clearing the flag ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
