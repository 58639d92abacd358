/*
 * Keeps one process-wide Room database, stored in the file basic-sample-db, and exposes DAOs for
 * plans, tasks and groups, plus a LiveData flag that turns true once the data is ready.
 * getInstance builds the database on its first call under a class lock. If the file already
 * exists, the flag is set straight away. On a fresh install, the flag is set only after the
 * onCreate callback has seeded the group table on the disk-I/O executor.
 */
package com.eltetia.android.plan.planlist.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.eltetia.android.plan.planlist.db.dao.GroupDao;
import com.eltetia.android.plan.planlist.db.dao.PlanDao;
import com.eltetia.android.plan.planlist.db.dao.TaskDao;

import java.io.File;

public abstract class AppDatabase extends RoomDatabase {
    //懒汉模式
    private static volatile AppDatabase instance;

    public abstract PlanDao planDao();
    public abstract TaskDao taskDao();
    public abstract GroupDao groupDao();

    /**
     * Starts with no value and is only ever posted true.
     */
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();

    /**
     * Both arguments matter only on the first call; later calls return the existing instance and
     * ignore them.
     */
    public static AppDatabase getInstance(final Context context, final AppExecutors appExecutors){
        if(null==instance){
            //创建时的同步锁
            synchronized (AppDatabase.class){
                if(null==instance){
                    instance = buildDatabase(context.getApplicationContext(),appExecutors);
                    //检测数据是否已存在
                    instance.markIfDatabaseExists(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 标记数据库已创建
     */
    private void onDatabaseCreated() {
        // postValue lets this run on the diskIO thread; observers receive the value later on the
        // main thread.
        databaseCreated.postValue(true);

    }

    public LiveData<Boolean> getDatabaseCreated(){
        return databaseCreated;
    }

    private static AppDatabase buildDatabase(final Context appContext,final AppExecutors appExecutors) {
        final RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(appContext, AppDatabase.class,"basic-sample-db");
        // Lets DAO calls run on the main thread without Room rejecting them.
        builder.allowMainThreadQueries();
        builder.addCallback(new RoomDatabase.Callback() {
            //在 diskIO 线程中初始化数据，并标记数据库已创建
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                super.onCreate(db);
                // Seeding runs on diskIO, away from the thread that opened the database.
                appExecutors.diskIO().execute(() -> {
                    AppDatabase database = AppDatabase.getInstance(appContext,appExecutors);
                    InitDataGenerator planGenerator = new InitDataGenerator(database);
                    planGenerator.initGroupTable();

                    //标记数据库已创建
                    database.onDatabaseCreated();
                });
            }
        });

        return builder.build();
    }

    private void markIfDatabaseExists(Context appContext) {
        // The name must match the one given to Room.databaseBuilder, or an existing file would go
        // undetected.
        final File databaseFile = appContext.getDatabasePath("basic-sample-db");
        if(databaseFile.exists()){
            onDatabaseCreated();
        }
    }
}
