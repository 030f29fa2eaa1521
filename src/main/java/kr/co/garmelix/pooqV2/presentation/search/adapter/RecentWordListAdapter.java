/*
 * Shows recent search words followed by a single footer row. Each word row displays its keyword,
 * reports taps by adapter position, and can delete its word from the shared list. The footer asks
 * for confirmation before clearing all words. Deletions and clears are reported to an
 * OnWordActionListener, which gets onClearAll whenever the list ends up empty.
 */
package kr.co.garmelix.pooqV2.presentation.search.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.ViewIds;
import kr.co.garmelix.pooqV2.utils.Utils;

/**
 * 최근 본 검색어 adapter
 */
public class RecentWordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Word list that the adapter edits in place; removeWord and the clear-all dialog change it
     * directly.
     */
    private ArrayList<String> items;
    /**
     * Receives row taps, single deletions and clear-all events.
     */
    private OnWordActionListener listener;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageButton deleteButton;
        TextView keywordText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageButton) itemView.findViewById(ViewIds.button_delete);
            keywordText = (TextView) itemView.findViewById(ViewIds.text_keyword);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView deleteAllText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            deleteAllText = (TextView) itemView.findViewById(ViewIds.text_delete_all);
        }
    }

    public RecentWordListAdapter(final ArrayList<String> items, OnWordActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface OnWordActionListener {
        void onItemClick(View view, int position);
        void onClearAll();
        void onKeywordDelete(String keyword);
    }

    @Override
    public int getItemCount() {
        // The footer is always counted, so an empty list still yields one row, and 3 words give a
        // count of 4.
        return items.size() + 1;    // 1 for footer
    }

    /**
     * 지울 단어가 존재하면 해당 단어를 지우고 단어의 위치를 반환, 없으면 -1
     */
    private int removeWord(String word) {
        // Removes only the first match: with a, b, a and word a it removes index 0, returns 0 and
        // leaves b, a.
        String keyword = "";

        for (int i = 0; i < items.size(); i++) {
            keyword = items.get(i);
            if (keyword.equals(word)) {    // 지울 단어가 존재하면 그 단어가 있는 위치 반환
                items.remove(i);
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last word: with 3 words, positions 0 to 2 are items of
        // type 0 and position 3 is the footer of type 1.
        if (position == items.size()) {
            return 1; // footer;
        }
        return 0; // item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Uses the holder's current absolute position rather than the position parameter.
        final int pos = holder.getAbsoluteAdapterPosition();
        final Context context = holder.itemView.getContext();

        if (holder instanceof ItemViewHolder) {
            // Binding is skipped when that position no longer falls inside the list.
            if (pos < items.size()) {
                final String keyword = items.get(pos);
                final ItemViewHolder itemHolder = (ItemViewHolder) holder;
                itemHolder.keywordText.setText(keyword);

                // Rows without a delete button get only the tap listener.
                if (itemHolder.deleteButton != null) {
                    itemHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // remove one delete
                            final int position = removeWord(keyword);
                            listener.onKeywordDelete(keyword);
                            // While words remain, only the removed row is notified; removing the
                            // last word calls onClearAll instead.
                            if (items.size() > 0) {
                                notifyItemRemoved(position);
                            } else {    // 아이템이 없으면 전부 지운거니까 footer 안보여주기
                                listener.onClearAll();
                            }
                        }
                    });
                }

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, so rows shifted by
                        // deletions report their current index, and taps that return NO_POSITION
                        // are ignored.
                        final int current = itemHolder.getAbsoluteAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            listener.onItemClick(v, current);
                        }
                    }
                });
            }
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The delete-all text opens an alert with the title, message, confirm and cancel
            // strings; the list is cleared and onClearAll called only when the callback's which
            // equals 11.
            footerHolder.deleteAllText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.showAlertDialog(false, context,
                            context.getResources().getString(R.string.recent_keyword_delete_alert_title),
                            context.getResources().getString(R.string.recent_keyword_delete_alert_msg),
                            context.getResources().getString(R.string.str_ok),
                            context.getResources().getString(R.string.str_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 11) {
                                        // 최근 검색어 정보 지우기
                                        items.clear();
                                        // 이벤트 처리
                                        listener.onClearAll();
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // View type 1 from getItemViewType yields the footer holder, and every other type yields
        // an item holder.
        if (viewType == 1) {
            view = View.inflate(parent.getContext(), R.layout.recent_search_word_list_footer, null);
            return new FooterViewHolder(view);  // footer
        } else {
            view = View.inflate(parent.getContext(), R.layout.recent_search_word_list_row, null);
            return new ItemViewHolder(view);    // item
        }
    }
}
