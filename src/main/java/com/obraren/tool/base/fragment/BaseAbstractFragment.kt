/*
 * Gives subclasses a ViewBinding and a ViewModel. onCreateView sets both, and onViewCreated then
 * calls initView and then initData, so both of those methods can use binding and vm. Reading
 * either property before onCreateView throws, because both are lateinit.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.obraren.tool.base.viewmodel.AbstractViewModel
import com.obraren.tool.base.viewmodel.getViewModelClass

/**
 * Des: 抽取Fragment的公共部分
 *
 */
abstract class BaseAbstractFragment<VB : ViewBinding, VM : AbstractViewModel> : Fragment() {
    lateinit var binding: VB
        private set
    lateinit var vm: VM
        private set

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the instance to this fragment, so a recreated view
        // receives the same ViewModel.
        val viewModel: ViewModel = ViewModelProvider(this).get(getViewModelClass(this))
        // The cast is unchecked because of erasure, so a mismatch fails only when vm is used.
        vm = viewModel as VM
        binding = getBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
