/*
 * Adapts the platform checked-change callback into a call on a shared Callback, tagging each event
 * with the integer fixed at construction so that one callback can tell many buttons apart.
 */
package app.listener.view;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final int position;
  final Callback callback;

  public CheckedChangeListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    callback.notifyCheckedChanged(position, button, isChecked);
  }

  public interface Callback {
    void notifyCheckedChanged(int source, CompoundButton button, boolean isChecked);
  }
}
