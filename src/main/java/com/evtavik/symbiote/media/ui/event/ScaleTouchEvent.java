/*
 * Turns touch events into scale and translation values for a VideoSurfaceView, always with a
 * top-left pivot. scaleTouchEvent tracks a NONE/DRAG/ZOOM mode from the raw actions and feeds each
 * event to a ScaleGestureDetector, whose listener updates mScale, dx and dy around the pinch
 * focus. It then clamps the offset and applies it. A second path, setPosScaleTouchEvent, jumps to
 * MAX_ZOOM on a tap release and afterwards sends touches to a GestureDetector that pans the view,
 * and setDefaultUWVScale undoes that. A Handler delays clearing the scaling flag and hiding the
 * scale label after a pinch.
 */
package com.evtavik.symbiote.media.ui.event;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.TextView;

import com.evtavik.symbiote.Log;
import com.evtavik.symbiote.media.VideoSurfaceView;
import com.evtavik.symbiote.media.utils.CommonUtils;

/**
 * 일반화면, UWV 초첨확대 조작 부분.
 */
public class ScaleTouchEvent {
	private static final String TAG = "scaleTouchEvent";

	private Context  mContext;

	private VideoSurfaceView mVideoSurfaceView;
	private Handler  mHandler;

	private static enum Mode {
		NONE, DRAG, ZOOM
	};

	/**
	 * Only enters DRAG when the view is already zoomed above MIN_ZOOM, so a single finger at 1x
	 * never moves the view.
	 */
	private Mode  mPinchMode = Mode.NONE;
	public static float MIN_ZOOM = 1.0f;
													
	   public static float DEFAULT_MAX_SCALE = 8.0f;
	   public static float DEFAULT_UWV_PORT_MAX_SCALE = 8.0f;
	   /**
	    * Upper clamp for mScale; the four-argument constructor replaces it, and at or above
	    * DEFAULT_MAX_SCALE applyScaleAndTranslation adds a 76dp downward shift.
	    */
	   private float MAX_ZOOM = 4.0f;
	  private float mScale 	= 1.0f;
	  private float mPrevScale = 1.0f;
	  /**
	   * Factor applied by the previous onScale call, with 0 meaning none is recorded.
	   */
	  private float mLastScaleFactor = 0;
	  private boolean mIsScaling = false;
	  private boolean mIsScaleBegin = false;
	  private boolean mIsUWVPortScaling = false;
	  private ScaleGestureDetector mScaleGestureDetector;
	  /**
	   * Touch point minus the saved offset, so during a drag dx equals the finger's movement plus
	   * the offset kept from the last release.
	   */
	  private float startX 	= 0;
	  private float startY 	= 0;
	  private float dx 		= 0;
	  private float dy 		= 0;
	  private float prevDx 	= 0;
	  private float prevDy 	= 0;
	  
	private TextView  mTvScale;

	private GestureDetector mUWVMovingGestureDetector;
	private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
		private float mMotionDownX;
		private float mMotionDownY;

