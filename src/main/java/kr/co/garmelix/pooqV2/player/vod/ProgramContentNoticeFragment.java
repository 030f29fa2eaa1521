/*
 * Shows one program notice inside the player screen. newInstance stores the notice in the
 * arguments, onCreateView inflates the layout and binds the text views, and onViewCreated reads
 * the notice back to fill in the title, date and description. onDestroy releases the bindings.
 */
package kr.co.garmelix.pooqV2.player.vod;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.player.PlayerActivity;
import kr.co.garmelix.pooqV2.remote.model.ResponseContentNotices;

public class ProgramContentNoticeFragment extends BaseFragment {
    private BaseActivity host;

    private ResponseContentNotices.ResponsePlayerNoticeDetail noticeDetail;

    @BindView
    TextView tvNoticeTitle;
    @BindView
    TextView tvNoticeDate;
    @BindView
    TextView tvNoticeDescription;

    public static ProgramContentNoticeFragment newInstance(ResponseContentNotices.ResponsePlayerNoticeDetail notice) {
        ProgramContentNoticeFragment fragment = new ProgramContentNoticeFragment();
        // Passing the notice through arguments lets the framework restore it when it recreates the
        // fragment; the key must match the one read in onViewCreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable("notice", notice);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attached activity must be a BaseActivity or this cast throws.
        host = (BaseActivity) context;
    }

    /**
     * Closes by popping the child back stack of the player's current fragment, which removes this
     * notice when it was pushed there; the cast throws if the host is not a PlayerActivity.
     */
    @OnClick(R.id.button_close)
    void onClickClose() {
        ((PlayerActivity) host).getCurrentFragment().getChildFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_content_notice, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a repeated call from unbinding twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noticeDetail = (ResponseContentNotices.ResponsePlayerNoticeDetail) getArguments().getSerializable("notice");

        tvNoticeTitle.setText(noticeDetail.getTitle());
        tvNoticeDate.setText(noticeDetail.getNoticedate());
        tvNoticeDescription.setText(noticeDetail.getDescription());
    }
}
