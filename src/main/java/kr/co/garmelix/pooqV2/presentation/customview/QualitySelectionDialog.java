/*
 * Shows a dialog that lists quality choices and passes the chosen item to a SelectionListener.
 * newInstance puts the list and listener straight into fields and then shows the dialog. onCreate
 * dismisses it when either is missing, for example when the system recreates the dialog through
 * its no-argument constructor. onViewCreated fills the list, a row click dismisses and then
 * notifies, and destroying the view clears the binding, the listener and the list.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarania.wvbusiness.definition.ContentType;

import java.util.ArrayList;
import java.util.List;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.data.model.ResponseListQualities;
import kr.co.garmelix.pooqV2.databinding.QualitySelectionDialogBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;

public class QualitySelectionDialog extends BaseDialog {


    public interface SelectionListener {
        void onSelected(ResponseListQualities.Item item);
    }

    private QualitySelectionDialogBinding binding;
    private ContentType contentType;
    private ResponseListQualities qualities;
    private SelectionListener selectionListener;
    /**
     * Taken from qualities in initArguments; the adapter copies it, and clearState empties it.
     */
    private List<ResponseListQualities.Item> qualityList;

    /**
     * Runs when the view is destroyed, so a click arriving after that finds no listener and only
     * dismisses.
     */
    private void clearState() {
        binding = null;
        selectionListener = null;
        qualityList.clear();
    }

    private void initArguments(final ContentType contentType, final ResponseListQualities qualities, final SelectionListener listener) {
        this.contentType = contentType;
        this.qualities = qualities;
        selectionListener = listener;
        qualityList = qualities.getQualityList();
    }

    private void onCancelClicked(View v) {
        dismissDialog();
    }

    /**
     * Dismisses first, so the dialog closes even when no listener is set.
     */
    private void onItemSelected(ResponseListQualities.Item item) {
        dismissDialog();
        if (selectionListener == null) {
            return;
        }
        selectionListener.onSelected(item);
    }

    public static BaseDialog newInstance(
            final AppCompatActivity parent,
            final ContentType contentType,
            final ResponseListQualities qualities,
            final SelectionListener selectionListener) {

        QualitySelectionDialog dialog = new QualitySelectionDialog();
        // The arguments go into fields before showing, so onCreate and onViewCreated see them;
        // they are not saved to a bundle.
        dialog.initArguments(contentType, qualities, selectionListener);
        return dialog.showDialog(parent, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either value missing leaves nothing to show or notify, so the dialog closes at once.
        if (qualityList == null || selectionListener == null) {
            if (qualityList == null) {
                // An empty list keeps clearState's clear() call from failing if this dismissed
                // dialog's view is destroyed.
                qualityList = new ArrayList<>();
            }
            dismissDialog();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = QualitySelectionDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        clearState();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView and nulled in onDestroyView, so it is valid only between
        // them.
        binding.titleText.setText(requireActivity().getString(R.string.str_choose_quality));
        binding.titleText.setVisibility(View.VISIBLE);
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recycler.addItemDecoration(new DividerItemDecoration(requireActivity(), LinearLayoutManager.VERTICAL));

        QualitySelectionAdapter adapter = new QualitySelectionAdapter();
        // Row clicks go through onItemSelected, which dismisses before notifying.
        adapter.setItems(qualityList, this::onItemSelected);
        binding.recycler.setAdapter(adapter);
    }

}
