/*
 * Implements the custom_locale access contract by hand on top of Room's helpers. An insertion
 * adapter built in init turns each CustomLocale into one INSERT OR REPLACE. insertAll runs those
 * inserts inside one write transaction on Room's coroutine executor. getAll runs a fixed SELECT
 * and maps each cursor row back into a CustomLocale by column name. Both methods suspend, and the
 * statement and cursor are released in finally blocks.
 */
package app.locale.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import app.locale.CustomLocale
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
class CustomLocaleDaoImpl(val database: RoomDatabase) : CustomLocaleDao {

  /**
   * Assigned once in init and reused by every insertAll call.
   */
  val insertionAdapter: EntityInsertionAdapter<CustomLocale>

  init {
    this.insertionAdapter = object : EntityInsertionAdapter<CustomLocale>(database) {
      // nullif turns a bound id of 0 into NULL, so an unsaved object leaves its key to the
      // database; an id of 7 stays 7 and replaces any existing row with that id.
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `custom_locale` (`id`,`languageTag`,`lastUsed`,`languageType`) VALUES (nullif(?, 0),?,?,?)"

      // Parameter indexes follow the column order in the query above: id, languageTag, lastUsed,
      // languageType.
      override fun bind(statement: SupportSQLiteStatement, value: CustomLocale) {
        statement.bindLong(1, value.id.toLong())
        statement.bindString(2, value.languageTag)
        // lastUsed is nullable, so a null value is bound as SQL NULL rather than unwrapped.
        if (value.lastUsed == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, value.lastUsed!!)
        }

        statement.bindLong(4, value.languageType.toLong())
      }
    }

    // The id is bound twice, once as the new value in SET and once as the key in WHERE, at index
    // 5.
    object : EntityDeletionOrUpdateAdapter<CustomLocale>(database) {
      override fun createQuery(): String =
          "UPDATE OR REPLACE `custom_locale` SET `id` = ?,`languageTag` = ?,`lastUsed` = ?,`languageType` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, value: CustomLocale) {
        statement.bindLong(1, value.id.toLong())
        statement.bindString(2, value.languageTag)
        if (value.lastUsed == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, value.lastUsed!!)
        }

        statement.bindLong(4, value.languageType.toLong())
        statement.bindLong(5, value.id.toLong())
      }
    }
  }

  /**
   * The true flag marks this as a write run inside a transaction.
   */
  override suspend fun insertAll(list: List<CustomLocale>) {
    CoroutinesRoom.execute(this@CustomLocaleDaoImpl.database, true, object : Callable<Unit> {

      override fun call() {
        // The explicit transaction makes the whole list land together; a failing row throws before
        // setTransactionSuccessful, so endTransaction rolls back every row in the list.
        this@CustomLocaleDaoImpl.database.beginTransaction()
        try {
          this@CustomLocaleDaoImpl.insertionAdapter.insert(list as MutableCollection<out CustomLocale>)
          this@CustomLocaleDaoImpl.database.setTransactionSuccessful()
        } finally {
          this@CustomLocaleDaoImpl.database.endTransaction()
        }
      }
    })
  }

  override suspend fun getAll(): MutableList<CustomLocale> {
    // The query has no placeholders, so zero arguments are declared.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM custom_locale", 0)
    val _cancellationSignal: CancellationSignal = DBUtil.createCancellationSignal()!!
    // false means a plain read that does not open a transaction; the cancellation signal lets a
    // cancelled coroutine stop the query.
    return CoroutinesRoom.execute(this@CustomLocaleDaoImpl.database, false, _cancellationSignal,
            object : Callable<MutableList<CustomLocale>> {

              override fun call(): MutableList<CustomLocale> {
                val _cursor: Cursor = DBUtil.query(this@CustomLocaleDaoImpl.database, _statement, false, null)
                try {
                  // Columns are looked up by name, so the mapping does not depend on the column
                  // order of SELECT *; a missing column throws.
                  val _cursorIndexOfId: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
                  val _cursorIndexOfLanguageTag: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageTag")
                  val _cursorIndexOfLastUsed: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUsed")
                  val _cursorIndexOfLanguageType: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "languageType")
                  // The row count sizes the list up front; an empty table yields an empty list,
                  // never null.
                  val _result: MutableList<CustomLocale> = ArrayList<CustomLocale>(_cursor.count)
                  while (_cursor.moveToNext()) {
                    val _item: CustomLocale
                    _item = CustomLocale()
                    _item.id = _cursor.getInt(_cursorIndexOfId)
                    _item.languageTag = _cursor.getString(_cursorIndexOfLanguageTag)
                    // A NULL lastUsed is checked first, because getLong would read it as 0.
                    _item.lastUsed = if (_cursor.isNull(_cursorIndexOfLastUsed)) null else _cursor.getLong(_cursorIndexOfLastUsed)
                    _item.languageType = _cursor.getInt(_cursorIndexOfLanguageType)
                    _result.add(_item)
                  }

                  return _result
                } finally {
                  // The cursor is closed and the pooled statement released even when mapping
                  // throws.
                  _cursor.close()
                  _statement.release()
                }
              }
            })
  }
}
