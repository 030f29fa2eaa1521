/*
 * Draws one choice in a settings sub-list: a title plus a check mark that shows only when the
 * choice is selected. Selection is set at construction, and no method here changes it afterwards.
 * A tap reports the title to the listener.
 */
package kr.co.garmelix.pooqV2.player.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

public class PlayerSettingSubItemView extends RelativeLayout {

    private Context context;
    private SubItemClickListener listener;

    private View rootView;

    @BindView(R.id.iv_check)
    ImageView ivCheck;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String title;
    private boolean selected;

    public PlayerSettingSubItemView(Context context, String title, boolean selected, SubItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.selected = selected;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_sub, this);
        ButterKnife.bind(this, rootView);

        tvTitle.setText(title);
        // Selected rows get an enabled title and a visible check. Unselected rows get a disabled
        // title and no check, and GONE also removes the check's space from the layout.
        tvTitle.setEnabled(selected);
        ivCheck.setVisibility(selected ? VISIBLE : GONE);
    }

    @OnClick(value = {R.id.layout_item})
    void onClickItem() {
        // The title text doubles as the choice's value, so the listener can only tell choices
        // apart if their titles differ.
        listener.onItemClicked(tvTitle.getText().toString());
    }

    public interface SubItemClickListener {
        void onItemClicked(String value);
    }
}
