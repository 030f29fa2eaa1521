/*
 * Fills a poster thumbnail card from a CelllistDto and a separate image URL. setCell and
 * setImageUrl store their value, set bit 0 or bit 1 and request a rebind. executeBindings takes a
 * snapshot of the bits, clears them, and then updates only the views whose inputs changed.
 * Cell-derived views (age badges, tag rows, progress, time, title) react to bit 0, the poster
 * image reacts to bit 1, and bit 2 from invalidateAll refreshes everything.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.ViewExtensions;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

public class ItemLiveGenreThumbnailBindingImpl extends ItemLiveGenreThumbnailBinding {

    /**
     * There are no included layouts. layoutPlayer and player_progressbar are found by id into
     * slots 10 and 11, the last of the 12 slots that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutPlayer, 10);
        sViewsWithIds.put(R.id.player_progressbar, 11);
    }
    // views
    private final CardView rootCard;
    private final LinearLayout topTagLayout;
    private final LinearLayout bottomTagLayout;

    // bit 0: cell, bit 1: imageUrl, bit 2: full rebind
    private long mDirtyFlags = -1L;
    public ItemLiveGenreThumbnailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots 0 to 9 come from views marked for binding and slots 10 and 11 from the ids above. The
     * 0 passed up means this binding observes no local fields, which is why onFieldChange always
     * returns false.
     */
    private ItemLiveGenreThumbnailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[10]
            , (ProgressBar) bindings[11]
            , (ProgressBar) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        // Tags are cleared only on views taken from binding slots; the two views found by id keep
        // their tags.
        this.imageFrame.setTag(null);
        this.imageId.setTag(null);
        this.imageTagText.setTag(null);
        this.posterImage.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.topTagLayout = (LinearLayout) bindings[5];
        this.topTagLayout.setTag(null);
        this.bottomTagLayout = (LinearLayout) bindings[6];
        this.bottomTagLayout.setTag(null);
        this.progress.setTag(null);
        this.second.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone matches both masks (0x5 and 0x6) in executeBindings, so the next
                // pass rebinds every view.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These ids match the ones setCell (16) and setImageUrl (36) pass to
        // notifyPropertyChanged. An unknown id returns false and leaves state untouched.
        if (16 == variableId) {
            setCell((CelllistDto) variable);
        }
        else if (36 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCell(CelllistDto Cell) {
        // Example: calling setCell alone sets the flags to 0x1, so the next pass rebinds the cell
        // views but does not reload the poster.
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(String ImageUrl) {
        // Only bit 1 is set, so a URL change reloads the poster without touching the cell-derived
        // views.
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take a snapshot and clear it under the lock, so a setter running during the pass sets
        // work for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CelllistDto cell = mCell;
        String imageUrl = mImageUrl;
        List<String> cellTopTaglist = null;
        String cellTime = null;
        String cellAge = null;
        String cellAlt = null;
        String cellAgeTag = null;
        String cellProgress = null;
        List<String> cellBottomTaglist = null;
        boolean hasTime = false;
        boolean hasProgress = false;

        // 0x5 is bit 0 (cell) plus bit 2 (full rebind). A null cell leaves all values null, so
        // hasTime and hasProgress are false.
        if ((dirtyFlags & 0x5L) != 0) {

                if (cell != null) {
                    cellTopTaglist = cell.getTopTaglist();
                    cellTime = cell.getTime();
                    cellAge = cell.getAge();
                    cellAlt = cell.getAlt();
                    cellAgeTag = cell.getAgeTag();
                    cellProgress = cell.getProgress();
                    cellBottomTaglist = cell.getBottomTaglist();
                }

                // Empty and null strings both count as absent. A time of "" gives hasTime false,
                // and the text view is hidden even though setText still runs.
                hasTime = !TextUtils.isEmpty(cellTime);
                hasProgress = !TextUtils.isEmpty(cellProgress);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBinder.bindAge(this.imageFrame, cellAge);
            ViewBinder.bindAgeTag(this.imageId, cellAgeTag);
            // The age tag feeds two views: imageId through ViewBinder and imageTagText through
            // ViewExtensions.
            ViewExtensions.setAgeBadge(this.imageTagText, cellAgeTag);
            ViewBinder.bindTagList(this.topTagLayout, cellTopTaglist);
            ViewBinder.bindTagList(this.bottomTagLayout, cellBottomTaglist);
            // The progress value is bound first, then its visibility is decided from the same
            // string.
            ViewBinder.bindProgress(this.progress, cellProgress);
            ViewBinder.setVisible(this.progress, hasProgress);
            TextViewBindingAdapter.setText(this.second, cellTime);
            ViewBinder.setVisible(this.second, hasTime);
            TextViewBindingAdapter.setText(this.titleText, cellAlt);
        }
        // 0x6 is bit 1 (imageUrl) plus bit 2. The cell's own flag never reloads the poster.
        if ((dirtyFlags & 0x6L) != 0) {

                // The third argument is read from the poster_landscape3_width integer resource on
                // each reload rather than being held in a constant.
                ViewBinder.loadImage(this.posterImage, imageUrl, (this.posterImage).getResources().getInteger(R.integer.poster_landscape3_width), 0);
        }
    }
}
