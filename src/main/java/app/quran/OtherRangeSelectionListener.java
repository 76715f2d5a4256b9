package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class OtherRangeSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  OtherRangeSelectionListener(SettingsActivity activity)
  {
    this.owner = activity;
  }

  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Positions outside 0..AppConstants.hanafiAsr are ignored. Neither the offset nor the city
    // selection changes then.
    if ((position < 0) || (position > AppConstants.hanafiAsr))
      return;
    FontSizeHelper.setAsrMethod(this.owner, position);
    this.owner.selectSavedCity();
  }

  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
