/*
 * Backs GroupDao with explicitly bound SQL on the `grouplist` table of a RoomDatabase. Writes go
 * through two prepared adapters, each wrapped in its own transaction. One-shot queries take a
 * pooled statement, read each row through readGroup, and release the cursor and statement in
 * finally. The LiveData queries keep their statement while they live and register a grouplist
 * observer with the invalidation tracker on their first computation. They then rerun on the query
 * executor whenever that table changes.
 */
package com.eltetia.android.plan.planlist.db.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.eltetia.android.plan.planlist.db.converter.DateConverter;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Reads and writes rows of the `grouplist` table for GroupEntity. Inserts replace a row with the
 * same id; updates match rows by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDaoImpl implements GroupDao {
  // Supplies transactions, queries, the query executor and the invalidation tracker to every
  // method.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a group whose id already exists overwrites that row instead of failing.
  private final EntityInsertionAdapter<GroupEntity> __insertionAdapterOfGroupEntity;

  private final EntityDeletionOrUpdateAdapter<GroupEntity> __updateAdapterOfGroupEntity;

  public GroupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `grouplist`(`id`,`serverId`,`name`,`createTime`,`status`,`deleteTime`,`updateTime`,`uid`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupEntity value) {
        // Parameter order follows the column list above. Every date must be set: toTimestamp turns
        // a null Date into null, and unboxing that for bindLong throws.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServerId());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, DateConverter.toTimestamp(value.getCreateTime()));
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, DateConverter.toTimestamp(value.getDeleteTime()));
        stmt.bindLong(7, DateConverter.toTimestamp(value.getUpdateTime()));
        stmt.bindLong(8, value.getUid());
      }
    };
    this.__updateAdapterOfGroupEntity = new EntityDeletionOrUpdateAdapter<GroupEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a constraint conflict throws, so update() skips setTransactionSuccessful and
        // endTransaction rolls back.
        return "UPDATE OR ABORT `grouplist` SET `id` = ?,`serverId` = ?,`name` = ?,`createTime` = ?,`status` = ?,`deleteTime` = ?,`updateTime` = ?,`uid` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getServerId());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, DateConverter.toTimestamp(value.getCreateTime()));
        stmt.bindLong(5, value.getStatus());
        stmt.bindLong(6, DateConverter.toTimestamp(value.getDeleteTime()));
        stmt.bindLong(7, DateConverter.toTimestamp(value.getUpdateTime()));
        stmt.bindLong(8, value.getUid());
        // The ninth parameter is the WHERE id, so a group is found by its own id and id is
        // rewritten to the same value.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public void insert(final GroupEntity group) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupEntity.insert(group);
      // Without this call endTransaction rolls everything back; an exception from insert skips it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<GroupEntity> groups) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction: if the third of five rows fails, the first two are
      // rolled back too.
      __insertionAdapterOfGroupEntity.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGroups(final GroupEntity... groups) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfGroupEntity.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final GroupEntity group) {
    __db.beginTransaction();
    try {
      // A group whose id has no row updates nothing and raises no error; the affected-row count
      // that handle returns is dropped.
      __updateAdapterOfGroupEntity.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GroupEntity> queryGroups(final long uid) {
    // Normal groups of one user, oldest first.
    final String _sql = "SELECT * FROM grouplist WHERE status = 0 AND uid = ? ORDER BY createTime ASC";
    // One bind slot for uid; the pooled statement goes back to the pool in finally, after the
    // cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from the cursor's row count; an empty result is an empty list, never null.
      final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(readGroup(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public GroupEntity queryGroup(final long groupId) {
    // Returns null when no row has this id.
    final String _sql = "SELECT * FROM grouplist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // moveToFirst is false when no row has this id.
      if(_cursor.moveToFirst()) {
        return readGroup(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<GroupEntity>> loadGroupsLiveData(final long uid) {
    final String _sql = "SELECT * FROM grouplist WHERE status = 0 AND uid = ? ORDER BY createTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, uid);
    // Recomputes on the query executor, off the main thread, while the LiveData is observed and
    // after each invalidate().
    return new ComputableLiveData<List<GroupEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<GroupEntity> compute() {
        // Registered on the first computation only, so each LiveData adds one observer however
        // often it recomputes.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("grouplist") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change to grouplist, even to another user's rows, reruns compute and posts a
              // fresh list.
              invalidate();
            }
          };
          // The tracker holds the observer weakly; the _observer field keeps it alive as long as
          // this object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(readGroup(_cursor));
          }
          return _result;
        } finally {
          // The statement stays open because every recomputation reuses it; finalize releases it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the garbage collector reclaims this object, so the statement is held
        // until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<GroupEntity> loadGroupLiveData(final long groupId) {
    final String _sql = "SELECT * FROM grouplist WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, groupId);
    return new ComputableLiveData<GroupEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected GroupEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("grouplist") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          if(_cursor.moveToFirst()) {
            return readGroup(_cursor);
          }
          // With no row for the id, observers receive null.
          return null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /** The group at the cursor's current row. */
  private static GroupEntity readGroup(Cursor cursor) {
    // Columns are found by name, so their order in the table does not matter; a missing column
    // throws IllegalArgumentException.
    final GroupEntity item = new GroupEntity();
    item.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
    item.setServerId(cursor.getLong(cursor.getColumnIndexOrThrow("serverId")));
    item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    item.setCreateTime(DateConverter.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("createTime"))));
    item.setStatus(cursor.getInt(cursor.getColumnIndexOrThrow("status")));
    item.setDeleteTime(DateConverter.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("deleteTime"))));
    item.setUpdateTime(DateConverter.toDate(cursor.getLong(cursor.getColumnIndexOrThrow("updateTime"))));
    item.setUid(cursor.getLong(cursor.getColumnIndexOrThrow("uid")));
    return item;
  }
}
