/*
 * Base for fragments whose layout is data-bound and whose ViewModel class ClassUtil works out from
 * this instance. onCreateView inflates the binding and gets the ViewModel. onViewCreated then runs
 * the init hooks in a fixed order and registers with EventRegistry when any of the three event
 * flags is true. Data loads at once when lazy loading is off, and otherwise on the first onResume.
 * Each onResume then calls onLazyLoad. The loaded flag is cleared when the view is destroyed, so a
 * new view loads again.
 */
package com.jallenia.base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import unnamed.ClassUtil
import unnamed.EventRegistry

/**
 * Fragment of a page: binds its layout, creates its ViewModel, and loads its data once, when it is
 * first shown (or at once when lazy loading is off).
 */
abstract class BaseLazyFragment<VM : BaseViewModel<*>, DB : ViewDataBinding> : Fragment(), CoroutineScope {
    protected lateinit var mViewModel: VM
    protected lateinit var mDataBinding: DB
    /**
     * Set once load has run for the current view; it keeps onResume from loading a second time.
     */
    private var loaded = false

    private val scope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @get:JvmName("binding")
    val binding: DB
        get() = mDataBinding

    val mBinding: DB
        get() = mDataBinding

    val viewModel: VM
        get() = mViewModel

    fun getBinding(): DB = mDataBinding

    protected abstract fun getLayoutId(): Int

    protected open fun initView() {}

    protected open fun initExtra() {}

    protected open fun initObserver() {}

    protected open fun initDataObserver() {}

    protected open fun initData() {}

    protected open fun lazyLoadData() {}

    /** Called on every resume, after the first load. */
    protected open fun onLazyLoad() {}

    protected open fun onPauseLazy() {}

    protected open fun isLazyLoadEnabled(): Boolean = true

    protected open fun needsLazyLoad(): Boolean = true

    open fun reloadData() {}

    open fun scrollToTop() {}

    open fun stopLoading() {}

    open fun regEvent(): Boolean = false

    open fun isRegisterEventBus(): Boolean = false

    open fun regEventBus(): Boolean = false

    /**
     * True when a subclass returns true from any one of the three event flags.
     */
    private fun usesEvents() = regEvent() || isRegisterEventBus() || regEventBus()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // The view's lifecycle owner makes LiveData bindings stop with the view rather than with
        // the fragment.
        mDataBinding.setLifecycleOwner(viewLifecycleOwner)
        // Scoped to the fragment, so the ViewModel outlives a destroyed and recreated view.
        mViewModel = ViewModelProvider(this).get(ClassUtil.getViewModelClass(this))
        return mDataBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initExtra()
        initView()
        initObserver()
        initDataObserver()
        if (usesEvents() && !EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().register(this)
        }
        // When either flag is false, data loads here, and the first onResume finds loaded set and
        // skips it.
        if (!isLazyLoadEnabled() || !needsLazyLoad()) load()
    }

    private fun load() {
        loaded = true
        initData()
        lazyLoadData()
    }

    override fun onResume() {
        super.onResume()
        // onLazyLoad runs on the first resume too, right after load.
        if (!loaded) load()
        onLazyLoad()
    }

    override fun onPause() {
        super.onPause()
        onPauseLazy()
    }

    override fun onDestroyView() {
        if (EventRegistry.getInstance().isRegistered(this)) {
            EventRegistry.getInstance().unregister(this)
        }
        // Cleared so that a view built again after returning from the back stack loads its data
        // again.
        loaded = false
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancels the MainScope job when the fragment itself is destroyed, not when its view is.
        cancel()
        super.onDestroy()
    }
}
