/*
 * Forwards focus gains and losses to a Callback, adding the source id set at construction so that
 * a single callback can route events from several views.
 */
package app.listener.view;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
  final int position;
  final Callback callback;

  public FocusChangeListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    callback.notifyFocusChange(position, v, hasFocus);
  }

  public interface Callback {

    void notifyFocusChange(int source, View view, boolean hasFocus);
  }
}
