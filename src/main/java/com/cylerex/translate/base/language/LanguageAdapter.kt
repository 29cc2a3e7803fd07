/*
 * Binds a mixed list of title rows and language rows. A language row is checked when its tag
 * matches the chosen language of the side that chooseTab names. Clicks on title rows are ignored,
 * and clicks on language rows go to the listener.
 */
package com.cylerex.translate.base.language

import android.widget.CheckedTextView
import app.locale.CustomLocale
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.photo.translation.R

/** Lists languages: item type 1 is a title row, 2 a language, marked when it is the chosen one of the current side. */
class LanguageAdapter(
    data: MutableList<CustomLocale>,
    private val listener: LanguageSelectListener,
    @JvmField var sourceLanguage: CustomLocale?,
    @JvmField var targetLanguage: CustomLocale?,
    @JvmField var chooseTab: LanguageChooseTab.Side
) : BaseMultiItemQuickAdapter<CustomLocale, BaseViewHolder>(data) {

    interface LanguageSelectListener {
        fun onLanguageSelected(locale: CustomLocale)
    }

    init {
        addItemType(1, R.layout.language_title_item)
        addItemType(2, R.layout.language_select_item)
        setOnItemClickListener { _, _, position ->
            val item = getItem(position)
            if (item.itemType == 2) listener.onLanguageSelected(item)
        }
    }

    /**
     * The side and the chosen languages are read only at bind time. After changing them, the
     * caller must refresh the adapter before the check marks move.
     */
    override fun convert(holder: BaseViewHolder, item: CustomLocale) {
        holder.setText(R.id.language_name, item.displayString)
        if (item.itemType == 2) {
            val chosen = if (chooseTab == LanguageChooseTab.Side.Source) sourceLanguage else targetLanguage
            // Tags are compared rather than objects, so a newly built CustomLocale for the same
            // language still shows as checked. With no chosen language, no row is checked.
            holder.getView<CheckedTextView>(R.id.language_name).isChecked = item.languageTag == chosen?.languageTag
        }
    }
}
