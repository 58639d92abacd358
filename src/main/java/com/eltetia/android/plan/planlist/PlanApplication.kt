/*
 * Application class that sets up Fresco image loading in every process. In the main process only,
 * it also registers components, watches the login state, loads skins, refreshes widgets, selects
 * the StAX XML factories and starts OCR. Executors, database and repository are built lazily in a
 * chain, so the first read of repository creates all three. The companion holds the single
 * instance, set at the start of onCreate.
 */
package com.eltetia.android.plan.planlist

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.util.Log
import app.export.DatabaseXmlExporter
import soldatra.base.BaseApplication
import com.eltetia.android.baidu.ocr.OcrAppLike
import com.eltetia.android.plan.module.AppServiceImpl
import com.eltetia.android.plan.planlist.db.AppDatabase
import com.eltetia.android.plan.planlist.db.AppExecutors
import com.eltetia.android.plan.planlist.db.DataRepository
import com.eltetia.android.plan.planlist.rx.ActionHelper
import com.eltetia.android.plan.user.UserAppLike
import com.eltetia.android.plan.widgetprovider.LargeAppWidgetProvider
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.app.AppService
import com.luojilab.componentservice.ocr.OcrService
import com.luojilab.componentservice.user.UserService
import androidx.appcompat.app.AppCompatDelegate
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import org.acra.annotation.AcraCore
import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater
import skin.support.utils.Slog

/**
 * plan list application
 */
@AcraCore
class PlanApplication: BaseApplication() {

    private val appExecutorsDelegate = lazy { AppExecutors() }
    val appExecutors by appExecutorsDelegate


    /**
     * Built on first access to database or repository, using this application as Context and the
     * shared executors.
     */
    private val databaseDelegate = lazy { AppDatabase.getInstance(this, appExecutors) }
    val database by databaseDelegate


    private val repositoryDelegate = lazy { DataRepository.getInstance(database) }
    val repository by repositoryDelegate


    override fun onCreate() {
        super.onCreate()
        // Set before anything else, so the code below, and defaults such as GroupUIViewModel's
        // name, can reach the instance.
        instance = this
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false)
        if(isMainProcess()) {
            registerComponents()

            DatabaseXmlExporter.newInstance(this, packageName)

            // Runs after registerComponents, which registers the user component. The service
            // lookup inside uses !!, so it throws if no UserService is found.
            initUserLoginState()

            // 皮肤
            Slog.DEBUG = false
            // Skin support gets inflaters for AppCompat, Material, ConstraintLayout and CardView
            // views before loadSkin is called.
            val loader = SkinCompatManager.withoutActivity(this)
            loader.addInflater(SkinAppCompatViewInflater())
            loader.addInflater(SkinMaterialViewInflater())
            loader.addInflater(SkinConstraintViewInflater())
            loader.addInflater(SkinCardViewInflater())
            loader.loadSkin()


            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)


            // 更新组件
            updateWidgets()

            initXmlFactories()

            // 初始化ocr
            Router.getInstance().getService(OcrService::class.java).initOcr(this)
        }

        // 组件
        UserAppLike().onCreate()
        OcrAppLike().onCreate()
    }



    @SuppressLint("CheckResult")
    private fun initUserLoginState() {
        // Each login-state emission runs an ActionHelper action and then logs whether the user is
        // logged in.
        Router.getInstance().getService(UserService::class.java)!!.userScope.loginState()
                .subscribe {
                    ActionHelper.runAction {
                        Log.d("PLAN", "登录态改变，同步清单数据")
                    }
                    Log.d("PLAN", "用户登录态loginStateObserver-->${it.isLoggin()}")
                }
    }


    /**
     * Returns true only if the running-process list has an entry with this pid whose process name
     * equals the package name. A process with a suffixed name, such as package:remote, gets false.
     */
    private fun isMainProcess(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = activityManager.runningAppProcesses
        val mainProcessName = packageName
        val myPid = android.os.Process.myPid()
        for (info in processInfoList) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException. Only this class can set it.
         */
        lateinit var instance: PlanApplication
            private set




        /**
         * 注册组件
         */
        private fun registerComponents() {
            Router.getInstance().addService(AppService::class.java, AppServiceImpl.Default())
            Router.registerComponent("com.eltetia.android.plan.user.UserAppLike")
            Router.registerComponent("com.eltetia.android.plan.sms.SmsAppLike")
            Router.registerComponent("com.eltetia.android.baidu.ocr.OcrAppLike")
        }

        /**
         * 更新组件
         */
        private fun updateWidgets() {
        //更新组件
            LargeAppWidgetProvider.updateAllWidgets(BaseApplication.instance)
        }

        /**
         * 解析xml
         * Aalto XML Processor : Java (Android) StAX API
         */
        private fun initXmlFactories() {
            // Points the standard StAX factory properties, and the copies Apache POI reads under
            // its own property names, at the Aalto implementations for this process.
            System.setProperty("javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
            System.setProperty("javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
            System.setProperty("javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")
            System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl")
            System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl")
            System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl")
        }

    }


}
