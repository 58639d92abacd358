/*
 * Forwards each view click to a Callback along with the source id fixed at construction, so that
 * one callback can serve several views.
 */
package app.listener.view;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final int position;
  final Callback callback;

  public ClickListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    callback.notifyClick(position, view);
  }

  public interface Callback {
    void notifyClick(int source, View v);
  }
}
