package com.eltetia.android.plan.planlist.db;

import a.n.h_2;

import com.eltetia.android.plan.planlist.db.dao.GroupDao;
import com.eltetia.android.plan.planlist.db.dao.GroupDaoImpl;
import com.eltetia.android.plan.planlist.db.dao.PlanDao;
import com.eltetia.android.plan.planlist.db.dao.PlanListDaoImpl;
import com.eltetia.android.plan.planlist.db.dao.TaskDao;
import com.eltetia.android.plan.planlist.db.dao.TaskDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates the three tables, checks their shape on open and creates each DAO on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile GroupDao planDao;
    private volatile PlanDao taskDao;
    private volatile TaskDao groupDao;

    /**
     * Lazy creation with double-checked locking on this. The volatile field lets other threads see
     * the finished DAO. Each getter returns the implementation of its declared type: GroupDaoImpl
     * here, PlanListDaoImpl for PlanDao, TaskDaoImpl for TaskDao.
     */
    @Override
    public GroupDao getPlanDao() {
        if (planDao != null) {
            return planDao;
        } else {
            synchronized(this) {
                if(planDao == null) {
                    planDao = new GroupDaoImpl(this);
                }

                // Returns inside the lock, so at most one DAO is created per database instance.
                return planDao;
            }
        }
    }

    @Override
    public PlanDao getTaskDao() {
        if (taskDao != null) {
            return taskDao;
        } else {
            synchronized(this) {
                if(taskDao == null) {
                    taskDao = new PlanListDaoImpl(this);
                }

                return taskDao;
            }
        }
    }

    @Override
    public TaskDao getGroupDao() {
        if (groupDao != null) {
            return groupDao;
        } else {
            synchronized(this) {
                if(groupDao == null) {
                    groupDao = new TaskDaoImpl(this);
                }

                return groupDao;
            }
        }
    }

    @Override
    protected a.n.d_2 c() {
        // Names the same three tables that are created and dropped below; keep the lists in step.
        return new a.n.d_2(this, "planlist", "task", "grouplist");
    }

    @Override
    protected a.o.a.c_2 a(a.n.a_2 config) {
        h_2 _openCallback = new h_2(config, new h_2.a_2(1) {
            @Override
            public void a(a.o.a.b_2 _db) {
                // planlist is keyed by planId, not id. serverId, title, content, noticeTime,
                // imgList and createTime are the only nullable columns.
                _db.a("CREATE TABLE IF NOT EXISTS `planlist` (`id` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `planId` INTEGER NOT NULL, `serverId` TEXT, `title` TEXT, `content` TEXT, `importance` INTEGER NOT NULL, `noticeTime` INTEGER, `sort` INTEGER NOT NULL, `imgList` TEXT, `createTime` INTEGER, `status` INTEGER NOT NULL, `completed` INTEGER NOT NULL, `deletedTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`planId`))");
                // The expected description in e(...) lists these same indexes and columns; change
                // both together.
                _db.a("CREATE  INDEX `index_planlist_planId` ON `planlist` (`planId`)");
                _db.a("CREATE  INDEX `index_planlist_uid` ON `planlist` (`uid`)");
                _db.a("CREATE  INDEX `index_planlist_serverId` ON `planlist` (`serverId`)");
                // task is keyed by the TEXT column taskId. Its planId has no foreign key, so
                // removing a plan does not remove its tasks in the database.
                _db.a("CREATE TABLE IF NOT EXISTS `task` (`id` INTEGER NOT NULL, `planId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `deleteTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, `taskId` TEXT NOT NULL, `content` TEXT, `completed` INTEGER NOT NULL, `status` INTEGER NOT NULL, `focus` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
                _db.a("CREATE  INDEX `index_task_taskId` ON `task` (`taskId`)");
                _db.a("CREATE  INDEX `index_task_planId` ON `task` (`planId`)");
                // grouplist is keyed by id. Here serverId is INTEGER NOT NULL, unlike the nullable
                // TEXT serverId in planlist.
                _db.a("CREATE TABLE IF NOT EXISTS `grouplist` (`id` INTEGER NOT NULL, `serverId` INTEGER NOT NULL, `name` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deleteTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uid` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.a("CREATE  INDEX `index_grouplist_id` ON `grouplist` (`id`)");
                _db.a("CREATE  INDEX `index_grouplist_uid` ON `grouplist` (`uid`)");
                _db.a("CREATE  INDEX `index_grouplist_serverId` ON `grouplist` (`serverId`)");
                _db.a("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running this again does not
                // add rows. The hash equals the first string passed after the callback below.
                _db.a("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"da08d5c44a3293940b8e89181ab75b71\")");
            }

            @Override
            public void b(a.o.a.b_2 _db) {
                // Drops only the three app tables; room_master_table is left in place.
                _db.a("DROP TABLE IF EXISTS `planlist`");
                _db.a("DROP TABLE IF EXISTS `task`");
                _db.a("DROP TABLE IF EXISTS `grouplist`");
            }

            @Override
            protected void c(a.o.a.b_2 _db) {
                if (AppDatabase_Impl.this.g != null) {
                    // The size is read once before the loop, so elements added during the loop are
                    // not visited.
                    int _size = AppDatabase_Impl.this.g.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((a.n.f_2.b_2)AppDatabase_Impl.this.g.get(_i)).a(_db);
                    }
                }

            }

            @Override
            public void d(a.o.a.b_2 _db) {
                // Order matters: a_5 is assigned first, then a(_db) runs, then b(_db) runs on each
                // element of g.
                AppDatabase_Impl.this.a_5 = _db;
                AppDatabase_Impl.this.a(_db);
                if (AppDatabase_Impl.this.g != null) {
                    int _size = AppDatabase_Impl.this.g.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        ((a.n.f_2.b_2)AppDatabase_Impl.this.g.get(_i)).b(_db);
                    }
                }

            }

            @Override
            protected void e(a.o.a.b_2 _db) {
                // Each entry gives name, type, the NOT NULL flag and the primary-key position. For
                // example, planId has position 1 as the sole key, and serverId is false because it
                // is nullable.
                HashMap<String, a.n.l.b_2.a_2> _columnsPlanlist = new HashMap<>(18);
                _columnsPlanlist.put("id", new a.n.l.b_2.a_2("id", "INTEGER", true, 0));
                _columnsPlanlist.put("groupId", new a.n.l.b_2.a_2("groupId", "INTEGER", true, 0));
                _columnsPlanlist.put("planId", new a.n.l.b_2.a_2("planId", "INTEGER", true, 1));
                _columnsPlanlist.put("serverId", new a.n.l.b_2.a_2("serverId", "TEXT", false, 0));
                _columnsPlanlist.put("title", new a.n.l.b_2.a_2("title", "TEXT", false, 0));
                _columnsPlanlist.put("content", new a.n.l.b_2.a_2("content", "TEXT", false, 0));
                _columnsPlanlist.put("importance", new a.n.l.b_2.a_2("importance", "INTEGER", true, 0));
                _columnsPlanlist.put("noticeTime", new a.n.l.b_2.a_2("noticeTime", "INTEGER", false, 0));
                _columnsPlanlist.put("sort", new a.n.l.b_2.a_2("sort", "INTEGER", true, 0));
                _columnsPlanlist.put("imgList", new a.n.l.b_2.a_2("imgList", "TEXT", false, 0));
                // createTime is nullable here but NOT NULL in task and grouplist.
                _columnsPlanlist.put("createTime", new a.n.l.b_2.a_2("createTime", "INTEGER", false, 0));
                _columnsPlanlist.put("status", new a.n.l.b_2.a_2("status", "INTEGER", true, 0));
                _columnsPlanlist.put("completed", new a.n.l.b_2.a_2("completed", "INTEGER", true, 0));
                _columnsPlanlist.put("deletedTime", new a.n.l.b_2.a_2("deletedTime", "INTEGER", true, 0));
                _columnsPlanlist.put("updateTime", new a.n.l.b_2.a_2("updateTime", "INTEGER", true, 0));
                _columnsPlanlist.put("uid", new a.n.l.b_2.a_2("uid", "INTEGER", true, 0));
                _columnsPlanlist.put("progress", new a.n.l.b_2.a_2("progress", "INTEGER", true, 0));
                _columnsPlanlist.put("selected", new a.n.l.b_2.a_2("selected", "INTEGER", true, 0));
                // No foreign keys are expected, matching the CREATE TABLE statements.
                HashSet<a.n.l.b_2.b_3> _foreignKeysPlanlist = new HashSet<>(0);
                HashSet<a.n.l.b_2.d_2> _indicesPlanlist = new HashSet<>(3);
                _indicesPlanlist.add(new a.n.l.b_2.d_2("index_planlist_planId", false, Arrays.asList("planId")));
                _indicesPlanlist.add(new a.n.l.b_2.d_2("index_planlist_uid", false, Arrays.asList("uid")));
                _indicesPlanlist.add(new a.n.l.b_2.d_2("index_planlist_serverId", false, Arrays.asList("serverId")));
                a.n.l.b_2 _infoPlanlist = new a.n.l.b_2("planlist", _columnsPlanlist, _foreignKeysPlanlist, _indicesPlanlist);
                // Compared with what is found for planlist in _db. A mismatch throws
                // IllegalStateException showing both descriptions.
                a.n.l.b_2 _existingPlanlist = a.n.l.b_2.a(_db, "planlist");
                // Tables are checked in the order planlist, task, grouplist; the first mismatch
                // throws and later tables go unchecked.
                if (!_infoPlanlist.equals(_existingPlanlist)) {
                    throw new IllegalStateException("Migration didn't properly handle planlist(com.eltetia.android.plan.planlist.db.entity.PlanEntity).\n Expected:\n" + _infoPlanlist + "\n Found:\n" + _existingPlanlist);
                } else {
                    HashMap<String, a.n.l.b_2.a_2> _columnsTask = new HashMap<>(11);
                    _columnsTask.put("id", new a.n.l.b_2.a_2("id", "INTEGER", true, 0));
                    _columnsTask.put("planId", new a.n.l.b_2.a_2("planId", "INTEGER", true, 0));
                    _columnsTask.put("createTime", new a.n.l.b_2.a_2("createTime", "INTEGER", true, 0));
                    _columnsTask.put("deleteTime", new a.n.l.b_2.a_2("deleteTime", "INTEGER", true, 0));
                    _columnsTask.put("updateTime", new a.n.l.b_2.a_2("updateTime", "INTEGER", true, 0));
                    _columnsTask.put("uid", new a.n.l.b_2.a_2("uid", "INTEGER", true, 0));
                    _columnsTask.put("taskId", new a.n.l.b_2.a_2("taskId", "TEXT", true, 1));
                    _columnsTask.put("content", new a.n.l.b_2.a_2("content", "TEXT", false, 0));
                    _columnsTask.put("completed", new a.n.l.b_2.a_2("completed", "INTEGER", true, 0));
                    _columnsTask.put("status", new a.n.l.b_2.a_2("status", "INTEGER", true, 0));
                    _columnsTask.put("focus", new a.n.l.b_2.a_2("focus", "INTEGER", true, 0));
                    HashSet<a.n.l.b_2.b_3> _foreignKeysTask = new HashSet<>(0);
                    HashSet<a.n.l.b_2.d_2> _indicesTask = new HashSet<>(2);
                    _indicesTask.add(new a.n.l.b_2.d_2("index_task_taskId", false, Arrays.asList("taskId")));
                    _indicesTask.add(new a.n.l.b_2.d_2("index_task_planId", false, Arrays.asList("planId")));
                    a.n.l.b_2 _infoTask = new a.n.l.b_2("task", _columnsTask, _foreignKeysTask, _indicesTask);
                    a.n.l.b_2 _existingTask = a.n.l.b_2.a(_db, "task");
                    if (!_infoTask.equals(_existingTask)) {
                        throw new IllegalStateException("Migration didn't properly handle task(com.eltetia.android.plan.planlist.db.entity.TaskEntity).\n Expected:\n" + _infoTask + "\n Found:\n" + _existingTask);
                    } else {
                        HashMap<String, a.n.l.b_2.a_2> _columnsGrouplist = new HashMap<>(8);
                        // id carries position 1 here because grouplist is keyed by id, unlike
                        // planlist and task.
                        _columnsGrouplist.put("id", new a.n.l.b_2.a_2("id", "INTEGER", true, 1));
                        _columnsGrouplist.put("serverId", new a.n.l.b_2.a_2("serverId", "INTEGER", true, 0));
                        _columnsGrouplist.put("name", new a.n.l.b_2.a_2("name", "TEXT", true, 0));
                        _columnsGrouplist.put("createTime", new a.n.l.b_2.a_2("createTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("status", new a.n.l.b_2.a_2("status", "INTEGER", true, 0));
                        _columnsGrouplist.put("deleteTime", new a.n.l.b_2.a_2("deleteTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("updateTime", new a.n.l.b_2.a_2("updateTime", "INTEGER", true, 0));
                        _columnsGrouplist.put("uid", new a.n.l.b_2.a_2("uid", "INTEGER", true, 0));
                        HashSet<a.n.l.b_2.b_3> _foreignKeysGrouplist = new HashSet<>(0);
                        HashSet<a.n.l.b_2.d_2> _indicesGrouplist = new HashSet<>(3);
                        _indicesGrouplist.add(new a.n.l.b_2.d_2("index_grouplist_id", false, Arrays.asList("id")));
                        _indicesGrouplist.add(new a.n.l.b_2.d_2("index_grouplist_uid", false, Arrays.asList("uid")));
                        _indicesGrouplist.add(new a.n.l.b_2.d_2("index_grouplist_serverId", false, Arrays.asList("serverId")));
                        a.n.l.b_2 _infoGrouplist = new a.n.l.b_2("grouplist", _columnsGrouplist, _foreignKeysGrouplist, _indicesGrouplist);
                        a.n.l.b_2 _existingGrouplist = a.n.l.b_2.a(_db, "grouplist");
                        if (!_infoGrouplist.equals(_existingGrouplist)) {
                            throw new IllegalStateException("Migration didn't properly handle grouplist(com.eltetia.android.plan.planlist.db.entity.GroupEntity).\n Expected:\n" + _infoGrouplist + "\n Found:\n" + _existingGrouplist);
                        }
                    }
                }
            }
        }, "da08d5c44a3293940b8e89181ab75b71", "250ee62f7c6ea68a4ea3c85d4f4da4ec");
        a.o.a.c_2.b_2.a_2 _builder = a.o.a.c_2.b_2.a(config.b);
        _builder.a(config.c);
        _builder.a(_openCallback);
        a.o.a.c_2.b_2 _config = _builder.a();
        return config.a.a(_config);
    }
}
