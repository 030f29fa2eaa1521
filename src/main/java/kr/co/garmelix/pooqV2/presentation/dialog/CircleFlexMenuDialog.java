/*
 * Shows filter items as circular text labels in an AutofitRecyclerView inside a BaseDialog, with a
 * close button handled by CircleFlexMenuCloseListener. onCreateView inflates the layout, finds the
 * list and gives it a new ListAdapter over this dialog's items list. The adapter holds the same
 * list object, not a copy, so it reads whatever the dialog's list holds when it binds. The item at
 * selectedIndex gets a filled circle, the rest an outlined one. Item clicks consult getListener,
 * which returns null.
 */
package kr.co.garmelix.pooqV2.presentation.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseFilters;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.presentation.customview.AutofitRecyclerView;

@SuppressLint("ValidFragment")
public class CircleFlexMenuDialog extends BaseDialog {
    public interface Listener {
        
    }

    private View contentView;
    private CircleFlexMenuCloseListener closeListener;

    /**
     * Starts empty, so the adapter's size() never meets null. Every element must be a
     * ResponseFilters.Item.
     */
    private ArrayList items = new ArrayList();
    /**
     * Defaults to 0, so the first item is drawn as selected unless this changes.
     */
    private int selectedIndex;
    private AutofitRecyclerView menuList;


    public CircleFlexMenuDialog() {
        this.closeListener = new CircleFlexMenuCloseListener();

        this.closeListener.dialog = this;
    }

    // no listener is ever assigned to this dialog
    static Listener getListener(CircleFlexMenuDialog dialog) {
        return null;
    }

    private void setupMenuList() {
        // Tells RecyclerView that item changes do not change its own size.
        menuList.setHasFixedSize(true);
        menuList.setAdapter(new ListAdapter(items));
    }

    class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public class ItemViewHolder extends  RecyclerView.ViewHolder {
            TextView label;

            public ItemViewHolder(View view) {
                super(view);

                label = (TextView) view.findViewById(R.id.circleMenuTxt);
            }
        }

        private ArrayList items;

        public ListAdapter(ArrayList items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int position) {
            // Inflated with a null parent, so the item root's XML layout params are not applied.
            View v = View.inflate(getActivity(), R.layout.circle_text_layout, null);
            return new ItemViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so holders are never reused across positions.
            // Five items make five types, each with its own pool.
            return position;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder view, final int position) {
            // Throws ClassCastException if an element is not a ResponseFilters.Item.
            final ResponseFilters.Item item = (ResponseFilters.Item) items.get(position);

            ItemViewHolder holder = (ItemViewHolder) view;

            holder.label.setText(item.text);

            // Both branches set a background, so a rebound holder never keeps an earlier one.
            if (selectedIndex == position) {
                holder.label.setBackgroundResource(R.drawable.circle_purple_fill);
            } else {
                holder.label.setBackgroundResource(R.drawable.circle_purple_stroke);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getListener returns null, so the tap has no effect.
                    if (CircleFlexMenuDialog.getListener(CircleFlexMenuDialog.this) != null) {
                        
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super's returned view is ignored; the inflated contentView is returned.
        super.onCreateView(inflater, container, savedInstanceState);

        contentView = inflater.inflate(R.layout.dialog_flex_circle_menu, null, false);
        contentView.findViewById(R.id.close_btn).setOnClickListener(closeListener);

        menuList = (AutofitRecyclerView)contentView.findViewById(R.id.menuList);
        setupMenuList();

        return contentView;
    }
}
