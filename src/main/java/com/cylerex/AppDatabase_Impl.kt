/*
 * Implements the Room database by hand for one table, custom_locale, and hands out a single lazily
 * built CustomLocaleDao. Room calls createOpenHelper to build the SQLite helper. The helper's
 * callback creates the schema on first open and keeps the opened database for the base class.
 * createInvalidationTracker watches the same table so that observers of its queries can be
 * refreshed.
 */
package com.cylerex

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.locale.dao.CustomLocaleDao
import app.locale.dao.CustomLocaleDaoImpl

@Suppress("ClassName")
class AppDatabase_Impl : AppDatabase() {

  private val _customLocaleDao: CustomLocaleDao by lazy { CustomLocaleDaoImpl(this) }

  override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback = RoomOpenHelper(configuration, object : RoomOpenHelper.Delegate(1) {
      override fun createAllTables(_db: SupportSQLiteDatabase) {
        // The unique index stops two rows from sharing a languageTag. What a repeated insert does
        // then depends on the DAO's conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_locale` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `languageTag` TEXT NOT NULL, `lastUsed` INTEGER, `languageType` INTEGER NOT NULL)")
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_custom_locale_languageTag` ON `custom_locale` (`languageTag`)")
      }

      override fun dropAllTables(_db: SupportSQLiteDatabase) {
        _db.execSQL("DROP TABLE IF EXISTS `custom_locale`")
      }

      override fun onCreate(_db: SupportSQLiteDatabase) {
      }

      override fun onOpen(_db: SupportSQLiteDatabase) {
        mDatabase = _db
        internalInitInvalidationTracker(_db)
      }

      // Validation always passes, so no check here compares the file's tables with the ones
      // createAllTables makes.
      override fun onValidateSchema(_db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
          RoomOpenHelper.ValidationResult(true, null)
    }, IDENTITY_HASH, IDENTITY_HASH)
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build()
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(), HashMap(), "custom_locale")

  override fun clearAllTables() {
    // Must run off the main thread. The delete is committed only if setTransactionSuccessful is
    // reached, and endTransaction runs even when it fails.
    super.assertNotMainThread()
    val _db = super.getOpenHelper().writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `custom_locale`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
    }
  }

  override fun getCameraDao(): CustomLocaleDao = _customLocaleDao

  companion object {
    /**
     * Used as both the identity hash and the legacy hash, which Room compares with the one stored
     * in the file when it opens.
     */
    private const val IDENTITY_HASH = "custom_locale_v1"
  }
}
