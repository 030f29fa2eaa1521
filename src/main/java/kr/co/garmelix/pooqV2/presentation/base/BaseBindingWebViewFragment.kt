/*
 * Base fragment that inflates a data-binding layout from getLayoutId, then runs subclass hooks in
 * a fixed order: initData, initView, initWebView and loadWebView. The binding is nulled in
 * onDestroyView, so subclasses must not use it outside the view's lifetime.
 */
package kr.co.garmelix.pooqV2.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingWebViewFragment<B : ViewDataBinding> : Fragment() {
    var binding: B? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false keeps the root detached; the fragment manager attaches the returned view.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
        initWebView()
        loadWebView()
    }

    abstract fun getLayoutId(): Int
    abstract fun initData()
    abstract fun initView()
    abstract fun initWebView()
    abstract fun loadWebView()
}
