/*
 * Concrete binding for the banner-with-button row. setBand and setAdapter store their value, set a
 * bit and request a rebind. executeBindings reads band.buttonInfoDto with its destination, guide
 * and notice entries and hands their titles and colours, plus the cover colour, to ViewBinder. A
 * click on the destination button goes through a generated OnClickListener to handleClick, which
 * forwards it to the adapter.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.garmelix.pooqV2.R;

/**
 * Implements ViewClickHandler so the OnClickListener built in the constructor can call back into
 * handleClick. Dirty bits are 0x1 for band, 0x2 for adapter and 0x4 for a full
 * rebind.
 */
public class ItemMultiSectionBannerButtonBindingImpl extends ItemMultiSectionBannerButtonBinding implements kr.co.garmelix.pooqV2.generated.callback.OnClickListener.ViewClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 6 to 8; slots 0 to 5 come from binding tags
        // on the bound views.
        sViewsWithIds.put(R.id.fl_band_root, 6);
        sViewsWithIds.put(R.id.band_view, 7);
        sViewsWithIds.put(R.id.layoutNotice, 8);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private final android.view.View.OnClickListener mCallback3;

    public ItemMultiSectionBannerButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indexes 0 to 8, covering the three id-mapped views and the six tagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the super constructor's parameter order: band view from slot 7, band root
     * from 6, destination button from 3, cover from 1, notice layout from 8, then destination,
     * guide and notice texts from 4, 2 and 5.
     */
    private ItemMultiSectionBannerButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.garmelix.pooqV2.presentation.navigation.band.BandView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.destinationButton.setTag(null);
        this.coverLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.destinationText.setTag(null);
        this.guideText.setTag(null);
        this.noticeText.setTag(null);
        setRootTag(root);
        // The callback is created after the view fields are assigned and before invalidateAll
        // requests the first bind, which is where it gets attached. Source id 1 comes back to
        // handleClick as sourceId.
        mCallback3 = new kr.co.garmelix.pooqV2.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because 0x4 satisfies both the 0x4 and the 0x5 masks,
                // covering any bit already pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 23 is band and id 2 is adapter; anything else returns false.
        if (23 == variableId) {
            setBand((kr.co.garmelix.pooqV2.data.model.band.BandDto) variable);
        }
        else if (2 == variableId) {
            setAdapter((kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBand(@Nullable kr.co.garmelix.pooqV2.data.model.band.BandDto Band) {
        this.mBand = Band;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 appears in no mask of executeBindings, so an adapter change requests a
            // rebind that updates no view. The new adapter still takes effect on the next click,
            // because handleClick reads mAdapter at that time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a setter firing during the bind queues
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.garmelix.pooqV2.data.model.band.ButtonInfoDto bandButtonInfoDto = null;
        kr.co.garmelix.pooqV2.data.model.band.TitleDto buttonInfoDtoGuide = null;
        kr.co.garmelix.pooqV2.data.model.band.TitleDto buttonInfoDtoDestination = null;
        java.lang.String buttonInfoDtoNoticeTitle = null;
        java.lang.String buttonInfoDtoGuideTitle = null;
        java.lang.String buttonInfoDtoDestinationTitle = null;
        java.lang.String buttonInfoDtoCoverColor = null;
        java.lang.String buttonInfoDtoNoticeColor = null;
        kr.co.garmelix.pooqV2.data.model.band.TitleDto buttonInfoDtoNotice = null;
        kr.co.garmelix.pooqV2.data.model.band.BandDto band = mBand;
        java.lang.String buttonInfoDtoDestinationColor = null;
        java.lang.String buttonInfoDtoGuideColor = null;
        boolean buttonInfoDtoDestinationTitleNotEmpty = false;


        // 0x5 means the band changed or a full rebind. Every read is null-guarded step by step, so
        // a null band, buttonInfoDto or entry leaves the matching strings null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (band != null) {
                    // read band.buttonInfoDto
                    bandButtonInfoDto = band.getButtonInfoDto();
                }

                if (bandButtonInfoDto != null) {
                    // read band.buttonInfoDto.destination
                    buttonInfoDtoDestination = bandButtonInfoDto.getDestination();
                    // read band.buttonInfoDto.notice
                    buttonInfoDtoNotice = bandButtonInfoDto.getNotice();
                    // read band.buttonInfoDto.coverColor
                    buttonInfoDtoCoverColor = bandButtonInfoDto.getCoverColor();
                    // read band.buttonInfoDto.guide
                    buttonInfoDtoGuide = bandButtonInfoDto.getGuide();
                }


                if (buttonInfoDtoDestination != null) {
                    // read band.buttonInfoDto.destination.color
                    buttonInfoDtoDestinationColor = buttonInfoDtoDestination.getColor();
                    // read band.buttonInfoDto.destination.title
                    buttonInfoDtoDestinationTitle = buttonInfoDtoDestination.getTitle();
                }
                if (buttonInfoDtoNotice != null) {
                    // read band.buttonInfoDto.notice.title
                    buttonInfoDtoNoticeTitle = buttonInfoDtoNotice.getTitle();
                    // read band.buttonInfoDto.notice.color
                    buttonInfoDtoNoticeColor = buttonInfoDtoNotice.getColor();
                }
                if (buttonInfoDtoGuide != null) {
                    // read band.buttonInfoDto.guide.color
                    buttonInfoDtoGuideColor = buttonInfoDtoGuide.getColor();
                    // read band.buttonInfoDto.guide.title
                    buttonInfoDtoGuideTitle = buttonInfoDtoGuide.getTitle();
                }


                // read !TextUtils.isEmpty(band.buttonInfoDto.destination.title)
                buttonInfoDtoDestinationTitleNotEmpty = !android.text.TextUtils.isEmpty(buttonInfoDtoDestinationTitle);
        }
        // Only a full rebind attaches the click listener, normally once after construction; band
        // or adapter changes leave the same listener in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.destinationButton.setOnClickListener(mCallback3);
        }
        // Example: a destination title of "" or null makes TextUtils.isEmpty true and the flag
        // false. destinationText then receives false for visibility, while its text and colour
        // calls still run with those values.
        if ((dirtyFlags & 0x5L) != 0) {

            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setBackgroundColor(this.coverLayout, buttonInfoDtoCoverColor);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setText(this.destinationText, buttonInfoDtoDestinationTitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setTextColor(this.destinationText, buttonInfoDtoDestinationColor);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setVisible(this.destinationText, buttonInfoDtoDestinationTitleNotEmpty);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setText(this.guideText, buttonInfoDtoGuideTitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setTextColor(this.guideText, buttonInfoDtoGuideColor);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setText(this.noticeText, buttonInfoDtoNoticeTitle);
            kr.co.garmelix.pooqV2.presentation.util.ViewBinder.setTextColor(this.noticeText, buttonInfoDtoNoticeColor);
        }
    }
    /**
     * Reads band and adapter at click time, so the latest values set are used. With no adapter the
     * click is ignored, while a null band is still passed to onButtonClick. sourceId is not
     * examined because only one callback exists.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // band
        kr.co.garmelix.pooqV2.data.model.band.BandDto band = mBand;
        // adapter
        kr.co.garmelix.pooqV2.presentation.navigation.adapter.MultiSectionAdapter adapter = mAdapter;

        if (adapter != null) {
            // read adapter.onButtonClick(view, band)
            adapter.onButtonClick(callbackArg_0, band);
        }
    }
    /**
     * Replaced by 0x4 through invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
