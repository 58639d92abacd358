/*
 * Room's concrete AppDatabase: it hands out cached DAO implementations, declares version 1 of the
 * planlist, task and grouplist tables, and checks their shape after a migration. createOpenHelper
 * plugs a RoomOpenHelper delegate into the helper built by the configured factory, so SQLite
 * create and open events reach createAllTables, onCreate and onOpen here, and from there the
 * callbacks registered on the builder. The identity hash written into room_master_table must equal
 * the first hash handed to RoomOpenHelper. The DDL, the tracked table names and the expected
 * TableInfo in validateMigration must all describe the same tables. clearAllTables empties all
 * three tables in one transaction.
 */
package com.eltetia.android.plan.planlist.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.eltetia.android.plan.planlist.db.dao.GroupDao;
import com.eltetia.android.plan.planlist.db.dao.GroupDaoImpl;
import com.eltetia.android.plan.planlist.db.dao.PlanDao;
import com.eltetia.android.plan.planlist.db.dao.PlanListDaoImpl;
import com.eltetia.android.plan.planlist.db.dao.TaskDao;
import com.eltetia.android.plan.planlist.db.dao.TaskDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its getter first runs; after that the same instance is
     * returned for the life of this database object.
     */
    private volatile PlanDao planDao;
    private volatile TaskDao taskDao;
    private volatile GroupDao groupDao;

    /**
     * Lazy creation with double-checked locking on this. The volatile field lets other threads see
     * the finished DAO. Each getter returns the implementation of its declared type: PlanListDaoImpl
     * here, TaskDaoImpl for TaskDao, GroupDaoImpl for GroupDao.
     */
    @Override
    public PlanDao planDao() {
        if (planDao != null) {
            return planDao;
        } else {
            synchronized(this) {
                if(planDao == null) {
                    planDao = new PlanListDaoImpl(this);
                }

                return planDao;
            }
        }
    }

    /**
     * Same double-checked pattern as planDao; all three getters lock on this, so concurrent first
     * calls to different getters run one after another.
     */
    @Override
    public TaskDao taskDao() {
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new TaskDaoImpl(this);
                }

                return taskDao;
            }
        }
    }

    @Override
    public GroupDao groupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new GroupDaoImpl(this);
                }

                return groupDao;
            }
        }
    }

    /**
     * The tracker watches only these three names; a new table needs adding here as well as in
     * createAllTables, or queries on it will not be refreshed after writes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "planlist", "task", "grouplist");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1; on open, RoomOpenHelper compares the hash stored
        // in room_master_table with the first hash string passed after this delegate and refuses a
        // database whose stored hash differs.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // planlist is keyed by planId, not id, so id values may repeat; the text columns,
                // noticeTime and createTime are the only nullable columns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `planlist` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `planId` INTEGER NOT NULL, `serverId` TEXT, `title` TEXT, `content` TEXT, `importance` INTEGER NOT NULL, `noticeTime` INTEGER, `sort` INTEGER NOT NULL, `imgList` TEXT, `createTime` INTEGER, `status` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `deletedTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`planId`))");
                // The expected description in validateMigration lists these same indexes and
                // columns; change both together.
                _db.execSQL("CREATE  INDEX `index_planlist_planId` ON `planlist` (`planId`)");
                _db.execSQL("CREATE  INDEX `index_planlist_uid` ON `planlist` (`uid`)");
                _db.execSQL("CREATE  INDEX `index_planlist_serverId` ON `planlist` (`serverId`)");
                // task is keyed by the NOT NULL text column taskId; planId carries no foreign-key
                // constraint to planlist.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER NOT NULL, `planId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deleteTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `taskId` TEXT NOT NULL, `content` TEXT, `completed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `focus` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
                _db.execSQL("CREATE  INDEX `index_task_taskId` ON `task` (`taskId`)");
                _db.execSQL("CREATE  INDEX `index_task_planId` ON `task` (`planId`)");
                // grouplist is keyed by id and every column is NOT NULL, so an insert without a
                // name fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `grouplist` (`id` INTEGER NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deleteTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE  INDEX `index_grouplist_id` ON `grouplist` (`id`)");
                _db.execSQL("CREATE  INDEX `index_grouplist_uid` ON `grouplist` (`uid`)");
                _db.execSQL("CREATE  INDEX `index_grouplist_serverId` ON `grouplist` (`serverId`)");
                // room_master_table keeps a single row, id 42, holding the identity hash; INSERT
                // OR REPLACE lets a rerun overwrite that row instead of failing on the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"da08d5c44a3293940b8e89181ab75b71\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three data tables are dropped; room_master_table stays, and its row is
                // overwritten the next time createAllTables runs.
                _db.execSQL("DROP TABLE IF EXISTS `planlist`");
                _db.execSQL("DROP TABLE IF EXISTS `task`");
                _db.execSQL("DROP TABLE IF EXISTS `grouplist`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables exist and forwards creation to each registered callback in
                // order, including the seeding callback from AppDatabase.buildDatabase; mCallbacks
                // is null when none were added.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Order matters: mDatabase is assigned first, then the invalidation tracker is
                // initialised, then onOpen runs on each callback.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with TableInfo.read,
                // which reports what SQLite actually holds. Tables are checked in the order
                // planlist, task, grouplist, and the first mismatch throws, so later tables go
                // unchecked. In each Column the boolean mirrors NOT NULL, and the last number is
                // the column's position in the primary key, with 0 meaning not part of it; planId
                // here gets 1.
                HashMap<String, TableInfo.Column> _columnsPlanlist = new HashMap<>(18);
                _columnsPlanlist.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsPlanlist.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 0));
                _columnsPlanlist.put("planId", new TableInfo.Column("planId", "INTEGER", true, 1));
                _columnsPlanlist.put("serverId", new TableInfo.Column("serverId", "TEXT", false, 0));
                _columnsPlanlist.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsPlanlist.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsPlanlist.put("importance", new TableInfo.Column("importance", "INTEGER", true, 0));
                _columnsPlanlist.put("noticeTime", new TableInfo.Column("noticeTime", "INTEGER", false, 0));
                _columnsPlanlist.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0));
                _columnsPlanlist.put("imgList", new TableInfo.Column("imgList", "TEXT", false, 0));
                _columnsPlanlist.put("createTime", new TableInfo.Column("createTime", "INTEGER", false, 0));
                _columnsPlanlist.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                _columnsPlanlist.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
                _columnsPlanlist.put("deletedTime", new TableInfo.Column("deletedTime", "INTEGER", true, 0));
                _columnsPlanlist.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                _columnsPlanlist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                _columnsPlanlist.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0));
                _columnsPlanlist.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
                // Empty because the DDL declares no foreign keys; TableInfo equality includes this
                // set, so a constraint added on one side only fails validation.
                HashSet<TableInfo.ForeignKey> _foreignKeysPlanlist = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesPlanlist = new HashSet<>(3);
                // Non-unique single-column indexes, matching the CREATE INDEX statements name for
                // name.
                _indicesPlanlist.add(new TableInfo.Index("index_planlist_planId", false, Arrays.asList("planId")));
                _indicesPlanlist.add(new TableInfo.Index("index_planlist_uid", false, Arrays.asList("uid")));
                _indicesPlanlist.add(new TableInfo.Index("index_planlist_serverId", false, Arrays.asList("serverId")));
                TableInfo _infoPlanlist = new TableInfo("planlist", _columnsPlanlist, _foreignKeysPlanlist, _indicesPlanlist);
                TableInfo _existingPlanlist = TableInfo.read(_db, "planlist");
                if (!_infoPlanlist.equals(_existingPlanlist)) {
                    throw new IllegalStateException("Migration didn't properly handle planlist(com.eltetia.android.plan.planlist.db.entity.PlanEntity).\n Expected:\n" + _infoPlanlist + "\n Found:\n" + _existingPlanlist);
                } else {
                    HashMap<String, TableInfo.Column> _columnsTask = new HashMap<>(11);
                    _columnsTask.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                    _columnsTask.put("planId", new TableInfo.Column("planId", "INTEGER", true, 0));
                    _columnsTask.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                    _columnsTask.put("deleteTime", new TableInfo.Column("deleteTime", "INTEGER", true, 0));
                    _columnsTask.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                    _columnsTask.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                    _columnsTask.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1));
                    _columnsTask.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                    _columnsTask.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0));
                    _columnsTask.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                    _columnsTask.put("focus", new TableInfo.Column("focus", "INTEGER", true, 0));
                    HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesTask = new HashSet<>(2);
                    _indicesTask.add(new TableInfo.Index("index_task_taskId", false, Arrays.asList("taskId")));
                    _indicesTask.add(new TableInfo.Index("index_task_planId", false, Arrays.asList("planId")));
                    TableInfo _infoTask = new TableInfo("task", _columnsTask, _foreignKeysTask, _indicesTask);
                    TableInfo _existingTask = TableInfo.read(_db, "task");
                    if (!_infoTask.equals(_existingTask)) {
                        throw new IllegalStateException("Migration didn't properly handle task(com.eltetia.android.plan.planlist.db.entity.TaskEntity).\n Expected:\n" + _infoTask + "\n Found:\n" + _existingTask);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsGrouplist = new HashMap<>(8);
                        _columnsGrouplist.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                        _columnsGrouplist.put("serverId", new TableInfo.Column("serverId", "INTEGER", true, 0));
                        _columnsGrouplist.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                        _columnsGrouplist.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
                        _columnsGrouplist.put("deleteTime", new TableInfo.Column("deleteTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("uid", new TableInfo.Column("uid", "INTEGER", true, 0));
                        HashSet<TableInfo.ForeignKey> _foreignKeysGrouplist = new HashSet<>(0);
                        HashSet<TableInfo.Index> _indicesGrouplist = new HashSet<>(3);
                        _indicesGrouplist.add(new TableInfo.Index("index_grouplist_id", false, Arrays.asList("id")));
                        _indicesGrouplist.add(new TableInfo.Index("index_grouplist_uid", false, Arrays.asList("uid")));
                        _indicesGrouplist.add(new TableInfo.Index("index_grouplist_serverId", false, Arrays.asList("serverId")));
                        TableInfo _infoGrouplist = new TableInfo("grouplist", _columnsGrouplist, _foreignKeysGrouplist, _indicesGrouplist);
                        TableInfo _existingGrouplist = TableInfo.read(_db, "grouplist");
                        if (!_infoGrouplist.equals(_existingGrouplist)) {
                            throw new IllegalStateException("Migration didn't properly handle grouplist(com.eltetia.android.plan.planlist.db.entity.GroupEntity).\n Expected:\n" + _infoGrouplist + "\n Found:\n" + _existingGrouplist);
                        }
                    }
                }
            }
        }, "da08d5c44a3293940b8e89181ab75b71", "250ee62f7c6ea68a4ea3c85d4f4da4ec");
        // The helper gets the configured file name and the RoomOpenHelper as its callback; that
        // callback is how create, upgrade and open events reach the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        _builder.name(config.name);
        _builder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _config = _builder.build();
        return config.sqliteOpenHelperFactory.create(_config);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, which
        // AppDatabase's builder does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three deletes share one transaction; if any throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `planlist`");
            _db.execSQL("DELETE FROM `task`");
            _db.execSQL("DELETE FROM `grouplist`");
            super.setTransactionSuccessful();
        } finally {
            // After the transaction ends, a full WAL checkpoint moves logged pages into the main
            // file and its cursor is closed at once, since only the side effect matters; VACUUM
            // then reclaims space, but it is skipped while an enclosing transaction is open,
            // because SQLite cannot vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