		@Override
		public boolean onDown(MotionEvent e) {
			Log.d(TAG, "onDown() mScale : " + mScale);
			// Stores the touch point relative to the current translation, so onScroll keeps the
			// grabbed point under the finger: translation -100 and a down at raw 300 store 400,
			// and moving to raw 350 sets translation -50.
			mMotionDownX = e.getRawX() - mVideoSurfaceView.getTranslationX();
			mMotionDownY = e.getRawY() - mVideoSurfaceView.getTranslationY();
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
								float distanceX, float distanceY) {
			Log.d(TAG, "onScroll()" );
			
			mVideoSurfaceView.setTranslationX(e2.getRawX() - mMotionDownX);
			mVideoSurfaceView.setTranslationY(e2.getRawY() - mMotionDownY);
			return true;
		}
	};

	  public ScaleTouchEvent(Context context, VideoSurfaceView view){
		  mContext = context;
		  mVideoSurfaceView = view;
		  mHandler = new Handler();
		  mScaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener());

		  mUWVMovingGestureDetector = new GestureDetector(mContext, mGestureListener);
	  }
	  public ScaleTouchEvent(Context context, VideoSurfaceView view, TextView tvScale){
		  this(context, view);
		  mTvScale = tvScale;
	  }

    /**
     * Repeats the two-argument setup instead of chaining, and also replaces MAX_ZOOM.
     */
    public ScaleTouchEvent(Context context, VideoSurfaceView view, TextView tvScale, float maxZoom){
        mContext = context;
        mVideoSurfaceView = view;
        mTvScale = tvScale;
        MAX_ZOOM = maxZoom;

        mHandler = new Handler();
        mScaleGestureDetector = new ScaleGestureDetector(mContext, new ScaleListener());

        mUWVMovingGestureDetector = new GestureDetector(mContext, mGestureListener);
    }
	  
	public float getCurrentScale(){
		return mScale;
	}
	
	/**
	 * Removing every pending post keeps the delayed flag and label runnables from firing after
	 * teardown.
	 */
	public void destroy(){
		if(mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		
		mVideoSurfaceView = null;
		
		mContext = null;
	}

	public boolean IsUWVPortScaling() {
		return mIsUWVPortScaling;
	}

	/**
	   * 확대/축소 초기 설정.<br>
	   */
	  public void initializeScale() {
		  if (mVideoSurfaceView != null) {
			mScale = 1.f;

			// With mScale reset to 1 both limits are 0, so the clamp leaves dx and dy at 0.
			float maxDx = mVideoSurfaceView.getWidth() * (mScale - 1.f);
			float maxDy = mVideoSurfaceView.getHeight() * (mScale - 1.f);
			dx = Math.min(Math.max(0.f, -maxDx), 0.f);
			dy = Math.min(Math.max(0.f, -maxDy), 0.f);

			applyScaleAndTranslation();
		}
	  }
	  
	  /**
	   * Stays true for 800 ms after a pinch ends, because mScalingStateListener clears it late.
	   */
	  public boolean isScaleState(){
		if(mIsScaling){
			return true;
		}
		else{
			return false;
		}
	  }
	  
	  public boolean isScaleBeginState(){
		  if(mIsScaleBegin){
			  return true;
		   }
		  else{
			  return false;
		  }
	  }

	  // 확대/축소를 위해 ScaleViewDetector의 onTouchEvent()와 Y축전환 대응부분의 코드에 대한 처리
	  public void scaleTouchEvent(MotionEvent event) {
		  Log.d(TAG, "scaleTouchEvent()" );

		  try {
			  // Masking drops the pointer index, so a second finger going down or up matches the
			  // POINTER cases whichever finger it is.
			  switch (event.getAction() & MotionEvent.ACTION_MASK) {
				  case MotionEvent.ACTION_DOWN:
					  if (mScale > MIN_ZOOM) {
						  mPinchMode = Mode.DRAG;
						  startX = event.getX() - prevDx;
						  startY = event.getY() - prevDy;
					  }
					  break;
				  case MotionEvent.ACTION_POINTER_DOWN:
					  mPinchMode = Mode.ZOOM;
					  break;
				  case MotionEvent.ACTION_MOVE:
					  if (mPinchMode == Mode.DRAG) {
						  dx = event.getX() - startX;
						  dy = event.getY() - startY;
					  }
					  break;
				  case MotionEvent.ACTION_UP:
					  mPinchMode = Mode.NONE;
					  // Saving the offset lets the next ACTION_DOWN continue from where this drag
					  // stopped.
					  prevDx = dx;
					  prevDy = dy;
					  break;
				  case MotionEvent.ACTION_POINTER_UP:
					  mPinchMode = Mode.NONE;
					  break;
			  }

			  // Runs after the mode update, and its onScale may change mScale, dx and dy before
			  // the clamp below uses them.
			  mScaleGestureDetector.onTouchEvent(event);

			  if ((mPinchMode == Mode.DRAG && mScale >= MIN_ZOOM) || mPinchMode == Mode.ZOOM) {

				  // Keeps a parent container from taking over the gesture while dragging or
				  // pinching.
				  mVideoSurfaceView.getParent().requestDisallowInterceptTouchEvent(true);
				  // With a top-left pivot, an offset between -(size*(scale-1)) and 0 keeps the
				  // scaled content covering the view: width 1000 at scale 2 allows dx from -1000
				  // to 0.
				  float maxDx = (mVideoSurfaceView.getWidth() * (mScale - 1));
				  float maxDy = (mVideoSurfaceView.getHeight() * (mScale - 1));
				  dx = Math.min(Math.max(dx, -maxDx), 0);
				  dy = Math.min(Math.max(dy, -maxDy), 0);

				  applyScaleAndTranslation();
			  }
		  } catch (Exception e) {
		  }
	}
	  
	  
	// 스케일링 관련 터치 이벤트 처리
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		public boolean onScale(ScaleGestureDetector detector) {

			float mScaleFactor = detector.getScaleFactor();
			mIsScaleBegin = false;
			Log.d(TAG, "onScale(), scaleFactor = " + mScaleFactor);

			// A factor whose sign differs from the last one only resets the record and skips
			// scaling for this call.
			if(mLastScaleFactor != 0 && (Math.signum(mScaleFactor) !=  Math.signum(mLastScaleFactor))) {
				mLastScaleFactor = 0;
			} else {
				float lastFocusX;
				float lastFocusY;

				float prevScale = mScale;
				mScale *= mScaleFactor;
				// With MAX_ZOOM 4, a scale of 3.5 times a factor of 1.5 gives 5.25 and is clamped
				// to 4.
				mScale = Math.max(MIN_ZOOM, Math.min(mScale, MAX_ZOOM));
				mLastScaleFactor = mScaleFactor;

				float deltaScale = (mScale / prevScale);

				lastFocusX = detector.getFocusX();
				lastFocusY = detector.getFocusY();

				// Keeps the focus point fixed on screen: dx 0, focus 200 and scale 1 to 2 give dx
				// -200, and -200 + 2*200 is still 200.
				dx = dx + (dx - lastFocusX) * (deltaScale - 1);
				dy = dy + (dy - lastFocusY) * (deltaScale - 1);

				if ((mPrevScale != 1.0f) && (mScale <= 1.0f)) {
					if (mTvScale != null) {
					}
				}

				mPrevScale = mScale;
			}
			if(mTvScale != null){
				// Casting to int drops the fraction, so a scale of 2.7 shows as "X 2.0".
				mTvScale.setText("X "+(int)mScale+".0");
			}
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			// Cancelling the pending flag reset keeps mIsScaling true across back-to-back pinches.
			mHandler.removeCallbacks(mScalingStateListener);

			mIsScaling = true;
			mIsScaleBegin = true;

			if(mTvScale != null){
				mTvScale.setVisibility(View.VISIBLE);
			}
			return super.onScaleBegin(detector);
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
			mIsScaleBegin = false;
			// End 되면 바로 상태값을 변경하지 않도록 시간을 주기 위해 Postdelyae로 처리함
			mHandler.postDelayed(mScalingStateListener, 800); // 0.8초후 상태값 변경
			// Removing before posting leaves a single pending hide, timed from the latest pinch
			// end.
			mHandler.removeCallbacks(mScaleTextViewVisibleStateListener);
			mHandler.postDelayed(mScaleTextViewVisibleStateListener, 3000); // 3초후 Scale텍스트 숨김

			super.onScaleEnd(detector);
		}
	}

	private Runnable mScalingStateListener = new Runnable() {
		@Override
		public void run() {
			mIsScaling = false;
		}
	};

	private Runnable mScaleTextViewVisibleStateListener = new Runnable() {
		@Override
		public void run() {
			if(mTvScale!=null) {
				mTvScale.setVisibility(View.GONE);
			}
		}
	};

	
	// 확대 / 축소 효과
	private void applyScaleAndTranslation() {
		if(mVideoSurfaceView != null){
			float interval;

			if(MAX_ZOOM >= DEFAULT_MAX_SCALE) {
				interval = CommonUtils.changeDP2Pixel(mContext, 76);
			} else {
				interval = 0;
			}


			mVideoSurfaceView.setScaleX(mScale);
			mVideoSurfaceView.setScaleY(mScale);
			// A top-left pivot makes the translation equal to the scaled content's top-left
			// corner, which the clamp limits rely on.
			mVideoSurfaceView.setPivotX(0);
			mVideoSurfaceView.setPivotY(0);
			mVideoSurfaceView.setTranslationX(dx);
			mVideoSurfaceView.setTranslationY(dy + interval);
		}
	}
	
	public void setTargetView(VideoSurfaceView targetView) {
		mVideoSurfaceView = targetView;
	}
    
    

	/**
	 * Same clamp as the pinch path, but animated over 600 ms instead of set at once.
	 */
	private void applyUWVScaleAndTranslation() {
		if (mVideoSurfaceView != null) {

			float maxDx;
			float maxDy;
			float visibleScale;

			// In the zoomed tap mode a visibleScale of 0 widens the pan range: width 1000 at scale
			// 4 allows -4000 to 0 instead of -3000 to 0.
			if (mIsUWVPortScaling) visibleScale = 0;
			else visibleScale = 1;

			// 현재 ZOOM에서 더 UP/LEFT/RIGHT/DOWN으로 이동할 수 있는 최대 space In Pixelin
			maxDx = (mScale-visibleScale) * mVideoSurfaceView.getWidth();
			maxDy = (mScale-visibleScale) * mVideoSurfaceView.getHeight();

			dx = Math.min(Math.max(dx, -maxDx), 0);
			dy = Math.min(Math.max(dy, -maxDy), 0);

			mVideoSurfaceView.setPivotX(0);
			mVideoSurfaceView.setPivotY(0);

			// In every mode the values are set as absolute targets.
			mVideoSurfaceView.animate().scaleX(mScale)
					.translationX(dx)
					.scaleY(mScale)
					.translationY(dy)
					.setDuration(600)
					.start();
		}
	}

	/**
     * 설정 터치이벤트에 의한 좌표설정. 일반화면시 <br>
     * 현재의 좌표(중앙기준)상태에서 다른 좌표로 이동하면서 해당좌표를 일반영상으로 설정. <br>
     *
     * @param event 설정 터치이벤트
     */
	public void setPosScaleTouchEvent(MotionEvent event) {
		  
			mVideoSurfaceView.getParent().requestDisallowInterceptTouchEvent(true);

		if (mIsUWVPortScaling) {

			mUWVMovingGestureDetector.onTouchEvent(event);

		} else {

			try {
				// Fires only on a finger release while no pinch mode is active.
				if (event.getAction() == MotionEvent.ACTION_UP && mPinchMode == Mode.NONE && !mIsUWVPortScaling) {
					mScale = MAX_ZOOM;
					mPinchMode = Mode.ZOOM;
					// Maps the tapped point to the view's top-left corner: view x 0, a tap at 100
					// and scale 4 give dx -400, and -400 + 4*100 is 0.
					dx = (mVideoSurfaceView.getX() - event.getX()) * mScale;
					dy = (mVideoSurfaceView.getY() - event.getY()) * mScale;

					applyUWVScaleAndTranslation();

					prevDx = dx;
					prevDy = dy;

					// Set only after the animation call, so this first clamp still uses the (scale
					// - 1) range; later touches go to the pan detector.
					mIsUWVPortScaling = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

	}

	/**
	 * Animates back to 1x at the origin, then clears the flag so the next tap release can zoom
	 * again.
	 */
	public void setDefaultUWVScale() {
		dx = 0;
		dy = 0;
		mScale = MIN_ZOOM;
		mPinchMode = Mode.NONE;
		applyUWVScaleAndTranslation();
		mIsUWVPortScaling= false;
	}
}
