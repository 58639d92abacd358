/*
 * Hosts PlanDetailFragment for the plan id passed in the intent and acts as its shell. Toolbar
 * menu actions and activity results are handed on to that fragment. The progress bar is tinted
 * again whenever the skin changes. start builds the intent that carries the plan id.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.eltetia.android.plan.R
import com.luojilab.component.basicres.BaseActivity
import com.luojilab.component.basicres.ui.SeekBarTinter
import skin.support.content.res.SkinCompatResources
import skin.support.widget.SkinCompatSupportable

class PlanDetailActivity : BaseActivity(), SkinCompatSupportable {

    /**
     * Set in onCreate on both a first start and a restore. The menu actions reach it through safe
     * calls, so they do nothing while it is absent.
     */
    private var planDetailFragment: PlanDetailFragment? = null

    override fun initToolBarView(toolbar: Toolbar) {
        toolbar.setTitle(getString(R.string.list_editor))
    }

    override fun initMenuRes(): Int {
        return R.menu.base_toolbar_menu
    }

    /**
     * 换肤时重新给进度条着色
     */
    override fun applySkin() {
        super.applySkin()
        // The search covers the whole window, including the fragment's views, and finds nothing
        // until the progress row has been inflated.
        val seek_bar: SeekBar? = findViewById(R.id.seek_bar)
        if (seek_bar != null) {
            SeekBarTinter.setProgressColor(
                seek_bar,
                SkinCompatResources.getColor(seek_bar.context, R.color.colorPrimary)
            )
        }
    }

    override fun findLayoutId(): Int {
        return R.layout.activity_plandetail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After a restore the fragment manager
        // already holds it, so adding it again would stack a second copy.
        if (savedInstanceState == null) {
            // If the extra is missing, the plan id is 0.
            val planId =
                intent.getLongExtra(
                    KEY_PLAN_ID,
                    0
                )
            planDetailFragment = PlanDetailFragment.newInstance(planId)
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.content,
                    planDetailFragment!!
                )
                .commit()
        } else {
            // After a restore the fragment manager has re-attached the fragment; hold on to it.
            planDetailFragment = supportFragmentManager.findFragmentById(R.id.content) as PlanDetailFragment?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed on to the hosted fragment.
        planDetailFragment!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun handleOptionsItemClick(itemId: Int) {
        when (itemId) {
            R.id.action_sure -> planDetailFragment?.confirmPlan()
            R.id.action_delete -> {
                planDetailFragment?.deletePlan()
            }
            R.id.action_home_importance -> {
                planDetailFragment?.toggleImportance()
            }
            R.id.action_home_migration -> {
                planDetailFragment?.migratePlan()
            }
        }
    }


    companion object {
        const val KEY_PLAN_ID = "plan_id"

        fun start(
            context: Context?,
            planId: Long
        ) {
            // A null context starts nothing.
            if (context != null) {
                val intent = Intent(
                    context,
                    PlanDetailActivity::class.java
                )
                intent.putExtra(
                    KEY_PLAN_ID,
                    planId
                )
                // A context that is not an Activity has no task of its own, so Android requires
                // NEW_TASK for this startActivity call.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }
}
