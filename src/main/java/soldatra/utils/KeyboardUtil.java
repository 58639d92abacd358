/*
 * Shows or hides the soft keyboard through the activity's InputMethodManager.
 */
package soldatra.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtil {

    public static void hideKeyboard(Activity act){
        // A null activity is ignored and nothing is hidden.
        if (act == null) return;
        InputMethodManager imm = (InputMethodManager)act.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
    }
    
	public static void showKeyboard(final Activity act, final EditText editText) {
		// The runnable runs on the view's UI thread after 100 ms; focus is made possible and
		// requested before showSoftInput, so the editor is focused when the request is made.
		editText.postDelayed(() -> {
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
			InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		}, 100);
	}
}
