/*
 * FrameLayout for the end-of-playback screen, whose state is a FinishType. applyFinishType and
 * applyFinishTypeWithData record the type and, for most types, pass it to the portrait subclass so
 * it can show the screen and the replay row. bindViewModel takes a PlayerViewModel from the given
 * store and observes its pip-mode flag, routing each change to applyPipLayout for subclasses to
 * override. setFloatMode hides the view, or shows it again only while a type other than NONE is
 * recorded. Button clicks reach the listener set through setFinishButtonClickListener; subclasses
 * do the calling.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.List;

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;

public class PlayFinishView extends FrameLayout {

    /**
     * Starts as NONE. setFloatMode(false) re-shows the view only when this is not NONE, and the
     * portrait replay button resets it to NONE.
     */
    protected FinishType finishType = FinishType.NONE;

    /**
     * Can stay null; the portrait subclass checks it before each call.
     */
    protected FinishButtonListener finishButtonListener;
    /**
     * Null until bindViewModel runs.
     */
    protected PlayerViewModel playerViewModel = null;

    public PlayFinishView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface FinishButtonListener {
        void onReplay();
        void onBack();
    }

    /**
     * The toString overrides give short lowercase keys that differ from the constant names. For
     * example, PAYMENT_MOVIE gives "payment" and PAYMENT_PACKAGE gives "package", while name()
     * still returns the constant name.
     */
    public enum FinishType {
        NONE {
            @Override
            public String toString() {
                return "none";
            }
        },
        RECOMMENDATION {
            @Override
            public String toString() {
                return "recommend";
            }
        },
        RECOMMENDATION_MOVIE {
            @Override
            public String toString() {
                return "recommend_movie";
            }
        },
        RECOMMENDATION_CLIP_VOD {
            @Override
            public String toString() {
                return "recommend_clip_vod";
            }
        },
        RECOMMENDATION_CLIP_LIVE {
            @Override
            public String toString() {
                return "recommend_clip_live";
            }
        },
        PAYMENT_PACKAGE {
            @Override
            public String toString() {
                return "package";
            }
        },
        PAYMENT_MOVIE {
            @Override
            public String toString() {
                return "payment";
            }
        },
        DONE {
            @Override
            public String toString() {
                return "done";
            }
        }
    }

    private void onPlaybackFlagChanged(Boolean isPipPlaying) {
        applyPipLayout(isPipPlaying);
    }

    /**
     * Leaves finishType unchanged, so a later setFloatMode(false) can make the view visible again.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * FinishType을 세팅하고 적용
     *
     * @param finishType finishType
     */
    public void applyFinishType(FinishType finishType) {
        // The type is stored before the switch, so getFinishType reflects even NONE and the clip
        // types, which cause no further change.
        this.finishType = finishType;
        switch (finishType) {
            case NONE:
                break;
            case RECOMMENDATION_CLIP_VOD:
            case RECOMMENDATION_CLIP_LIVE:
                break;
            default:
                // Only the portrait subclass reacts to these types; any other subclass just
                // records the type.
                if (this instanceof PlayFinishViewPortrait) {
                    ((PlayFinishViewPortrait) this).updateReplayVisibility(finishType);
                }
                break;
        }
    }

    protected String contentId;
    protected String contentTitle;

    /**
     * setRecommendedData assigns the caller's list reference directly, without copying it. Nothing
     * in this class reads it back.
     */
    protected List recommendedItems;


    /**
     * 데이터와 함께  FinishType을 세팅하고 적용
     *
     * @param finishType finishType
     */
    public void applyFinishTypeWithData(FinishType finishType, String contentId, String contentTitle) {
        // For any type but NONE, this instance must be a PlayFinishViewPortrait, since the casts
        // below have no type check.
        this.finishType = finishType;
        switch (finishType) {
            case NONE:
                break;
            case RECOMMENDATION_CLIP_VOD:
            case RECOMMENDATION_CLIP_LIVE:
                // contentId and contentTitle are updated only for the two clip types. Other types
                // keep whatever values were stored before.
                this.contentId = contentId;
                this.contentTitle = contentTitle;
                ((PlayFinishViewPortrait) this).updateReplayVisibilityWithData(finishType, contentId, contentTitle);
                break;
            default:
                ((PlayFinishViewPortrait) this).updateReplayVisibility(finishType);
                break;
        }
    }

    // override this for pip layout
    protected void applyPipLayout(boolean isPipPlaying) {}

    /**
     * ViewModelProvider returns the PlayerViewModel already held by this store if one exists. The
     * factory runs only when none does, so every holder of the same store shares one instance. The
     * pending seek of -1 is set only on that first creation.
     */
    public void bindViewModel(ViewModelStore viewModelStore, LifecycleOwner lifecycleOwner) {
        playerViewModel = new ViewModelProvider(
                viewModelStore,
                new ViewModelProvider.Factory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        PlayerViewModel playerViewModel = new PlayerViewModel();
                        playerViewModel.setPendingSeek(-1L);
                        return (T) playerViewModel;
                    }
                }).get(PlayerViewModel.class);

        // The observer is tied to lifecycleOwner. LiveData delivers the current pip value once the
        // owner is started, so applyPipLayout runs right away if a value is already set.
        playerViewModel.getPipModeLive()
                .observe(lifecycleOwner, this::onPlaybackFlagChanged);
    }

    public FinishType getFinishType() {
        return finishType;
    }

    public void setFinishButtonClickListener(FinishButtonListener finishButtonClickListener) {
        this.finishButtonListener = finishButtonClickListener;
    }

    /**
     * Records the type only. Unlike applyFinishType, it changes no visibility.
     */
    public void setFinishType(FinishType finishType) {
        this.finishType = finishType;
    }

    /**
     * Float mode always hides the view. Leaving it shows the view only if a type is recorded; with
     * NONE, for example right after a replay, the view stays hidden.
     */
    public void setFloatMode(boolean isFloat) {
        if(isFloat) {
            setVisibility(GONE);
        } else {
            if (!finishType.equals(FinishType.NONE)) {
                setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Stores the list reference without copying it.
     */
    public void setRecommendedData(List<CelllistDto> recommendedItems) {
        this.recommendedItems = recommendedItems;
    }
}
