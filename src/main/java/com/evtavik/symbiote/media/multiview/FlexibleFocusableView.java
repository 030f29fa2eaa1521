/*
 * FocusableView variant that adds three text labels (left, normal, right) to the base view's
 * content. Each constructor runs initialize after the super constructor, which inflates the label
 * layout into the root of the base binding. The setters then change the text or visibility of each
 * label through the stored binding.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutLolPlayerFocusableViewBinding;

public class FlexibleFocusableView extends FocusableView {
    private LayoutLolPlayerFocusableViewBinding mBinding;

    public FlexibleFocusableView(Context context) {
        super(context);
        initialize(context);
    }

    public FlexibleFocusableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public FlexibleFocusableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * getBaseBinding must already be available when the super constructor returns. Inflating with
     * attach set to true adds the label layout to the base root.
     */
    private void initialize(Context context) {
        ViewDataBinding baseBinding = getBaseBinding();
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_lol_player_focusable_view
            ,(ViewGroup)baseBinding.getRoot(), true);
    }

    /**
     * Every setter relies on mBinding from initialize, which all three constructors call.
     */
    public void setLeftPlayerText(String text) {
        mBinding.tvLeftPlayer.setText(text);
    }

    public void setLeftPlayerVisibility(int visibility) {
        mBinding.tvLeftPlayer.setVisibility(visibility);
    }

    public void setNormalPlayerText(String text) {
        mBinding.tvNormalPlayer.setText(text);
    }

    public void setNormalPlayerVisibility(int visibility) {
        mBinding.tvNormalPlayer.setVisibility(visibility);
    }

    public void setRightPlayerText(String text) {
        mBinding.tvRightPlayer.setText(text);
    }

    public void setRightPlayerVisibility(int visibility) {
        mBinding.tvRightPlayer.setVisibility(visibility);
    }
}
