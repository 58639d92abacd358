/*
 * Shows a plan's remark as an editable row in the detail list and handles focus and OCR actions on
 * it. onBindViewHolder gives the row's data-binding layout the DetailRemark, a new Callback, the
 * ActivityResultRegistry and the row view, and the layout passes these back to the Callback's
 * methods. When focus changes, the remark text is saved through PlanRepository. An OCR click
 * starts the OCR activity through a launcher that is used once. On RESULT_OK the recognised text
 * is inserted at the cursor in edt_content and the keyboard is shown.
 */
package com.eltetia.android.plan.planlist.ui.detail

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import soldatra.utils.KeyboardUtil
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.eltetia.android.plan.R
import app.databinding.item.RemarkEditBinding
import com.eltetia.android.plan.planlist.db.PlanRepository
import com.luojilab.component.componentlib.router.Router
import com.luojilab.componentservice.ocr.OcrService
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * Binds DetailRemark rows. The registry is passed in so the click handler can register the OCR
 * result callback when clicked, without a lifecycle owner; the callback unregisters itself.
 */
class DetailRemarkAdapterDelegate(private val activityResultRegistry: ActivityResultRegistry,
                                  private val activity: Activity) :
    AbsListItemAdapterDelegate<DetailRemark, IDetail, DetailRemarkAdapterDelegate.ViewHolder>() {

    /**
     * Claims only DetailRemark items. Other IDetail rows fall to the other delegates registered
     * with the same adapter.
     */
    override fun isForViewType(item: IDetail, items: MutableList<IDetail>, position: Int): Boolean {
        return item is DetailRemark
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan_detail_remark, parent, false)
        return ViewHolder(view)
    }

    /**
     * Payloads are ignored, so every bind, partial or full, resets all of the layout's variables.
     */
    override fun onBindViewHolder(
        item: DetailRemark,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // bind returns the binding a recycled row already has, or creates one. If it returns null,
        // the row keeps whatever it showed before.
        val binding = DataBindingUtil.bind<RemarkEditBinding>(holder.itemView)
        if (binding != null) {
            binding.setViewModel(item)
            // A new Callback is made on each bind. It holds only the activity, so it carries no
            // state from one row to another.
            binding.setHandler(Callback(activity))
            binding.setActivityRegistry(activityResultRegistry)
            binding.setRootView(holder.itemView)
            // Applies the variables right away instead of on the next frame, so a recycled row
            // does not briefly show the previous item.
            binding.executePendingBindings()
        }
    }

    class Callback(private val activity: Activity) {
        /**
         * Called both when the field gains focus and when it loses focus, so the plan is saved
         * both times. hasFocus is only logged.
         */
        fun onFocusChange(view: View, hasFocus: Boolean, remark: DetailRemark) {
            Log.i("RemarkAdapterDelegate", "hasFocus:${hasFocus} content${remark.plan.content}")
            // Only the remark is written, onto the plan as stored, so other edits are kept.
            PlanRepository.editPlan(remark.plan.planId, { it.content = remark.plan.content })
        }

        fun onOCRClick(view: View, registry: ActivityResultRegistry, remark: DetailRemark) {
            // lateinit lets the callback below refer to the launcher, which exists only after
            // register returns.
            lateinit var launcher: ActivityResultLauncher<Intent>
            launcher =
                registry.register(
                    "detail_ocr",
                    ActivityResultContracts.StartActivityForResult(),
                    object : ActivityResultCallback<ActivityResult> {
                        // The result may be null. Only RESULT_OK continues, so a cancelled OCR
                        // leaves ocrLoading and the text unchanged.
                        override fun onActivityResult(result: ActivityResult?) {
                            // Released once its result is in, so the registry keeps no old row.
                            launcher.unregister()
                            if (result?.resultCode == Activity.RESULT_OK) {
                                // ocrLoading stays true while the OCR text is fetched and is
                                // cleared in getResult.
                                remark.ocrLoading.set(true)
                                // OcrService is looked up through Router again at result time
                                // rather than being kept from the launch.
                                Router.getInstance().getService(OcrService::class.java)
                                    .getOcrResult(view.context, object : com.luojilab.componentservice.ocr.Callback<String> {
                                        override fun getResult(result: String) {
                                            remark.ocrLoading.set(false)
                                            // Searches only the clicked view and its children. If
                                            // edt_content is not among them, editText is null and
                                            // the safe calls skip the insertion.
                                            val editText =
                                                view.findViewById<MaterialEditText>(R.id.edt_content)
                                            // Inserts at the cursor rather than replacing the
                                            // text. For example, with "ab" and the cursor at 1,
                                            // the result "X" gives "aXb".
                                            editText?.text?.insert(
                                                editText.selectionStart,
                                                result
                                            )
                                            showSoftViewWithFocus(editText)
                                        }
                                    })

                            }
                        }
                    })
            // The launcher is registered before launch, so the result callback is in place when
            // the OCR activity returns.
            launcher.launch(Router.getInstance().getService(OcrService::class.java).ocrIntent(view.context))
        }

        private fun showSoftViewWithFocus(editText: EditText?) {
            // The 100 ms delay gives focus and the keyboard a moment before they are applied. A
            // null editText posts nothing.
            editText?.postDelayed({
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                editText.requestFocus()
                KeyboardUtil.showKeyboard(activity, editText)
            }, 100)
        }
    }

    /**
     * Holds only the view; all binding goes through DataBindingUtil.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
