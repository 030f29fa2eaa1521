/*
 * Fills fixed circle slots in the dialog_circle_menu layout with filter item text, one slot per
 * item, rather than using a list view. onCreateView inflates the layout, wires the close button to
 * CircleMenuCloseListener, then calls bindMenuItems. For each item it finds the matching slot,
 * makes it visible, sets its text and index tag, adds a click handler, and fills the selected
 * slot's background. Item clicks consult getListener, which returns null.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;

@SuppressLint("ValidFragment")
public class CircleMenuDialog extends BaseDialog {
    public interface Listener {

    }

    private View contentView;
    private CircleMenuCloseListener closeListener;

    /**
     * Starts empty, so bindMenuItems never meets null. Every element must be a ResponseFilters.Item.
     */
    private ArrayList items = new ArrayList();
    /**
     * Defaults to 0, so the first slot is filled unless this changes.
     */
    private int selectedIndex;


    public CircleMenuDialog() {
        this.closeListener = new CircleMenuCloseListener();

        this.closeListener.dialog = this;
    }

    // no listener is ever assigned to this dialog
    static Listener getListener(CircleMenuDialog dialog) {
        return null;
    }

    private void bindMenuItems() {
        // Only the first items.size() slots are touched; the rest keep their layout visibility. An
        // index of 10 or more resolves to circle_menu_layout_10, so an eleventh item overwrites
        // the tenth slot.
        for (int i=0; i<items.size(); i++) {
            TextView item = getMenuItemView(i);
            item.setVisibility(View.VISIBLE);
            item.setText(getItemText(i));
            // The tag holds the slot's item index, boxed as an Integer.
            item.setTag(i);

            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CircleMenuDialog.getListener(CircleMenuDialog.this) != null) {

                    }
                }
            });

            // Only the selected slot gets a background here; the others keep the one from the
            // layout.
            if (i == selectedIndex) {
                item.setBackgroundResource(R.drawable.circle_purple_fill);
            }
        }
    }

    /**
     * Text of five or more characters breaks after its first two: "ABCDE" becomes "AB\nCDE", while
     * "ABCD" stays as is. A null text throws NullPointerException.
     */
    private String getItemText(int index) {
        ResponseFilters.Item item = (ResponseFilters.Item) items.get(index);

        String text = item.text;
        if (text.length() >= 5) {
            text = text.substring(0, 2) + "\n" + text.substring(2, text.length());
        }
        return text;
    }

    /**
     * Maps indices 0 to 8 to layouts 1 to 9 and every other index, negatives included, to layout
     * 10. Each slot's first child is cast to TextView.
     */
    private TextView getMenuItemView(int index) {
        if (index == 0) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_1)).getChildAt(0);
        } else if (index == 1) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_2)).getChildAt(0);
        } else if (index == 2) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_3)).getChildAt(0);
        } else if (index == 3) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_4)).getChildAt(0);
        } else if (index == 4) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_5)).getChildAt(0);
        } else if (index == 5) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_6)).getChildAt(0);
        } else if (index == 6) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_7)).getChildAt(0);
        } else if (index == 7) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_8)).getChildAt(0);
        } else if (index == 8) {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_9)).getChildAt(0);
        } else {
            return (TextView) ((RelativeLayout) contentView.findViewById(R.id.circle_menu_layout_10)).getChildAt(0);
        }
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super's view is ignored. contentView must be inflated before bindMenuItems, because
        // getMenuItemView searches it.
        super.onCreateView(inflater, container, savedInstanceState);


        contentView = inflater.inflate(R.layout.dialog_circle_menu, null, false);
        contentView.findViewById(R.id.close_btn).setOnClickListener(closeListener);

        bindMenuItems();

        return contentView;
    }
}
