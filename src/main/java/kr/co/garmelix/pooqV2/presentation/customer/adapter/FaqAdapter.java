/*
 * Shows FAQ entries from a LiveData holder as expandable rows, each with a category, a title and
 * an HTML answer shown in a WebView. The caller sets the data and, optionally, a search query or a
 * highlight keyword, then calls resetExpandedFlags. That call sizes the per-row expanded flags to
 * the current item count and opens the first row when a query or keyword is present. Binding
 * highlights matches in the title and body when a query is set, wraps the body in a styled HTML
 * page, and shows or hides each row's contents from the shared flags array.
 */
package kr.co.garmelix.pooqV2.presentation.customer.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseFaq;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.util.HighlightUtil;
import kr.co.garmelix.pooqV2.presentation.web.WebTrackingToolkitKt;
import kr.co.garmelix.pooqV2.utils.Utils;
import kr.co.garmelix.pooqV2.utils.LogUtil;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String logTag = LogUtil.Companion.makeLogTag(FaqAdapter.class);

    public PooqApplication app;
    private MutableLiveData faqData;
    private String searchQuery = "";
    /**
     * One flag per row, indexed by adapter position; it is allocated only in resetExpandedFlags,
     * so that call must run after data arrives and whenever the list size changes, because binding
     * reads it by position.
     */
    private boolean[] expandedFlags;
    /**
     * One-shot keyword: resetExpandedFlags consumes it, opening the first row once and then
     * setting it back to null.
     */
    private String highlightKeyword = null;

    public FaqAdapter(PooqApplication app) {
        this.app = app;
    }

    /**
     * Builds CSS that gives links the same color in the link, visited and hover states, so a
     * followed link does not change color in the answer body.
     */
    private String buildLinkCss() {
        return new StringBuffer()
            .append("a:link {color:")
            .append("#3887ff")
            .append(";}")
            .append("a:visited {color:")
            .append("#3887ff")
            .append(";}")
            .append("a:hover {color:")
            .append("#3887ff")
            .append(";}")
            .toString();
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView categoryText;
        public final TextView titleText;
        public final ImageView moreIcon;
        public final LinearLayout contentsLayout;
        public final WebView webView;

        public HeaderViewHolder(View view) {
            super(view);
            root = view;
            categoryText = view.findViewById(R.id.text_category);
            titleText = view.findViewById(R.id.text_title);
            moreIcon = view.findViewById(R.id.image_more);
            contentsLayout = view.findViewById(R.id.linear_contents);
            webView = view.findViewById(R.id.webView);
        }
    }


    /**
     * Clearing the query also rebuilds the flags, so every row collapses unless a pending
     * highlight keyword opens the first one.
     */
    public void clearSearch() {
        searchQuery = "";
        resetExpandedFlags();
        notifyDataSetChanged();
    }

    public void setData(MutableLiveData<ResponseFaq> data) {
        this.faqData = data;
    }

    public void setHighlightKeyword(String keyword) {
        highlightKeyword = keyword;
    }

    /**
     * Example: with 5 FAQs and the query "pay", the flags become true,false,false,false,false;
     * with no query and no keyword, all five are false. When the list is empty, the old array is
     * left untouched.
     */
    public void resetExpandedFlags() {
        int itemCount = getItemCount();
        if(itemCount > 0) {
            expandedFlags = new boolean[itemCount];
            Arrays.fill(expandedFlags, false);
            // A non-empty search query wins; in that case the highlight keyword is not cleared and
            // stays pending for a later reset.
            if (searchQuery != null && !"".equals(searchQuery)) {
                expandedFlags[0] = true;
            } else if (!TextUtils.isEmpty(highlightKeyword)) {
                expandedFlags[0] = true;
                highlightKeyword = null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The cast is needed because faqData is declared as a raw MutableLiveData.
        if(faqData != null && faqData.getValue() != null) {
            count = ((ResponseFaq)faqData.getValue()).getList().size();
        }

        return count;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Assumes faqData holds a value; getItemCount reports rows only in that case.
        ResponseFaq.List calculation = ((ResponseFaq)faqData.getValue()).getList().get(position);
        if (calculation != null) {
            HeaderViewHolder h = (HeaderViewHolder) holder;
            WebTrackingToolkitKt.trackWebViewInDatadog(h.webView);

            h.categoryText.setText(calculation.getFaqtypetext());

            // Uses the plain example text when no HTML version is present.
            String bodyHtml = calculation.getExample_html();
            if (bodyHtml == null) {
                bodyHtml = calculation.getExample();
            }
            if (searchQuery == null || "".equals(searchQuery)) {
                h.titleText.setText(calculation.getFaqtitle());
            } else {
                HighlightUtil.highlight(h.titleText, calculation.getFaqtitle(), searchQuery, "#3887ff");
                // The body goes through the HTML-aware highlighter while the title uses the
                // TextView helper, both with the same color string.
                bodyHtml = Utils.highlightHtml(bodyHtml, searchQuery, "#3887ff");

            }

            // Wraps the fragment in a full document so the stylesheet's text color, background
            // color and link CSS apply to it.
            bodyHtml =
                "<html>" +
                "<head>" +
                "<style type=\"text/css\">" +
                "body{color: #a5a5a5; background-color: #1b1b1b;}" +
                buildLinkCss() +
                "</style>" +
                "</head>" +
                "<body>" +
                bodyHtml +
                "</body>" +
                "</html>";

            // loadDataWithBaseURL takes the markup as is, so the '#' characters in the CSS colors
            // need no percent-encoding, as they would with loadData.
            h.webView.loadDataWithBaseURL(null, bodyHtml, "text/html", "utf-8", null);

            // 웹뷰 글자 크기 조절
            WebSettings webSettings = h.webView.getSettings();
            // Pins zoom at 100 percent, so the system font scale does not resize the answer text.
            webSettings.setTextZoom(100);

            // Reads this row's flag as set by resetExpandedFlags or by a previous tap.
            if (expandedFlags[position]) {
                h.moreIcon.setBackgroundResource(R.drawable.ic_list_minus);
                h.contentsLayout.setVisibility(View.VISIBLE);
            } else {
                h.moreIcon.setBackgroundResource(R.drawable.ic_list_plus);
                h.contentsLayout.setVisibility(View.GONE);
            }

            // A tap flips only this row's flag and rebinds just that item, so the other rows keep
            // their expanded state.
            h.root.setOnClickListener(v -> {
                expandedFlags[position] = !expandedFlags[position];
                notifyItemChanged(position);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View root = inflater.inflate(R.layout.item_faq_header, parent, false);
        return new HeaderViewHolder(root);
    }
}
