/*
 * Maps TaskEntity objects to and from rows of the `task` table through Room's support-SQLite
 * layer. The constructor builds the statement objects once, and the methods reuse them. Each write
 * method wraps its work in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * whole batch is either committed together or rolled back. Both read methods run the same query:
 * rows with status 0 for one uid and planId, ordered by createTime. loadTasks returns that list
 * once on the calling thread, while loadTasksLiveData reruns the query whenever the task table is
 * invalidated. Dates cross the boundary as Long values made and read by DateConverter, and a null
 * Long is stored as SQL NULL.
 */
package com.eltetia.android.plan.planlist.db.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.eltetia.android.plan.planlist.db.converter.DateConverter;
import com.eltetia.android.plan.planlist.db.entity.TaskEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * Holds one RoomDatabase, and every adapter, shared statement and query below is created against
 * it, so all reads and writes go through the same connection pool and invalidation tracker.
 */
public final class TaskDaoImpl implements TaskDao {
    private final RoomDatabase database;

    /**
     * INSERT OR REPLACE means a row that conflicts on a unique or primary key replaces the stored
     * row instead of failing the batch, so inserting an existing task overwrites it.
     */
    private final EntityInsertionAdapter<TaskEntity> insertionAdapter;

    /**
     * The DELETE matches on taskId alone, so every other field of the entity passed in is ignored
     * when choosing the row to remove.
     */
    private final EntityDeletionOrUpdateAdapter<TaskEntity> deletionAdapter;

    /**
     * Matches on taskId like the deletion adapter; UPDATE OR ABORT makes a constraint conflict
     * abort the statement instead of replacing a row.
     */
    private final EntityDeletionOrUpdateAdapter<TaskEntity> updateAdapter;

    /**
     * A shared statement is compiled once and handed out by acquire(); each caller must give it
     * back with release() after use, as clearFocus does in its finally block.
     */
    private final SharedSQLiteStatement clearFocusStatement;

