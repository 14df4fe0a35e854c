package unnamed

import com.jallenia.base.base.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * Reads the ViewModel class a screen declares as its first type argument (BaseActivity<VM, DB>,
 * BaseLazyFragment<VM, DB>); a screen typed BaseViewModel<*> gets BaseViewModel.
 */
object ClassUtil {
    @Suppress("UNCHECKED_CAST")
    fun <VM> getViewModelClass(owner: Any): Class<VM> {
        var type = owner.javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        val argument = type.actualTypeArguments[0]
        val raw = if (argument is ParameterizedType) argument.rawType else argument
        return (raw as? Class<*> ?: BaseViewModel::class.java) as Class<VM>
    }
}
