/*
 * Tells a Callback when a touch on a seek bar ends, adding the source id fixed at construction so
 * that one callback can handle several bars.
 */
package app.listener.view;

import android.widget.SeekBar;

import androidx.databinding.adapters.SeekBarBindingAdapter;

public final class StopTrackingListener implements SeekBarBindingAdapter.OnStopTrackingTouch {
  final int position;
  final Callback callback;

  public StopTrackingListener(Callback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    callback.notifyStopTracking(position, seekBar);
  }

  public interface Callback {

    void notifyStopTracking(int source, SeekBar seekBar);
  }
}
