/*
 * A Room row for a saved locale that also serves as a multi-type list item; Room ignores
 * displayString and selected, so they live only in memory.
 */
package app.locale

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * The unique index on languageTag makes a second row with the same tag conflict on insert.
 */
@Entity(tableName = "custom_locale", indices = arrayOf(Index(value=["languageTag"], unique = true)))
data class CustomLocale(
        @PrimaryKey(autoGenerate = true) var id: Int = 0,
        var languageTag: String = "",
        @Ignore var displayString: String = "",
        @Ignore var selected: Boolean = false,
        var lastUsed: Long? = null,
        var languageType: Int = 0
): MultiItemEntity {
    @Ignore
    override var itemType = 1

    override fun toString(): String = displayString
}
