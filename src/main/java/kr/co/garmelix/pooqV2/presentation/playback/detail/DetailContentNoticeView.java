/*
 * Vertical LinearLayout that shows one content notice as a clickable row. The constructor keeps
 * the notice and listener, gets a LayoutInflater from the context's system service, and adds the
 * row. A click on the row passes the stored notice back to the listener.
 */
package kr.co.garmelix.pooqV2.presentation.playback.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseContentNotices;

public class DetailContentNoticeView extends LinearLayout {
    private OnNoticeClickListener listener;
    private ResponseContentNotices.ResponsePlayerNoticeDetail notice;
    private Context context;
    private LayoutInflater inflater;

    public DetailContentNoticeView(Context context, ResponseContentNotices.ResponsePlayerNoticeDetail notice, OnNoticeClickListener listener) {
        super(context);

        this.context = context;
        this.notice = notice;
        this.listener = listener;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        setOrientation(LinearLayout.VERTICAL);
        addNoticeView();
    }

    private void onNoticeClick(View view) {
        // The clicked view is ignored; the callback always receives the notice given at
        // construction.
        listener.onNoticeSelected(notice);
    }

    public void addNoticeView() {
        // Inflated with attachToRoot false so the row can be set up before addView; each call
        // appends another row for the same notice.
        LinearLayout linearLayout = (LinearLayout)inflater.inflate(R.layout.view_player_detail_program_notice, this, false);

        RelativeLayout layoutNotice = linearLayout.findViewById(R.id.layout_detail_notice);
        layoutNotice.setOnClickListener(this::onNoticeClick);

        TextView tvTitle = linearLayout.findViewById(R.id.tv_detail_notice_title);
        tvTitle.setText(notice.getTitle());

        addView(linearLayout);
    }

    public interface OnNoticeClickListener {
        void onNoticeSelected(ResponseContentNotices.ResponsePlayerNoticeDetail notice);
    }
}
