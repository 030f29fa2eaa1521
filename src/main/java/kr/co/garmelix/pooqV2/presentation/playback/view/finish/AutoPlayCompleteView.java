/*
 * Full-screen end-of-playback panel offering back, replay, and jumps to the previous or next
 * episode. setEpisodes stores both episodes and the content type, fills thumbnails and labels
 * through bindEpisodes, then records the listener that onClick forwards button presses to.
 * bindViewModel gets a PlayerViewModel from the given store and observes its picture-in-picture
 * LiveData, so the full and PiP layers swap as the mode changes. refresh inflates the layout
 * again, rebinds the stored episodes and reapplies the current PiP state read from the view model.
 */
package kr.co.garmelix.pooqV2.presentation.playback.view.finish;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarania.wvbusiness.definition.ContentType;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseVodContents;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerViewModel;
import kr.co.garmelix.pooqV2.utils.ImageLoader;

public class AutoPlayCompleteView extends FrameLayout {
    /**
     * The single child added by initView, kept so refresh can remove it before inflating a fresh
     * copy.
     */
    private View               inflatedView;
    /**
     * Binding handle for the current inflatedView; refresh unbinds it before initView replaces it.
     */
    private Unbinder           unbinder;
    private Context            context;
    private AutoPlayListener   listener;
    @BindView(R.id.iv_auto_play_next_episode)
    ImageView     ivNextEpisode;
    @BindView(R.id.iv_auto_play_prev_episode)
    ImageView     ivPrevEpisode;
    @BindView(R.id.tv_auto_play_next_episode)
    TextView      tvNextEpisode;
    @BindView(R.id.tv_auto_play_prev_episode)
    TextView      tvPrevEpisode;
    @BindView(R.id.layout_next_episode_container)
    LinearLayout  layoutNextEpisodeContainer;
    @BindView(R.id.layout_prev_episode_container)
    LinearLayout  layoutPrevEpisodeContainer;
    @BindView(R.id.layer_container_full)
    View          layerContainerFull;
    @BindView(R.id.layer_container_pip)
    View          layerContainerPip;
    private ResponseVodContents.Episode prevEpisode;
    private ResponseVodContents.Episode nextEpisode;
    private ContentType contentType;
    /**
     * Null until bindViewModel runs; refresh reads it inside a try block.
     */
    private PlayerViewModel playerViewModel = null;

    public AutoPlayCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void onPipChanged(Boolean enabled) {
        setPipMode(enabled);
    }

    /**
     * The two layers are switched as a pair using INVISIBLE rather than GONE, so the hidden one
     * keeps its place in the layout; for example, enabled true leaves only layerContainerPip
     * visible.
     */
    private void setPipMode(boolean enabled) {
        if (enabled) {
            layerContainerFull.setVisibility(View.INVISIBLE);
            layerContainerPip.setVisibility(View.VISIBLE);
        } else {
            layerContainerFull.setVisibility(View.VISIBLE);
            layerContainerPip.setVisibility(View.INVISIBLE);
        }
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and attachToRoot false, so the view only joins this FrameLayout
        // when addView runs below.
        inflatedView = inflater.inflate(R.layout.view_auto_play_complete_protrait, null, false);
        // Binding has to come before bindEpisodes or setPipMode, because both use the bound
        // fields.
        unbinder = ButterKnife.bind(this, inflatedView);
        addView(inflatedView);
    }

    public void bindEpisodes() {
        // 이전화 및 다음화 컨텐츠가 있을 때만 노출
        if (prevEpisode == null || TextUtils.isEmpty(prevEpisode.contentid)) {
            // The previous-episode block turns INVISIBLE and keeps its space, while the
            // next-episode block below turns GONE and collapses.
            layoutPrevEpisodeContainer.setVisibility(INVISIBLE);
        } else {
            // The same landscape placeholder drawable is passed for both placeholder arguments of
            // the loader.
            ImageLoader.getInstance().loadImageWithOptions(context,
                    prevEpisode.image,
                    ivPrevEpisode,
                    R.drawable.default_thumbnail_placeholder_landscape,
                    R.drawable.default_thumbnail_placeholder_landscape);
            tvPrevEpisode.setText(prevEpisode.text);
            layoutPrevEpisodeContainer.setVisibility(VISIBLE);
        }

        if (nextEpisode == null || TextUtils.isEmpty(nextEpisode.contentid)) {
            layoutNextEpisodeContainer.setVisibility(GONE);
        } else {
            ImageLoader.getInstance().loadImageWithOptions(context,
                    nextEpisode.image,
                    ivNextEpisode,
                    R.drawable.default_thumbnail_placeholder_landscape,
                    R.drawable.default_thumbnail_placeholder_landscape);
            tvNextEpisode.setText(nextEpisode.text);
            layoutNextEpisodeContainer.setVisibility(VISIBLE);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    /**
     * Fields are assigned before bindEpisodes reads them, and the bound views already exist
     * because the constructor inflates and binds them.
     */
    public void setEpisodes(ResponseVodContents.Episode prevEpisode,
                            ResponseVodContents.Episode nextEpisode,
                            ContentType contentType,
                            AutoPlayListener listener) {
        this.contentType = contentType;
        this.prevEpisode = prevEpisode;
        this.nextEpisode = nextEpisode;
        bindEpisodes();
        this.listener = listener;
    }

    /**
     * Removes and unbinds the old child, inflates and binds a new one, then reapplies the stored
     * episodes. If the view model is unset or the context is not a FragmentActivity, the exception
     * is caught and both layers keep their inflated visibility.
     */
    public void refresh() {
        this.removeView(inflatedView);
        unbinder.unbind();
        initView();
        bindEpisodes();
        try {
            boolean pipEnabled = playerViewModel.isInPipMode((FragmentActivity) getContext());
            setPipMode(pipEnabled);
        } catch (Exception e) {
        }
    }

    public void bindViewModel(ViewModelStore owner, LifecycleOwner lifecycleOwner) {
        // ViewModelProvider only calls this factory when the store holds no PlayerViewModel yet;
        // the new instance starts with pending seek -1, and any later call on the same store
        // returns that same instance.
        playerViewModel = new ViewModelProvider(owner, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                PlayerViewModel viewModel = new PlayerViewModel();
                viewModel.setPendingSeek(-1L);
                return (T)viewModel;
            }
        }).get(PlayerViewModel.class);

        // Tied to lifecycleOwner, so updates arrive only while it is active and stop once it is
        // destroyed.
        playerViewModel.getPipModeLive().observe(lifecycleOwner, this::onPipChanged);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * The binding class routes all four buttons here, and the view id chooses which listener
     * method runs.
     */
    @OnClick
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_arrow:
                listener.onBack();
                break;
            case R.id.btn_auto_play_replay:
                listener.onReplay();
                break;
            case R.id.btn_auto_play_prev_episode:
                // Sends the stored content type along with the chosen episode's id.
                listener.onEpisodeSelected(prevEpisode.contentid, contentType);
                break;
            case R.id.btn_auto_play_next_episode:
                listener.onEpisodeSelected(nextEpisode.contentid, contentType);
                break;
        }
    }



    public interface AutoPlayListener {
        void onBack();
        void onReplay();
        void onEpisodeSelected(String contentid, ContentType contentType);
    }
}
