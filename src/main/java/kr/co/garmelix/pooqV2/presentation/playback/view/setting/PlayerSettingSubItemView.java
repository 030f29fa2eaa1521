/*
 * Shows one choice in a player settings submenu, with a title and a check mark, and reports taps
 * by title to a SubItemClickListener. The enabled flag passed in sets both whether the title is
 * enabled and whether the check is visible. Both are fixed once initView runs.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.setting;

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
    private View contentView;
    private SubItemClickListener listener;

    private String titleText;
    private boolean enabled;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_check)
    ImageView ivCheck;

    /**
     * The listener must be non-null, because onClickItem calls it without a check.
     */
    public PlayerSettingSubItemView(Context context, String title, boolean enabled, SubItemClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        this.titleText = title;
        this.enabled = enabled;

        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_player_setting_sub, this);
        ButterKnife.bind(this, contentView);

        tvTitle.setText(titleText);
        // One flag drives two outputs: enabled true gives an enabled title with the check shown,
        // and false gives a disabled title with the check gone.
        tvTitle.setEnabled(enabled);
        ivCheck.setVisibility(enabled ? VISIBLE : GONE);
    }

    @OnClick(R.id.layout_item)
    void onClickItem() {
        // The title text identifies the choice, so a row titled "X" reports "X" whether or not it
        // is checked. Two rows with the same title cannot be told apart.
        listener.onSubItemClicked(tvTitle.getText().toString());
    }

    public interface SubItemClickListener {
        void onSubItemClicked(String item);
    }
}
