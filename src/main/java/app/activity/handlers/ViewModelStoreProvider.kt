/*
 * Returns the activity's view model store when type is 0, and its default creation extras for any
 * other type value.
 */
package app.activity.handlers

import com.selrario.MainActivity

public class ViewModelStoreProvider(@JvmField public val activity: MainActivity, @JvmField public val type: Int) : () -> Any {
    override fun invoke(): Any {
        if (this.type != 0) {
            return this.activity.defaultViewModelCreationExtras
        } else {
            return this.activity.viewModelStore
        }
    }
}
