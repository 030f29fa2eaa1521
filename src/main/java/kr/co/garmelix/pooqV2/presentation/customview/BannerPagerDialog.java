/*
 * Shows a non-dimmed dialog that pages through six banner fragments, with a start button only on
 * the last page; tapping it dismisses the dialog and then calls onComplete. The back key never
 * cancels the dialog: the first press shows an exit toast and arms a two-second window, and a
 * second press inside that window exits the app. The binding, the callback and any pending handler
 * messages are cleared when the view is destroyed.
 */
package kr.co.garmelix.pooqV2.presentation.customview;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.databinding.BannerPagerDialogBinding;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;
import kr.co.garmelix.pooqV2.utils.Utils;

public class BannerPagerDialog extends BaseDialog {

    public interface Callback2 {
        void onComplete();
        void onDismiss();
    }

    /**
     * Used for the adapter's page count, the offscreen limit and the last-page check, so the last
     * index is 5.
     */
    private final int pageCount = 6;
    private BannerPagerDialogBinding binding;
    private Callback2 callback;
    /**
     * True only between a first back press and the delayed reset.
     */
    private boolean exitArmed = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 외부에서 호출
     */
    public static BaseDialog newInstance(AppCompatActivity activity, Callback2 callback) {
        BannerPagerDialog dialog = new BannerPagerDialog();
        // The callback is set before the dialog is shown, so it is already in place for any later
        // dismiss or complete.
        dialog.setCallback(callback);
        return dialog.showDialog(activity, false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // An anonymous Dialog subclass routes the back key to requestExit instead of the default
        // cancel.
        return new Dialog(requireActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                requestExit();
            }
        };
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.dimBackground = false;
        this.cancelOnTouchOutside = false;
        this.isTabletLayout = true;
        super.onCreateView(inflater, container, savedInstanceState);

        binding = BannerPagerDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearReferences();
        // Drops a pending resetExitArmed so it does not run after the view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The callback is null after clearReferences, and in that case no onDismiss is sent.
        if (callback != null) callback.onDismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
        binding.startButton.setOnClickListener(this::onCloseClicked);
    }

    /* ---------------- internal ---------------- */

    private void clearReferences() {
        binding = null;
        callback = null;
    }

    private void requestExit() {
        if (exitArmed) {
            Utils.exitApp(requireActivity());
            return;
        }
        exitArmed = true;
        Toast.makeText(
                requireActivity().getApplicationContext(),
                getResources().getString(R.string.exit_message),
                Toast.LENGTH_SHORT
        ).show();

        // Example: a press at 0 s arms the window, and a press at 1.5 s exits; a press at 2.5 s
        // instead shows the toast again.
        handler.postDelayed(this::resetExitArmed, 2000);
    }

    private void notifyComplete() {
        dismissDialog();
        if (callback != null) callback.onComplete();
    }

    private void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    private PagerAdapter createAdapter() {
        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), getLifecycle());
        adapter.initFragments(pageCount);
        return adapter;
    }

    private void setupViewPager() {
        binding.bannerPager.setAdapter(createAdapter());
        // A limit equal to the page count keeps all six pages created instead of rebuilding them
        // while swiping.
        binding.bannerPager.setOffscreenPageLimit(pageCount);

        binding.bannerPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override public void onPageSelected(int position) {
                // Holds a visibility value, not an index: position 4 gives GONE and position 5
                // gives VISIBLE.
                int roundIndex = (position >= (pageCount - 1)) ? View.VISIBLE : View.GONE;
                binding.startButton.setVisibility(roundIndex);
            }
        });
    }

    private void resetExitArmed() {
        exitArmed = false;
    }

    private void onCloseClicked(View view) {
        notifyComplete();
    }
}
