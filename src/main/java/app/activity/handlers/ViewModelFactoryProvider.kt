/*
 * Supplies the activity's default view model factory on each call, typed as Any.
 */
package app.activity.handlers

import com.selrario.MainActivity

public class ViewModelFactoryProvider(@JvmField public val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        return this.activity.defaultViewModelProviderFactory
    }
}
