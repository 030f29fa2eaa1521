/*
 * Shows one row of the player settings list: a title and, when a current value is given, that
 * value beside it. Tapping the row hands the listener the row's option list and the value on
 * screen, and setValue lets the caller update that value after a choice. The constructor inflates
 * and binds the children, so the listener and arguments must be ready before construction.
 */
package kr.co.garmelix.pooqV2.player.setting;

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
    private ItemClickListener listener;

    private View rootView;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_set_value)
    TextView tvSetValue;

    private String title;
    private ArrayList<String> items;
    private String value;

    public PlayerSettingMainItemView(Context context, int type, String title, ArrayList<String> items, String value, ItemClickListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        // items is stored as given and handed back unchanged on every click.
        this.items = items;
        this.value = value;
        this.listener = listener;
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly under the row. Binding must
        // follow so that tvTitle and tvSetValue are non-null before they are used below.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_main, this);
        ButterKnife.bind(this, rootView);

        tvTitle.setText(title);
        if(!TextUtils.isEmpty(value)) {
            tvSetValue.setText(value);
        }else {
            tvSetValue.setVisibility(GONE);
        }
    }

    @OnClick(value = {R.id.layout_item})
    void onClickItem() {
        // Sends the displayed text, not the value field. The two match after setValue, but if the
        // constructor got an empty value, the text is whatever the layout holds. A null listener
        // throws here.
        listener.onItemClicked(items, tvSetValue.getText().toString());
    }

    public void setValue(String value) {
        this.value = value;
        // As in initView, a null or empty value hides the value text; otherwise it is shown.
        tvSetValue.setText(value);
        tvSetValue.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }

    public interface ItemClickListener {
        void onItemClicked(ArrayList<String> items, String value);
    }
}
