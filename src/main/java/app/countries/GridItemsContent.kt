/*
 * Draws one cell of a country grid or a language grid, depending on which public constructor built
 * it. The private kind flag decides how the untyped items, click handler and extra value are cast
 * back. invoke turns the grid index into a list index and fetches the model with getOrNull, so a
 * cell past the end draws with a null model. It then draws the item with its shape and dividers.
 * With two columns, cells are filled column by column, so listSize must match the list passed in.
 */
package app.countries

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.ui.components.LanguageItem as GridListItem
import app.ui.components.ListItemDividers
import app.ui.components.itemShape
import app.models.LangModel
import com.model.uimodels.countryModel.CountryModel
import kotlin.math.roundToInt

class GridItemsContent private constructor(
    private val kind: Int,
    private val columnCount: Int,
    private val listSize: Int,
    private val items: List<*>,
    private val onItemClick: Any,
    private val extra: Any,
) {
    /**
     * In country mode, extra holds the long-click callback.
     */
    constructor(
        columnCount: Int,
        listSize: Int,
        countries: List<CountryModel>,
        onClick: (CountryModel) -> Unit,
        onLongClick: (CountryModel) -> Unit,
    ) : this(COUNTRY_ITEMS, columnCount, listSize, countries, onClick, onLongClick)

    /**
     * In language mode, extra holds the selected language.
     */
    constructor(
        columnCount: Int,
        listSize: Int,
        languages: List<LangModel>,
        selectedLanguage: LangModel,
        onClick: (LangModel) -> Unit,
    ) : this(LANGUAGE_ITEMS, columnCount, listSize, languages, onClick, selectedLanguage)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(index: Int) {
        // in two columns the left column shows the first half of the list, the right one the rest
        val realIdx = if (columnCount != 2)
            // For example, with columnCount 2 and listSize 5, grid indices 0 to 5 map to 0, 3, 1,
            // 4, 2, 5. The left column holds (5 + 1) / 2 = 3 items, and index 5 is past the end.
            index
        else if (index % 2 == 0)
            (index / 2f).roundToInt()
        else
            index / 2 + (listSize + 1) / 2


        if (kind == COUNTRY_ITEMS) {
            // this is country grid, not language
            val countries = items as List<CountryModel>
            val onClick = onItemClick as (CountryModel) -> Unit
            val onLongClick = extra as (CountryModel) -> Unit
            val model = countries.getOrNull(realIdx)
            val isSelected = model?.selected ?: false
            // The same interaction source goes to both the item and its dividers, so both see the
            // same presses.
            val interactionSource = remember { MutableInteractionSource() }
            // The title and icon are null for a cell with no model.
            val title = model?.let { stringResource(it.countryNameResId) }
            val icon = model?.countryImageResId
            // The shape is computed from the grid index, not realIdx, so it follows the cell's
            // position on screen.
            val shape = itemShape(index, columnCount, listSize)
            GridListItem(
                title,
                icon,
                isSelected,
                { model?.let(onClick) },
                interactionSource,
                shape,
                { model?.let(onLongClick) }
            )
            // Looks columnCount places back in the list. A negative or missing index gives false.
            val isFutureSelected =
                countries.getOrNull(realIdx - columnCount)?.selected ?: false
            ListItemDividers(
                isSelected,
                index,
                columnCount,
                listSize,
                interactionSource,
                isFutureSelected
            )
        } else {
            // this is language grid, not country
            val languages = items as List<LangModel>
            val onClick = onItemClick as (LangModel) -> Unit
            val selectedLanguage = extra as LangModel
            val language = languages.getOrNull(realIdx)
            // Selection is matched by langCode, not by object identity.
            val isSelected = language?.langCode == selectedLanguage.langCode
            val interactionSource = remember { MutableInteractionSource() }
            val text = language?.langDisplayName
            GridListItem(
                text = text,
                isSelected = isSelected,
                onClick = { language?.let(onClick) },
                interactionSource = interactionSource,
                shape = itemShape(index, columnCount, listSize)
            )
            val isFutureSelected =
                languages.getOrNull(realIdx - columnCount)?.langCode == selectedLanguage.langCode
            ListItemDividers(isSelected, index, columnCount, listSize, interactionSource, isFutureSelected)
        }
    }

    private companion object {
        const val COUNTRY_ITEMS = 0
        const val LANGUAGE_ITEMS = 1
    }
}
