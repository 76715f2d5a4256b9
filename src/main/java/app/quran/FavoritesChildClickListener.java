/*
 * Opens the chapter reading screen for a tapped favorite verse. It takes the Verse from the list's
 * adapter and looks up its chapter through VerseRepository. It then starts
 * VersiculosCapituloActivity with the chapter number, the verse number and the chapter's two names
 * as extras.
 */
package app.quran;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

public final class FavoritesChildClickListener implements ExpandableListView.OnChildClickListener {
    private Activity outer;

    public FavoritesChildClickListener(final Activity activity) {
        this.outer = activity;
    }

    @Override
    public final boolean onChildClick(final ExpandableListView parent, final View v, final int groupPosition, final int childPosition, final long id) {
        final Verse ef = (Verse) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

        final Bundle bundle = new Bundle();
        // The chapter is looked up by its number written as a decimal string.
        final Chapter chapter = VerseRepository.getChapter(Integer.valueOf(ef.chapterNumber).toString(), this.outer.getBaseContext());

        bundle.putInt(AppConstants.numberKey, chapter.number);
        bundle.putInt(AppConstants.verseKey, ef.verseNumber);

        bundle.putString(AppConstants.nameKey, chapter.name);
        bundle.putString(AppConstants.arabicNameKey, chapter.arabicName);

        final Intent intent = new Intent(this.outer, VersiculosCapituloActivity.class);
        intent.putExtras(bundle);
        this.outer.startActivity(intent);
        // Returning false reports the click as not handled to the list view.
        return false;
    }
}
