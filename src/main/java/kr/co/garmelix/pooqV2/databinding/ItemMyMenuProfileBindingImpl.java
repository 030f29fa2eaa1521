/*
 * Binds a profile menu item layout to a MyProfileViewModel. It watches the view model's
 * ObservableFields and profile LiveData and pushes their values into view visibility, text, image,
 * margin and click listeners. Each setter or field change sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * views whose masks match. Bits 0x1 to 0x2000 follow registration slots 0 to 13, 0x4000 the
 * included wavveon info binding, 0x10000 the click listener, 0x40000 the view model and 0x80000 a
 * full invalidation. Higher bits are set only inside executeBindings to record which way a boolean
 * went, so later steps know which extra values to read; the included binding shares the lifecycle
 * owner and view model and is rebound at the end of every pass.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.quarania.wvbusiness.domain.model.auth.ProfileModel;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto;
import kr.co.garmelix.pooqV2.generated.callback.OnClickListener;
import kr.co.garmelix.pooqV2.presentation.customer.adapter.ViewExtensions;
import kr.co.garmelix.pooqV2.presentation.navigation.multisecion.DebouncedItemListener;
import kr.co.garmelix.pooqV2.presentation.user.my.MyProfileViewModel;
import kr.co.garmelix.pooqV2.presentation.util.ViewBinder;

/**
 * Acts as its own click handler so the guide close button can call back into the view model
 * through handleClick with source id 1.
 */
