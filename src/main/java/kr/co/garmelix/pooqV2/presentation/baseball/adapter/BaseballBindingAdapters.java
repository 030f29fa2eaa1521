/*
 * Static data-binding adapters for baseball layouts. Each method maps XML attributes onto a view:
 * it picks the alarm and checkbox icons, sets a layout's width, shows or hides an indexed title
 * colorized through Utils.colorizeSubstring, or picks one of two button labels by type. Every
 * result depends only on the bound values, and no state is kept.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;

import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto;
import kr.co.garmelix.pooqV2.utils.Utils;

@SuppressWarnings("unused")
public abstract class BaseballBindingAdapters {

    @BindingAdapter(value = {"enableAlarm", "alarmVisible"})
    public static void setAlarmIcon(ImageView image, String enableAlarm, String alarmVisible) {
        // The icon appears only when alarmVisible is "y" in any case, and enableAlarm then picks
        // on or off. For example, ("N", "y") shows the off icon. Both strings must be non-null.
        if(alarmVisible.equalsIgnoreCase("y")) {
            if(enableAlarm.equalsIgnoreCase("y")) {
                image.setImageResource(R.drawable.ic_detail_alart_on);
            } else {
                image.setImageResource(R.drawable.ic_detail_alart_off);
            }
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @BindingAdapter(value = {"widthRatio"})
    public static void setLayoutWidth(ConstraintLayout layout, int width) {
        // The bound int is taken as a pixel width and replaces the current one. requestLayout
        // applies the change.
        layout.getLayoutParams().width = width;
        layout.requestLayout();
    }

    @BindingAdapter(value = {"titleList", "titleIndex", "highLight"})
    public static void setTitleText(View view, List titleList, int index, String highLight) {
        // This is a regex for a literal pipe. The text before the first '|' goes to
        // colorizeSubstring with highLight, so "A|B" passes "A".
        final String TAG_SPLIT = "\\|";
        try {
            // A null list, an index past the end, or empty text hides the view. Any exception,
            // such as from a non-TitlelistDto element, also hides it.
            if(titleList != null && titleList.size() > index) {
                String text = ((TitlelistDto)titleList.get(index)).getText();
                if(TextUtils.isEmpty(text)) {
                    view.setVisibility(View.GONE);
                } else {
                    view.setVisibility(View.VISIBLE);
                    if(view instanceof TextView) {
                        ((TextView)view).setText(Utils.colorizeSubstring(text, text.split(TAG_SPLIT)[0], highLight));
                    }
                }
            } else {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            if(view != null) {
                view.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }

    @BindingAdapter(value = {"cheeringTeam", "interestTeam"})
    public static void setCheckboxIcon(ImageView image, boolean cheeringTeam, boolean interestTeam) {
        // If exactly one flag is true, that flag's "on" icon is used. Both true or both false fall
        // to the cheer-off icon.
        if (cheeringTeam && !interestTeam) {
            image.setImageResource(R.drawable.checkbox_sports_cheer_on);
        } else if(!cheeringTeam && interestTeam) {
            image.setImageResource(R.drawable.checkbox_sports_interest_on);
        } else {
            image.setImageResource(R.drawable.checkbox_sports_cheer_off);
        }
    }

    @BindingAdapter(value = {"labelText1", "labelText2", "type"})
    public static void setButtonText(TextView textView, String labelText1, String labelText2, String type) {
        // "PREV" or "CANCEL" shows labelText2, and any other type shows labelText1. type must be
        // non-null.
        if(type.equals("PREV") || type.equals("CANCEL")) {
            textView.setText(labelText2);
        } else {
            textView.setText(labelText1);
        }
    }
}
