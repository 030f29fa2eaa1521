/*
 * Holds typed, final references to the developer tools screen's views: an app bar with toolbar,
 * left button and title, plus a titled radio group with rbRelease, rbQa and rbDev and a save
 * button. A concrete subclass resolves each view from the mapped tree and hands it to the
 * protected constructor. The constructor's parameter order differs from the field order, so each
 * argument must be matched by name, not by position in the field list.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityDeveloperToolsBinding extends ViewDataBinding {

    // --------------------------- AppBar -------------------------------
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageButton btnLeft;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout lSelectDomainTitle;

    @NonNull
    public final TextView tvSelectDomainTitle;

    @NonNull
    public final RadioGroup rgSelectDomain;

    @NonNull
    public final RadioButton rbRelease;

    @NonNull
    public final RadioButton rbQa;

    @NonNull
    public final RadioButton rbDev;

    @NonNull
    public final Button btnSaveDomain;

    /**
     * Parameters are ordered by view id rather than by field order. Several neighbours share a
     * type, such as rbDev, rbQa and rbRelease or tvSelectDomainTitle and tvTitle. Swapping two of
     * them still compiles and only shows up at run time as the wrong view in a field.
     */
    protected ActivityDeveloperToolsBinding(
                                            Object _bindingComponent, View _root, int _localFieldCount,
                                            @NonNull ImageButton btnLeft,
                                            @NonNull Button btnSaveDomain,
                                            @NonNull AppBarLayout appBar,
                                            @NonNull RelativeLayout lSelectDomainTitle,
                                            @NonNull RadioButton rbDev,
                                            @NonNull RadioButton rbQa,
                                            @NonNull RadioButton rbRelease,
                                            @NonNull RadioGroup rgSelectDomain,
                                            @NonNull Toolbar toolbar,
                                            @NonNull TextView tvSelectDomainTitle,
                                            @NonNull TextView tvTitle) {
        // The local field count passes straight through; the shown subclass gives 0 because
        // nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLeft = btnLeft;
        this.btnSaveDomain = btnSaveDomain;
        this.appBar = appBar;
        this.lSelectDomainTitle = lSelectDomainTitle;
        this.rbDev = rbDev;
        this.rbQa = rbQa;
        this.rbRelease = rbRelease;
        this.rgSelectDomain = rgSelectDomain;
        this.toolbar = toolbar;
        this.tvSelectDomainTitle = tvSelectDomainTitle;
        this.tvTitle = tvTitle;
    }

}
