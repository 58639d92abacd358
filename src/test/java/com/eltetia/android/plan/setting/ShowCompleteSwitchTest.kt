/*
 * Checks that switch_show_complete saves the show-completed choice and that the launcher list
 * follows it. A completed plan, Done already, is added to the current group next to the open Write
 * report. The switch starts checked, with both plans listed. The first click stores false and
 * hides the completed plan, and the second click stores true and shows it again.
 */
package com.eltetia.android.plan.setting

import androidx.appcompat.widget.SwitchCompat
import com.eltetia.android.plan.R
import com.eltetia.android.plan.group.GroupPrefs
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.eltetia.android.plan.planlist.db.entity.PlanCompletion
import com.eltetia.android.plan.planlist.db.entity.PlanEntity
import com.eltetia.android.plan.setting.SettingTestSupport.launchSettings
import com.eltetia.android.plan.setting.SettingTestSupport.makePlansInTwoGroups
import com.eltetia.android.plan.setting.SettingTestSupport.onDisk
import com.eltetia.android.plan.setting.SettingTestSupport.shownTexts
import com.eltetia.android.plan.setting.SettingTestSupport.waitUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** switch_show_complete stores the choice, and the plan list hides or shows completed plans by it. */
@RunWith(RobolectricTestRunner::class)
class ShowCompleteSwitchTest {

    @Test
    fun theSwitchHidesAndShowsCompletedPlans() {
        makePlansInTwoGroups()
        // The completed plan goes into the current group, Work, so it competes for the same list
        // as Write report.
        PlanRepository.insertPlans(mutableListOf(PlanEntity(groupId = GroupPrefs.instance.groupId, planId = 303,
            title = "Done already", completed = PlanCompletion.COMPLETED.code)))
        onDisk {}
        val (main, settings) = launchSettings()
        val switch = settings.findViewById<SwitchCompat>(R.id.switch_show_complete)
        // With nothing stored yet, completed plans are shown by default.
        assertTrue(switch.isChecked)
        waitUntil("both plans on the list") { shownTexts(main).containsAll(listOf("Write report", "Done already")) }

        switch.performClick()
        // The choice is stored as soon as the click returns, while the list updates later, which
        // is why the list is polled.
        assertFalse(SettingSPMgr.getInstance().showCompletePlan())
        // Write report must still be listed, so a list that is merely empty or not yet loaded
        // can't pass.
        waitUntil("the completed plan hidden") { shownTexts(main).let { "Done already" !in it && "Write report" in it } }

        switch.performClick()
        assertTrue(SettingSPMgr.getInstance().showCompletePlan())
        waitUntil("the completed plan back") { "Done already" in shownTexts(main) }
    }
}
