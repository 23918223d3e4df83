package app.activity.handlers

import com.model.commonModels.GenericModelHandler
import com.utils.ErrorHelper
import com.utils.ExplicitWordsDataSource

/**
 * Stores the loaded explicit word patterns and records load failures.
 */
class ExplicitWordsCallback : GenericModelHandler {
    /**
     * The error text is wrapped in an Exception only so it can be recorded; loaded patterns are
     * not touched.
     */
    override fun failure(error: String) {
        val exception = Exception(error)
        ErrorHelper.recordException(exception)
    }

    override fun success(data: Array<String>) {
        ExplicitWordsDataSource.setupExplicitWordRegulars(data)
    }
}
