/*
 * Reads and writes place tag groups and place tags in the SQLite tables place_tag_group and
 * place_tag through Room. The constructor compiles one statement adapter per write kind and keeps
 * it for the life of the object. Each write method runs its adapter inside a transaction that is
 * marked successful only after the call returns, so a thrown exception leaves nothing committed.
 * The two read methods map cursor columns by name into entities, turning the stored type integer
 * and tag-id string back through the storage converters. getAllGroupsWithTags and
 * insertPlaceTagGroupWithTags run the superclass logic inside a single transaction, so its several
 * reads or writes act as one unit.
 */
package ru.evnovel.guestapp.storage.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.evnovel.guestapp.model.db.DBPlaceTag;
import ru.evnovel.guestapp.model.db.DBPlaceTagGroup;
import ru.evnovel.guestapp.model.db.pojo.PlaceTagGroupWithTags;
import ru.evnovel.guestapp.model.db_converter.IntListStorageConverter;
import ru.evnovel.guestapp.model.db_converter.SearchTagTypeStorageConverter;
import ru.evnovel.guestapp.model.tag.PlaceTag;

public final class DaoPlaceTagGroup_Impl extends DaoPlaceTagGroup {
    /**
     * Owns every statement and transaction below, so all methods of this object share one
     * connection pool and transaction state.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DBPlaceTagGroup> __insertionAdapterOfDBPlaceTagGroup;
    private final EntityInsertionAdapter<DBPlaceTag> __insertionAdapterOfDBPlaceTag;
    private final EntityDeletionOrUpdateAdapter<DBPlaceTagGroup> __deletionAdapterOfDBPlaceTagGroup;
    private final EntityDeletionOrUpdateAdapter<DBPlaceTagGroup> __updateAdapterOfDBPlaceTagGroup;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllGroups;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTags;

    public DaoPlaceTagGroup_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDBPlaceTagGroup = new EntityInsertionAdapter<DBPlaceTagGroup>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes a second insert with an existing place_tag_group_id overwrite
                // that row instead of failing, so inserting a group twice leaves one row holding
                // the latest values.
                return "INSERT OR REPLACE INTO `place_tag_group` (`place_tag_group_id`,`place_tag_group_name`,`place_tag_group_weight`,`place_tag_group_type`,`place_tag_tags_ids`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTagGroup value) {
                // Bind positions are 1-based and must follow the column order written in the query
                // text; reordering one without the other would store values in the wrong columns.
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getWeight());
                // The type is stored as an integer; getAllGroups reads it back with
                // intToEvnovelTime, so these two conversions must stay inverse to each other.
                statement.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
                // The whole tag-id list goes into one text column; when the converter returns null
                // the column gets SQL NULL, and getAllGroups hands that NULL back to stringToList.
                String tmp = IntListStorageConverter.listToString(value.getTagsIds());
                if (tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp);
                }
            }
        };
        this.__insertionAdapterOfDBPlaceTag = new EntityInsertionAdapter<DBPlaceTag>(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Same replace-on-conflict rule as for groups, keyed on place_tag_id.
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
                statement.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
            }
        };
        this.__deletionAdapterOfDBPlaceTagGroup = new EntityDeletionOrUpdateAdapter<DBPlaceTagGroup>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is bound, so the other fields of the passed group have no
                // effect on which row is removed.
                return "DELETE FROM `place_tag_group` WHERE `place_tag_group_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTagGroup value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfDBPlaceTagGroup = new EntityDeletionOrUpdateAdapter<DBPlaceTagGroup>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement on a constraint violation. If no row has the given
                // id, nothing is updated and no row is inserted.
                return "UPDATE OR ABORT `place_tag_group` SET `place_tag_group_id` = ?,`place_tag_group_name` = ?,`place_tag_group_weight` = ?,`place_tag_group_type` = ?,`place_tag_tags_ids` = ? WHERE `place_tag_group_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DBPlaceTagGroup value) {
                statement.bindLong(1, value.getId());
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getWeight());
                statement.bindLong(4, SearchTagTypeStorageConverter.searchTagTypeToInt(value.getType()));
                String tmp = IntListStorageConverter.listToString(value.getTagsIds());
                if (tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, tmp);
                }
                // The sixth value is the WHERE key. For a group with id 5, positions 1 and 6 both
                // receive 5, so the key is rewritten to itself.
                statement.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAllGroups = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so every group row is removed; place_tag rows stay until
                // deleteAllTags runs.
                return "DELETE FROM place_tag_group";
            }
        };
        this.__preparedStmtOfDeleteAllTags = new SharedSQLiteStatement(__db) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM place_tag";
            }
        };
    }

    /**
     * Returns an empty list because no converter classes are registered for this data access
     * object; the converters above are called as static methods instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void deleteAllGroups() {
        // Room's guard against running this blocking call inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The compiled statement is shared and reused between calls; the release in the finally
        // block returns it even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllGroups.acquire();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows is not used; an empty table simply deletes nothing.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllGroups.release(_stmt);
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void deleteAllTags() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllTags.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllTags.release(_stmt);
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public List<DBPlaceTagGroup> getAllGroups() {
        List<DBPlaceTagGroup> _result;
        // Acquired from Room's query pool with zero bind arguments; it is released in the finally
        // block after the cursor closes.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from place_tag_group", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Columns are found by name, so the column order of SELECT * does not matter; a
            // missing column throws here, before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_group_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_group_name");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_group_weight");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_group_type");
            int _cursorIndexOfTagsIds = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_tags_ids");
            // Sized to the row count; an empty table yields an empty list, not null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                int i = _cursor.getInt(_cursorIndexOfId);
                // A NULL name stays null in the entity rather than becoming an empty string.
                String string = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                int i2 = _cursor.getInt(_cursorIndexOfWeight);
                PlaceTag.Type intToEvnovelTime = SearchTagTypeStorageConverter.intToEvnovelTime(_cursor.getInt(_cursorIndexOfType));
                List<Integer> stringToList = IntListStorageConverter.stringToList(_cursor.isNull(_cursorIndexOfTagsIds) ? null : _cursor.getString(_cursorIndexOfTagsIds));
                _result.add(new DBPlaceTagGroup(i, string, i2, intToEvnovelTime, stringToList));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public List<PlaceTagGroupWithTags> getAllGroupsWithTags() {
        // Whatever queries the superclass method issues share one transaction, so groups and tags
        // are read from the same database state.
        this.__db.beginTransaction();
        try {
            List<PlaceTagGroupWithTags> allGroupsWithTags = DaoPlaceTagGroup_Impl.super.getAllGroupsWithTags();
            this.__db.setTransactionSuccessful();
            return allGroupsWithTags;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public List<DBPlaceTag> getAllTags() {
        List<DBPlaceTag> _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from place_tag", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_name");
            int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_weight");
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "place_tag_type");
            _result = new ArrayList<>(_cursor.getCount());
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
            _statement.release();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void insertPlaceTagGroupWithTags(PlaceTagGroupWithTags... pgs) {
        this.__db.beginTransaction();
        try {
            // If any insert in the superclass method throws, the transaction is not marked
            // successful and none of the batch is kept.
            DaoPlaceTagGroup_Impl.super.insertPlaceTagGroupWithTags(pgs);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void delete(DBPlaceTagGroup t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the DELETE by id; a group with no matching row changes nothing.
            this.__deletionAdapterOfDBPlaceTagGroup.handle(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void update(DBPlaceTagGroup t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Runs the UPDATE for the group's id; the method returns normally even when no row
            // matches.
            this.__updateAdapterOfDBPlaceTagGroup.handle(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void insert(DBPlaceTagGroup t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDBPlaceTagGroup.insert(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void insert(DBPlaceTagGroup... t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole array is written in one transaction, so either every group is stored or
            // none is; an empty array writes nothing.
            this.__insertionAdapterOfDBPlaceTagGroup.insert(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // ru.evnovel.guestapp.storage.db.dao.DaoPlaceTagGroup
    public void insert(DBPlaceTag... t) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Tags go to place_tag through the tag adapter, replacing any row that has the same
            // place_tag_id.
            this.__insertionAdapterOfDBPlaceTag.insert(t);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
