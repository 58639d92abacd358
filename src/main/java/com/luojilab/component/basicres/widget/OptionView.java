/*
 * Builds a horizontal row in code from a TextView that takes the free width and a clear icon at
 * its natural size. Callers attach their own click listeners to the text and the icon, and watch
 * text changes through the inner TextView. setOptionTextDefaultVisibility switches the icon off
 * while the row shows its default text.
 */
package com.luojilab.component.basicres.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One option row: a text (the option's value, clickable) and an action icon that clears it. While
 * the option shows its default (no value set), the action icon is hidden.
 */
public class OptionView extends LinearLayout {

    private final TextView textView;
    private final ImageView deleteView;

    public OptionView(Context context) {
        this(context, null);
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        // A width of 0 with weight 1 gives the text all the width the icon leaves, so a long value
        // never pushes the icon out of the row.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        deleteView = new ImageView(context);
        // Uses a platform drawable, so the icon needs no resource of this module.
        deleteView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(deleteView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setOnTextClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }

    public void setOnDeleteClickListener(View.OnClickListener listener) {
        deleteView.setOnClickListener(listener);
    }

    public void setOptionTextDefaultVisibility(boolean visible) {
        // True means the default text is showing, so the icon goes GONE rather than INVISIBLE and
        // the text takes its width too.
        deleteView.setVisibility(visible ? GONE : VISIBLE);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // Watchers sit on the inner TextView, so they also fire for text set through setText, not
        // only for text changed by user input.
        textView.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        textView.removeTextChangedListener(watcher);
    }
}
