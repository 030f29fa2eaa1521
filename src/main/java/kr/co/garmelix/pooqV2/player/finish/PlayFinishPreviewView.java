/*
 * Shows an overlay with one of two panels: a timemachine panel with a title, text and up to two
 * buttons, or a finish panel with text and up to two buttons. Clicks are reported to a
 * PreviewListener. Each constructor stores the context and inflates the layout. setPreviewInfo
 * then picks the panel from the content type, fills its views and stores each button's key string
 * as a view tag. The click handlers read those tags back and pass them to the listener, so nothing
 * is reported until setPreviewInfo has supplied a listener.
 */
package kr.co.garmelix.pooqV2.player.finish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooq.player.videoview.VideoView;
import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.utils.CommonUtils2;

public class PlayFinishPreviewView extends FrameLayout {
	private Context context;
	/**
	 * Null until setPreviewInfo runs; every click handler checks it, so clicks before then are
	 * dropped.
	 */
	private PreviewListener listener;

	@BindView(R.id.layout_timemahcine_preview_container) FrameLayout layoutTimemachinePreviewContainer;
	@BindView(R.id.tv_player_timemahcine_preview_title) TextView tvTimemachineTitle;
	@BindView(R.id.tv_player_timemahcine_preview_content) TextView tvTimemachineContent;
	@BindView(R.id.tv_player_timemahcine_preview_button_left) TextView tvTimemachineLeftButton;
	@BindView(R.id.tv_player_timemahcine_preview_button_right) TextView tvTimemachineRightButton;
	@BindView(R.id.player_timemahcine_preview_button_left_container) FrameLayout layoutTimemachineLeftButtonContainer;
	@BindView(R.id.player_timemahcine_preview_button_right_container) FrameLayout layoutTimemachineRightButtonContainer;

	@BindView(R.id.layout_finish_preview_container) FrameLayout layoutFinishPreviewContainer;
	@BindView(R.id.tv_player_finish_preview_content) TextView tvFinishContent;
	@BindView(R.id.tv_player_finish_preview_button_left) TextView tvFinishLeftButton;
	@BindView(R.id.tv_player_finish_preview_button_right) TextView tvFinishRightButton;
	@BindView(R.id.player_finish_preview_button_left_container) FrameLayout layoutFinishLeftButtonContainer;
	@BindView(R.id.player_finish_preview_button_right_container) FrameLayout layoutFinishRightButtonContainer;

	public PlayFinishPreviewView(Context context) {
		super(context);
		this.context = context;

		initView();
	}

	public PlayFinishPreviewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initView();
	}

	public PlayFinishPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;

		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_player_finish_preview, null, false);
		ButterKnife.bind(this, view);
		addView(view);
	}

	@OnClick(R.id.btn_timemahcine_preview_end_close)
	void onCloseClicked() {
		if (listener != null) {
			listener.onPreviewEndHide();
		}
	}

	@OnClick(R.id.btn_back_arrow)
	void onExitClicked() {
		if (listener != null) {
			listener.onPreviewExist();
		}
	}

	@OnClick({R.id.player_timemahcine_preview_button_left_container, R.id.player_finish_preview_button_left_container})
	void onLeftButtonClicked() {
		if (listener != null) {
			// The tag on the timemachine left text is read even when the finish panel is shown;
			// this works because setPreviewInfo tags both left texts with the same key.
			listener.onPreviewButtonClicked((String)tvTimemachineLeftButton.getTag());
		}
	}

	@OnClick({R.id.player_timemahcine_preview_button_right_container, R.id.player_finish_preview_button_right_container})
	void onRightButtonClicked() {
		if (listener != null) {
			// If setPreviewInfo got a null right key, no tag is written, but the shown panel's
			// right container is then hidden, so this handler cannot be reached from it.
			listener.onPreviewButtonClicked((String)tvTimemachineRightButton.getTag());
		}
	}

	/**
	 * Each constant's toString returns a lowercase key instead of its name, e.g. EVENT_PURCHASE
	 * gives "eventpurchase".
	 */
	public static enum PreviewButtonType {
		LOGIN {
			public String toString() {
				return "login";
			}
		},
		JOIN {
			public String toString() {
				return "join";
			}
		},
		QUALITY {
			public String toString() {
				return "quality";
			}
		},
		PURCHASE {
			public String toString() {
				return "purchase";
			}
		},
		EVENT_PURCHASE {
			public String toString() {
				return "eventpurchase";
			}
		},
		VERIFY {
			public String toString() {
				return "verify";
			}
		},

		CONFIRM {
			public String toString() {
				return "confirm";
			}
		},
		CANCEL {
			public String toString() {
				return "cancel";
			}
		},
	}

	/**
	 * Padding goes to the finish panel only, not to this view or the timemachine panel; invalidate
	 * asks for that panel to be redrawn.
	 */
	@Override
	public void setPadding (int left, int top, int right, int bottom) {
		layoutFinishPreviewContainer.setPadding(left, top, right, bottom);
		layoutFinishPreviewContainer.invalidate();
	}

	/**
	 * contentType must not be null, since equals is called on it. The left key is stored as the
	 * tag on both left texts, while the visible label is whatever
	 * CommonUtils2.getPreviewButtonString returns for the key. For example, a TIMEMACHINE call
	 * with a null right key shows the timemachine panel, hides its right container and leaves the
	 * right tag as it was.
	 */
	public void setPreviewInfo(VideoView.ContentType contentType, String eventTitle, String eventContent, String leftButtonText, String rightButtonText,
							PreviewListener listener) {

		tvTimemachineLeftButton.setTag(leftButtonText);
		tvFinishLeftButton.setTag(leftButtonText);

		if(contentType.equals(VideoView.ContentType.TIMEMACHINE)) {
			layoutTimemachinePreviewContainer.setVisibility(VISIBLE);
			layoutFinishPreviewContainer.setVisibility(GONE);
			tvTimemachineTitle.setText(eventTitle);
			tvTimemachineContent.setText(eventContent);
			tvTimemachineLeftButton.setText(CommonUtils2.getPreviewButtonString(context, leftButtonText));
			if(rightButtonText != null) {
				tvTimemachineRightButton.setText(CommonUtils2.getPreviewButtonString(context, rightButtonText));
				tvTimemachineRightButton.setTag(rightButtonText);
				layoutTimemachineRightButtonContainer.setVisibility(VISIBLE);
			} else {
				layoutTimemachineRightButtonContainer.setVisibility(GONE);
			}
		}
		else {
			layoutTimemachinePreviewContainer.setVisibility(GONE);
			layoutFinishPreviewContainer.setVisibility(VISIBLE);
			tvFinishContent.setText(eventContent);
			tvFinishLeftButton.setText(CommonUtils2.getPreviewButtonString(context, leftButtonText));
			if(rightButtonText != null) {
				tvFinishRightButton.setText(CommonUtils2.getPreviewButtonString(context, rightButtonText));
				tvFinishRightButton.setTag(rightButtonText);
				// the right-button click handler reads its tag from the timemachine button
				tvTimemachineRightButton.setTag(rightButtonText);
				layoutFinishRightButtonContainer.setVisibility(VISIBLE);
			} else {
				layoutFinishRightButtonContainer.setVisibility(GONE);
			}
		}

		// Replaces any earlier listener; passing null turns off every click report.
		this.listener = listener;
	}
}
