package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class RangeSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  RangeSelectionListener(SettingsActivity paramSettingsActivity)
  {
    this.owner = paramSettingsActivity;
  }

  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions outside 0..AppConstants.tehranMethod are ignored. Neither the mode nor the city
    // selection changes then.
    if ((paramInt < 0) || (paramInt > AppConstants.tehranMethod))
      return;
    FontSizeHelper.setCalculationMethod(this.owner, paramInt);
    this.owner.selectSavedCity();
  }

  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
