/*
 * Declares the binding for layout_media_control_pannel_ui. It exposes the layout's buttons, time
 * TextViews, seek bar, containers and the binding of an included top-control layout as final
 * fields, and holds a MediaControlPanelUi owner. A concrete subclass supplies the views and
 * implements setOwner, while getOwner reads mOwner back. The static bind and inflate overloads
 * resolve this layout's resource id through ViewDataBinding and cast the result to this type; the
 * short forms fill in DataBindingUtil's default component.
 */
package com.evtavik.symbiote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.media.ui.ControlPanelSeekBar;
import com.evtavik.symbiote.media.ui.MediaControlPanelUi;

public abstract class LayoutMediaControlPannelUiBinding extends ViewDataBinding {
  /**
   * Uses the panel's own ControlPanelSeekBar type rather than a platform seek bar.
   */
  @NonNull
  public final ControlPanelSeekBar bottomSeekbar;

  @NonNull
  public final ImageButton btnFf10;

  @NonNull
  public final Button btnMultiview;

  @NonNull
  public final Button btnOrientationChange;

  @NonNull
  public final ImageButton btnRew10;

  @NonNull
  public final Button btnUnlock;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ImageButton ibPlayerMultisound;

  @NonNull
  public final ImageButton ibPlayerTxtSelect;

  @NonNull
  public final ImageButton ibRelay5g;

  @NonNull
  public final ImageButton ibTlsToggle;

  /**
   * Typed only as View, so callers cannot rely on a more specific widget class here.
   */
  @NonNull
  public final View icTimeShift;

  @NonNull
  public final LinearLayout layoutBottomControl;

  /**
   * A binding object rather than a view: it belongs to the included top-control layout, and the
   * subclass forwards the owner, invalidation and lifecycle owner to it.
   */
  @NonNull
  public final LayoutTopControlBinding layoutTopControl;

  @NonNull
  public final RelativeLayout moreMenuContainer;

  @NonNull
  public final RelativeLayout rlTimeShiftContainer;

  @NonNull
  public final LinearLayout timeShiftContainer;

  @NonNull
  public final RelativeLayout timeShiftPositionContainer;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTimeShiftEndTime;

  @NonNull
  public final TextView tvTimeShiftStartTime;

  @NonNull
  public final View vCenter;

  @NonNull
  public final View vrIcon;

  @NonNull
  public final LinearLayout vrInform;

  /**
   * Marked Bindable so that changes to it can be announced under the owner property id; the
   * subclass's setOwner writes it and notifies observers.
   */
  @Bindable
  protected MediaControlPanelUi mOwner;

  /**
   * Each argument is stored unchanged in its matching final field. The subclass decides which
   * located view goes to which parameter, and _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected LayoutMediaControlPannelUiBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ControlPanelSeekBar bottomSeekbar, ImageButton btnFf10,
      Button btnMultiview, Button btnOrientationChange, ImageButton btnRew10, Button btnUnlock,
      RelativeLayout controlContainer, ImageButton ibPlayerMultisound,
      ImageButton ibPlayerTxtSelect, ImageButton ibRelay5g, ImageButton ibTlsToggle,
      View icTimeShift, LinearLayout layoutBottomControl, LayoutTopControlBinding layoutTopControl,
      RelativeLayout moreMenuContainer, RelativeLayout rlTimeShiftContainer,
      LinearLayout timeShiftContainer, RelativeLayout timeShiftPositionContainer, TextView tvEndTime,
      TextView tvStartTime, TextView tvTimeShiftEndTime, TextView tvTimeShiftStartTime, View vCenter,
      View vrIcon, LinearLayout vrInform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSeekbar = bottomSeekbar;
    this.btnFf10 = btnFf10;
    this.btnMultiview = btnMultiview;
    this.btnOrientationChange = btnOrientationChange;
    this.btnRew10 = btnRew10;
    this.btnUnlock = btnUnlock;
    this.controlContainer = controlContainer;
    this.ibPlayerMultisound = ibPlayerMultisound;
    this.ibPlayerTxtSelect = ibPlayerTxtSelect;
    this.ibRelay5g = ibRelay5g;
    this.ibTlsToggle = ibTlsToggle;
    this.icTimeShift = icTimeShift;
    this.layoutBottomControl = layoutBottomControl;
    this.layoutTopControl = layoutTopControl;
    this.moreMenuContainer = moreMenuContainer;
    this.rlTimeShiftContainer = rlTimeShiftContainer;
    this.timeShiftContainer = timeShiftContainer;
    this.timeShiftPositionContainer = timeShiftPositionContainer;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.tvTimeShiftEndTime = tvTimeShiftEndTime;
    this.tvTimeShiftStartTime = tvTimeShiftStartTime;
    this.vCenter = vCenter;
    this.vrIcon = vrIcon;
    this.vrInform = vrInform;
  }

  /**
   * Implemented by the subclass, which also marks the owner dirty and schedules a pass so the
   * included top control receives the owner.
   */
  public abstract void setOwner(@Nullable MediaControlPanelUi owner);

  @Nullable
  public MediaControlPanelUi getOwner() {
    // Returns the last owner given to setOwner, or null if none has been set yet.
    return mOwner;
  }

  public static LayoutMediaControlPannelUiBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. root only supplies layout
    // params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMediaControlPannelUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMediaControlPannelUiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Deprecated form with an explicit component; the cast expects view to be the root of this
    // layout.
    return (LayoutMediaControlPannelUiBinding)bind(component, view, R.layout.layout_media_control_pannel_ui);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by this layout's resource id and casts the resulting binding to this type.
    return (LayoutMediaControlPannelUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_pannel_ui, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMediaControlPannelUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (LayoutMediaControlPannelUiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_media_control_pannel_ui, null, false, component);
  }
}
