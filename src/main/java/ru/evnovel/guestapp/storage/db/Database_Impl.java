/*
 * Implements the app's Room database on SQLite with five tables: place tags, tag groups, short
 * place records, reports and active search history. createOpenHelper puts a schema-version-4
 * delegate into the configured SQLite helper factory. That delegate creates or drops the tables,
 * checks an existing file's tables and indexes against the expected layout, and on open stores the
 * connection and starts invalidation tracking. clearAllTables empties the same five tables that
 * the tracker watches. The DAO getters build each DAO lazily, once per database instance, and all
 * five lock on this database object.
 */
package ru.evnovel.guestapp.storage.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch;
import ru.evnovel.guestapp.storage.db.dao.DaoActiveSearch_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoReport;
import ru.evnovel.guestapp.storage.db.dao.DaoReport_Impl;
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace;
import ru.evnovel.guestapp.storage.db.dao.DaoShortPlace_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Cached DAO, built on first use. It is volatile so that the unlocked null check in
  // daoActiveSearch sees a fully built instance published by another thread.
  private volatile DaoActiveSearch _daoActiveSearch;

  // Cached DAO under the same lazy, volatile double-checked scheme as the field above, filled by
  // daoPlaceTag.
  private volatile DaoPlaceTag _daoPlaceTag;

  // Cached DAO filled by daoPlaceTagGroup under the same double-checked scheme.
  private volatile DaoPlaceTagGroup _daoPlaceTagGroup;

  // Cached DAO filled by daoReport under the same double-checked scheme.
  private volatile DaoReport _daoReport;

  // Cached DAO filled by daoShortPlace under the same double-checked scheme.
  private volatile DaoShortPlace _daoShortPlace;

  // Deletes every row from all five tables in one transaction. It then checkpoints the write-ahead
  // log and, when no outer transaction is open, vacuums the file so the freed pages are returned
  // to the filesystem.
  @Override
  public void clearAllTables() {
    // Refuses to run this blocking bulk delete on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all five deletes, so a failure part way rolls back and leaves no
      // table half-cleared.
      super.beginTransaction();
      // The schema declares no foreign keys, so the order of these deletes has no constraint
      // effects.
      _db.execSQL("DELETE FROM `place_tag`");
      _db.execSQL("DELETE FROM `short_place`");
      _db.execSQL("DELETE FROM `table_reports`");
      _db.execSQL("DELETE FROM `place_tag_group`");
      _db.execSQL("DELETE FROM `active_search_history_item`");
      // Without this mark, endTransaction in the finally block would roll back every delete above.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete threw. This keeps the transaction depth balanced, and the next two
      // steps still run on the outcome.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction. If the caller wrapped this call in its own
      // transaction, endTransaction only closed the inner level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the change tracker with no shadow tables and no views. The five watched names must
  // match the tables created below, or writes to an unlisted table would never notify observers.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "place_tag","short_place","table_reports","place_tag_group","active_search_history_item");
  }

  // Wires the schema delegate, the identity hashes and the caller's database name into a SQLite
  // open helper built by the factory from the configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 4 passed here is the schema version. RoomOpenHelper compares it with the stored version
    // to decide between onCreate and the migration path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Tag ids come from outside, not from AUTOINCREMENT, so an insert must supply the id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_tag` (`place_tag_id` INTEGER NOT NULL, `place_tag_name` TEXT NOT NULL, `place_tag_weight` INTEGER NOT NULL, `place_tag_type` INTEGER NOT NULL, PRIMARY KEY(`place_tag_id`))");
        // The nullable columns hold optional place fields. Name, address, tags, the favourite flag
        // and both coordinates are NOT NULL, so every inserted place must carry them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `short_place` (`short_place_afisha_id` INTEGER NOT NULL, `short_place_evnovel_id` TEXT, `short_place_name` TEXT NOT NULL, `short_place_address` TEXT NOT NULL, `short_place_city_id` INTEGER, `short_place_cover_url` TEXT, `short_place_logo_url` TEXT, `short_place_tags` TEXT NOT NULL, `short_place_rating` REAL, `short_place_verdict` TEXT, `short_place_opening_hours` TEXT, `short_place_is_favorite` INTEGER NOT NULL, `short_place_reservation_url` TEXT, `network_id` TEXT, `network_name` TEXT, `currency_name` TEXT, `currency_short_name` TEXT, `currency_symbol` TEXT, `currency_cents_count` INTEGER, `coordinate_lat` REAL NOT NULL, `coordinate_lon` REAL NOT NULL, PRIMARY KEY(`short_place_afisha_id`))");
        // report_time is the sole primary key, so two reports with the same time value cannot both
        // be stored as separate rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_reports` (`report_event_type` INTEGER NOT NULL, `report_time` INTEGER NOT NULL, `report_error_text` TEXT NOT NULL, `report_organization_id` TEXT, `report_mobile_request_id` TEXT, `report_request` TEXT, `report_response` TEXT, `report_stack_info` TEXT NOT NULL, `report_error_code` TEXT, `report_duration` TEXT, `report_metric_name` TEXT, PRIMARY KEY(`report_time`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `place_tag_group` (`place_tag_group_id` INTEGER NOT NULL, `place_tag_group_name` TEXT NOT NULL, `place_tag_group_weight` INTEGER NOT NULL, `place_tag_group_type` INTEGER NOT NULL, `place_tag_tags_ids` TEXT NOT NULL, PRIMARY KEY(`place_tag_group_id`))");
        // The id is assigned by AUTOINCREMENT. The other three columns are nullable because a
        // history entry may carry a place, a tag or a suggestion text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `active_search_history_item` (`active_search_history_place_id` INTEGER, `active_search_history_tag_id` INTEGER, `active_search_history_suggest` TEXT, `active_search_history_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each of the three unique indexes blocks repeating the same non-null value. SQLite treats
        // NULLs as distinct here, so two entries that both lack a place id, such as two
        // suggestion-only entries, do not collide on this index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_active_search_history_item_active_search_history_place_id` ON `active_search_history_item` (`active_search_history_place_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_active_search_history_item_active_search_history_tag_id` ON `active_search_history_item` (`active_search_history_tag_id`)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_active_search_history_item_active_search_history_suggest` ON `active_search_history_item` (`active_search_history_suggest`)");
        // Room's bookkeeping table holds the schema identity hash in a single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 makes INSERT OR REPLACE overwrite that single row rather than add
        // another. The hash must equal the first hash passed to RoomOpenHelper below, or opening
        // the file will report a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7915003befb2d6cbcb4f340385b5e774')");
      }

      // Runs on the destructive path, when no migration covers the version change. Every table is
      // dropped before the callbacks are told, so listeners see an empty schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `place_tag`");
        _db.execSQL("DROP TABLE IF EXISTS `short_place`");
        _db.execSQL("DROP TABLE IF EXISTS `table_reports`");
        _db.execSQL("DROP TABLE IF EXISTS `place_tag_group`");
        _db.execSQL("DROP TABLE IF EXISTS `active_search_history_item`");
        // mCallbacks stays null when no database callbacks were registered, so each callback loop
        // checks it first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once, right after createAllTables has built the schema for a new file. Registered
      // callbacks then get their onCreate with the tables already in place.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase must be set before the tracker is initialised, since the tracker works on this
      // connection. User callbacks run last so they see a tracked database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes full-text-search sync triggers before a migration, so migration steps do not fire
      // them against half-changed tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the opened file against the expected schema one table at a time, in the same order
      // as createAllTables. It returns on the first mismatch with a message showing the expected
      // and the found layout, so later tables are not checked once one fails.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPlaceTag = new HashMap<String, TableInfo.Column>(4);
        // Column arguments: name, declared type, NOT NULL flag, primary-key position (1 for the
        // first key column, 0 for a column outside the key), default value (none here) and origin.
        _columnsPlaceTag.put("place_tag_id", new TableInfo.Column("place_tag_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTag.put("place_tag_name", new TableInfo.Column("place_tag_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTag.put("place_tag_weight", new TableInfo.Column("place_tag_weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTag.put("place_tag_type", new TableInfo.Column("place_tag_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceTag = new TableInfo("place_tag", _columnsPlaceTag, _foreignKeysPlaceTag, _indicesPlaceTag);
        // Reads the live table's columns, foreign keys and indexes from the open database, which
        // is then compared with the expected description.
        final TableInfo _existingPlaceTag = TableInfo.read(_db, "place_tag");
        // Any difference in a column's type, nullability or key position, or in the set of foreign
        // keys or indexes, fails the whole check.
        if (! _infoPlaceTag.equals(_existingPlaceTag)) {
          return new RoomOpenHelper.ValidationResult(false, "place_tag(ru.evnovel.guestapp.model.db.DBPlaceTag).\n"
                  + " Expected:\n" + _infoPlaceTag + "\n"
                  + " Found:\n" + _existingPlaceTag);
        }
        // Twenty-one columns, in line with the CREATE statement. A mismatch in either count or
        // nullability makes validation fail.
        final HashMap<String, TableInfo.Column> _columnsShortPlace = new HashMap<String, TableInfo.Column>(21);
        _columnsShortPlace.put("short_place_afisha_id", new TableInfo.Column("short_place_afisha_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_evnovel_id", new TableInfo.Column("short_place_evnovel_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_name", new TableInfo.Column("short_place_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_address", new TableInfo.Column("short_place_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_city_id", new TableInfo.Column("short_place_city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_cover_url", new TableInfo.Column("short_place_cover_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_logo_url", new TableInfo.Column("short_place_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_tags", new TableInfo.Column("short_place_tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_rating", new TableInfo.Column("short_place_rating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_verdict", new TableInfo.Column("short_place_verdict", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_opening_hours", new TableInfo.Column("short_place_opening_hours", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_is_favorite", new TableInfo.Column("short_place_is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("short_place_reservation_url", new TableInfo.Column("short_place_reservation_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("network_id", new TableInfo.Column("network_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("currency_name", new TableInfo.Column("currency_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("currency_short_name", new TableInfo.Column("currency_short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("currency_symbol", new TableInfo.Column("currency_symbol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("currency_cents_count", new TableInfo.Column("currency_cents_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both coordinates are REAL NOT NULL here as in the CREATE statement, so a file whose
        // coordinates allow NULL fails this check.
        _columnsShortPlace.put("coordinate_lat", new TableInfo.Column("coordinate_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShortPlace.put("coordinate_lon", new TableInfo.Column("coordinate_lon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortPlace = new TableInfo("short_place", _columnsShortPlace, _foreignKeysShortPlace, _indicesShortPlace);
        final TableInfo _existingShortPlace = TableInfo.read(_db, "short_place");
        if (! _infoShortPlace.equals(_existingShortPlace)) {
          return new RoomOpenHelper.ValidationResult(false, "short_place(ru.evnovel.guestapp.model.db.DBShortPlace).\n"
                  + " Expected:\n" + _infoShortPlace + "\n"
                  + " Found:\n" + _existingShortPlace);
        }
        final HashMap<String, TableInfo.Column> _columnsTableReports = new HashMap<String, TableInfo.Column>(11);
        _columnsTableReports.put("report_event_type", new TableInfo.Column("report_event_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary-key position 1 makes report_time the single key column, in line with PRIMARY
        // KEY(report_time) above.
        _columnsTableReports.put("report_time", new TableInfo.Column("report_time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_error_text", new TableInfo.Column("report_error_text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_organization_id", new TableInfo.Column("report_organization_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_mobile_request_id", new TableInfo.Column("report_mobile_request_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_request", new TableInfo.Column("report_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_response", new TableInfo.Column("report_response", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_stack_info", new TableInfo.Column("report_stack_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_error_code", new TableInfo.Column("report_error_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_duration", new TableInfo.Column("report_duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableReports.put("report_metric_name", new TableInfo.Column("report_metric_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableReports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableReports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableReports = new TableInfo("table_reports", _columnsTableReports, _foreignKeysTableReports, _indicesTableReports);
        final TableInfo _existingTableReports = TableInfo.read(_db, "table_reports");
        if (! _infoTableReports.equals(_existingTableReports)) {
          return new RoomOpenHelper.ValidationResult(false, "table_reports(ru.evnovel.guestapp.model.db.DBReport).\n"
                  + " Expected:\n" + _infoTableReports + "\n"
                  + " Found:\n" + _existingTableReports);
        }
        final HashMap<String, TableInfo.Column> _columnsPlaceTagGroup = new HashMap<String, TableInfo.Column>(5);
        _columnsPlaceTagGroup.put("place_tag_group_id", new TableInfo.Column("place_tag_group_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTagGroup.put("place_tag_group_name", new TableInfo.Column("place_tag_group_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTagGroup.put("place_tag_group_weight", new TableInfo.Column("place_tag_group_weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPlaceTagGroup.put("place_tag_group_type", new TableInfo.Column("place_tag_group_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The tag-group member ids are kept in a single TEXT column, not in a join table.
        _columnsPlaceTagGroup.put("place_tag_tags_ids", new TableInfo.Column("place_tag_tags_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaceTagGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaceTagGroup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlaceTagGroup = new TableInfo("place_tag_group", _columnsPlaceTagGroup, _foreignKeysPlaceTagGroup, _indicesPlaceTagGroup);
        final TableInfo _existingPlaceTagGroup = TableInfo.read(_db, "place_tag_group");
        if (! _infoPlaceTagGroup.equals(_existingPlaceTagGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "place_tag_group(ru.evnovel.guestapp.model.db.DBPlaceTagGroup).\n"
                  + " Expected:\n" + _infoPlaceTagGroup + "\n"
                  + " Found:\n" + _existingPlaceTagGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsActiveSearchHistoryItem = new HashMap<String, TableInfo.Column>(4);
        _columnsActiveSearchHistoryItem.put("active_search_history_place_id", new TableInfo.Column("active_search_history_place_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveSearchHistoryItem.put("active_search_history_tag_id", new TableInfo.Column("active_search_history_tag_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsActiveSearchHistoryItem.put("active_search_history_suggest", new TableInfo.Column("active_search_history_suggest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The AUTOINCREMENT key is listed as NOT NULL with key position 1, as the CREATE statement
        // declares it.
        _columnsActiveSearchHistoryItem.put("active_search_history_id", new TableInfo.Column("active_search_history_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActiveSearchHistoryItem = new HashSet<TableInfo.ForeignKey>(0);
        // The expected set names all three unique single-column indexes. An index with a different
        // name, column or uniqueness makes validation fail.
        final HashSet<TableInfo.Index> _indicesActiveSearchHistoryItem = new HashSet<TableInfo.Index>(3);
        _indicesActiveSearchHistoryItem.add(new TableInfo.Index("index_active_search_history_item_active_search_history_place_id", true, Arrays.asList("active_search_history_place_id")));
        _indicesActiveSearchHistoryItem.add(new TableInfo.Index("index_active_search_history_item_active_search_history_tag_id", true, Arrays.asList("active_search_history_tag_id")));
        _indicesActiveSearchHistoryItem.add(new TableInfo.Index("index_active_search_history_item_active_search_history_suggest", true, Arrays.asList("active_search_history_suggest")));
        final TableInfo _infoActiveSearchHistoryItem = new TableInfo("active_search_history_item", _columnsActiveSearchHistoryItem, _foreignKeysActiveSearchHistoryItem, _indicesActiveSearchHistoryItem);
        final TableInfo _existingActiveSearchHistoryItem = TableInfo.read(_db, "active_search_history_item");
        if (! _infoActiveSearchHistoryItem.equals(_existingActiveSearchHistoryItem)) {
          return new RoomOpenHelper.ValidationResult(false, "active_search_history_item(ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem).\n"
                  + " Expected:\n" + _infoActiveSearchHistoryItem + "\n"
                  + " Found:\n" + _existingActiveSearchHistoryItem);
        }
        // Reached only after all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7915003befb2d6cbcb4f340385b5e774", "70bd6b9628fa62ae770bdf70dcab5345");
    // The callback built above is attached here, so SQLite open events reach the delegate's
    // create, migrate and open steps.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the caller decides which SQLite implementation
    // sits under the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Maps each DAO interface to the type-converter classes its implementation needs. The entries
  // let the converters supplied at build time be checked against what each DAO requires.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DaoPlaceTag.class, DaoPlaceTag_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoShortPlace.class, DaoShortPlace_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoActiveSearch.class, DaoActiveSearch_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoPlaceTagGroup.class, DaoPlaceTagGroup_Impl.getRequiredConverters());
    _typeConvertersMap.put(DaoReport.class, DaoReport_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Lazy, thread-safe creation of a single DAO per database. The first check skips the lock once
  // the field is set.
  @Override
  public DaoActiveSearch daoActiveSearch() {
    if (_daoActiveSearch != null) {
      return _daoActiveSearch;
    } else {
      // Locks on the database itself, which is the lock that all five DAO getters share.
      synchronized(this) {
        // A second check inside the lock covers a thread that created the DAO between the unlocked
        // check and taking the lock, so no second instance replaces the first.
        if(_daoActiveSearch == null) {
          _daoActiveSearch = new DaoActiveSearch_Impl(this);
        }
        return _daoActiveSearch;
      }
    }
  }

  // Same double-checked creation, caching its DAO in _daoPlaceTag.
  @Override
  public DaoPlaceTag daoPlaceTag() {
    if (_daoPlaceTag != null) {
      return _daoPlaceTag;
    } else {
      synchronized(this) {
        if(_daoPlaceTag == null) {
          _daoPlaceTag = new DaoPlaceTag_Impl(this);
        }
        return _daoPlaceTag;
      }
    }
  }

  // Same double-checked creation, caching its DAO in _daoPlaceTagGroup.
  @Override
  public DaoPlaceTagGroup daoPlaceTagGroup() {
    if (_daoPlaceTagGroup != null) {
      return _daoPlaceTagGroup;
    } else {
      synchronized(this) {
        if(_daoPlaceTagGroup == null) {
          _daoPlaceTagGroup = new DaoPlaceTagGroup_Impl(this);
        }
        return _daoPlaceTagGroup;
      }
    }
  }

  // Same double-checked creation, caching its DAO in _daoReport.
  @Override
  public DaoReport daoReport() {
    if (_daoReport != null) {
      return _daoReport;
    } else {
      synchronized(this) {
        if(_daoReport == null) {
          _daoReport = new DaoReport_Impl(this);
        }
        return _daoReport;
      }
    }
  }

  // Same double-checked creation, caching its DAO in _daoShortPlace. The lock is shared with the
  // other getters, so two first calls for different DAOs wait on each other only briefly.
  @Override
  public DaoShortPlace daoShortPlace() {
    if (_daoShortPlace != null) {
      return _daoShortPlace;
    } else {
      synchronized(this) {
        if(_daoShortPlace == null) {
          _daoShortPlace = new DaoShortPlace_Impl(this);
        }
        return _daoShortPlace;
      }
    }
  }
}
