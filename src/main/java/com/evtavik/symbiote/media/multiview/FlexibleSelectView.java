/*
 * Shows one selectable video entry with a thumbnail, a name, a check icon and a number label, and
 * reports single taps to a listener by the view's id. Touches go through a GestureDetector; each
 * confirmed tap flips the check icon and the name's selected state.
 */
package com.evtavik.symbiote.media.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.R;
import com.evtavik.symbiote.databinding.LayoutFlexibleVideoSelectViewBinding;

public class FlexibleSelectView extends RelativeLayout {
    private static final String TAG = "FlexibleSelectView";

    private LayoutFlexibleVideoSelectViewBinding mBinding;
    private GestureDetector mGestureScanner;
    private IFlexibleSelectViewEvent mEventListener;

    public FlexibleSelectView(Context context) {
        super(context);
        initializeView(context);
    }

    public FlexibleSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    private void initializeView(Context context) {
        Log.d(TAG, "FlexibleSelectView initializeView");
        LayoutInflater inflater = LayoutInflater.from(context);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_flexible_video_select_view, this, true);

        mGestureScanner = new GestureDetector(context, mGestureListener);
    }

    public void destroy() {
        // Releases the thumbnail bitmap from the image view.
        mBinding.videoThumbnail.setImageBitmap(null);
    }

    /**
     * Reads the number label back; returns -1 when the text is not an integer, such as before
     * setNumber is called.
     */
    public int getNumber() {
        int tempNumber = -1;

        try {
            tempNumber = Integer.parseInt(mBinding.checkNumber.getText().toString());
        } catch (Exception e) {
            // do nothing
        }

        return tempNumber;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, which decides whether the event is consumed.
        return mGestureScanner.onTouchEvent(event);
    }

    public void setCheckSelected(boolean selected) {
        mBinding.checkIcon.setSelected(selected);
    }

    public void setImage(Bitmap bitmap) {
        // A null bitmap leaves the previous thumbnail in place.
        if (null != bitmap) {
            mBinding.videoThumbnail.setImageBitmap(bitmap);
        }
    }

    public void setNumber(int number) {
        mBinding.checkNumber.setText("" + number);
    }

    public void setNumberVisibility(int visibility) {
        mBinding.checkNumber.setVisibility(visibility);
        // The selection background always follows the number label's visibility.
        setSelectBGVisibility(visibility);
    }

    public void setRectBackground(int resourceId) {
        mBinding.videoThumbnailRect.setBackgroundResource(resourceId);
    }

    public void setSelectBGVisibility(int visibility) {
        mBinding.viewSelectBg.setVisibility(visibility);
    }

    public void setSelectedEventListener(IFlexibleSelectViewEvent listener) {
        mEventListener = listener;
    }

    public void setText(String text) {
        // A null text leaves the previous name in place.
        if (null != text) {
            mBinding.tvName.setText(text);
        }
    }

    public void setTextSelected(boolean selected) {
        mBinding.tvName.setSelected(selected);
    }

    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the down event so the detector receives the rest of the gesture and can
            // confirm a tap.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            setCheckSelected(!mBinding.checkIcon.isSelected());

            if (null != mEventListener) {
                // isChecked is computed before the name toggles: it is true only when the name was
                // unselected and the number label is hidden.
                mEventListener.onSingleTapConfirmed(getId(), !mBinding.tvName.isSelected() && mBinding.checkNumber.getVisibility() != View.VISIBLE);
            }

            setTextSelected(!mBinding.tvName.isSelected());
            return true;
        }
    };

    public interface IFlexibleSelectViewEvent {
        void onSingleTapConfirmed(int viewId, boolean isChecked);
    }
}
