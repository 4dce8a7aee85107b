/*
 * Reads and writes rows of the place_tag table through Room, without any group data. The
 * constructor compiles insert, delete and update adapters once. Each write method runs one adapter
 * call inside a transaction that is committed only if the call returns normally. getAllTags
 * returns an RxJava Flowable that reruns its SELECT whenever Room reports place_tag as changed,
 * and it emits a fresh list of DBPlaceTag each time. Its insert statement matches the tag insert
 * in DaoPlaceTagGroup_Impl, so both paths overwrite a tag that has a repeated id in the same way.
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
import java.util.concurrent.Callable;

import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.tag.PlaceTag;

public final class DaoPlaceTag_Impl implements DaoPlaceTag {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DBPlaceTag> __insertionAdapterOfDBPlaceTag;
    private final EntityDeletionOrUpdateAdapter<DBPlaceTag> __deletionAdapterOfDBPlaceTag;
    private final EntityDeletionOrUpdateAdapter<DBPlaceTag> __updateAdapterOfDBPlaceTag;

    public DaoPlaceTag_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBPlaceTag = new EntityInsertionAdapter<DBPlaceTag>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE overwrites an existing row with the same place_tag_id instead of
                // failing, so repeated inserts keep only the latest values.
                return "INSERT OR REPLACE INTO `place_tag` (`place_tag_id`,`place_tag_name`,`place_tag_weight`,`place_tag_type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTag value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getWeight());
                // Type is stored as an integer; the read path converts it back with
                // intToEvnovelTime, so the two must stay inverse.
                statement.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
            }
        };
        this.__deletionAdapterOfDBPlaceTag = new EntityDeletionOrUpdateAdapter<DBPlaceTag>(__db) {
            @Override
            public String createQuery() {
                // Matches by primary key only, so the name, weight and type of the passed tag are
                // ignored.
                return "DELETE FROM `place_tag` WHERE `place_tag_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTag value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDBPlaceTag = new EntityDeletionOrUpdateAdapter<DBPlaceTag>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint violation; an id with no matching
                // row updates nothing.
                return "UPDATE OR ABORT `place_tag` SET `place_tag_id` = ?,`place_tag_name` = ?,`place_tag_weight` = ?,`place_tag_type` = ? WHERE `place_tag_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTag value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getWeight());
                statement.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
                // The fifth value is the WHERE key; for a tag with id 7, positions 1 and 5 both
                // get 7.
                statement.bindLong(5, value.getId());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
    public Flowable<List<DBPlaceTag>> getAllTags() {
        // Acquired once and reused by every rerun of call(); it is released only in finalize, when
        // the Callable is garbage collected, not after each emission.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from place_tag", 0);
        // Outside a transaction (false), observing only place_tag, so a write to that table
        // through any data access object on this database triggers a new query and emission.
        return RxRoom.createFlowable(this.__db, false, new String[]{"place_tag"}, new Callable<List<DBPlaceTag>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<DBPlaceTag> call() throws Exception {
                // Runs on each emission; the cursor is closed in the finally block, but the
                // statement stays open for later reruns.
                Cursor _cursor = DBUtil.query(DaoPlaceTag_Impl.this.__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * column order does not matter; a
                    // missing column throws and ends that call.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_id");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_name");
                    int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_weight");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_type");
                    // An empty table emits an empty list rather than nothing.
                    List<DBPlaceTag> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int i = _cursor.getInt(_cursorIndexOfId);
                        String string = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        int i2 = _cursor.getInt(_cursorIndexOfWeight);
                        PlaceTag.Type intToEvnovelTime = SearchTagTypeStorageConverter.intToEvnovelTime(_cursor.getInt(_cursorIndexOfType));
                        _result.add(new DBPlaceTag(i, string, i2, intToEvnovelTime));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
    public void delete(DBPlaceTag t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes by id inside the transaction; a tag with no matching row leaves the table
            // unchanged.
            this.__deletionAdapterOfDBPlaceTag.handle(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
    public void update(DBPlaceTag t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Rewrites the row with this tag's id; no row is created if none matches.
            this.__updateAdapterOfDBPlaceTag.handle(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
    public void insert(DBPlaceTag t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A failure here leaves the transaction unmarked, so endTransaction rolls the insert
            // back.
            this.__insertionAdapterOfDBPlaceTag.insert(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTag
    public void insert(DBPlaceTag... t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All tags in the array are written in one transaction, so a failure part way through
            // keeps none of them.
            this.__insertionAdapterOfDBPlaceTag.insert(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
