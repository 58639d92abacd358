/*
 * Adapts the data binding seek-bar progress hook to a Callback. It passes the fixed source id, the
 * bar, the new progress and whether the user caused the change.
 */
package app.listener.view;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class ProgressListener implements SeekBarBindingAdapter.OnProgressChanged {
  final int position;
  final Callback callback;

  public ProgressListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // fromUser is passed through unchanged, so the callback can tell programmatic progress updates
    // from user drags.
    callback.notifyProgressChanged(position, seekBar, progress, fromUser);
  }

  public interface Callback {

    void notifyProgressChanged(int source, SeekBar seekBar, int progress, boolean fromUser);
  }
}
