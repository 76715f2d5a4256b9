package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class OtherRangeSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  OtherRangeSelectionListener(SettingsActivity paramSettingsActivity)
  {
    this.owner = paramSettingsActivity;
  }

  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Positions outside 0..AppConstants.hanafiAsr are ignored. Neither the offset nor the city
    // selection changes then.
    if ((paramInt < 0) || (paramInt > AppConstants.hanafiAsr))
      return;
    FontSizeHelper.setAsrMethod(this.owner, paramInt);
    this.owner.selectSavedCity();
  }

  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
