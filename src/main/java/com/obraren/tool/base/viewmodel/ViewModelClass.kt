package com.obraren.tool.base.viewmodel

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * 从页面类（或其父类）的泛型参数中取出声明的 ViewModel 类型，供 ViewModelProvider 创建
 */
@Suppress("UNCHECKED_CAST")
fun getViewModelClass(owner: Any): Class<ViewModel> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) {
                    return arg as Class<ViewModel>
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalArgumentException("no ViewModel type argument: " + owner.javaClass.name)
}
