/*
 * Reads and writes rows of the SQLite table planlist as PlanEntity objects through Room, serving
 * as the PlanDao implementation. The constructor builds an insert adapter, a delete adapter, an
 * update adapter and one shared move statement against the given database. Every write method runs
 * one of these inside a transaction, so a batch is stored entirely or not at all. Each read
 * acquires a pooled query, binds uid, groupId or planId, walks the cursor and copies all eighteen
 * columns into new PlanEntity objects, turning the four timestamp columns into Date values through
 * DateConverter. The three LiveData reads keep their bound query and rerun it on the query
 * executor whenever planlist is written; the other reads run once on the calling thread.
 */
package com.eltetia.android.plan.planlist.db.dao;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import com.eltetia.android.plan.planlist.db.converter.DateConverter;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * The class uses deprecated APIs such as ComputableLiveData and finalize, and unchecked generic
 * code; the annotation only silences those compiler warnings and changes no behavior.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanListDaoImpl implements PlanDao {
  // Every query, transaction and invalidation tracker in this class comes from this database, so
  // all methods share its connection pool and its table observers.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insertPlans for every call; it binds each entity
  // into the same INSERT OR REPLACE statement in turn.
  private final EntityInsertionAdapter<PlanEntity> __insertionAdapterOfPlanEntity;

  // Shared by deletePlans and deletePlansArray; each delete is keyed on planId alone.
  private final EntityDeletionOrUpdateAdapter<PlanEntity> __deletionAdapterOfPlanEntity;

  // Shared by updatePlans and updatePlansArray; it overwrites all eighteen columns of the row
  // whose planId equals the entity's planId.
  private final EntityDeletionOrUpdateAdapter<PlanEntity> __updateAdapterOfPlanEntity;

  // One reusable statement for moveSelectedToGroup; every acquire must be paired with a release so
  // that the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfMoveSelectedToGroup;

  // Only builds adapters and statements; no SQL is executed here. The passed database must contain
  // the planlist table, because every statement built below names it.
  public PlanListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlanEntity = new EntityInsertionAdapter<PlanEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholder positions 1 to 18 follow this column list in order, and bind below fills
        // them by the same numbers, so adding or moving a column means changing both places. OR
        // REPLACE makes an insert that collides with an existing row on a primary key or unique
        // constraint remove that row and store the new one, instead of failing.
        return "INSERT OR REPLACE INTO `planlist`(`id`,`groupId`,`planId`,`serverId`,`title`,`content`,`importance`,`noticeTime`,`sort`,`imgList`,`createTime`,`status`,`completed`,`deletedTime`,`updateTime`,`uid`,`progress`,`selected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanEntity value) {
        // Numeric fields are bound directly. Text and date fields each get a null branch, because
        // bindString and bindLong cannot take null and SQL NULL has to be bound with bindNull.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getPlanId());
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          // serverId, title, content and imgList are all stored as plain text; an empty string
          // stays an empty string and is not turned into NULL.
          stmt.bindString(4, value.getServerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getImportance());
        final Long _tmp;
        // Dates are stored as long timestamps from DateConverter.toTimestamp. When it yields null,
        // the column gets SQL NULL rather than 0, and the readers below turn that NULL back into a
        // null Long before calling toDate.
        _tmp = DateConverter.toTimestamp(value.getNoticeTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, value.getSort());
        if (value.getImgList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgList());
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // status is stored as a raw int; the queries in this class treat 0 as active and -2 as
        // recycled.
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getCompleted());
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getDeletedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        stmt.bindLong(16, value.getUid());
        stmt.bindLong(17, value.getProgress());
        // selected is the flag that getSelectedPlans and moveSelectedToGroup test for 1, and that
        // moveSelectedToGroup resets to 0.
        stmt.bindLong(18, value.getSelected());
      }
    };
    this.__deletionAdapterOfPlanEntity = new EntityDeletionOrUpdateAdapter<PlanEntity>(__db) {
      @Override
      public String createQuery() {
        // Only planId identifies the row, so every other field of the passed entity is ignored. An
        // entity whose planId has no row deletes nothing and raises no error.
        return "DELETE FROM `planlist` WHERE `planId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanEntity value) {
        // The single placeholder is the WHERE key; an entity that differs from the stored row in
        // every other field still deletes it.
        stmt.bindLong(1, value.getPlanId());
      }
    };
    this.__updateAdapterOfPlanEntity = new EntityDeletionOrUpdateAdapter<PlanEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops at a constraint violation, undoes that one statement and throws.
        // Inside the callers' transactions, the exception skips setTransactionSuccessful, so the
        // whole batch is rolled back.
        return "UPDATE OR ABORT `planlist` SET `id` = ?,`groupId` = ?,`planId` = ?,`serverId` = ?,`title` = ?,`content` = ?,`importance` = ?,`noticeTime` = ?,`sort` = ?,`imgList` = ?,`createTime` = ?,`status` = ?,`completed` = ?,`deletedTime` = ?,`updateTime` = ?,`uid` = ?,`progress` = ?,`selected` = ? WHERE `planId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlanEntity value) {
        // Positions 1 to 18 mirror the insert binding exactly. Position 19 is the extra WHERE
        // parameter at the end of the statement.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGroupId());
        stmt.bindLong(3, value.getPlanId());
        if (value.getServerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServerId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getImportance());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getNoticeTime());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        stmt.bindLong(9, value.getSort());
        if (value.getImgList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImgList());
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getCreateTime());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        stmt.bindLong(12, value.getStatus());
        stmt.bindLong(13, value.getCompleted());
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getDeletedTime());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getUpdateTime());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        stmt.bindLong(16, value.getUid());
        stmt.bindLong(17, value.getProgress());
        stmt.bindLong(18, value.getSelected());
        // Parameter 19 comes from the same getPlanId as parameter 3, so planId is rewritten with
        // its own value and an update can never move a row to another planId. An entity with an
        // unknown planId changes no row and adds nothing.
        stmt.bindLong(19, value.getPlanId());
      }
    };
    this.__preparedStmtOfMoveSelectedToGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves one user's selected rows from the group in the third parameter to the group in the
        // first. It clears selected in the same statement, so moved rows arrive unselected. status
        // is not tested, so selected rows of any status move.
        final String _query = "UPDATE planlist set groupId = ?, selected = 0  WHERE selected = 1 AND uid = ? AND groupId = ?";
        return _query;
      }
    };
    // The following statements are built but not kept or used by any method.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE planlist set selected = 0 WHERE selected = 1 AND uid = ? AND groupId = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE planlist set status = -2 WHERE uid = ? AND groupId = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE planlist set selected = ? WHERE uid = ? AND groupId = ?";
        return _query;
      }
    };
  }

  // All entities go in one transaction. If any insert throws, setTransactionSuccessful is skipped
  // and endTransaction rolls back the rows already written in this call. An empty list opens and
  // commits a transaction that writes nothing.
  @Override
  public void insertPlans(final List<PlanEntity> p) {
    // Room's beginTransaction checks the thread and refuses the main thread unless the database
    // was built to allow main-thread queries, so the write methods belong on a background thread.
    __db.beginTransaction();
    try {
      // insert runs the statement once per entity in list order. If two entities in the list
      // collide on a key, the later one replaces the earlier.
      __insertionAdapterOfPlanEntity.insert(p);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; it sits in finally so a
      // thrown exception still closes the transaction instead of leaving it open on the
      // connection.
      __db.endTransaction();
    }
  }

  // handleMultiple runs the UPDATE once per entity and returns the total number of changed rows,
  // which this method does not pass on. Entities whose planId matches no row add zero to that
  // total.
  @Override
  public void updatePlans(final List<PlanEntity> p) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanEntity.handleMultiple(p);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the active (status 0) plans of one user and group. Rows with completed 0 come before
  // rows with completed 1, then rows are ordered by sort ascending, then newest createTime.
  // Example: with equal completed and sort, a plan created at 200 comes before one created at 100,
  // even if its importance is 2 against 1; importance only decides between rows created at the
  // same time.
  @Override
  public List<PlanEntity> getActivePlans(final long uid, final long groupId) {
    final String _sql = "SELECT * FROM planlist WHERE status = 0 AND uid = ? AND groupId = ? ORDER BY completed ASC, sort ASC, createTime DESC, importance ASC";
    // acquire takes a query object from Room's shared pool with room for two arguments. The
    // release in the finally block returns it, and it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound by position in the order the placeholders appear: uid first, groupId
    // second.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    // The query runs on the calling thread and blocks it until the cursor is returned.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once before the loop, so the mapping does not depend
      // on the table's column order. A column missing from the result makes getColumnIndexOrThrow
      // throw before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      // getCount sizes the list to the row count, so the list never grows while rows are added. An
      // empty result gives an empty list, never null.
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanEntity _item;
        _item = new PlanEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        // Text columns are read directly; on Android's SQLite cursor, a NULL column comes back as
        // null.
        _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        // getLong has no null result, so isNull is checked first. A NULL timestamp becomes a null
        // Long, which is handed to DateConverter.toDate.
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item.setNoticeTime(_tmpNoticeTime);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item.setCreateTime(_tmpCreateTime);
        // status, completed, progress and selected are copied as raw ints without any mapping, so
        // the entity holds exactly what was stored.
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both run even when
      // a mapping step throws partway through the rows.
      _cursor.close();
      _statement.release();
    }
  }

  // Counts active, not completed plans of one user and group. Example: five rows with status 0, of
  // which two have completed 1, give 3; rows with status -2 are never counted.
  @Override
  public int countIncompletePlans(final long uid, final long groupId) {
    final String _sql = "SELECT COUNT(*) FROM planlist WHERE status = 0 AND uid = ? AND groupId = ? AND completed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the fallback of 0 only guards a cursor that
      // unexpectedly has no rows.
      if (_cursor.moveToFirst()) {
        // Column 0 is the count itself; no name lookup is needed because the query returns a
        // single column.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter as getActivePlans, but importance is compared before createTime. Example: with
  // equal completed and sort, a plan with importance 1 created at 100 comes before one with
  // importance 2 created at 200, which is the reverse of getActivePlans.
  @Override
  public List<PlanEntity> getActivePlansByImportance(final long uid, final long groupId) {
    final String _sql = "SELECT * FROM planlist WHERE status = 0 AND uid = ? AND groupId = ? ORDER BY completed ASC, sort ASC, importance ASC, createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    // As in the other reads, the query blocks the calling thread; the pooled statement is released
    // in finally only after the mapping loop has finished.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      // The mapping below is the same column-by-column copy as in getActivePlans; a new column in
      // the table must be added to each such block to reach the entity.
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanEntity _item;
        _item = new PlanEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        // The null check keeps a missing reminder time as null instead of turning it into a zero
        // timestamp.
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item.setNoticeTime(_tmpNoticeTime);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item.setCreateTime(_tmpCreateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Array form of deletePlans, with the same planId-keyed deletes inside one transaction. Calling
  // it with no arguments commits a transaction that deletes nothing.
  @Override
  public void deletePlansArray(final PlanEntity... plans) {
    __db.beginTransaction();
    try {
      // If one delete throws, the deletes already done in this call are rolled back by
      // endTransaction.
      __deletionAdapterOfPlanEntity.handleMultiple(plans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Array form of updatePlans. Every entity overwrites all columns of its planId row, and a
  // failure on any entity rolls back the whole call.
  @Override
  public void updatePlansArray(final PlanEntity... plans) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPlanEntity.handleMultiple(plans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The first parameter is the target group and the third is the source group. Example: groupId 5,
  // uid 7, oldGroupId 3 moves every row of user 7 in group 3 that has selected 1 into group 5,
  // with selected set to 0; rows of group 3 with selected 0 stay.
  @Override
  public void moveSelectedToGroup(final long groupId, final long uid, final long oldGroupId) {
    // The shared statement is acquired before the transaction and released after it ends. The
    // finally block makes sure release follows acquire on every path, including an exception while
    // binding or executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveSelectedToGroup.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding order must follow the placeholders in the SQL: the new groupId in SET comes first,
      // then uid and the old groupId in WHERE.
      _stmt.bindLong(_argIndex, groupId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, uid);
      _argIndex = 3;
      _stmt.bindLong(_argIndex, oldGroupId);
      // executeUpdateDelete returns the number of moved rows, which this method does not pass on.
      // No matching rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMoveSelectedToGroup.release(_stmt);
    }
  }

  // Returns active plans of one user and group that have selected 1. There is no ORDER BY, so the
  // order is whatever SQLite yields, and callers should not rely on it.
  @Override
  public List<PlanEntity> getSelectedPlans(final long uid, final long groupId) {
    final String _sql = "SELECT * FROM planlist WHERE status = 0 AND selected = 1 AND uid = ? AND groupId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    // Unlike moveSelectedToGroup, this query tests status 0, so selected rows with another status
    // appear there but not here.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      // The list starts with the exact number of selected rows; when none are selected, the loop
      // never runs and an empty list is returned.
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanEntity _item;
        _item = new PlanEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item.setNoticeTime(_tmpNoticeTime);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item.setCreateTime(_tmpCreateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // List form of deletePlansArray; both share the same adapter and the same all-or-nothing
  // transaction.
  @Override
  public void deletePlans(final List<PlanEntity> plans) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfPlanEntity.handleMultiple(plans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same query and order as getActivePlans, delivered as LiveData. uid and groupId are bound once
  // here and stay fixed for the life of the returned LiveData, so another user or group needs
  // another call.
  @Override
  public LiveData<List<PlanEntity>> getLiveActivePlans(final long uid, final long groupId) {
    final String _sql = "SELECT * FROM planlist WHERE status = 0 AND uid = ? AND groupId = ? ORDER BY completed ASC, sort ASC, createTime DESC, importance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    // ComputableLiveData runs compute on the database's query executor while the LiveData is
    // active, and posts each result to observers.
    return new ComputableLiveData<List<PlanEntity>>(__db.getQueryExecutor()) {
      // Holding the observer in this field keeps it reachable for as long as this object lives;
      // the null check in compute makes registration happen only once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanEntity> compute() {
        // The table observer is registered on the first compute, not when this object is built,
        // and held weakly, so a dropped LiveData can be collected. After that, any write to
        // planlist invalidates the data and reruns the whole query, including writes to rows of
        // other users or groups.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("planlist") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // invalidate marks the data as stale and schedules compute again. The set of tables
              // is not inspected, because planlist is the only table watched.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The same bound statement is reused on every recompute. Only the cursor is closed here;
        // the statement itself is released in finalize.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
          final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
          final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
          final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
          final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          // Each recompute builds a fresh list, so a list already delivered to observers is never
          // changed in place.
          final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanEntity _item;
            _item = new PlanEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
            _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
            _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
            final Date _tmpNoticeTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
            }
            _tmpNoticeTime = DateConverter.toDate(_tmp);
            _item.setNoticeTime(_tmpNoticeTime);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
            final Date _tmpCreateTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = DateConverter.toDate(_tmp_1);
            _item.setCreateTime(_tmpCreateTime);
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
            final Date _tmpDeletedTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
            }
            _tmpDeletedTime = DateConverter.toDate(_tmp_2);
            _item.setDeletedTime(_tmpDeletedTime);
            final Date _tmpUpdateTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = DateConverter.toDate(_tmp_3);
            _item.setUpdateTime(_tmpUpdateTime);
            _item.setUid(_cursor.getLong(_cursorIndexOfUid));
            _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
            _result.add(_item);
          }
          // The full list is returned even when nothing in this user's group changed, so observers
          // may receive an equal list again after unrelated writes.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this object is finalized, because compute may
        // need the bound statement again after any later write.
        _statement.release();
      }
    }.getLiveData();
  }

  // Watches one row by planId; the id parameter is compared with planId, not with the id column.
  // The LiveData emits null while no row has that planId, for example after the row is deleted,
  // and recomputes after any planlist write.
  @Override
  public LiveData<PlanEntity> getLivePlan(final long id) {
    final String _sql = "SELECT * FROM planlist WHERE planId = ?";
    // One argument only: the planId. The statement is bound here once and stays bound for every
    // recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<PlanEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected PlanEntity compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("planlist") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
          final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
          final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
          final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
          final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final PlanEntity _result;
          // Only the first row is mapped; if several rows shared the planId, the others would be
          // ignored. An empty cursor gives null.
          if(_cursor.moveToFirst()) {
            _result = new PlanEntity();
            _result.setId(_cursor.getLong(_cursorIndexOfId));
            _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
            _result.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
            _result.setServerId(_cursor.getString(_cursorIndexOfServerId));
            _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _result.setContent(_cursor.getString(_cursorIndexOfContent));
            _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
            final Date _tmpNoticeTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
            }
            _tmpNoticeTime = DateConverter.toDate(_tmp);
            _result.setNoticeTime(_tmpNoticeTime);
            _result.setSort(_cursor.getInt(_cursorIndexOfSort));
            _result.setImgList(_cursor.getString(_cursorIndexOfImgList));
            final Date _tmpCreateTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = DateConverter.toDate(_tmp_1);
            _result.setCreateTime(_tmpCreateTime);
            _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _result.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
            final Date _tmpDeletedTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
            }
            _tmpDeletedTime = DateConverter.toDate(_tmp_2);
            _result.setDeletedTime(_tmpDeletedTime);
            final Date _tmpUpdateTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = DateConverter.toDate(_tmp_3);
            _result.setUpdateTime(_tmpUpdateTime);
            _result.setUid(_cursor.getLong(_cursorIndexOfUid));
            _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            _result.setSelected(_cursor.getInt(_cursorIndexOfSelected));
          } else {
            // A null result is delivered to observers like any other value, so they must handle a
            // missing plan.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other LiveData reads, the statement outlives each compute and goes back to the
        // pool only at finalization.
        _statement.release();
      }
    }.getLiveData();
  }

  // Same filter as getActivePlans, but within equal completed and sort values, higher progress
  // comes first. Example: progress 80 comes before progress 30, and importance and then newest
  // createTime only break ties between equal progress.
  @Override
  public List<PlanEntity> getActivePlansByProgress(final long uid, final long groupId) {
    final String _sql = "SELECT * FROM planlist WHERE status = 0 AND uid = ? AND groupId = ? ORDER BY completed ASC, sort ASC, progress DESC, importance ASC, createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, groupId);
    // Runs once on the calling thread, with no observer registered; the result does not follow
    // later writes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      // Mapping is identical to the other list reads; only the ORDER BY differs, so the list order
      // comes from SQLite.
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanEntity _item;
        _item = new PlanEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item.setNoticeTime(_tmpNoticeTime);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item.setCreateTime(_tmpCreateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PlanEntity>> getLiveRecycledPlans(final long uid) {
    // Recycled plans are those with status = -2. They are filtered by uid only, across all groups,
    // and sorted the same way as getActivePlans.
    final String _sql = "SELECT * FROM planlist WHERE status = -2 AND uid = ? ORDER BY completed ASC, sort ASC, createTime DESC, importance ASC";
    // The argument count is 1 because groupId is not part of this filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // As with getLiveActivePlans, this LiveData keeps the bound query and recomputes after writes
    // to planlist. For example, a plan whose status is changed to -2 appears here once that
    // write's transaction ends.
    return new ComputableLiveData<List<PlanEntity>>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<PlanEntity> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("planlist") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // Registration happens on the first compute only; later recomputes find _observer
          // already set and skip straight to the query.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
          final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
          final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
          final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
          final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
          final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
          final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
          final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
          final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
          final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
          final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          // Recycled rows keep all their other columns, including groupId, so observers can tell
          // which group each plan came from.
          final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlanEntity _item;
            _item = new PlanEntity();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
            _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
            _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
            _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
            _item.setContent(_cursor.getString(_cursorIndexOfContent));
            _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
            final Date _tmpNoticeTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
            }
            _tmpNoticeTime = DateConverter.toDate(_tmp);
            _item.setNoticeTime(_tmpNoticeTime);
            _item.setSort(_cursor.getInt(_cursorIndexOfSort));
            _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
            final Date _tmpCreateTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            _tmpCreateTime = DateConverter.toDate(_tmp_1);
            _item.setCreateTime(_tmpCreateTime);
            _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
            _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
            final Date _tmpDeletedTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
            }
            _tmpDeletedTime = DateConverter.toDate(_tmp_2);
            _item.setDeletedTime(_tmpDeletedTime);
            final Date _tmpUpdateTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
            }
            _tmpUpdateTime = DateConverter.toDate(_tmp_3);
            _item.setUpdateTime(_tmpUpdateTime);
            _item.setUid(_cursor.getLong(_cursorIndexOfUid));
            _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
            _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returned to the pool at finalization, like the other LiveData statements.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<PlanEntity> getRecycledPlans(final long uid) {
    // The same query as getLiveRecycledPlans, run once on the calling thread.
    final String _sql = "SELECT * FROM planlist WHERE status = -2 AND uid = ? ORDER BY completed ASC, sort ASC, createTime DESC, importance ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    // Blocks the caller until all recycled rows of the user are mapped; no LiveData or observer is
    // involved.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      // An empty recycle bin gives an empty list, not null.
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PlanEntity _item;
        _item = new PlanEntity();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _item.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item.setNoticeTime(_tmpNoticeTime);
        _item.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item.setCreateTime(_tmpCreateTime);
        _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item.setUpdateTime(_tmpUpdateTime);
        _item.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by planId, the same column that the delete and update adapters use as their
  // key. It returns null when no row has that planId.
  @Override
  public PlanEntity getPlanById(final long id) {
    final String _sql = "SELECT * FROM planlist WHERE planId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query and the mapping run on the calling thread; nothing is cached between calls.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final PlanEntity _result;
      // moveToFirst both tests for a row and positions the cursor on it, so only the first
      // matching row is read.
      if(_cursor.moveToFirst()) {
        _result = new PlanEntity();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _result.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _result.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _result.setNoticeTime(_tmpNoticeTime);
        _result.setSort(_cursor.getInt(_cursorIndexOfSort));
        _result.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _result.setCreateTime(_tmpCreateTime);
        _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _result.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _result.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _result.setUpdateTime(_tmpUpdateTime);
        _result.setUid(_cursor.getLong(_cursorIndexOfUid));
        _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _result.setSelected(_cursor.getInt(_cursorIndexOfSelected));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns active, not completed plans of one user across any of the given groups. The SQL text
  // is built on each call because the number of placeholders depends on the list size.
  @Override
  public List<PlanEntity> getPlansByGroupIds(final long uid, final List<Long> groupIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM planlist WHERE status = 0 AND completed = 0 AND groupId in (");
    // groupIds must not be null, since size() is called on it. With an empty list, no placeholders
    // are written and only uid is bound, at position 1.
    final int _inputSize = groupIds.size();
    // appendPlaceholders writes one comma-separated ? per element. Example: groupIds [3, 8] give
    // groupId in (?,?)AND uid = ? and three arguments in all.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _stringBuilder.append("AND uid = ");
    _stringBuilder.append("?");
    // Because the WHERE clause already requires completed = 0, completed ASC reorders nothing, and
    // rows are effectively sorted by sort, then importance, then newest createTime.
    _stringBuilder.append(" ORDER BY completed ASC, sort ASC, importance ASC, createTime DESC");
    final String _sql = _stringBuilder.toString();
    // The uid placeholder comes after all group ids, so its position is 1 + size: with [3, 8], it
    // is bound at position 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Group ids are bound in list order starting at position 1, matching the placeholders left to
    // right. A duplicate id simply repeats a value inside the IN list and does not duplicate rows.
    for (Long _item : groupIds) {
      // A null element is bound as NULL. By SQL rules groupId IN (NULL) is never true, so a null
      // element matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The index is set explicitly rather than taken from the loop counter; both give 1 + size.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, uid);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("groupId");
      final int _cursorIndexOfPlanId = _cursor.getColumnIndexOrThrow("planId");
      final int _cursorIndexOfServerId = _cursor.getColumnIndexOrThrow("serverId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfImportance = _cursor.getColumnIndexOrThrow("importance");
      final int _cursorIndexOfNoticeTime = _cursor.getColumnIndexOrThrow("noticeTime");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfImgList = _cursor.getColumnIndexOrThrow("imgList");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfCompleted = _cursor.getColumnIndexOrThrow("completed");
      final int _cursorIndexOfDeletedTime = _cursor.getColumnIndexOrThrow("deletedTime");
      final int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final List<PlanEntity> _result = new ArrayList<PlanEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Named _item_1 because _item is already used as the loop variable over groupIds above.
        final PlanEntity _item_1;
        _item_1 = new PlanEntity();
        _item_1.setId(_cursor.getLong(_cursorIndexOfId));
        _item_1.setGroupId(_cursor.getLong(_cursorIndexOfGroupId));
        _item_1.setPlanId(_cursor.getLong(_cursorIndexOfPlanId));
        _item_1.setServerId(_cursor.getString(_cursorIndexOfServerId));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setContent(_cursor.getString(_cursorIndexOfContent));
        _item_1.setImportance(_cursor.getInt(_cursorIndexOfImportance));
        final Date _tmpNoticeTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfNoticeTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfNoticeTime);
        }
        _tmpNoticeTime = DateConverter.toDate(_tmp);
        _item_1.setNoticeTime(_tmpNoticeTime);
        _item_1.setSort(_cursor.getInt(_cursorIndexOfSort));
        _item_1.setImgList(_cursor.getString(_cursorIndexOfImgList));
        final Date _tmpCreateTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreateTime);
        }
        _tmpCreateTime = DateConverter.toDate(_tmp_1);
        _item_1.setCreateTime(_tmpCreateTime);
        _item_1.setStatus(_cursor.getInt(_cursorIndexOfStatus));
        _item_1.setCompleted(_cursor.getInt(_cursorIndexOfCompleted));
        final Date _tmpDeletedTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDeletedTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDeletedTime);
        }
        _tmpDeletedTime = DateConverter.toDate(_tmp_2);
        _item_1.setDeletedTime(_tmpDeletedTime);
        final Date _tmpUpdateTime;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _tmpUpdateTime = DateConverter.toDate(_tmp_3);
        _item_1.setUpdateTime(_tmpUpdateTime);
        _item_1.setUid(_cursor.getLong(_cursorIndexOfUid));
        _item_1.setProgress(_cursor.getInt(_cursorIndexOfProgress));
        _item_1.setSelected(_cursor.getInt(_cursorIndexOfSelected));
        _result.add(_item_1);
      }
      // The returned list may mix rows from several groups; each entity's groupId shows which
      // group it belongs to.
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released in finally, as in every one-shot read, so an exception during
      // mapping still returns it.
      _statement.release();
    }
  }
}
