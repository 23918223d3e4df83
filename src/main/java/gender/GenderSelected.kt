package gender

import com.model.commonModels.SexModel

/** NavigationInvoker kinds 6 and 7: [sex] (MALE or FEMALE) was picked. Nothing in the app creates those kinds. */
data class GenderSelected(val sex: SexModel)
