/*
 * Country spinner listener that turns the selected position into a country name, stores it, fills
 * the city list with that country's cities and then selects the saved city.
 */
package app.quran;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Stores the chosen country, lists its cities and selects the saved city among them (the first
 * city when the saved one is not there).
 */
final class CountryListener implements AdapterView.OnItemSelectedListener {
    private SettingsActivity owner;
    private final ArrayList<String> countries;

    CountryListener(SettingsActivity settingsActivity, ArrayList<String> countries) {
        this.owner = settingsActivity;
        this.countries = countries;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the list given at construction, so that list must be in the same
        // order as the spinner's items. A position past its end throws IndexOutOfBoundsException.
        String country = this.countries.get(position);
        // Order matters here: the country is stored first, the city list is built from it, and
        // only then is the saved city searched for among the new entries.
        FontSizeHelper.setSelectedCountry(this.owner, country);
        this.owner.showCities(FontSizeHelper.getCitiesForCountry(this.owner, country));
        this.owner.selectSavedCity();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
