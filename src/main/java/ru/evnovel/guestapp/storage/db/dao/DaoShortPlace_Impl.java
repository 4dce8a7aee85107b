/*
 * Stores DBShortPlace objects as rows of the short_place table and reads them back, through one
 * RoomDatabase. The constructor builds three statement adapters: insert-or-replace, delete by
 * afisha id, and update by afisha id. Each adapter binds the entity's fields to numbered
 * placeholders in a fixed column order. The write methods wrap one adapter call in a transaction.
 * getAll returns an RxJava Flowable that reruns a SELECT whenever Room reports a change to
 * short_place, and it rebuilds each entity from named cursor columns, including the nested
 * network, currency and coordinate groups. The placeholder positions, the SQL column lists and the
 * cursor column names must all stay in step.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBCoordinates;
import ru.evnovel.guestapp.model.db.DBCurrencyInfo;
import ru.evnovel.guestapp.model.db.DBNetwork;
import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBShortPlace;
import ru.evnovel.guestapp.model.db_converter.PlaceTagMapStorageConverter;
import ru.evnovel.guestapp.model.db_converter.WorkingHoursListStorageConverter;
import ru.evnovel.guestapp.model.place.WorkingHours;

public final class DaoShortPlace_Impl implements DaoShortPlace {
  /**
   * The database shared by all three adapters and every method; transactions, statements and
   * change tracking all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a full row with INSERT OR REPLACE; used by both insert overloads.
   */
  private final EntityInsertionAdapter<DBShortPlace> __insertionAdapterOfDBShortPlace;

  /**
   * Binds only the afisha id, so delete matches rows by that key alone.
   */
  private final EntityDeletionOrUpdateAdapter<DBShortPlace> __deletionAdapterOfDBShortPlace;

  /**
   * Rewrites every column of the row whose afisha id equals the entity's current afisha id.
   */
  private final EntityDeletionOrUpdateAdapter<DBShortPlace> __updateAdapterOfDBShortPlace;

  public DaoShortPlace_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder numbers 1 to 21 follow the order of the column list in createQuery, so adding or
    // moving a column means changing both together.
    this.__insertionAdapterOfDBShortPlace = new EntityInsertionAdapter<DBShortPlace>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement stmt, final DBShortPlace value) {
        // The afisha id is bound with no null check; delete and update also use it as the key in
        // their WHERE clause.
        stmt.bindLong(1, value.getIdAfisha());
        if (value.getIdEvnovel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdEvnovel());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        // City id is a nullable Long, so a missing city is stored as SQL NULL rather than 0.
        if (value.getCityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCityId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        // The tags map is stored as one text column, using the string the converter produces; a
        // null result from the converter becomes SQL NULL.
        final String _tmp = PlaceTagMapStorageConverter.setToString(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // A null rating is stored as NULL, so getAll can tell "no rating" apart from a rating of
        // 0.0.
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getVerdict() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVerdict());
        }
        // The working-hours list is also flattened to one text column by its converter, and a null
        // result from the converter is stored as NULL.
        final String _tmp_1 = WorkingHoursListStorageConverter.listWorkingHoursToString(value.getWorkingHours());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        // The boolean is stored as the integer 1 or 0; getAll treats any nonzero value as true.
        final int _tmp_2 = value.isFavorites() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getReservationUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReservationUrl());
        }
        // The network is spread over two columns. A null network binds NULL to both, and so does a
        // network whose id and name are both null; getAll reads either case back as a null
        // network.
        final DBNetwork _tmpNetwork = value.getNetwork();
        if (_tmpNetwork != null) {
          if (_tmpNetwork.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNetwork.getId());
          }
          if (_tmpNetwork.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpNetwork.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // A null currency binds NULL to all four currency columns. Otherwise the cents count is
        // always bound as an integer, while the three text fields may each be NULL.
        final DBCurrencyInfo _tmpCurrency = value.getCurrency();
        if (_tmpCurrency != null) {
          if (_tmpCurrency.getCurrencyName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCurrency.getCurrencyName());
          }
          if (_tmpCurrency.getShortName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCurrency.getShortName());
          }
          if (_tmpCurrency.getSymbol() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCurrency.getSymbol());
          }
          stmt.bindLong(19, _tmpCurrency.getCentsCount());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Latitude and longitude are bound as REAL values only when a coordinates object is
        // present; a null object binds NULL to both columns.
        final DBCoordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(20, _tmpCoordinates.getLat());
          stmt.bindDouble(21, _tmpCoordinates.getLon());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }

      @Override
      public String createQuery() {
        // In SQLite, OR REPLACE means that a row conflicting on a key or unique column is removed
        // and replaced by the new one, so saving the same place twice overwrites it without an
        // error.
        return "INSERT OR REPLACE INTO `short_place` (`short_place_afisha_id`,`short_place_evnovel_id`,`short_place_name`,`short_place_address`,`short_place_city_id`,`short_place_cover_url`,`short_place_logo_url`,`short_place_tags`,`short_place_rating`,`short_place_verdict`,`short_place_opening_hours`,`short_place_is_favorite`,`short_place_reservation_url`,`network_id`,`network_name`,`currency_name`,`currency_short_name`,`currency_symbol`,`currency_cents_count`,`coordinate_lat`,`coordinate_lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only the afisha id of the passed object matters here; all its other fields are ignored when
    // deleting.
    this.__deletionAdapterOfDBShortPlace = new EntityDeletionOrUpdateAdapter<DBShortPlace>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement stmt, final DBShortPlace value) {
        stmt.bindLong(1, value.getIdAfisha());
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `short_place` WHERE `short_place_afisha_id` = ?";
      }
    };
    // Binds the same 21 values as the insert adapter, in the same order, then adds a 22nd value
    // for the WHERE clause.
    this.__updateAdapterOfDBShortPlace = new EntityDeletionOrUpdateAdapter<DBShortPlace>(__db) {
      @Override
      public void bind(final SupportSQLiteStatement stmt, final DBShortPlace value) {
        stmt.bindLong(1, value.getIdAfisha());
        if (value.getIdEvnovel() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIdEvnovel());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCityId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLogoUrl());
        }
        final String _tmp = PlaceTagMapStorageConverter.setToString(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        if (value.getRating() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getRating());
        }
        if (value.getVerdict() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVerdict());
        }
        final String _tmp_1 = WorkingHoursListStorageConverter.listWorkingHoursToString(value.getWorkingHours());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final int _tmp_2 = value.isFavorites() ? 1 : 0;
        stmt.bindLong(12, _tmp_2);
        if (value.getReservationUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getReservationUrl());
        }
        final DBNetwork _tmpNetwork = value.getNetwork();
        if (_tmpNetwork != null) {
          if (_tmpNetwork.getId() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpNetwork.getId());
          }
          if (_tmpNetwork.getName() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpNetwork.getName());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final DBCurrencyInfo _tmpCurrency = value.getCurrency();
        if (_tmpCurrency != null) {
          if (_tmpCurrency.getCurrencyName() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpCurrency.getCurrencyName());
          }
          if (_tmpCurrency.getShortName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpCurrency.getShortName());
          }
          if (_tmpCurrency.getSymbol() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpCurrency.getSymbol());
          }
          stmt.bindLong(19, _tmpCurrency.getCentsCount());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        final DBCoordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(20, _tmpCoordinates.getLat());
          stmt.bindDouble(21, _tmpCoordinates.getLon());
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // The WHERE key is the same afisha id that was bound to the SET clause at position 1.
        // Update therefore matches and rewrites a row under its existing id and never moves it to
        // a new id.
        stmt.bindLong(22, value.getIdAfisha());
      }

      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation fails the statement. When no row has the given
        // afisha id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `short_place` SET `short_place_afisha_id` = ?,`short_place_evnovel_id` = ?,`short_place_name` = ?,`short_place_address` = ?,`short_place_city_id` = ?,`short_place_cover_url` = ?,`short_place_logo_url` = ?,`short_place_tags` = ?,`short_place_rating` = ?,`short_place_verdict` = ?,`short_place_opening_hours` = ?,`short_place_is_favorite` = ?,`short_place_reservation_url` = ?,`network_id` = ?,`network_name` = ?,`currency_name` = ?,`currency_short_name` = ?,`currency_symbol` = ?,`currency_cents_count` = ?,`coordinate_lat` = ?,`coordinate_lon` = ? WHERE `short_place_afisha_id` = ?";
      }
    };
  }

  /**
   * Returns an empty list because the two converters used here are called as static methods, so
   * the database has no converter instances to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Each emission is a complete, fresh list of every row in short_place, in the order SQLite
   * returns them, since the query has no ORDER BY.
   */
  @Override
  public Flowable<List<DBShortPlace>> getAll() {
    final String _sql = "SELECT * from short_place";
    // Takes a pooled query object with zero bind arguments, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the single table named here. Any write to short_place, including the insert,
    // update and delete below, triggers a new run of call() and a new list on the Flowable. The
    // false argument means the query does not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"short_place"}, new Callable<List<DBShortPlace>>() {
      @Override
      public List<DBShortPlace> call() throws Exception {
        // Runs the query with no cancellation signal; the false argument asks Room not to copy the
        // cursor into memory first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter; a column missing from the result makes the lookup throw.
          final int _cursorIndexOfIdAfisha = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_afisha_id");
          final int _cursorIndexOfIdEvnovel = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_evnovel_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_address");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_city_id");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_cover_url");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_logo_url");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_tags");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_rating");
          final int _cursorIndexOfVerdict = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_verdict");
          final int _cursorIndexOfWorkingHours = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_opening_hours");
          final int _cursorIndexOfIsFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_is_favorite");
          final int _cursorIndexOfReservationUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "short_place_reservation_url");
          // The network, currency and coordinate columns have no short_place_ prefix, so the
          // variable names here follow the entity fields rather than the column names.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "network_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
          final int _cursorIndexOfCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_name");
          final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_short_name");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_symbol");
          final int _cursorIndexOfCentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_cents_count");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "coordinate_lon");
          // Sizes the list to the cursor's row count, so filling it never needs to grow it.
          final List<DBShortPlace> _result = new ArrayList<DBShortPlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBShortPlace _item;
            final long _tmpIdAfisha;
            _tmpIdAfisha = _cursor.getLong(_cursorIndexOfIdAfisha);
            final String _tmpIdEvnovel;
            if (_cursor.isNull(_cursorIndexOfIdEvnovel)) {
              _tmpIdEvnovel = null;
            } else {
              _tmpIdEvnovel = _cursor.getString(_cursorIndexOfIdEvnovel);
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
            final Map<Integer, DBPlaceTag> _tmpTags;
            final String _tmp;
            // A NULL tags column is passed to the converter as null, so the converter alone
            // decides what an empty tags value becomes.
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = PlaceTagMapStorageConverter.stringToSet(_tmp);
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
            if (_cursor.isNull(_cursorIndexOfWorkingHours)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfWorkingHours);
            }
            _tmpWorkingHours = WorkingHoursListStorageConverter.stringToListWorkingHours(_tmp_1);
            final boolean _tmpIsFavorites;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorites);
            // Any nonzero stored value counts as favorite: 1 gives true, 0 gives false.
            _tmpIsFavorites = _tmp_2 != 0;
            final String _tmpReservationUrl;
            if (_cursor.isNull(_cursorIndexOfReservationUrl)) {
              _tmpReservationUrl = null;
            } else {
              _tmpReservationUrl = _cursor.getString(_cursorIndexOfReservationUrl);
            }
            final DBNetwork _tmpNetwork;
            // The network is null only when both of its columns are NULL. If, for example, the id
            // is set and the name is NULL, a network is built with a null name.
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
            final DBCurrencyInfo _tmpCurrency;
            // A currency object is built when any of its four columns is non-NULL; only an
            // all-NULL group gives a null currency.
            if (_cursor.isNull(_cursorIndexOfCurrencyName) && _cursor.isNull(_cursorIndexOfShortName) && _cursor.isNull(_cursorIndexOfSymbol) && _cursor.isNull(_cursorIndexOfCentsCount)) {
              _tmpCurrency = null;
            } else {
              final String _tmpCurrencyName;
              if (_cursor.isNull(_cursorIndexOfCurrencyName)) {
                _tmpCurrencyName = null;
              } else {
                _tmpCurrencyName = _cursor.getString(_cursorIndexOfCurrencyName);
              }
              final String _tmpShortName;
              if (_cursor.isNull(_cursorIndexOfShortName)) {
                _tmpShortName = null;
              } else {
                _tmpShortName = _cursor.getString(_cursorIndexOfShortName);
              }
              final String _tmpSymbol;
              if (_cursor.isNull(_cursorIndexOfSymbol)) {
                _tmpSymbol = null;
              } else {
                _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
              }
              final int _tmpCentsCount;
              // Cents count is read as a plain int, with no NULL check of its own.
              _tmpCentsCount = _cursor.getInt(_cursorIndexOfCentsCount);
              _tmpCurrency = new DBCurrencyInfo(_tmpCurrencyName,_tmpShortName,_tmpSymbol,_tmpCentsCount);
            }
            final DBCoordinates _tmpCoordinates;
            // Coordinates are built when either column is non-NULL, and both values are read as
            // primitive doubles.
            if (_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon)) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              _tmpCoordinates = new DBCoordinates(_tmpLat,_tmpLon);
            }
            // Argument order must match the DBShortPlace constructor; each nested group is passed
            // as a whole object or as null.
            _item = new DBShortPlace(_tmpIdAfisha,_tmpIdEvnovel,_tmpName,_tmpAddress,_tmpCityId,_tmpCoverUrl,_tmpLogoUrl,_tmpTags,_tmpRating,_tmpVerdict,_tmpWorkingHours,_tmpIsFavorites,_tmpReservationUrl,_tmpNetwork,_tmpCurrency,_tmpCoordinates);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is released even when a converter or
          // constructor throws part-way through the rows.
          _cursor.close();
        }
      }

      // The pooled statement cannot be released after each run, because the Flowable reruns the
      // same statement on every table change. It is released only when the callable itself is
      // reclaimed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room's guard is checked first. The adapter call then runs inside a transaction, which commits
   * only if setTransactionSuccessful is reached; if handle throws, endTransaction rolls the
   * transaction back.
   */
  @Override
  public void delete(final DBShortPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by afisha id. The count of affected rows returned by handle is discarded, so
      // deleting a place that is not stored does nothing and gives no error.
      __deletionAdapterOfDBShortPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBShortPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is discarded, so updating a place that was never inserted does
      // nothing and does not add it; use insert for that.
      __updateAdapterOfDBShortPlace.handle(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final DBShortPlace place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id returned by the adapter is not passed back to the caller.
      __insertionAdapterOfDBShortPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All the given places are written in one transaction, so either every row commits or, if one
   * insert throws, none do. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final DBShortPlace... place) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBShortPlace.insert(place);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
