/*
 * Finds the settings activity's frame layout and toolbar by id in a source view and stores them in
 * that activity's fields. It also routes clicks on two title buttons to the activity's onClick
 * through debouncing listeners. The one-argument constructor searches from the window's decor
 * view, so the activity's content must already be set. Every lookup is required, so a missing id
 * fails at bind time. unbind reverses all of this.
 */
package kr.co.garmelix.pooqV2.main.setting;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class SettingsActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the bound activity until unbind, and doubles as the flag that tells whether unbind has
	 * already run.
	 */
	private SettingsActivity target;

	private View titleLeftButton;
	private View titleRightButton;

	public SettingsActivity_ViewBinding(SettingsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
		this.target = target;

		target.frameLay = Utils.findRequiredViewAsType(source, R.id.frame_lay, "field 'frameLay'", FrameLayout.class);
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

		titleLeftButton = Utils.findRequiredView(source, R.id.titleLeftBtn0, "method 'onClick'");
		titleLeftButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		titleRightButton = Utils.findRequiredView(source, R.id.titleRightBtn1, "method 'onClick'");
		titleRightButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		SettingsActivity target = this.target;
		// unbind is one-shot: the target is nulled here, so a second call finds null and throws
		// instead of clearing listeners twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.frameLay = null;
		target.toolbar = null;

		titleLeftButton.setOnClickListener(null);
		titleLeftButton = null;
		titleRightButton.setOnClickListener(null);
		titleRightButton = null;
	}
}
