/*
 * Holds the eight view references of the webview_quarania layout as final fields, each assigned
 * once by the protected constructor. Callers get an instance through inflate, which delegates to
 * the data binding library's inflateInternal. The library then builds the concrete subclass, which
 * passes the looked-up views into that constructor.
 */
package kr.co.garmelix.pooqV2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.garmelix.pooqV2.R;

/**
 * View references for R.layout.webview_quarania. The concrete subclass fills them from the inflated
 * layout. The swipeRefreshLayout field is the layout root.
 */
public abstract class WebviewQuaraniaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentsLayout;

  @NonNull
  public final ConstraintLayout networkErrorLayout;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView warningText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Parameter order differs from field order: loadingProgress comes before downloadButton,
   * retryButton and warningText, so a subclass must pass its views in this order.
   */
  protected WebviewQuaraniaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentsLayout, ConstraintLayout networkErrorLayout,
      ImageView warningImage, SwipeRefreshLayout swipeRefreshLayout, ProgressBar loadingProgress,
      TextView downloadButton, TextView retryButton,
      TextView warningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentsLayout = contentsLayout;
    this.networkErrorLayout = networkErrorLayout;
    this.warningImage = warningImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.loadingProgress = loadingProgress;
    this.downloadButton = downloadButton;
    this.retryButton = retryButton;
    this.warningText = warningText;
  }

  @NonNull
  public static WebviewQuaraniaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload with DataBindingUtil's default binding component.
    return WebviewQuaraniaBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WebviewQuaraniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and its
    // layout_ attributes take effect only once the caller adds it to a container.
    return (WebviewQuaraniaBinding)inflateInternal(inflater, R.layout.webview_quarania, null, false, component);
  }
}
