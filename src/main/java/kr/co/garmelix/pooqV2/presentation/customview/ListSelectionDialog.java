/*
 * Shows a dialog with an optional title, a list of strings, and a cancel button. The current
 * choice is shown in bold, using a selected index read from the application's responseFilters and
 * picked by selectionType. Tapping a row dismisses the dialog and then reports the tapped adapter
 * position to the listener. Cancel only dismisses, and the listener is not called.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.PooqApplication;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.utils.Logger;

@SuppressLint("ValidFragment")
public class ListSelectionDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private TextView titleView;
    private View rootView;
    /**
     * Raw list whose elements must be CharSequence, because onBindViewHolder casts each one.
     */
    private ArrayList items;
    private String title;
    private ItemListener listener;
    /**
     * 0 channel, 1 VOD genre, 2 VOD sub-genre, 3 TV-cut genre, 4 movie genre, 5 sort order. Any
     * other value falls back to the channel index.
     */
    private int selectionType = 0;

    public interface ItemListener {
        void onClickItem(int position);
    }

    public ListSelectionDialog(String title, ArrayList items, int selectionType, ItemListener listener) {
        this.title = title;
        this.items = items;
        this.selectionType = selectionType;
        this.listener = listener;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.list_selection_dialog, null, false);
        titleView = rootView.findViewById(R.id.text_title);
        // With a null title the title view keeps whatever visibility the layout gives it.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        Button cancelButton = rootView.findViewById(R.id.button_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        recyclerView = rootView.findViewById(R.id.recycler);

        if (this.items != null && !this.items.isEmpty()) {
            // Fewer than seven rows shrink the list to wrap its content. For example, 3 items give
            // a short list, while 10 keep the layout's own height.
            if (this.items.size() < 7) {
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                recyclerView.setLayoutParams(params);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                // A null list shows zero rows rather than failing.
                return items != null ? items.size() : 0;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TextView view = (TextView) holder.itemView;
                view.setText((CharSequence) items.get(position));
                int selectedIdx;
                // Looked up on every bind, so the highlight reflects the application state at the
                // time each row is drawn or recycled.
                switch (selectionType) {
                    case 0:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedChannelIdx;
                        break;
                    case 1:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedVodGenreIdx;
                        break;
                    case 2:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedVodSubGenreIdx;
                        break;
                    case 3:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedTvCutGenreIdx;
                        break;
                    case 4:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedMovieGenreIdx;
                        break;
                    case 5:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedSortedIdx;
                        break;
                    default:
                        selectedIdx = ((PooqApplication) getActivity().getApplication()).responseFilters.selectedChannelIdx;
                        break;
                }
                // Both branches are needed because recycled rows can arrive bold; Typeface.create
                // with NORMAL clears the bold style from the current typeface.
                if (position == selectedIdx) {
                    view.setTypeface(view.getTypeface(), Typeface.BOLD);
                } else {
                    view.setTypeface(Typeface.create(view.getTypeface(), Typeface.NORMAL));
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_item_text, parent, false);
                return new ViewHolder(v);
            }

            class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
                public ViewHolder(View itemView) {
                    super(itemView);
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(View view) {
                    Logger.debug("onClick !! ");
                    // The dialog is dismissed before the listener runs, so the callback sees it
                    // already closing.
                    dismissDialog();
                    if (listener != null) {
                        // getAdapterPosition is read when the click happens, not when the holder
                        // was created, so recycled holders report their current row.
                        listener.onClickItem(getAdapterPosition());
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
