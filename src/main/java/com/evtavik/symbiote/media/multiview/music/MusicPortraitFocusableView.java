/*
 * Sub-tile view for the portrait music strip that adds a description label and a dim overlay to
 * the base focusable view; focus is shown by the focus rectangle, and the lack of it by the dim.
 */
package com.evtavik.symbiote.media.multiview.music;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutMusicPortraitFocusableViewBinding;
import com.evtavik.symbiote.media.multiview.FocusableView;

public class MusicPortraitFocusableView extends FocusableView {
    private LayoutMusicPortraitFocusableViewBinding mBinding;

    public MusicPortraitFocusableView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Inflates its layout into the root of the base binding, which must already exist after the
     * super constructor; every constructor calls this, and each view starts unfocused.
     */
    private void initialize(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding binding = getBaseBinding();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_music_portrait_focusable_view, (ViewGroup) binding.getRoot(), true);
        setFocus(false);
    }

    /**
     * A null description is ignored, keeping the previous text.
     */
    public void setDescription(String desc) {
        if (desc != null)
            mBinding.description.setText(desc);
    }

    /**
     * The focus rectangle and the dim are always opposite: focused shows the rectangle and removes
     * the dim, unfocused does the reverse.
     */
    public void setFocus(boolean focus) {
        if (focus) {
            setFocusedRectVisibility(View.VISIBLE);
            mBinding.dim.setVisibility(View.GONE);
        } else {
            setFocusedRectVisibility(View.GONE);
            mBinding.dim.setVisibility(View.VISIBLE);
        }
    }

    public MusicPortraitFocusableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public MusicPortraitFocusableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }
}
