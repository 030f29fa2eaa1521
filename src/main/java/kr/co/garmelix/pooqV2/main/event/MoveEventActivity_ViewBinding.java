/*
 * Wires MoveEventActivity's two title bar buttons to its onClick through debouncing click
 * listeners, and removes those listeners again on unbind. The one-argument constructor looks the
 * buttons up in the window's decor view, and the two-argument form takes any source view.
 */
package kr.co.garmelix.pooqV2.main.event;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class MoveEventActivity_ViewBinding implements Unbinder {
    private MoveEventActivity target;

    /**
     * The buttons are kept so unbind can detach their listeners.
     */
    private View closeButton, backButton;

    public MoveEventActivity_ViewBinding(MoveEventActivity target) {
        // Uses the whole window's decor view as the root for the ID lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MoveEventActivity_ViewBinding(MoveEventActivity target, View source) {
        this.target = target;

        View view;
        // Throws if titleLeftBtn0 is missing from the source view.
        backButton = view = Utils.findRequiredView(source, R.id.titleLeftBtn0,  "method 'onClick'");
        // DebouncingOnClickListener drops repeated taps in quick succession and passes the rest to
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        // The close button uses the same activity method; onClick tells the two apart by view ID.
        closeButton = view = Utils.findRequiredView(source,  R.id.titleRightBtn1,  "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners stops further taps from reaching the activity through this
        // binding.
        backButton.setOnClickListener(null);
        backButton = null;

        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
