/*
 * Stores and reads search history rows in the active_search_history_item table through a Room
 * database. The constructor builds three entity adapters and one shared statement:
 * insert-or-replace, delete by id, update by id, and delete-all. Each write method wraps its
 * single statement in a transaction that commits only after setTransactionSuccessful is reached.
 * getHistory left-joins each history row with its short place and its place tag, and keeps the
 * seven rows with the highest ids. It maps every cursor row into an ActiveSearchHistory of a
 * suggest string, an optional DBShortPlace and an optional DBPlaceTag, and re-emits whenever any
 * of the three tables changes.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import ru.evnovel.guestapp.model.db.DBActiveSearchHistoryItem;
import ru.evnovel.guestapp.model.db.DBCoordinates;
import ru.evnovel.guestapp.model.db.DBCurrencyInfo;
import ru.evnovel.guestapp.model.db.DBNetwork;
import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBShortPlace;
import ru.evnovel.guestapp.model.db.pojo.ActiveSearchHistory;
import ru.evnovel.guestapp.model.db_converter.PlaceTagMapStorageConverter;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.db_converter.WorkingHoursListStorageConverter;
import ru.evnovel.guestapp.model.place.WorkingHours;
import ru.evnovel.guestapp.model.tag.PlaceTag;

/**
 * Holds one database and four statement holders, all built once in the constructor and reused by
 * every call.
 */
public final class DaoActiveSearch_Impl implements DaoActiveSearch {
  /**
   * Database whose transactions, statement pool and invalidation tracking every method here relies
   * on.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole item with INSERT OR REPLACE, so a row whose key conflicts with the new one is
   * replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<DBActiveSearchHistoryItem> __insertionAdapterOfDBActiveSearchHistoryItem;

  /**
   * Deletes by id alone; all other fields of the passed item are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem> __deletionAdapterOfDBActiveSearchHistoryItem;

  /**
   * Rewrites all four columns of the row whose id matches; OR ABORT makes a constraint conflict
   * abort the statement with an error.
   */
  private final EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem> __updateAdapterOfDBActiveSearchHistoryItem;

