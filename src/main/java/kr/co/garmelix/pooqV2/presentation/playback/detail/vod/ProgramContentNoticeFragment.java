/*
 * Shows one player notice's title, date and description in a fragment. newInstance stores the
 * notice in the arguments under "notice". ButterKnife binds the text views in onCreateView, and
 * onViewCreated then reads the notice back and fills them. The close button pops the top entry of
 * the child back stack of the content fragment held by PlayerActivity.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail.vod;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;
import kr.co.garmelix.pooqV2.presentation.base.BaseActivity;
import kr.co.garmelix.pooqV2.presentation.base.BaseFragment;
import kr.co.garmelix.pooqV2.presentation.playback.PlayerActivity;

public class ProgramContentNoticeFragment extends BaseFragment {

    private ResponseContentNotices.ResponsePlayerNoticeDetail notice;
    private BaseActivity activity;
    @BindView(R.id.tv_program_notice_title) TextView tvNoticeTitle;
    @BindView(R.id.tv_program_notice_date) TextView tvNoticeDate;
    @BindView(R.id.tv_program_notice_description) TextView tvNoticeDescription;

    public static ProgramContentNoticeFragment newInstance(ResponseContentNotices.ResponsePlayerNoticeDetail param) {
        ProgramContentNoticeFragment fragment = new ProgramContentNoticeFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument so the notice is kept when the fragment is re-created.
        // onViewCreated reads it back with the same key.
        args.putSerializable("notice", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for onClickClose. A host that is not a BaseActivity fails here with
        // ClassCastException.
        activity = (BaseActivity) context;
    }

    /**
     * The binding class wires this method to button_close.
     */
    @OnClick(R.id.button_close)
    void onClickClose() {
        // Requires the host to be a PlayerActivity. Any other BaseActivity host throws
        // ClassCastException when the button is pressed.
        PlayerActivity playerActivity = (PlayerActivity)activity;
        playerActivity.getContentFragment().getChildFragmentManager().popBackStack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_program_content_notice, container, false);
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset turn a repeated pass into a no-op. The binding's unbind throws
        // IllegalStateException if called twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the argument set in newInstance. A fragment created without it gets null here and
        // throws NullPointerException at getTitle.
        ResponseContentNotices.ResponsePlayerNoticeDetail noticeDetail = (ResponseContentNotices.ResponsePlayerNoticeDetail) getArguments().getSerializable("notice");
        this.notice = noticeDetail;

        tvNoticeTitle.setText(noticeDetail.getTitle());
        tvNoticeDate.setText(this.notice.getNoticedate());
        tvNoticeDescription.setText(this.notice.getDescription());
    }
}
