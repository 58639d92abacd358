package com.eltetia.android.plan.planlist.db;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import com.eltetia.android.plan.planlist.db.dao.GroupDao;
import com.eltetia.android.plan.planlist.db.dao.PlanDao;
import com.eltetia.android.plan.planlist.db.dao.TaskDao;

import java.io.File;

public abstract class AppDatabase extends a.n.f_2 {
    //懒汉模式
    private static AppDatabase instance;

    public abstract GroupDao getPlanDao();
    public abstract PlanDao getTaskDao();
    public abstract TaskDao getGroupDao();

    private final s<Boolean> databaseCreated = new s<>();

    /**
     * Built from the application context so the singleton does not hold an Activity. A database
     * file already on disk marks it created at once.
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
        databaseCreated.a(true);

    }

    public LiveData<Boolean> getDatabaseCreated(){
        return databaseCreated;
    }

    private static AppDatabase buildDatabase(final Context appContext,final AppExecutors appExecutors) {
        final a.n.f_2.a_2 builder = a.n.e_2.a(appContext, AppDatabase.class,"basic-sample-db");
        builder.a();
        builder.a(new a.n.f_2.b_2() {
            //在 diskIO 线程中初始化数据，并标记数据库已创建
            @Override
            public void a(a.o.a.b_2 db) {
                super.a(db);
                // The seeding runs on diskIO and fetches the database through getInstance, because
                // no instance exists yet while this callback is being set up.
                appExecutors.diskIO().execute(() -> {
                    AppDatabase database = AppDatabase.getInstance(appContext,appExecutors);
                    InitDataGenerator planGenerator = new InitDataGenerator(database);
                    planGenerator.initGroupTable();

                    //标记数据库已创建
                    database.onDatabaseCreated();
                });
            }
        });

        return (AppDatabase) builder.b();
    }

    private void markIfDatabaseExists(Context appContext) {
        // Uses the same name as the builder, "basic-sample-db"; the two strings must stay
        // identical.
        final File databaseFile = appContext.getDatabasePath("basic-sample-db");
        if(databaseFile.exists()){
            onDatabaseCreated();
        }
    }
}
