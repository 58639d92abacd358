/*
 * Shows a consent dialog until the user agrees, and stores the answer in PrivacyPrefs.
 * showPrivacyDialog returns at once if consent is already stored. Otherwise it inflates the dialog
 * layout and turns the policy and agreement titles inside its text into clickable spans. Each span
 * opens a web page through an ACTION_VIEW intent. The buttons decide what happens next: agreeing
 * stores the flag, and declining closes the app's activities in the task.
 */
package app.privacy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.eltetia.android.plan.R

object PrivacyDialog {
    /**
     * Each link phrase is searched from one character past the previous match's start, and a
     * LinkSpan is laid over the found characters. Pairs must therefore be passed in the order
     * their phrases occur in the text. For example, in "Read A and B" with links A then B, A
     * matches at 5 (span 5..6), and the search for B starts at 6 and finds it at 11.
     */
    private fun makeLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) {
        val spannableString = SpannableString(textView.text)
        var startIndexOfLink = -1
        for (link in links) {
            val clickableSpan: ClickableSpan = LinkSpan(link)
            startIndexOfLink = textView.text.toString().indexOf(
                link.first, startIndexOfLink + 1,
                ignoreCase = false
            )
            spannableString.setSpan(
                clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Taps reach ClickableSpan.onClick only when the movement method is LinkMovementMethod.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // The SPANNABLE buffer type keeps the text Spannable, which LinkSpan.onClick relies on
        // when it casts.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    private class LinkSpan(private val pair: Pair<String, View.OnClickListener>) : ClickableSpan() {

        override fun onClick(view: View) {
            // Setting the selection to 0 clears the highlight LinkMovementMethod leaves on the
            // tapped link. invalidate then redraws before the click is handed on.
            Selection.setSelection((view as TextView).text as Spannable, 0)
            view.invalidate()
            pair.second.onClick(view)
        }

        override fun updateDrawState(textPaint: TextPaint) {
            // Without a super call, only the link color is applied, so the link is drawn without
            // the default underline.
            textPaint.color = textPaint.linkColor
        }
    }

    /**
     * Opens the fixed privacy policy page in whatever app handles the URL.
     */
    private class PrivacyPolicyClickListener(private val activity: Activity) : View.OnClickListener {

        override fun onClick(view: View) {
            openUrl(activity, "http://www.planner.example/timeplan/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html")
        }
    }

    /**
     * Opens the fixed user agreement page the same way.
     */
    private class UserAgreementClickListener(private val activity: Activity) : View.OnClickListener {

        override fun onClick(view: View) {
            openUrl(activity, "http://www.planner.example/timeplan/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html")
        }
    }

    private class DisagreeClickListener(private val activity: Activity) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity, so declining leaves the app.
            activity.finishAffinity()
        }
    }

    /**
     * Holds no state, so one shared object serves every dialog. Storing true makes later
     * showPrivacyDialog calls return early.
     */
    private object AgreeClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.dismiss()
            PrivacyPrefs.getInstance().isAgreed = true
        }
    }

    /**
     * The caller passes the Activity itself as the context, so the intent is started from within
     * the current task.
     */
    private fun openUrl(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        context.startActivity(intent)
    }

    /**
     * The layout is inflated with no parent because the AlertDialog hosts it, and that is what the
     * lint check flags.
     */
    @SuppressLint("InflateParams")
    fun showPrivacyDialog(context: Activity) {
        if (PrivacyPrefs.getInstance().isAgreed) return
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null, false)
        val tvPrivacy: TextView = view.findViewById<TextView>(R.id.tv_privacy)
        makeLinks(
            tvPrivacy,
            Pair(context.getString(R.string.privacy_policy), PrivacyPolicyClickListener(context)),
            Pair(context.getString(R.string.user_agreement), UserAgreementClickListener(context))
        )
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.privacy_policy))
        builder.setNegativeButton(R.string.disagree, DisagreeClickListener(context))
        builder.setPositiveButton(R.string.agree, AgreeClickListener)
        builder.setView(view)
        // Back presses and outside taps cannot dismiss the dialog, so the user must choose a
        // button.
        builder.setCancelable(false)
        builder.show()
    }
}
