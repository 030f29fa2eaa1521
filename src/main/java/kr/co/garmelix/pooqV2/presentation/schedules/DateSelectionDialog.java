/*
 * Dialog that lets the user pick one of seven consecutive days around today and reports the chosen
 * index, 0 to 6, to a listener. The constructor stores the preselected index, the cancelable flag
 * and the listener, and newInstance builds and shows the dialog in one step. onCreateView inflates
 * the layout, wires the close button, then labels each of the layout's first seven children with a
 * weekday and an MM/dd date and dims the preselected one. Tapping a day passes its index to the
 * listener and then dismisses the dialog.
 */
package kr.co.garmelix.pooqV2.presentation.schedules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;

@SuppressLint("ValidFragment")
public class DateSelectionDialog extends BaseDialog
{
    private int mSelectedDateIndex;
    private boolean mCancelable;
    private OnDateSelectedListener mListener;

    private View mRoot;
    private LinearLayout mLayout;
    private ImageButton mCloseButton;

    public interface OnDateSelectedListener {
        void onDateSelected(int selectedIndex);
    }

    /**
     * The flag goes straight to setCancelable, which decides whether back or outside taps may
     * close the dialog.
     */
    public DateSelectionDialog(int selected, boolean cancelable, OnDateSelectedListener listener) {
        mSelectedDateIndex = selected;
        mCancelable = cancelable;
        setCancelable(mCancelable);
        mListener = listener;
    }

    public static BaseDialog newInstance(Activity activity, int selected, boolean cancelable, OnDateSelectedListener listener) {
        return new DateSelectionDialog(selected, cancelable, listener).showInActivity(activity);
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
        super.onCreateView(inflater, container, savedInstanceState);

        mRoot = inflater.inflate(R.layout.dialog_date_selection, null, false);

        mLayout = (LinearLayout) mRoot.findViewById(R.id.layout);

        mCloseButton = (ImageButton) mRoot.findViewById(R.id.button_close);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismissDialog();
            }
        });

        bindDayViews();

        return mRoot;
    }

    // Position 3 is today; the seven entries run from three days back to three days ahead.
    private String formatDate(int position) {
        final Calendar date = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        // Calendar.add carries across month and year ends, so on 01/01 position 0 formats as
        // 12/29.
        date.add(Calendar.DATE, position-3);
        return formatter.format(date.getTime());
    }

    private String dayOfWeekLabel(int position) {
        final Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, position-3);
        // Uses the same offset as formatDate, so each label matches its date; maps Sunday through
        // Saturday to single-character Korean weekday labels.
        switch (day.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "일";
            case Calendar.MONDAY:
                return "월";
            case Calendar.TUESDAY:
                return "화";
            case Calendar.WEDNESDAY:
                return "수";
            case Calendar.THURSDAY:
                return "목";
            case Calendar.FRIDAY:
                return "금";
            case Calendar.SATURDAY:
                return "토";
        }
        return null;
    }

    private void bindDayViews() {
        // Requires mLayout to hold at least seven LinearLayout children, in display order.
        for(int i=0; i < 7; i++) {
            final LinearLayout child = (LinearLayout) mLayout.getChildAt(i);
            bindDayView(child, i);
            // The index is stored as a tag and read back in the handler, where the int cast
            // unboxes it.
            child.setTag(i);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is reported before the dialog is dismissed.
                    mListener.onDateSelected((int) child.getTag());
                    dismissDialog();
                }
            });
        }
    }

    /**
     * Each day view must hold the weekday TextView at child 0 and the date TextView at child 1.
     */
    private void bindDayView(LinearLayout dayView, int position) {
        TextView day = (TextView) dayView.getChildAt(0);
        day.setText(dayOfWeekLabel(position));
        TextView date = (TextView) dayView.getChildAt(1);
        date.setText(formatDate(position));

        // Only the preselected day gets the white_a30 colour; other days keep the layout's own
        // colour.
        if (position == mSelectedDateIndex) {
            day.setTextColor(getActivity().getResources().getColor(R.color.white_a30));
            date.setTextColor(getActivity().getResources().getColor(R.color.white_a30));
        }
    }
}
