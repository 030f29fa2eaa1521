/*
 * Shows one row of the player settings menu, with a title and an optional current value, and
 * reports taps on the row to an ItemSelectListener. The constructor stores its arguments and calls
 * initView, which inflates the layout, binds the views and fills them in. A tap passes the row's
 * option list and its shown value to the listener, and setValue changes that value later.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingMainItemView extends RelativeLayout {

    private Context context;
    private View contentView;
    private ItemSelectListener listener;

    private int settingType;
    private String titleText;
    private String value;
    private ArrayList options;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set_value)
    TextView tvSetValue;

    /**
     * The views are inflated and bound here, so tvSetValue exists before any call to setValue. The
     * listener must be non-null, because onClickItem calls it without a check.
     */
    public PlayerSettingMainItemView(Context context, int type, String title, ArrayList options, String value, ItemSelectListener listener) {
        super(context);

        this.context = context;
        this.settingType = type;
        this.titleText = title;
        this.options = options;
        this.value = value;
        this.listener = listener;

        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout under this RelativeLayout, and the
        // bind on the next line must run before the views are filled in.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_main, this);
        ButterKnife.bind(this, contentView);

        tvTitle.setText(titleText);

        // A null or empty value hides the value text, and only setValue can show it again.
        if(!TextUtils.isEmpty(value)) {
            tvSetValue.setText(value);
        } else {
            tvSetValue.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.layout_item)
    void onClickItem() {
        // This reports the text on screen, not the value field; after setValue("X") the listener
        // receives "X". The raw options list is passed on as is.
        listener.onItemSelected(options, tvSetValue.getText().toString());
    }

    public void setValue(String value) {
        this.value = value;
        tvSetValue.setText(value);
        // Visibility is set in both directions here, unlike initView, so clearing the value hides
        // the text and setting a new one shows it again.
        tvSetValue.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
    }

    public interface ItemSelectListener {
        void onItemSelected(ArrayList<String> list, String value);
    }
}
