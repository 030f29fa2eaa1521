/*
 * Connects VideoQualityFragment to its inflated layout. The constructor looks up the twelve
 * indicator images and writes them into the fragment's fields. It then finds the twelve quality
 * buttons and gives each a debouncing listener that forwards to the fragment's onClick. The button
 * views are kept in this object's own fields so that unbind can remove those listeners later.
 * unbind reverses both steps and may be called only once per binding, and the constructor must run
 * on the main thread.
 */
package kr.co.garmelix.pooqV2.presentation.setting;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.garmelix.pooqV2.R;

public class VideoQualityFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is non-null from construction until unbind, which uses it to detect a
     * second call.
     */
    private VideoQualityFragment target;

    /**
     * Kept only so unbind can clear each button's listener; the fragment itself never sees these
     * button views.
     */
    private View btnVoidFhd;
    private View btnVoidHd;
    private View btnVoidSd;
    private View btnVoidMobile;
    private View btnLiveFhd;
    private View btnLiveHd;
    private View btnLiveSd;
    private View btnLiveMobile;
    private View btnMovieFhd;
    private View btnMovieHd;
    private View btnMovieSd;
    private View btnMovieMobile;

    @UiThread
    public VideoQualityFragment_ViewBinding(final VideoQualityFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view is not an ImageView, and
        // the quoted field name goes into that error message. Assigning straight into the
        // fragment's package-private fields works because this class shares the fragment's
        // package.
        target.imgVoidFhd = Utils.findRequiredViewAsType(source, R.id.img_void_fhd, "field 'imgVoidFhd'", ImageView.class);
        target.imgVoidHd = Utils.findRequiredViewAsType(source, R.id.img_void_hd, "field 'imgVoidHd'", ImageView.class);
        target.imgVoidSd = Utils.findRequiredViewAsType(source, R.id.img_void_sd, "field 'imgVoidSd'", ImageView.class);
        target.imgVoidMobile = Utils.findRequiredViewAsType(source, R.id.img_void_mobile, "field 'imgVoidMobile'", ImageView.class);
        target.imgLiveFhd = Utils.findRequiredViewAsType(source, R.id.img_live_fhd, "field 'imgLiveFhd'", ImageView.class);
        target.imgLiveHd = Utils.findRequiredViewAsType(source, R.id.img_live_hd, "field 'imgLiveHd'", ImageView.class);
        target.imgLiveSd = Utils.findRequiredViewAsType(source, R.id.img_live_sd, "field 'imgLiveSd'", ImageView.class);
        target.imgLiveMobile = Utils.findRequiredViewAsType(source, R.id.img_live_mobile, "field 'imgLiveMobile'", ImageView.class);
        target.imgMovieFhd = Utils.findRequiredViewAsType(source, R.id.img_movie_fhd, "field 'imgMovieFhd'", ImageView.class);
        target.imgMovieHd = Utils.findRequiredViewAsType(source, R.id.img_movie_hd, "field 'imgMovieHd'", ImageView.class);
        target.imgMovieSd = Utils.findRequiredViewAsType(source, R.id.img_movie_sd, "field 'imgMovieSd'", ImageView.class);
        target.imgMovieMobile = Utils.findRequiredViewAsType(source, R.id.img_movie_mobile, "field 'imgMovieMobile'", ImageView.class);
        // Each button gets the same block: find the required view, remember it for unbind, and
        // attach a listener.
        view = Utils.findRequiredView(source, R.id.btn_void_fhd, "method 'onClick'");
        btnVoidFhd = view;
        // The debouncing base class drops a click that follows too soon after an accepted one, so
        // a rapid double tap reaches onClick only once. doClick passes on the original view, and
        // the fragment's switch dispatches on that view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_void_hd, "method 'onClick'");
        btnVoidHd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_void_sd, "method 'onClick'");
        btnVoidSd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_void_mobile, "method 'onClick'");
        btnVoidMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here the same pattern binds the four LIVE row buttons.
        view = Utils.findRequiredView(source, R.id.btn_live_fhd, "method 'onClick'");
        btnLiveFhd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_hd, "method 'onClick'");
        btnLiveHd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_sd, "method 'onClick'");
        btnLiveSd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_live_mobile, "method 'onClick'");
        btnLiveMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here the same pattern binds the four MOVIE row buttons.
        view = Utils.findRequiredView(source, R.id.btn_movie_fhd, "method 'onClick'");
        btnMovieFhd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_movie_hd, "method 'onClick'");
        btnMovieHd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_movie_sd, "method 'onClick'");
        btnMovieSd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Last button. From now on every listener holds the fragment through the captured target
        // parameter until unbind clears it.
        view = Utils.findRequiredView(source, R.id.btn_movie_mobile, "method 'onClick'");
        btnMovieMobile = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoQualityFragment target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above fails on any later call.
        this.target = null;

        // The fragment's image fields go back to null. Any fragment code that touches them after
        // unbind fails with a NullPointerException instead of using detached views.
        target.imgVoidFhd = null;
        target.imgVoidHd = null;
        target.imgVoidSd = null;
        target.imgVoidMobile = null;
        target.imgLiveFhd = null;
        target.imgLiveHd = null;
        target.imgLiveSd = null;
        target.imgLiveMobile = null;
        target.imgMovieFhd = null;
        target.imgMovieHd = null;
        target.imgMovieSd = null;
        target.imgMovieMobile = null;
        // Removing each listener drops the anonymous class that captured the fragment, so the
        // button views no longer reach it. The button fields are then cleared as well.
        btnVoidFhd.setOnClickListener(null);
        btnVoidFhd=null;
        btnVoidHd.setOnClickListener(null);
        btnVoidHd=null;
        btnVoidSd.setOnClickListener(null);
        btnVoidSd=null;
        btnVoidMobile.setOnClickListener(null);
        btnVoidMobile=null;
        btnLiveFhd.setOnClickListener(null);
        btnLiveFhd=null;
        btnLiveHd.setOnClickListener(null);
        btnLiveHd=null;
        btnLiveSd.setOnClickListener(null);
        btnLiveSd=null;
        btnLiveMobile.setOnClickListener(null);
        btnLiveMobile=null;
        btnMovieFhd.setOnClickListener(null);
        btnMovieFhd=null;
        btnMovieHd.setOnClickListener(null);
        btnMovieHd=null;
        btnMovieSd.setOnClickListener(null);
        btnMovieSd=null;
        btnMovieMobile.setOnClickListener(null);
        btnMovieMobile=null;
    }
}