    public TaskDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<TaskEntity>(database) {
            @Override
            public String createQuery() {
                // The eleven placeholders are filled by position in bind() below, so the column
                // list here and the bind indexes must change together.
                return "INSERT OR REPLACE INTO `task`(`id`,`planId`,`createTime`,`deleteTime`,`updateTime`,`uid`,`taskId`,`content`,`completed`,`status`,`focus`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                // Bind indexes are 1-based and follow the column list: id is 1 and focus is 11.
                // For example, a task whose createTime is null gets NULL at index 3.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPlanId());
                final Long _tmp;
                // Each of the three Date fields is turned into a Long first, and a null Long binds
                // SQL NULL rather than a number. That lets createTime, deleteTime and updateTime
                // hold NULL for missing dates.
                _tmp = DateConverter.toTimestamp(entity.getCreateTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = DateConverter.toTimestamp(entity.getDeleteTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = DateConverter.toTimestamp(entity.getUpdateTime());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                statement.bindLong(6, entity.getUid());
                // Null strings take an explicit bindNull branch instead of being passed to
                // bindString, so a null taskId or content is stored as NULL.
                if (entity.getTaskId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTaskId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getContent());
                }
                statement.bindLong(9, entity.getCompleted());
                statement.bindLong(10, entity.getStatus());
                // The entity's getProgress value is written to the `focus` column. Both read paths
                // read `focus` back into the same constructor slot, so the value survives a round
                // trip.
                statement.bindLong(11, entity.getProgress());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<TaskEntity>(database) {
            @Override
            public String createQuery() {
                // When taskId is null the bound NULL matches no row under SQL's `=` comparison, so
                // nothing is deleted for that entity.
                return "DELETE FROM `task` WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                if (entity.getTaskId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTaskId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TaskEntity>(database) {
            @Override
            public String createQuery() {
                // The twelfth placeholder is the WHERE key. bind() fills it with the same taskId
                // it writes to column 7, so the matched row keeps its taskId.
                return "UPDATE OR ABORT `task` SET `id` = ?,`planId` = ?,`createTime` = ?,`deleteTime` = ?,`updateTime` = ?,`uid` = ?,`taskId` = ?,`content` = ?,`completed` = ?,`status` = ?,`focus` = ? WHERE `taskId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, TaskEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getPlanId());
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(entity.getCreateTime());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, _tmp);
                }
                final Long _tmp_1;
                _tmp_1 = DateConverter.toTimestamp(entity.getDeleteTime());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
                final Long _tmp_2;
                _tmp_2 = DateConverter.toTimestamp(entity.getUpdateTime());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, _tmp_2);
                }
                statement.bindLong(6, entity.getUid());
                if (entity.getTaskId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getTaskId());
                }
                if (entity.getContent() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getContent());
                }
                statement.bindLong(9, entity.getCompleted());
                statement.bindLong(10, entity.getStatus());
                statement.bindLong(11, entity.getProgress());
                // Same null rule as the delete: a null taskId matches no row, so the update
                // changes nothing.
                if (entity.getTaskId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getTaskId());
                }
            }
        };
        this.clearFocusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Resets focus to 0 for every task of one uid and planId in a single statement,
                // whatever the task's status or completed value.
                final String _query = "UPDATE task SET focus = 0 WHERE uid = ? AND planId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(TaskEntity... tasks) {
        // setTransactionSuccessful() is reached only after every row has been passed to the adapter.
        // endTransaction() sits in finally, so it runs even when the batch throws.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(List<TaskEntity> tasks) {
        // Uses the same transaction pattern as the varargs overload, so an exception on any list
        // element rolls back the rows this call already inserted.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(TaskEntity... tasks) {
        this.database.beginTransaction();
        try {
            // handleMultiple runs the DELETE once per entity inside one transaction. Duplicate
            // taskIds raise no error; the later ones just delete nothing.
            this.deletionAdapter.handleMultiple(tasks);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<TaskEntity>> loadTasksLiveData(long uid, long planId) {
        // The query filters on status = 0, so rows with any other status are never returned. This
        // pooled query lives as long as the LiveData and is released only from finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE status = 0 AND uid = ? AND planId = ? ORDER BY createTime ASC", 2);
        int _argIndex = 1;
        // Index 1 takes uid and index 2 takes planId, matching the order of the two placeholders
        // in the SQL.
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, planId);
        // ComputableLiveData runs compute() on the database's query executor when the LiveData
        // becomes active and again after each invalidate(), then publishes the new list to
        // observers.
        return new ComputableLiveData<List<TaskEntity>>(this.database.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected List<TaskEntity> compute() {
                // The observer is created and registered only on the first compute(); the null
                // check keeps later recomputes from registering it again.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("task") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            // Recompute when the task table changes
                            invalidate();
                        }
                    };
                    // A weak registration means the tracker does not keep the observer alive by
                    // itself. The observer stays reachable through the field above for as long as
                    // this object lives.
                    database.getInvalidationTracker().addWeakObserver(observer);
                }
                // Each recompute queries with the same bound statement; it is not released here
                // because later recomputes need it.
                final Cursor _cursor = database.query(_statement);
                try {
                    // Column positions are looked up by name once per query. getColumnIndexOrThrow
                    // throws IllegalArgumentException if a column is missing from the result set.
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
                    final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
                    final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
                    final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
                    final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
                    final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
                    final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
                    final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
                    final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("focus");
                    // The list is presized to the row count. An empty result gives an empty list,
                    // never null.
                    final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TaskEntity _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final long _tmpPlanId;
                        _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
                        final Date _tmpCreateTime;
                        final Long _tmp;
                        // Checks isNull before reading, because getLong cannot return null. A NULL
                        // column becomes a null Long, which DateConverter then turns into the
                        // Date.
                        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                        }
                        _tmpCreateTime = DateConverter.toDate(_tmp);
                        final Date _tmpDeleteTime;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfDeleteTime);
                        }
                        _tmpDeleteTime = DateConverter.toDate(_tmp_1);
                        final Date _tmpUpdateTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = DateConverter.toDate(_tmp_2);
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final String _tmpTaskId;
                        _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                        final String _tmpContent;
                        _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        final int _tmpCompleted;
                        _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpProgress;
                        // The `focus` column becomes the last constructor argument, the same slot
                        // whose getProgress value bind() writes back.
                        _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                        _item = new TaskEntity(_tmpId, _tmpPlanId, _tmpCreateTime, _tmpDeleteTime, _tmpUpdateTime, _tmpUid, _tmpTaskId, _tmpContent, _tmpCompleted, _tmpStatus, _tmpProgress);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even if mapping a row throws. The
                    // statement stays open for the next recompute.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back only when this object is garbage-collected, since
                // compute() may run again at any time before then.
                _statement.release();
            }
        }.getLiveData();
    }

    @Override
    public List<TaskEntity> loadTasks(long uid, long planId) {
        // Runs on the caller's thread with no observation. Unlike the LiveData variant, it
        // releases the statement in finally together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM task WHERE status = 0 AND uid = ? AND planId = ? ORDER BY createTime ASC", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, uid);
        _argIndex = 2;
        _statement.bindLong(_argIndex, planId);
        final Cursor _cursor = this.database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
            final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
            final int _cursorIndexOfDeleteTime = _cursor.getColumnIndexOrThrow("deleteTime");
            final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
            final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
            final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
            final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("focus");
            // Maps each row the same way as compute() above: NULL timestamps become null Dates,
            // and `focus` fills the last constructor slot.
            final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TaskEntity _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final long _tmpPlanId;
                _tmpPlanId = _cursor.getLong(_cursorIndexOfPlanId);
                final Date _tmpCreateTime;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfCreateTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfCreateTime);
                }
                _tmpCreateTime = DateConverter.toDate(_tmp);
                final Date _tmpDeleteTime;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDeleteTime)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfDeleteTime);
                }
                _tmpDeleteTime = DateConverter.toDate(_tmp_1);
                final Date _tmpUpdateTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = DateConverter.toDate(_tmp_2);
                final long _tmpUid;
                _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                final String _tmpTaskId;
                _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
                final String _tmpContent;
                _tmpContent = _cursor.getString(_cursorIndexOfContent);
                final int _tmpCompleted;
                _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpProgress;
                _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
                _item = new TaskEntity(_tmpId, _tmpPlanId, _tmpCreateTime, _tmpDeleteTime, _tmpUpdateTime, _tmpUid, _tmpTaskId, _tmpContent, _tmpCompleted, _tmpStatus, _tmpProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void clearFocus(long uid, long planId) {
        // The statement is acquired before the transaction begins and released in finally after
        // endTransaction, so the shared statement returns even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = this.clearFocusStatement.acquire();
        this.database.beginTransaction();
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, uid);
            _argIndex = 2;
            _stmt.bindLong(_argIndex, planId);
            // The count of affected rows is discarded, so a uid and planId pair with no tasks
            // completes without error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearFocusStatement.release(_stmt);
        }
    }
}
