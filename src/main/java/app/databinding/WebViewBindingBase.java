/*
 * Abstract binding for the web page screen that declares setWebState and passes the component,
 * root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.webview.js.WebViewViewModel;

/**
 * Abstract base, so every subclass must implement setWebState(WebViewViewModel).
 */
public abstract class WebViewBindingBase extends ViewDataBinding {
  /**
   * Argument order is include, progressBar, statusView, webView; WebViewBinding supplies slots 1,
   * 4, 2 and 3 for them.
   */
  public WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View include, ProgressBar progressBar, ConstraintLayout statusView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setWebState(WebViewViewModel webState);
}
