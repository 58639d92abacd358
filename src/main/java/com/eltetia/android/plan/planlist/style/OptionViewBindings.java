/*
 * Static helpers for data binding: visibility switches, strike-through, date and percent
 * formatting, and OptionView text and click binding. setOptionText skips setText when nothing
 * changed, and bindTextWatcher reports each edit through the InverseBindingListener, so text flows
 * both ways without every update echoing back.
 */
package com.eltetia.android.plan.planlist.style;

import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.ListenerUtil;

import soldatra.utils.DateUtil;

import com.eltetia.android.plan.R;
import com.luojilab.component.basicres.widget.OptionView;

import java.util.Date;

public class OptionViewBindings {

    /**
     * INVISIBLE keeps the view's layout space, unlike setVisibleOrGone, which uses GONE and frees
     * it.
     */
    public static void setVisibleOrInvisible(View view, boolean visible){
        view.setVisibility(visible?View.VISIBLE:View.INVISIBLE);
    }

    public static class DateFormatter{

        public static Date parseDate(String dateString){
            return DateUtil.parseDateTime(dateString);
        }

        public static String formatDate(Date date){
            if(date==null){
                // A null date is formatted as DateUtil.epochDate, so a null never reaches the
                // formatter.
                return DateUtil.formatDateDefault(DateUtil.epochDate);
            }
            return DateUtil.formatDateDefault(date);
        }


    }

    public static void setVisibleOrGone(View view,boolean visible){
        view.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public static void setStrikeThrough(TextView textView,boolean strikeThrough){
        // Only the strike-through paint flag changes; the view's visibility is left as it is.
        TextViewStyleKt.deleteLine(textView,strikeThrough);
    }

    public static class PercentFormatter{
        public static String formatPercent(int percent){
            // No clamping or rounding: 45 gives 45%, and 150 gives 150%.
            return percent+"%";
        }
    }

    public static void bindTextClickListener(OptionView optionView,View.OnClickListener onClickListener){
        optionView.setOnTextClickListener(onClickListener);
    }

    public static void setOptionText(OptionView optionView,CharSequence text){
        final CharSequence oldText = optionView.getText();
        // Returns early when both are the same object, or when the new text is null and the old
        // one is empty. Spanned text is compared with equals, so a change in spans alone still
        // updates. Other text is compared character by character, so a String abc set over an
        // equal abc of another CharSequence class never reaches setText.
        if (text != oldText && (text != null || oldText.length() != 0)) {
            if(text instanceof Spanned){
                if (text.equals(oldText)) {
                    return; // No change in the spans, so don't set anything.
                }
            }else if(!isTextDifferent(text,oldText)){
                return;
            }
            optionView.setText(text);
        }
    }

    public static String getOptionText(OptionView optionView){
        // Concatenation turns the text into a String; a null text comes back as the four-letter
        // string null.
        return optionView.getText()+"";
    }

    private static boolean isTextDifferent(CharSequence text1, CharSequence text2) {
        // Two nulls count as equal and exactly one null as different; otherwise length, then each
        // character, decides.
        if (text1 != text2 && (text1 == null || text2 == null)) {
            return true;
        }
        if (text1 == null) {
            return false;
        }
        final int length = text1.length();
        if (length != text2.length()) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if (text1.charAt(i) != text2.charAt(i)) {
                return true;
            }
        }
        return false;
    }

    public static void bindTextWatcher(final OptionView optionView,final InverseBindingListener callBack){

        final TextWatcher textWatcher = callBack == null ? null :new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                callBack.onChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // trackListener stores the new watcher under the tag R.id.optionTextWatcher and returns
        // the one stored before. Rebinding therefore replaces the old watcher instead of adding a
        // second, and a null callBack only removes it.
        final TextWatcher oldWatcher = ListenerUtil.trackListener(optionView, textWatcher, R.id.optionTextWatcher);
        if(oldWatcher!=null){
            optionView.removeTextChangedListener(oldWatcher);
        }
        if(textWatcher!=null){
            optionView.addTextChangedListener(textWatcher);
        }
    }

    public static void bindDeleteClickListener(OptionView optionView,View.OnClickListener onClickListener){
        optionView.setOnDeleteClickListener(onClickListener);
    }

    public static void setOptionTextVisibility(OptionView optionView, boolean visible){
        optionView.setOptionTextDefaultVisibility(visible);
    }

}