public class ItemMyMenuProfileBindingImpl extends ItemMyMenuProfileBinding implements OnClickListener.ViewClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array holds 33 slots; slot 0, the root, includes item_wavveon_info, whose
        // binding object is stored at index 23.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0,
            new String[] {"item_wavveon_info"},
            new int[] {23},
            new int[] {R.layout.item_wavveon_info});
        // Views with ids but no binding expressions; mapBindings puts them at indices 24 to 32 so
        // the constructor can hand them to the superclass fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_profile_misc_info, 24);
        sViewsWithIds.put(R.id.tv_init_profile_notice, 25);
        sViewsWithIds.put(R.id.iv_promotion_arrow, 26);
        sViewsWithIds.put(R.id.tv_my_pass, 27);
        sViewsWithIds.put(R.id.tv_tving_account_connect, 28);
        sViewsWithIds.put(R.id.iv_tving_account_connect_arrow, 29);
        sViewsWithIds.put(R.id.tv_no_pass_title, 30);
        sViewsWithIds.put(R.id.tv_no_pass_desc, 31);
        sViewsWithIds.put(R.id.iv_no_pass_arrow, 32);
    }

    /**
     * Starts as -1L, every bit set, until the constructor's invalidateAll replaces it with
     * 0x80000; every read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Views kept only in this class rather than in superclass fields; the constructor assigns them
     * from bindings indices 0, 11, 15, 18 and 21.
     */
    private final LinearLayout mRootLayout;
    private final LinearLayout mProfileActionLayout;
    private final View mPromotionDivider;
    private final View mMappingDivider;
    private final View mLoginDivider;
    /**
     * Calls handleClick with source id 1; it is attached to guideCloseImage only when the full
     * invalidation bit 0x80000 is set.
     */
    private final View.OnClickListener mGuideConfirmCallback;

    public ItemMyMenuProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills a 33-slot array using sIncludes and
        // sViewsWithIds; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ItemMyMenuProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of observable slots, matching onFieldChange cases 0 to 14; the casts
        // follow the superclass constructor's parameter order, not the index order.
        super(bindingComponent, root, 15
            , (ConstraintLayout) bindings[12]
            , (Group) bindings[6]
            , (ImageButton) bindings[8]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (ImageView) bindings[5]
            , (ImageView) bindings[32]
            , (ImageView) bindings[1]
            , (ImageView) bindings[26]
            , (ImageView) bindings[29]
            , (ItemWavveonInfoBinding) bindings[23]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[22]
            , (ConstraintLayout) bindings[20]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[19]
            , (TextView) bindings[25]
            , (TextView) bindings[27]
            , (TextView) bindings[17]
            , (TextView) bindings[31]
            , (TextView) bindings[30]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            );
        // Clears the tag that mapBindings used to find each bound view.
        this.promotionLayout.setTag(null);
        this.guideGroup.setTag(null);
        this.firstLoggedInButton.setTag(null);
        this.secondLoggedInButton.setTag(null);
        this.actionButton.setTag(null);
        this.guideCloseImage.setTag(null);
        this.profileImage.setTag(null);
        // Registers the included binding as contained in this one, so its pending state counts in
        // hasPendingBindings.
        setContainedBinding(this.wavveonInfoLayout);
        this.multiProfileLayout.setTag(null);
        this.guideLayout.setTag(null);
        this.loginLayout.setTag(null);
        this.noPassLayout.setTag(null);
        this.myPassLayout.setTag(null);
        this.accountConnectLayout.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProfileActionLayout = (LinearLayout) bindings[11];
        this.mProfileActionLayout.setTag(null);
        this.mPromotionDivider = (View) bindings[15];
        this.mPromotionDivider.setTag(null);
        this.mMappingDivider = (View) bindings[18];
        this.mMappingDivider.setTag(null);
        this.mLoginDivider = (View) bindings[21];
        this.mLoginDivider.setTag(null);
        this.productTextView.setTag(null);
        this.subTitleTextView.setTag(null);
        this.nameTextView.setTag(null);
        this.buttonTextView.setTag(null);
        this.watchingTypeTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Created before invalidateAll so that the first binding pass can attach it to the guide
        // close image.
        mGuideConfirmCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping the initial -1L; 0x80000 is in every mask that
                // the main pass tests, so the next pass recomputes everything.
                mDirtyFlags = 0x80000L;
        }
        // The include is invalidated too, because its bindings run through executeBindingsOn at
        // the end of this binding's pass.
        wavveonInfoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or the included one still has changes that have
            // not been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (wavveonInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Maps numeric variable ids to typed setters; an unknown id returns false so the caller
        // knows the variable was not accepted.
        boolean variableSet = true;
        if (6 == variableId) {
            setItemListener((DebouncedItemListener) variable);
        }
        else if (12 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (26 == variableId) {
            setMultiSection((MultiSectionListDto) variable);
        }
        else if (38 == variableId) {
            setViewModel((MyProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemListener(DebouncedItemListener ItemListener) {
        this.mItemListener = ItemListener;
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x10000 makes the next pass reattach this listener to all eight clickable views.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that variable 12 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setMultiSection(MultiSectionListDto MultiSectionListDto) {
        this.mMultiSection = MultiSectionListDto;
    }
    @Override
    public void setViewModel(MyProfileViewModel MyProfileViewModel) {
        this.mViewModel = MyProfileViewModel;
        synchronized(this) {
            // Bit 0x40000 is in every main-block mask, so a new view model makes the next pass
            // re-read and re-register every field.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the include so that its LiveData registrations follow the same
        // lifecycle.
        wavveonInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration or
        // updateLiveDataRegistration, and each case sets bit 1 << slot; for example, slot 5 (the
        // image URL) sets 0x20. Returning true asks the base class to rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNameText((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoggedInState((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelGuideState((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelProfileLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelSubTitle((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelImageUrl((ObservableField) object, fieldId);
            case 6 :
                return onChangeViewModelWatchingType((ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelButtonText((ObservableField) object, fieldId);
            case 8 :
                return onChangeViewModelLoggedIn((ObservableField) object, fieldId);
            case 9 :
                return onChangeViewModelHasPromotion((ObservableField) object, fieldId);
            case 10 :
                return onChangeViewModelHasMappingTarget((ObservableField) object, fieldId);
            case 11 :
                return onChangeViewModelHasMyPass((ObservableField) object, fieldId);
            case 12 :
                return onChangeViewModelIsGuideVisible((ObservableField) object, fieldId);
            case 13 :
                return onChangeViewModelProductText((ObservableField) object, fieldId);
            case 14 :
                return onChangeWavveonInfoLayout((ItemWavveonInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNameText(ObservableField viewModelNameText, int fieldId) {
        // Only field id 0, the whole-object change, marks the field dirty; any other id returns
        // false and leaves the flags alone. Every handler below follows the same pattern.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedInState(ObservableField viewModelLoggedInState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideState(ObservableField viewModelIsGuideState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 is the profile LiveData; its bit 0x8 lies inside the 0xc000a mask, so a new profile
     * re-runs the logged-in-state branch and can re-read isMultiProfile.
     */
    private boolean onChangeViewModelProfileLiveData(LiveData viewModelProfileLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubTitle(ObservableField viewModelSubTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageUrl(ObservableField viewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWatchingType(ObservableField viewModelWatchingType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonText(ObservableField viewModelButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoggedIn(ObservableField viewModelLoggedIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasPromotion(ObservableField viewModelHasPromotion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMappingTarget(ObservableField viewModelHasMappingTarget, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHasMyPass(ObservableField viewModelHasMyPass, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsGuideVisible(ObservableField viewModelIsGuideVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProductText(ObservableField viewModelProductText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 is outside the 0xc3fff mask, so an include change only schedules a rebind, which
     * reaches the include through executeBindingsOn.
     */
    private boolean onChangeWavveonInfoLayout(ItemWavveonInfoBinding WavveonInfoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked because source 1 is the only one created; with no view model the
        // click does nothing.
        MyProfileViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onGuideConfirmed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a setter that runs during this pass marks
        // bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener listener = mClickListener;
        MyProfileViewModel viewModel = mViewModel;
        String viewModelProductTextGet;
        boolean viewModelIsGuideState;
        ObservableField viewModelLoggedInState;
        boolean viewModelNotLoggedInStateUnboxed;
        boolean viewModelHasMyPass;
        String viewModelImageUrlGet;
        boolean viewModelHasPromotion;
        boolean viewModelHasMappingTarget;
        boolean viewModelHasNoMyPass;
        boolean viewModelNotLoggedInState;
        Boolean viewModelLoggedInStateGet;
        boolean viewModelLoggedInStateValue;
        int viewModelGuideMargin;
        boolean viewModelNotLoggedIn;
        Boolean viewModelLoggedInGet;
        CharSequence viewModelWatchingTypeGet;
        ObservableField viewModelLoggedIn;
        boolean viewModelLoggedInValue;
        String viewModelButtonTextGet;
        String viewModelNameTextGet;
        boolean viewModelHasSubTitle;
        String viewModelSubTitleGet;

        // 0xc3fff covers full invalidation, a view model change or any of slots 0 to 13; if none
        // of these is set, every value falls to the defaults in the else branch.
        if ((dirtyFlags & 0xc3fffL) != 0L) {

            if ((dirtyFlags & 0xc0001L) != 0L) {
                ObservableField viewModelNameText;
                if (viewModel != null) {
                    viewModelNameText = viewModel.getNameText();
                } else {
                    viewModelNameText = null;
                }
                // Registering the field returned just now keeps slot 0 pointed at the current view
                // model's field, so later changes reach onFieldChange.
                updateRegistration(0, viewModelNameText);

                if (viewModelNameText != null) {
                    viewModelNameTextGet = (String) viewModelNameText.get();
                } else {
                    viewModelNameTextGet = null;
                }
            } else {
                viewModelNameTextGet = null;
            }
            // 0xc000a covers the loggedInState bit 0x2 and the profile bit 0x8, so a profile
            // change also re-reads the state.
            long loggedInStateFlags = dirtyFlags & 0xc000aL;
            if (loggedInStateFlags != 0L) {
                if (viewModel != null) {
                    viewModelLoggedInState = viewModel.getLoggedInState();
                } else {
                    viewModelLoggedInState = null;
                }
                updateRegistration(1, viewModelLoggedInState);

                if (viewModelLoggedInState != null) {
                    viewModelLoggedInStateGet = (Boolean) viewModelLoggedInState.get();
                } else {
                    viewModelLoggedInStateGet = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // field counts here as state false.
                viewModelLoggedInStateValue = ViewDataBinding.safeUnbox(viewModelLoggedInStateGet);
                viewModelNotLoggedInState = !viewModelLoggedInStateValue;
                // Records the branch: 0x200000 when the state is false, 0x100000 when it is true;
                // only 0x200000 is tested later, to decide whether the profile LiveData is read.
                if (loggedInStateFlags != 0L) {
                    if (!viewModelLoggedInStateValue) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                if ((dirtyFlags & 0xc0002L) != 0L) {
                    viewModelNotLoggedInStateUnboxed = ViewDataBinding.safeUnbox(Boolean.valueOf(viewModelNotLoggedInState));
                } else {
                    viewModelNotLoggedInStateUnboxed = false;
                }
            } else {
                viewModelLoggedInState = null;
                viewModelNotLoggedInStateUnboxed = false;
                viewModelLoggedInStateGet = null;
                viewModelLoggedInStateValue = false;
                viewModelNotLoggedInState = false;
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                ObservableField viewModelGuideState;
                if (viewModel != null) {
                    viewModelGuideState = viewModel.getGuideState();
                } else {
                    viewModelGuideState = null;
                }
                updateRegistration(2, viewModelGuideState);
                // Drives the guide group's visibility; a null field or view model hides it.
                viewModelIsGuideState = ViewDataBinding.safeUnbox(viewModelGuideState != null ? (Boolean) viewModelGuideState.get() : null);
            } else {
                viewModelIsGuideState = false;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                ObservableField viewModelSubTitle;
                if (viewModel != null) {
                    viewModelSubTitle = viewModel.getSubtitle();
                } else {
                    viewModelSubTitle = null;
                }
                updateRegistration(4, viewModelSubTitle);

                if (viewModelSubTitle != null) {
                    viewModelSubTitleGet = (String) viewModelSubTitle.get();
                } else {
                    viewModelSubTitleGet = null;
                }
                // An empty or null subtitle hides the subtitle view later in the pass, even though
                // the text is still set.
                viewModelHasSubTitle = !TextUtils.isEmpty(viewModelSubTitleGet);
            } else {
                viewModelSubTitleGet = null;
                viewModelHasSubTitle = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                ObservableField viewModelImageUrl;
                if (viewModel != null) {
                    viewModelImageUrl = viewModel.getImageUrl();
                } else {
                    viewModelImageUrl = null;
                }
                updateRegistration(5, viewModelImageUrl);

                if (viewModelImageUrl != null) {
                    viewModelImageUrlGet = (String) viewModelImageUrl.get();
                } else {
                    viewModelImageUrlGet = null;
                }
            } else {
                viewModelImageUrlGet = null;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                ObservableField viewModelWatchingType;
                if (viewModel != null) {
                    viewModelWatchingType = viewModel.getWatchingType();
                } else {
                    viewModelWatchingType = null;
                }
                updateRegistration(6, viewModelWatchingType);

                if (viewModelWatchingType != null) {
                    viewModelWatchingTypeGet = (CharSequence) viewModelWatchingType.get();
                } else {
                    viewModelWatchingTypeGet = null;
                }
            } else {
                viewModelWatchingTypeGet = null;
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                ObservableField viewModelButtonText;
                if (viewModel != null) {
                    viewModelButtonText = viewModel.getButtonText();
                } else {
                    viewModelButtonText = null;
                }
                updateRegistration(7, viewModelButtonText);

                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = (String) viewModelButtonText.get();
                } else {
                    viewModelButtonTextGet = null;
                }
            } else {
                viewModelButtonTextGet = null;
            }
            // 0xc0102 covers loggedIn (0x100) and loggedInState (0x2), because loginVisible and
            // wavveonInfoVisible depend on both.
            long loggedInFlags = dirtyFlags & 0xc0102L;
            if (loggedInFlags != 0L) {
                if (viewModel != null) {
                    viewModelLoggedIn = viewModel.getLoggedIn();
                } else {
                    viewModelLoggedIn = null;
                }
                updateRegistration(8, viewModelLoggedIn);

                if (viewModelLoggedIn != null) {
                    viewModelLoggedInGet = (Boolean) viewModelLoggedIn.get();
                } else {
                    viewModelLoggedInGet = null;
                }
                viewModelLoggedInValue = ViewDataBinding.safeUnbox(viewModelLoggedInGet);
                viewModelNotLoggedIn = !viewModelLoggedInValue;
                if (loggedInFlags != 0L) {
                    // 0x28000000 (not logged in) triggers the later re-read of loggedInState;
                    // 0x14000000 (logged in) is not tested again.
                    if (!viewModelLoggedInValue) {
                        dirtyFlags |= 0x28000000L;
                    } else {
                        dirtyFlags |= 0x14000000L;
                    }
                }
            } else {
                viewModelLoggedIn = null;
                viewModelLoggedInGet = null;
                viewModelLoggedInValue = false;
                viewModelNotLoggedIn = false;
            }
            if ((dirtyFlags & 0xc0200L) != 0L) {
                ObservableField viewModelHasPromotionField;
                if (viewModel != null) {
                    viewModelHasPromotionField = viewModel.getHasPromotion();
                } else {
                    viewModelHasPromotionField = null;
                }
                updateRegistration(9, viewModelHasPromotionField);
                // Drives both the promotion layout and its divider.
                viewModelHasPromotion = ViewDataBinding.safeUnbox(viewModelHasPromotionField != null ? (Boolean) viewModelHasPromotionField.get() : null);
            } else {
                viewModelHasPromotion = false;
            }
            if ((dirtyFlags & 0xc0400L) != 0L) {
                ObservableField viewModelHasMappingTargetField;
                if (viewModel != null) {
                    viewModelHasMappingTargetField = viewModel.getHasMappingTarget();
                } else {
                    viewModelHasMappingTargetField = null;
                }
                updateRegistration(10, viewModelHasMappingTargetField);
                // Drives both the account connect layout and its divider.
                viewModelHasMappingTarget = ViewDataBinding.safeUnbox(viewModelHasMappingTargetField != null ? (Boolean) viewModelHasMappingTargetField.get() : null);
            } else {
                viewModelHasMappingTarget = false;
            }
            // 0xc0900 includes the loggedIn bit 0x100, so a login change re-reads hasMyPass and
            // recomputes noPassVisible.
            long hasMyPassFlags = dirtyFlags & 0xc0900L;
            if (hasMyPassFlags != 0L) {
                ObservableField viewModelHasMyPassField;
                if (viewModel != null) {
                    viewModelHasMyPassField = viewModel.getHasMyPass();
                } else {
                    viewModelHasMyPassField = null;
                }
                updateRegistration(11, viewModelHasMyPassField);
                viewModelHasMyPass = ViewDataBinding.safeUnbox(viewModelHasMyPassField != null ? (Boolean) viewModelHasMyPassField.get() : null);
                viewModelHasNoMyPass = !viewModelHasMyPass;
                if (hasMyPassFlags != 0L) {
                    // 0x800000 (no pass) triggers the later re-read of loggedIn, which
                    // noPassVisible needs even when only the pass field changed.
                    if (!viewModelHasMyPass) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                viewModelHasMyPass = false;
                viewModelHasNoMyPass = false;
            }
            long guideVisibleFlags = dirtyFlags & 0xc1000L;
            if (guideVisibleFlags != 0L) {
                ObservableField viewModelIsGuideVisible1;
                if (viewModel != null) {
                    viewModelIsGuideVisible1 = viewModel.getGuideVisible();
                } else {
                    viewModelIsGuideVisible1 = null;
                }
                updateRegistration(12, viewModelIsGuideVisible1);
                boolean viewModelIsGuideVisible = ViewDataBinding.safeUnbox(viewModelIsGuideVisible1 != null ? (Boolean) viewModelIsGuideVisible1.get() : null);
                // A shown guide gives 80 and a hidden or null one gives 20; this becomes the first
                // margin argument for guideLayout, and 0 if this branch is skipped.
                viewModelGuideMargin = viewModelIsGuideVisible ? 80 : 20;
                if (guideVisibleFlags != 0L) {
                    // Records the branch taken; neither bit is tested later in this pass.
                    dirtyFlags |= viewModelIsGuideVisible ? 0x2000000L : 0x1000000L;
                }
            } else {
                viewModelGuideMargin = 0;
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                ObservableField viewModelProductText;
                if (viewModel != null) {
                    viewModelProductText = viewModel.getProductText();
                } else {
                    viewModelProductText = null;
                }
                updateRegistration(13, viewModelProductText);

                if (viewModelProductText != null) {
                    viewModelProductTextGet = (String) viewModelProductText.get();
                } else {
                    viewModelProductTextGet = null;
                }
            } else {
                viewModelProductTextGet = null;
            }
        } else {
            viewModelWatchingTypeGet = null;
            viewModelHasMyPass = false;
            viewModelHasMappingTarget = false;
            viewModelProductTextGet = null;
            viewModelHasPromotion = false;
            viewModelNotLoggedInStateUnboxed = false;
            viewModelNameTextGet = null;
            viewModelLoggedInState = null;
            viewModelButtonTextGet = null;
            viewModelIsGuideState = false;
            viewModelSubTitleGet = null;
            viewModelHasSubTitle = false;
            viewModelImageUrlGet = null;
            viewModelLoggedIn = null;
            viewModelLoggedInStateGet = null;
            viewModelLoggedInStateValue = false;
            viewModelNotLoggedInState = false;
            viewModelLoggedInGet = null;
            viewModelLoggedInValue = false;
            viewModelNotLoggedIn = false;
            viewModelHasNoMyPass = false;
            viewModelGuideMargin = 0;
        }
        // loggedInState is read again when the logged-out branch depends on it
        if ((dirtyFlags & 0x28000000L) != 0L) {
            // If slot 1 was not dirty, viewModelLoggedInState is still null here, so it is fetched
            // now; when the view model has no field, the Boolean read earlier is used instead.
            if (viewModel != null) {
                viewModelLoggedInState = viewModel.getLoggedInState();
            }
            updateRegistration(1, viewModelLoggedInState);
            viewModelLoggedInStateValue = ViewDataBinding.safeUnbox(viewModelLoggedInState != null ? (Boolean) viewModelLoggedInState.get() : viewModelLoggedInStateGet);
            // 0x8000000 is part of 0x28000000; the nested check repeats the earlier branch marking
            // so that 0x200000 reflects the state just read.
            if ((dirtyFlags & 0x8000000L) != 0L) {
                viewModelNotLoggedInState = !viewModelLoggedInStateValue;
                if ((dirtyFlags & 0xc000aL) != 0L) {
                    dirtyFlags = !viewModelLoggedInStateValue ? dirtyFlags | 0x200000L : dirtyFlags | 0x100000L;
                }
            }
        }
        // loggedIn is read again when the no-pass branch depends on it
        if ((dirtyFlags & 0x800000L) != 0L) {
            // loggedIn may not have been read if only hasMyPass changed, which would leave
            // loggedInValue at its false default.
            if (viewModel != null) {
                viewModelLoggedIn = viewModel.getLoggedIn();
            }
            updateRegistration(8, viewModelLoggedIn);
            viewModelLoggedInValue = ViewDataBinding.safeUnbox(viewModelLoggedIn != null ? (Boolean) viewModelLoggedIn.get() : viewModelLoggedInGet);
        }
        boolean hasMyPassChanged = (dirtyFlags & 0xc0900L) != 0L;
        boolean noPassVisible;
        if (hasMyPassChanged) {
            // The no-pass layout shows only when there is no pass and the user is logged in:
            // hasMyPass false with loggedIn true gives true, and with loggedIn false gives false.
            noPassVisible = viewModelHasNoMyPass ? viewModelLoggedInValue : false;
        } else {
            noPassVisible = false;
        }
        boolean loggedInChanged = (dirtyFlags & 0xc0102L) != 0L;
        boolean loginVisible;
        boolean wavveonInfoVisible;
        if (loggedInChanged) {
            // Example: loggedIn false with loggedInState true gives loginVisible false and
            // wavveonInfoVisible true, while loggedInState false gives the reverse; loggedIn true
            // hides both.
            loginVisible = viewModelNotLoggedIn ? viewModelNotLoggedInState : false;
            wavveonInfoVisible = !viewModelNotLoggedIn ? false : viewModelLoggedInStateValue;
        } else {
            wavveonInfoVisible = false;
            loginVisible = false;
        }
        boolean viewModelIsMultiProfile;
        // The profile is read only when loggedInState was found false; otherwise isMultiProfile
        // stays false and the multi-profile row stays hidden.
        if ((dirtyFlags & 0x200000L) != 0L) {
            LiveData viewModelProfileLiveData;
            if (viewModel != null) {
                viewModelProfileLiveData = viewModel.getProfileLiveData();
            } else {
                viewModelProfileLiveData = null;
            }
            updateLiveDataRegistration(3, viewModelProfileLiveData);
            ProfileModel viewModelProfileLiveDataValue;
            if (viewModelProfileLiveData != null) {
                viewModelProfileLiveDataValue = (ProfileModel) viewModelProfileLiveData.getValue();
            } else {
                viewModelProfileLiveDataValue = null;
            }
            if (viewModelProfileLiveDataValue != null) {
                viewModelIsMultiProfile = viewModelProfileLiveDataValue.isMultiProfile();
            } else {
                viewModelIsMultiProfile = false;
            }
        } else {
            viewModelIsMultiProfile = false;
        }
        boolean loggedInStateChanged = (dirtyFlags & 0xc000aL) != 0L;
        // The multi-profile row shows only when loggedInState is false and the current
        // ProfileModel reports isMultiProfile; a null LiveData or value hides it.
        boolean multiProfileVisible = loggedInStateChanged ? viewModelNotLoggedInState ? viewModelIsMultiProfile : false : false;

        // 0x90000 means a click listener change or a full invalidation; one listener serves all
        // eight views, and it receives the clicked view to tell them apart.
        if ((dirtyFlags & 0x90000L) != 0L) {
            this.promotionLayout.setOnClickListener(listener);
            this.firstLoggedInButton.setOnClickListener(listener);
            this.secondLoggedInButton.setOnClickListener(listener);
            this.actionButton.setOnClickListener(listener);
            this.multiProfileLayout.setOnClickListener(listener);
            this.noPassLayout.setOnClickListener(listener);
            this.myPassLayout.setOnClickListener(listener);
            this.accountConnectLayout.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0xc0200L) != 0L) {
            ViewBinder.setVisible(this.promotionLayout, viewModelHasPromotion);
            ViewBinder.setVisible(this.mPromotionDivider, viewModelHasPromotion);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            ViewBinder.setVisible(this.guideGroup, viewModelIsGuideState);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            // Both logged-in buttons follow loggedInValue, which may come from the re-read above
            // when the pass state was false.
            ViewBinder.setVisible(this.firstLoggedInButton, viewModelLoggedInValue);
            ViewBinder.setVisible(this.secondLoggedInButton, viewModelLoggedInValue);
        }
        if ((dirtyFlags & 0x80000L) != 0L) {
            // Attached only on a full invalidation, since mGuideConfirmCallback is created once
            // and never replaced.
            this.guideCloseImage.setOnClickListener(mGuideConfirmCallback);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            ViewBinder.setImage(this.profileImage, viewModelImageUrlGet);
        }
        if (loggedInChanged) {
            ViewBinder.setVisible(this.wavveonInfoLayout.getRoot(), wavveonInfoVisible);
            ViewBinder.setVisible(this.loginLayout, loginVisible);
            ViewBinder.setVisible(this.mLoginDivider, loginVisible);
        }
        if ((dirtyFlags & 0xc0000L) != 0L) {
            // Hands the same view model to the include on a view model change or a full
            // invalidation, so its bindings read from the same source.
            this.wavveonInfoLayout.setViewModel(viewModel);
        }
        if (loggedInStateChanged) {
            ViewBinder.setVisible(this.multiProfileLayout, multiProfileVisible);
        }
        if ((dirtyFlags & 0xc1000L) != 0L) {
            // Only the first margin argument is given; the other three are passed as null.
            ViewExtensions.setMargins(this.guideLayout, viewModelGuideMargin, null, null, null);
        }
        if (hasMyPassChanged) {
            ViewBinder.setVisible(this.noPassLayout, noPassVisible);
        }
        if ((dirtyFlags & 0xc0800L) != 0L) {
            ViewBinder.setVisible(this.myPassLayout, viewModelHasMyPass);
        }
        if ((dirtyFlags & 0xc0400L) != 0L) {
            ViewBinder.setVisible(this.accountConnectLayout, viewModelHasMappingTarget);
            ViewBinder.setVisible(this.mMappingDivider, viewModelHasMappingTarget);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            // The profile action row shows when loggedInState is false; for example, a null view
            // model gives state false, so the row is visible.
            ViewBinder.setVisible(this.mProfileActionLayout, viewModelNotLoggedInStateUnboxed);
        }
        if ((dirtyFlags & 0xc2000L) != 0L) {
            // The product text goes through ViewBinder rather than TextViewBindingAdapter, unlike
            // the name, subtitle, button and watching type texts below.
            ViewBinder.setText(this.productTextView, viewModelProductTextGet);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            TextViewBindingAdapter.setText(this.subTitleTextView, viewModelSubTitleGet);
            ViewBinder.setVisible(this.subTitleTextView, viewModelHasSubTitle);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(this.nameTextView, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            TextViewBindingAdapter.setText(this.buttonTextView, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            TextViewBindingAdapter.setText(this.watchingTypeTextView, viewModelWatchingTypeGet);
        }
        // Runs the include's pending bindings after this binding's, so the include sees the view
        // model set earlier in the same pass.
        executeBindingsOn(wavveonInfoLayout);
    }
}
