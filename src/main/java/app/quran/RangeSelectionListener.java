package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class RangeSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  RangeSelectionListener(SettingsActivity activity)
  {
    this.owner = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions outside 0..AppConstants.tehranMethod are ignored. Neither the mode nor the city
    // selection changes then.
    if ((position < 0) || (position > AppConstants.tehranMethod))
      return;
    FontSizeHelper.setCalculationMethod(this.owner, position);
    this.owner.selectSavedCity();
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
