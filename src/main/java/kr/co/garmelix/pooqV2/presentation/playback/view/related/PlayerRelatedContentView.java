/*
 * Deprecated panel that inflates a related-contents layout into itself, binds its title and list
 * views with ButterKnife, and hides itself when the close button is clicked. All setup happens in
 * the constructor through initView().
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.related;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;

@Deprecated
public class PlayerRelatedContentView extends FrameLayout{

    /**
     * Kept only so initView() can get the layout inflater service.
     */
    private Context context;

    @BindView(R.id.tv_related_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    public PlayerRelatedContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Must run after context is assigned, since the inflater comes from it.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's own layout params are ignored and addView later
        // applies FrameLayout's defaults.
        View view = inflater.inflate(R.layout.view_player_related_contents, null, false);
        // Binds the annotated fields and the close handler from the inflated view.
        ButterKnife.bind(this, view);
        this.addView(view);
    }

    /**
     * Sets visibility to GONE; clicks pass through the binding's debouncing listener.
     */
    @OnClick(R.id.btn_related_close)
    public void onClickClose() {
        this.setVisibility(GONE);
    }
}
