/*
 * Wires the episode row's views and embeds an included thumbnail card binding. The included layout
 * is declared in sIncludes, mapped into slot 1 and registered with setContainedBinding, and
 * changes reported by the card set bit 0x1 here through onFieldChange. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the card. executeBindings clears this
 * binding's flags, then runs the card's bindings through executeBindingsOn. No variables of its
 * own are bound.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemDetailContentTabEpisodeBindingImpl extends ItemDetailContentTabEpisodeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 7 to match the bindings array; entry 0 says the root holds one include,
        // item_content_thumbnail_card, whose binding goes to slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_content_thumbnail_card"},
            new int[] {1},
            new int[] {R.layout.item_content_thumbnail_card});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_episode_title, 2);
        sViewsWithIds.put(R.id.tv_episode_time_date, 3);
        sViewsWithIds.put(R.id.ib_download, 4);
        sViewsWithIds.put(R.id.tv_story_summary, 5);
        sViewsWithIds.put(R.id.iv_tag_quarania_lite, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemDetailContentTabEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: root at 0, the included card at 1, and the five id-mapped views at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDetailContentTabEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for observing the included card, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the card as a contained binding of this one, so it is refreshed as part of
        // this binding's passes.
        this.setContainedBinding(this.thumbnailCard);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The card is invalidated too, so a full refresh here also rebinds the included layout.
        thumbnailCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the card counts as pending here even when this binding's own flags are
        // zero.
        if (thumbnailCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the card observes under the same lifecycle as this row.
        thumbnailCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included card; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onThumbnailCardChanged((kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onThumbnailCardChanged(kr.co.garmelix.pooqV2.databinding.ItemContentThumbnailCardBinding ThumbnailCard, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of the whole included binding
            case 0: {
                synchronized(this) {
                        // Bit 0x1 records a card change; executeBindings does not test it and
                        // always runs the card's bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the card's bindings within this pass, after this binding's flags are cleared.
        executeBindingsOn(thumbnailCard);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thumbnailCard
        flag 1 (0x2L): null
    flag mapping end*/
}
