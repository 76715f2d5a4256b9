package app.quran;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private SettingsActivity owner;

  ItemSelectionListener(SettingsActivity paramSettingsActivity)
  {
    this.owner = paramSettingsActivity;
  }

  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The position indexes cityList directly, so the spinner entries must stay in the same order
    // as cityList.
    this.owner.showCity(this.owner.cityList.get(paramInt));
  }

  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
