/*
 * Forwards checked-state changes from a compound button to the chip's internal checked-change
 * listener. When that listener is null, the change is dropped.
 */
package unnamed;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  @Override
  public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if(this.chip.onCheckedChangeListenerInternal != null) {
      this.chip.onCheckedChangeListenerInternal.onCheckedChanged(compoundButton, isChecked);
    }
  }
}
