/*
 * Defines an ARouter provider that delivers a Boolean through a callback.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface BooleanResultProvider : IProvider {
    fun onBooleanResult(callback: ResultCallback2<Boolean,Unit>)
}
