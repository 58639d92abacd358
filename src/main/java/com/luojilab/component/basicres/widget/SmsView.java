/*
 * Inflates view_sms into this vertical layout and wires its login button to a check of the two
 * fields. A click trims both inputs and tests them against fixed patterns, phone first. The first
 * failure shows its toast and stops. Only when both pass does the registered listener get the two
 * trimmed strings.
 */
package com.luojilab.component.basicres.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.luojilab.component.basicres.R;
import com.luojilab.component.basicres.StringIds;

import java.util.regex.Pattern;

/**
 * Phone number and SMS code fields with a login button. A click checks both and hands them to the
 * listener; a malformed one is refused with the tel_valid or val_valid message.
 */
public class SmsView extends LinearLayout {
    /**
     * matches() tests the whole string: exactly 11 digits, the first being 1. For example,
     * "13800138000" passes, while "1380013800" (10 digits) fails.
     */
    private static final Pattern TEL = Pattern.compile("1\\d{10}");
    /**
     * Four to six digits: "1234" and "123456" pass, while "123" or "12a4" fail.
     */
    private static final Pattern VALID = Pattern.compile("\\d{4,6}");

    private final EditText edtTel;
    private final EditText edtValid;
    private OnSmsViewClickListener onSmsViewClickListener;

    public SmsView(Context context) {
        this(context, null);
    }

    public SmsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Adds the layout's views as children of this view, so the ids looked up next must exist
        // in view_sms.
        inflate(context, R.layout.view_sms, this);
        edtTel = findViewById(R.id.edt_tel);
        edtValid = findViewById(R.id.edt_valid);
        findViewById(R.id.btn_login).setOnClickListener(v -> onLoginClick());
    }

    public void setOnSmsViewClickListener(OnSmsViewClickListener onSmsViewClickListener) {
        this.onSmsViewClickListener = onSmsViewClickListener;
    }

    private void onLoginClick() {
        // Trimming first lets a value typed with surrounding spaces still match the patterns.
        String tel = edtTel.getText().toString().trim();
        String valid = edtValid.getText().toString().trim();
        if (!TEL.matcher(tel).matches()) {
            Toast.makeText(getContext(), StringIds.tel_valid, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!VALID.matcher(valid).matches()) {
            Toast.makeText(getContext(), StringIds.val_valid, Toast.LENGTH_SHORT).show();
            return;
        }
        // With no listener set, valid input is accepted and dropped without any feedback.
        if (onSmsViewClickListener != null) {
            onSmsViewClickListener.onSmsViewClick(tel, valid);
        }
    }

    public interface OnSmsViewClickListener {
        void onSmsViewClick(String tel, String valid);
    }
}
