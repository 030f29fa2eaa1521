/*
 * Fills a content-info row from a CoverPageModel.Contents item: title, episode or rating, genre,
 * target age, playtime and release date text, plus visibility of a dot image and of the release
 * date view. setItem marks bit 0x1 and requests a rebind, while setViewModel only stores its
 * argument. executeBindings snapshots and clears mDirtyFlags and reads the item's content type and
 * detail text. It then uses extra local bits to read only the detail fields the content type
 * needs, and writes all views in one block at the end.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.garmelix.pooqV2.R;

public class ItemCover3ContentsInfoBindingImpl extends ItemCover3ContentsInfoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four views are found by resource id rather than by binding tag; the number paired
        // with each id is its slot in the bindings array.
        sViewsWithIds.put(R.id.iv_triangle_arrow, 8);
        sViewsWithIds.put(R.id.iv_dot1, 9);
        sViewsWithIds.put(R.id.iv_dot4, 10);
        sViewsWithIds.put(R.id.iv_dot5, 11);
    }

    public ItemCover3ContentsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots cover the root layout plus the eleven child views passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemCover3ContentsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the base constructor's parameter order, so each argument is cast
        // from its own index; slot 0, the root, becomes contentsInfoLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Tags on the captured views are cleared once the views are held as fields.
        this.ivDot1.setTag(null);
        this.tvTargetAge.setTag(null);
        this.tvReleaseDate.setTag(null);
        this.tvEpisodeNumber.setTag(null);
        this.tvGenre.setTag(null);
        this.tvPlaytime.setTag(null);
        this.tvTitle.setTag(null);
        this.contentsInfoLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; the outer 0x5 mask in executeBindings includes it,
                // so every view is written on the first pass even before any item is set.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 13 routes to setItem and 38 to setViewModel; any other id returns false.
        if (13 == variableId) {
            setItem((kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents) variable);
        }
        else if (38 == variableId) {
            setViewModel((kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageViewModel ViewModel) {
        // Only stores the reference: no dirty bit or rebind follows, and executeBindings never
        // reads mViewModel, so setting it changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.Contents item = mItem;
        boolean BooleantvTitleTypeVOD = false;
        java.lang.String contentsItemDetailTextTitle = null;
        java.lang.String contentsItemDetailTextEpisodeNumberText = null;
        java.lang.String contentsItemDetailTextRatingText = null;
        boolean contentsItemContentTypeUpperCaseTvTitleResourcesGetStringVodContentsItemContentTypeToUpperCaseTvTitleResourcesGetString = false;
        java.lang.String contentsItemDetailTextTargetAgeText = null;
        java.lang.String contentsItemDetailTextGenreText = null;
        boolean BooleantvEpisodeNumberTypeVOD = false;
        java.lang.String contentsItemDetailTextProgramTitle = null;
        boolean ContentsItemDetailTextIsNonEmptyName = false;
        kr.co.garmelix.pooqV2.presentation.service.coverpage.CoverPageModel.DetailText contentsItemDetailText = null;
        java.lang.String contentsItemContentType = null;
        java.lang.String contentsItemDetailTextPlaytimeText = null;
        java.lang.String contentsItemDetailTextReleaseDateText = null;

        // Runs when the item changed (0x1) or a full refresh is pending (0x4). A null item leaves
        // contentType and detailText null, so both type comparisons fail and every text ends up
        // null.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                // read item.contentType
                contentsItemContentType = item.getContentType();
                // read item.detailText
                contentsItemDetailText = item.getDetailText();
            }


            // whether the upper-cased content type equals the VOD label
            contentsItemContentTypeUpperCaseTvTitleResourcesGetStringVodContentsItemContentTypeToUpperCaseTvTitleResourcesGetString = android.text.TextUtils.equals(contentsItemContentType != null ? contentsItemContentType.toUpperCase() : null, tvTitle.getResources().getString(R.string.vod));
            // The inner test repeats the outer mask and is always true here; it records the choice
            // as a local bit, 0x10 when the type matches and 0x8 otherwise, so only the matching
            // title field is read below.
            if((dirtyFlags & 0x5L) != 0) {
                if(contentsItemContentTypeUpperCaseTvTitleResourcesGetStringVodContentsItemContentTypeToUpperCaseTvTitleResourcesGetString) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // whether the upper-cased content type equals the VOD label
            BooleantvEpisodeNumberTypeVOD = android.text.TextUtils.equals(contentsItemContentType != null ? contentsItemContentType.toUpperCase() : null, tvEpisodeNumber.getResources().getString(R.string.vod));
            // Same check made with tvEpisodeNumber's resources, recorded as 0x40 on a match or
            // 0x20 otherwise; for a matching item with dirty bit 0x1 the local flags become 0x1 |
            // 0x10 | 0x40 = 0x51.
            if((dirtyFlags & 0x5L) != 0) {
                if(BooleantvEpisodeNumberTypeVOD) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // These fields are read for every item that has detail text, whatever its type;
            // isNonEmpty is given the release date text and its result drives two visibilities
            // below.
            if (contentsItemDetailText != null) {
                // read item.detailText.playtimeText
                contentsItemDetailTextPlaytimeText = contentsItemDetailText.getPlaytimeText();
                // read item.detailText.releaseDateText
                contentsItemDetailTextReleaseDateText = contentsItemDetailText.getReleaseDateText();
                // read item.detailText.isNonEmpty(item.detailText.releaseDateText)
                ContentsItemDetailTextIsNonEmptyName = contentsItemDetailText.isNonEmpty(contentsItemDetailTextReleaseDateText);
                // read item.detailText.genreText
                contentsItemDetailTextGenreText = contentsItemDetailText.getGenreText();
                // read item.detailText.targetAgeText
                contentsItemDetailTextTargetAgeText = contentsItemDetailText.getTargetAgeText();
            }
            // Keeps the title decision so the selection at the end uses the same result that set
            // 0x10 or 0x8.
            BooleantvTitleTypeVOD = contentsItemContentTypeUpperCaseTvTitleResourcesGetStringVodContentsItemContentTypeToUpperCaseTvTitleResourcesGetString;
        }
        // 0x10 is set only for a matching type, so programTitle is fetched just in that case; a
        // null detailText leaves it null.
        if ((dirtyFlags & 0x10L) != 0) {

                if (contentsItemDetailText != null) {
                    // read item.detailText.programTitle
                    contentsItemDetailTextProgramTitle = contentsItemDetailText.getProgramTitle();
                }
        }
        // 0x20 marks a non-matching type, whose episode view shows the rating.
        if ((dirtyFlags & 0x20L) != 0) {

                if (contentsItemDetailText != null) {
                    // read item.detailText.ratingText
                    contentsItemDetailTextRatingText = contentsItemDetailText.getRatingText();
                }
        }
        // 0x8 marks a non-matching type, whose title view shows the plain title.
        if ((dirtyFlags & 0x8L) != 0) {

                if (contentsItemDetailText != null) {
                    // read item.detailText.title
                    contentsItemDetailTextTitle = contentsItemDetailText.getTitle();
                }
        }
        // 0x40 marks a matching type, whose episode view shows the episode number.
        if ((dirtyFlags & 0x40L) != 0) {

                if (contentsItemDetailText != null) {
                    // read item.detailText.episodeNumberText
                    contentsItemDetailTextEpisodeNumberText = contentsItemDetailText.getEpisodeNumberText();
                }
        }
        // The type bits above are only ever added inside this same condition, so they never cause
        // view writes on their own; only 0x1 or 0x4 reach this block.
        if ((dirtyFlags & 0x5L) != 0) {

            // VOD items show the program title, others the title
            contentsItemDetailTextTitle = BooleantvTitleTypeVOD ? contentsItemDetailTextProgramTitle : contentsItemDetailTextTitle;
            // VOD items show the episode number, others the rating
            contentsItemDetailTextRatingText = BooleantvEpisodeNumberTypeVOD ? contentsItemDetailTextEpisodeNumberText : contentsItemDetailTextRatingText;

            // The dot and the release date share one visibility value, so both hide together when
            // isNonEmpty returns false and both stay hidden when there is no detail text.
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.ivDot1, ContentsItemDetailTextIsNonEmptyName);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTargetAge, contentsItemDetailTextTargetAgeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReleaseDate, contentsItemDetailTextReleaseDateText);

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.tvReleaseDate, ContentsItemDetailTextIsNonEmptyName);

            // Receives the value chosen above: the episode number for a matching type, the rating
            // otherwise.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEpisodeNumber, contentsItemDetailTextRatingText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGenre, contentsItemDetailTextGenreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlaytime, contentsItemDetailTextPlaytimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, contentsItemDetailTextTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
