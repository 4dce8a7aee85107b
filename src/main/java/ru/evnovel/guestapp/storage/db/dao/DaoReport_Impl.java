/*
 * Stores diagnostic report rows in the `table_reports` SQLite table through Room and reads them
 * back. The constructor builds three prepared-statement adapters for insert, delete and update,
 * all bound to the same RoomDatabase. Each write method wraps its adapter call in its own
 * transaction. getAll runs a query when its Single is subscribed and maps every row back into a
 * DBReport. Deletes and updates match rows only by `report_time`, so that column acts as the row
 * key for these writes.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.redmadrobot.evnovel.model.analytics.report.NWReport;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import ru.evnovel.guestapp.model.db.DBReport;
import ru.evnovel.guestapp.model.db_converter.ReportTypeConverter;

@SuppressWarnings("unchecked")
public final class DaoReport_Impl implements DaoReport {
  /**
   * Shared by all three adapters and by the getAll query; every write method opens and ends its
   * transaction on this instance.
   */
  private final RoomDatabase db;

  /**
   * Reuses one compiled INSERT statement, rebinding it for each entity passed in.
   */
  private final EntityInsertionAdapter<DBReport> insertionAdapter;

  /**
   * Deletes by time alone. If several rows share one `report_time`, a single call removes all of
   * them.
   */
  private final EntityDeletionOrUpdateAdapter<DBReport> deletionAdapter;

  /**
   * Rewrites every column of the row whose `report_time` equals the entity's time.
   */
  private final EntityDeletionOrUpdateAdapter<DBReport> updateAdapter;

  public DaoReport_Impl(@NonNull final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<DBReport>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint overwrite the existing
        // row instead of failing. The eleven placeholders follow the column order that bind fills.
        return "INSERT OR REPLACE INTO `table_reports` (`report_event_type`,`report_time`,`report_error_text`,`report_organization_id`,`report_mobile_request_id`,`report_request`,`report_response`,`report_stack_info`,`report_error_code`,`report_duration`,`report_metric_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final DBReport entity) {
        // The enum is stored as an integer through ReportTypeConverter, and getAll maps it back
        // with intToReportType. The time is a primitive long, so it is never bound as null.
        statement.bindLong(1, ReportTypeConverter.reportTypeToInt(entity.getEventType()));
        statement.bindLong(2, entity.getTime());
        // Every nullable String column follows this pattern: a null property becomes SQL NULL, and
        // otherwise its text is bound. SQLite parameter indexes start at 1.
        if (entity.getErrorText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getErrorText());
        }
        if (entity.getOrganizationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrganizationId());
        }
        if (entity.getMobileRequestId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMobileRequestId());
        }
        if (entity.getServerRequest() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServerRequest());
        }
        if (entity.getServerResponse() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getServerResponse());
        }
        if (entity.getStackInfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStackInfo());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getErrorCode());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDuration());
        }
        if (entity.getMetricName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMetricName());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<DBReport>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // A report with time 1700 deletes every row whose `report_time` is 1700. If no row
        // matches, nothing changes and no error is raised.
        return "DELETE FROM `table_reports` WHERE `report_time` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final DBReport entity) {
        statement.bindLong(1, entity.getTime());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DBReport>(db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT makes a constraint violation roll back this statement with an error instead of
        // replacing rows. Placeholder 12 is the WHERE key.
        return "UPDATE OR ABORT `table_reports` SET `report_event_type` = ?,`report_time` = ?,`report_error_text` = ?,`report_organization_id` = ?,`report_mobile_request_id` = ?,`report_request` = ?,`report_response` = ?,`report_stack_info` = ?,`report_error_code` = ?,`report_duration` = ?,`report_metric_name` = ? WHERE `report_time` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final DBReport entity) {
        statement.bindLong(1, ReportTypeConverter.reportTypeToInt(entity.getEventType()));
        statement.bindLong(2, entity.getTime());
        if (entity.getErrorText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getErrorText());
        }
        if (entity.getOrganizationId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOrganizationId());
        }
        if (entity.getMobileRequestId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMobileRequestId());
        }
        if (entity.getServerRequest() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServerRequest());
        }
        if (entity.getServerResponse() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getServerResponse());
        }
        if (entity.getStackInfo() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStackInfo());
        }
        if (entity.getErrorCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getErrorCode());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDuration());
        }
        if (entity.getMetricName() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getMetricName());
        }
        // The time is bound again as the WHERE key. Position 2 and position 12 get the same value,
        // so an update can never change a row's time: with time 1700, it only rewrites a row
        // already stored at 1700.
        statement.bindLong(12, entity.getTime());
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because ReportTypeConverter is called statically in the binders and
    // the row mapping.
    return Collections.emptyList();
  }

  @Override
  public void insert(DBReport report) {
    // Room's check that this blocking call is not made inside a coroutine-suspending transaction.
    this.db.assertNotSuspendingTransaction();
    // endTransaction in finally commits only if setTransactionSuccessful was reached. If the
    // adapter throws, the write rolls back.
    db.beginTransaction();
    try {
      insertionAdapter.insert(report);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insert(DBReport... reports) {
    this.db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapter.insert(reports);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(DBReport report) {
    this.db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle returns the number of rows affected, and that count is discarded here.
      deletionAdapter.handle(report);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(DBReport report) {
    this.db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(report);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Single<List<DBReport>> getAll() {
    final String _sql = "SELECT * from table_reports";
    // Takes a pooled statement with zero bind arguments. It is returned to the pool only in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs yet. The Callable executes each time the Single is subscribed, and it emits the
    // list or an error.
    return RxRoom.createSingle(new Callable<List<DBReport>>() {
      @Override
      public List<DBReport> call() throws Exception {
        // Runs the query without copying the cursor and with no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved once before the loop. A missing column throws here,
          // before any row is read.
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "report_event_type");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
          final int _cursorIndexOfErrorText = CursorUtil.getColumnIndexOrThrow(_cursor, "report_error_text");
          final int _cursorIndexOfOrganizationId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_organization_id");
          final int _cursorIndexOfMobileRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "report_mobile_request_id");
          final int _cursorIndexOfServerRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "report_request");
          final int _cursorIndexOfServerResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "report_response");
          final int _cursorIndexOfStackInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "report_stack_info");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "report_error_code");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "report_duration");
          final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "report_metric_name");
          // Presized to the row count. An empty table yields an empty list, not an error.
          final List<DBReport> _result = new ArrayList<DBReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DBReport _item;
            final NWReport.Type _tmpEventType;
            // Reverses the integer mapping applied when the row was bound.
            _tmpEventType = ReportTypeConverter.intToReportType(_cursor.getInt(_cursorIndexOfEventType));
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final String _tmpErrorText;
            // A SQL NULL is mapped back to a null String here and in each of the blocks below,
            // mirroring the bind methods.
            if (_cursor.isNull(_cursorIndexOfErrorText)) {
              _tmpErrorText = null;
            } else {
              _tmpErrorText = _cursor.getString(_cursorIndexOfErrorText);
            }
            final String _tmpOrganizationId;
            if (_cursor.isNull(_cursorIndexOfOrganizationId)) {
              _tmpOrganizationId = null;
            } else {
              _tmpOrganizationId = _cursor.getString(_cursorIndexOfOrganizationId);
            }
            final String _tmpMobileRequestId;
            if (_cursor.isNull(_cursorIndexOfMobileRequestId)) {
              _tmpMobileRequestId = null;
            } else {
              _tmpMobileRequestId = _cursor.getString(_cursorIndexOfMobileRequestId);
            }
            final String _tmpServerRequest;
            if (_cursor.isNull(_cursorIndexOfServerRequest)) {
              _tmpServerRequest = null;
            } else {
              _tmpServerRequest = _cursor.getString(_cursorIndexOfServerRequest);
            }
            final String _tmpServerResponse;
            if (_cursor.isNull(_cursorIndexOfServerResponse)) {
              _tmpServerResponse = null;
            } else {
              _tmpServerResponse = _cursor.getString(_cursorIndexOfServerResponse);
            }
            final String _tmpStackInfo;
            if (_cursor.isNull(_cursorIndexOfStackInfo)) {
              _tmpStackInfo = null;
            } else {
              _tmpStackInfo = _cursor.getString(_cursorIndexOfStackInfo);
            }
            final String _tmpErrorCode;
            if (_cursor.isNull(_cursorIndexOfErrorCode)) {
              _tmpErrorCode = null;
            } else {
              _tmpErrorCode = _cursor.getString(_cursorIndexOfErrorCode);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final String _tmpMetricName;
            if (_cursor.isNull(_cursorIndexOfMetricName)) {
              _tmpMetricName = null;
            } else {
              _tmpMetricName = _cursor.getString(_cursorIndexOfMetricName);
            }
            // The argument order must match the DBReport constructor. Swapping two String columns
            // would compile but silently exchange their values.
            _item = new DBReport(_tmpEventType,_tmpTime,_tmpErrorText,_tmpOrganizationId,_tmpMobileRequestId,_tmpServerRequest,_tmpServerResponse,_tmpStackInfo,_tmpErrorCode,_tmpDuration,_tmpMetricName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if a column read or a constructor call throws partway
          // through.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the pooled statement back once the Callable is garbage-collected, since the query
        // may run again on each new subscription.
        _statement.release();
      }
    });
  }
}