  /**
   * One reusable DELETE statement, borrowed with acquire and returned with release around each
   * clearHistory call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearHistory;

  public DaoActiveSearch_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBActiveSearchHistoryItem = new EntityInsertionAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        // The id goes through nullif(?, 0), so an id of 0 is stored as NULL rather than 0 and the
        // table's key rule picks the id. For example, place 12, no tag, suggest "pizza" and id 0
        // bind as 12, NULL, "pizza", 0, and the row is written with a NULL id.
        return "INSERT OR REPLACE INTO `active_search_history_item` (`active_search_history_place_id`,`active_search_history_tag_id`,`active_search_history_suggest`,`active_search_history_id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        // Each nullable field is bound as SQL NULL when its getter returns null, since bindLong
        // and bindString take values, not null.
        if (value.getShortPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getShortPlaceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagId());
        }
        if (value.getSuggest() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSuggest());
        }
        // getId() is bound with no null check and feeds the nullif in the fourth placeholder.
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfDBActiveSearchHistoryItem = new EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `active_search_history_item` WHERE `active_search_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        // The single placeholder is the id in the WHERE clause.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDBActiveSearchHistoryItem = new EntityDeletionOrUpdateAdapter<DBActiveSearchHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `active_search_history_item` SET `active_search_history_place_id` = ?,`active_search_history_tag_id` = ?,`active_search_history_suggest` = ?,`active_search_history_id` = ? WHERE `active_search_history_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBActiveSearchHistoryItem value) {
        if (value.getShortPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getShortPlaceId());
        }
        if (value.getTagId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTagId());
        }
        if (value.getSuggest() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSuggest());
        }
        // The same id fills both the SET value and the WHERE key, so an update never moves a row
        // to another id.
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfClearHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every history row is removed.
        final String _query = "DELETE FROM active_search_history_item";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because the converters used in getHistory are called as static methods
   * and need no instances.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final DBActiveSearchHistoryItem activeSearch) {
    // Asserts that the call is not made inside a suspending Room transaction before it opens a
    // blocking one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    try {
      __insertionAdapterOfDBActiveSearchHistoryItem.insert(activeSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DBActiveSearchHistoryItem... activeSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction, so a failure on any one rolls back the whole
      // batch. An empty array commits without writing anything.
      __insertionAdapterOfDBActiveSearchHistoryItem.insert(activeSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DBActiveSearchHistoryItem activeSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The row count that handle returns is dropped, so an item whose id matches no row deletes
      // nothing and raises no error.
      __deletionAdapterOfDBActiveSearchHistoryItem.handle(activeSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBActiveSearchHistoryItem activeSearch) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an item whose id matches no row changes nothing and the caller is not
      // told.
      __updateAdapterOfDBActiveSearchHistoryItem.handle(activeSearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearHistory() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the pool before the transaction. It is released in the finally
    // block after endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHistory.release(_stmt);
    }
  }

  @Override
  public Flowable<List<ActiveSearchHistory>> getHistory() {
    // LEFT JOIN keeps history rows that have no matching place or tag, and fills that side's
    // columns with NULL. ORDER BY id DESC with LIMIT 7 yields at most seven rows, highest id
    // first.
    final String _sql = "\n"
            + "        SELECT active_search_history_item.*, short_place.*, place_tag.*\n"
            + "        FROM active_search_history_item\n"
            + "        LEFT JOIN short_place\n"
            + "        ON active_search_history_item.active_search_history_place_id = short_place.short_place_afisha_id\n"
            + "        LEFT JOIN place_tag\n"
            + "        ON active_search_history_item.active_search_history_tag_id = place_tag.place_tag_id\n"
            + "        ORDER BY active_search_history_item.active_search_history_id DESC\n"
            + "        LIMIT 7\n"
            + "        ";
    // The query has no placeholders, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag runs the callable inside a transaction. The three table names tell Room to
    // rerun the query and emit a new list when any of them is invalidated.
    return RxRoom.createFlowable(__db, true, new String[] {"active_search_history_item",
            "short_place","place_tag"}, new Callable<List<ActiveSearchHistory>>() {
      @Override
      public List<ActiveSearchHistory> call() throws Exception {
        // The read sits in its own transaction so that all joined rows come from one consistent
        // state of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Each column index is looked up once per run, before the row loop.
            // getColumnIndexOrThrow fails if a column is absent, so the place, network, currency
            // and coordinate columns must all appear in the SELECT * result.
            final int _cursorIndexOfSuggest = CursorUtil.getColumnIndexOrThrow(_cursor, "active_search_history_suggest");
            final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_afisha_id");
            final int _cursorIndexOfInternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_evnovel_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_name");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_address");
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_city_id");
            final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_cover_url");
            final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_logo_url");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_tags");
            final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_rating");
            final int _cursorIndexOfVerdict = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_verdict");
            final int _cursorIndexOfWorkingsHours = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_opening_hours");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_is_favorite");
            final int _cursorIndexOfReservationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_reservation_url");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
            final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_name");
            final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_short_name");
            final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_symbol");
            final int _cursorIndexOfCentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_cents_count");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_lat");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_lon");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_id");
            final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_name");
            final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_weight");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_type");
            // The list is sized to the cursor's row count, which the LIMIT caps at seven.
            final List<ActiveSearchHistory> _result = new ArrayList<ActiveSearchHistory>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final String _tmpSuggest;
              if (_cursor.isNull(_cursorIndexOfSuggest)) {
                _tmpSuggest = null;
              } else {
                _tmpSuggest = _cursor.getString(_cursorIndexOfSuggest);
              }
              final DBShortPlace _tmpShortPlaceItem;
              // The place is left null only when every place column, including the embedded
              // network, currency and coordinate columns, is NULL. That is what the LEFT JOIN
              // yields when no place row matched.
              if (_cursor.isNull(_cursorIndexOfPlaceId) && _cursor.isNull(_cursorIndexOfInternalId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityId) && _cursor.isNull(_cursorIndexOfCoverUrl) && _cursor.isNull(_cursorIndexOfLogoUrl) && _cursor.isNull(_cursorIndexOfTags) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfVerdict) && _cursor.isNull(_cursorIndexOfWorkingsHours) && _cursor.isNull(_cursorIndexOfIsFavorite) && _cursor.isNull(_cursorIndexOfReservationUrl) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfCentsCount) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpShortPlaceItem = null;
              } else {
                final long _tmpPlaceId;
                // The place id is read with getLong without a null check, unlike the nullable
                // fields that follow.
                _tmpPlaceId = _cursor.getLong(_cursorIndexOfPlaceId);
                final String _tmpInternalId;
                if (_cursor.isNull(_cursorIndexOfInternalId)) {
                  _tmpInternalId = null;
                } else {
                  _tmpInternalId = _cursor.getString(_cursorIndexOfInternalId);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null;
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                  _tmpAddress = null;
                } else {
                  _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final Long _tmpCityId;
                if (_cursor.isNull(_cursorIndexOfCityId)) {
                  _tmpCityId = null;
                } else {
                  _tmpCityId = _cursor.getLong(_cursorIndexOfCityId);
                }
                final String _tmpCoverUrl;
                if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
                  _tmpCoverUrl = null;
                } else {
                  _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
                }
                final String _tmpLogoUrl;
                if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
                  _tmpLogoUrl = null;
                } else {
                  _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
                }
                final Map<Integer, DBPlaceTag> _tmpPlaceTags;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfTags);
                }
                // The raw tags text, null when the column is NULL, is turned into a map keyed by
                // Integer by PlaceTagMapStorageConverter.
                _tmpPlaceTags = PlaceTagMapStorageConverter.stringToSet(_tmp);
                final Double _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                  _tmpRating = null;
                } else {
                  _tmpRating = _cursor.getDouble(_cursorIndexOfRating);
                }
                final String _tmpVerdict;
                if (_cursor.isNull(_cursorIndexOfVerdict)) {
                  _tmpVerdict = null;
                } else {
                  _tmpVerdict = _cursor.getString(_cursorIndexOfVerdict);
                }
                final List<WorkingHours> _tmpWorkingHours;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfWorkingsHours)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfWorkingsHours);
                }
                // The stored opening-hours text, or null, is turned into a list by
                // WorkingHoursListStorageConverter.
                _tmpWorkingHours = WorkingHoursListStorageConverter.stringToListWorkingHours(_tmp_1);
                final boolean _tmpIsFavorite;
                final int _tmp_2;
                // The flag is stored as an integer: 0 maps to false and any other value to true.
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = _tmp_2 != 0;
                final String _tmpReservationUrl;
                if (_cursor.isNull(_cursorIndexOfReservationUrl)) {
                  _tmpReservationUrl = null;
                } else {
                  _tmpReservationUrl = _cursor.getString(_cursorIndexOfReservationUrl);
                }
                final DBNetwork _tmpNetwork;
                // A network object is built when at least one of its two columns is non-null, and
                // either field may then be null.
                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpNetwork = null;
                } else {
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final String _tmpName_1;
                  if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_1 = null;
                  } else {
                    _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
                  }
                  _tmpNetwork = new DBNetwork(_tmpId,_tmpName_1);
                }
                final DBCurrencyInfo _tmpCurrencyInfo;
                // Currency info is null only when all four currency columns are NULL; otherwise
                // the missing text fields stay null.
                if (_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfCentsCount)) {
                  _tmpCurrencyInfo = null;
                } else {
                  final String _tmpCurrencyName;
                  if (_cursor.isNull(_cursorIndexOfName_2)) {
                    _tmpCurrencyName = null;
                  } else {
                    _tmpCurrencyName = _cursor.getString(_cursorIndexOfName_2);
                  }
                  final String _tmpCurrencyShortName;
                  if (_cursor.isNull(_cursorIndexOfShortName)) {
                    _tmpCurrencyShortName = null;
                  } else {
                    _tmpCurrencyShortName = _cursor.getString(_cursorIndexOfShortName);
                  }
                  final String _tmpSymbol;
                  if (_cursor.isNull(_cursorIndexOfSymbol)) {
                    _tmpSymbol = null;
                  } else {
                    _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                  }
                  final int _tmpCurrencyCentsCount;
                  // The cents count is read as a primitive int, for example 2 for a currency with
                  // two fractional digits.
                  _tmpCurrencyCentsCount = _cursor.getInt(_cursorIndexOfCentsCount);
                  _tmpCurrencyInfo = new DBCurrencyInfo(_tmpCurrencyName,_tmpCurrencyShortName,_tmpSymbol,_tmpCurrencyCentsCount);
                }
                final DBCoordinates _tmpCoordinates;
                // Coordinates are built when at least one of latitude or longitude is non-null.
                // Both are then read as primitive doubles.
                if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpCoordinates = null;
                } else {
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                  _tmpCoordinates = new DBCoordinates(_tmpLatitude,_tmpLongitude);
                }
                _tmpShortPlaceItem = new DBShortPlace(_tmpPlaceId,_tmpInternalId,_tmpName,_tmpAddress,_tmpCityId,_tmpCoverUrl,_tmpLogoUrl,_tmpPlaceTags,_tmpRating,_tmpVerdict,_tmpWorkingHours,_tmpIsFavorite,_tmpReservationUrl,_tmpNetwork,_tmpCurrencyInfo,_tmpCoordinates);
              }
              final DBPlaceTag _tmpSearchTagItem;
              // The tag is null when all four tag columns are NULL, which is the LEFT JOIN result
              // when no tag row matched.
              if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfWeight) && _cursor.isNull(_cursorIndexOfType)) {
                _tmpSearchTagItem = null;
              } else {
                final int _tmpId_1;
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_3)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName_3);
                }
                final int _tmpWeight;
                _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                final PlaceTag.Type _tmpType;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfType);
                // The stored integer type is mapped to PlaceTag.Type through
                // SearchTagTypeStorageConverter.intToEvnovelTime.
                _tmpType = SearchTagTypeStorageConverter.intToEvnovelTime(_tmp_3);
                _tmpSearchTagItem = new DBPlaceTag(_tmpId_1,_tmpName_2,_tmpWeight,_tmpType);
              }
              // One entry is added per cursor row, in query order. For example, a row with suggest
              // "sushi" and no matching place or tag becomes ActiveSearchHistory("sushi", null,
              // null).
              _result.add(new ActiveSearchHistory(_tmpSuggest,_tmpShortPlaceItem,_tmpSearchTagItem));
            }
            // The read transaction is marked successful before returning. The cursor is closed in
            // the inner finally block, before endTransaction runs in the outer one.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query object is released back to Room's pool only when the callable is
      // garbage-collected, because the Flowable may call it again on every table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
