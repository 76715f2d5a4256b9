/*
 * Checks the chapter list and the juz list reached from home. It covers the row contents each
 * adapter builds, the popup rows and menu items that change the shared text size, the googleplay
 * dialog that leads to the urlpro link, and the native ad placed in the chapter list footer once
 * consent is accepted. Text size is read back through FontSizeHelper, and each test expects it to
 * start at 16.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.quran.FontSizeHelper;

/** The chapter list and the juz list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Returns the resource id that a row's ImageView drawable was created from, so the checks
     * compare R.drawable ids rather than bitmaps.
     */
    private static int drawableOf(View row, int imageId) {
        return shadowOf(((ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chapterRowsShowNumberNameAndWhereRevealed() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Chapters");
        CapitulosCoranActivity chapters = Settle.next(home, CapitulosCoranActivity.class);
        ViewGroup list = chapters.getListView();
        // There are 114 chapter rows. Row 0 is Al-Fatiha with the mecamarron icon, and row 1 has
        // the medinamarron icon and the sura2marron picture.
        assertEquals(114, chapters.getListAdapter().getCount());
        View first = chapters.getListAdapter().getView(0, null, list);
        View second = chapters.getListAdapter().getView(1, null, list);
        assertEquals("1: Al-Fatiha", ((TextView) first.findViewById(R.id.textoNombreCapitulo)).getText().toString());
        assertEquals(R.drawable.mecamarron, drawableOf(first, R.id.botonMedinaMeca));
        assertEquals(R.drawable.medinamarron, drawableOf(second, R.id.botonMedinaMeca));
        assertEquals(R.drawable.sura2marron, drawableOf(second, R.id.botonDibujoSura));
        // When home's dialog has not been accepted, the footer stays collapsed at height 0, unlike
        // the ad test below.
        assertEquals(0, chapters.findViewById(R.id.layoutFooterListaCapitulos).getLayoutParams().height);
    }

    @Test
    public void chapterListPopupAndMenuChangeTheTextSize() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Chapters");
        CapitulosCoranActivity chapters = Settle.next(home, CapitulosCoranActivity.class);
        // Popup row 1 raises the size to 17 and shows the fuenteaumentada toast.
        Settle.popupRow(chapters, R.id.botonPuntosListaCapitulos, 1);
        assertEquals(17, FontSizeHelper.getTextSize(chapters));
        assertEquals(chapters.getString(R.string.fuenteaumentada), ShadowToast.getTextOfLatestToast());
        // Dividing the row's pixel size by scaledDensity turns it back into sp, so the check holds
        // whatever density the test screen has.
        assertEquals(17f, ((TextView) chapters.getListAdapter().getView(0, null, chapters.getListView())
                .findViewById(R.id.textoNombreCapitulo)).getTextSize() / chapters.getResources().getDisplayMetrics().scaledDensity, 0.01);
        // Row 3 brings the size back to 16, and row 2 at 16 only shows the tamanhominimo toast.
        Settle.popupRow(chapters, R.id.botonPuntosListaCapitulos, 3);
        assertEquals(16, FontSizeHelper.getTextSize(chapters));
        Settle.popupRow(chapters, R.id.botonPuntosListaCapitulos, 2);
        assertEquals(chapters.getString(R.string.tamanhominimo), ShadowToast.getTextOfLatestToast());
        // Row 4 opens a dialog titled googleplay, whose positive button starts an activity
        // carrying the urlpro data string.
        Settle.popupRow(chapters, R.id.botonPuntosListaCapitulos, 4);
        assertEquals(chapters.getString(R.string.googleplay), shadowOf(Settle.dialog()).getTitle());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(chapters.getString(R.string.urlpro), shadowOf(chapters).getNextStartedActivity().getDataString());
        shadowOf(chapters).clickMenuItem(R.id.menu_aumentar_letra);
        assertEquals(17, FontSizeHelper.getTextSize(chapters));
        // Row 0 is clicked with no assertion, so this only checks that it runs without an
        // exception.
        Settle.popupRow(chapters, R.id.botonPuntosListaCapitulos, 0);
        Settle.tap(chapters, "Home");
        Settle.next(chapters, CoranActivity.class);
    }

    @Test
    public void chapterListShowsTheNativeAdOnceConsentIsGiven() {
        CoranActivity home = Settle.home();
        // Accepting home's first dialog is what lets the chapter list footer hold exactly one
        // native ad view, whose texto1Nativo shows "Example app".
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        Settle.tap(home, "Chapters");
        CapitulosCoranActivity chapters = Settle.next(home, CapitulosCoranActivity.class);
        LinearLayout footer = (LinearLayout) chapters.findViewById(R.id.layoutFooterListaCapitulos);
        assertEquals(1, footer.getChildCount());
        assertEquals("Example app", ((TextView) footer.findViewById(R.id.texto1Nativo)).getText().toString());
    }

    @Test
    public void juzListRowsPopupAndMenu() {
        CoranActivity home = Settle.home();
        Settle.tap(home, "Juz");
        AjizaActivity juzList = Settle.next(home, AjizaActivity.class);
        // Row 1 starts with "2: ", so row i shows juz i+1, the same mapping openJuz in
        // JuzSearchTest relies on. There are 30 rows.
        View row = juzList.getListAdapter().getView(1, null, juzList.getListView());
        assertTrue(((TextView) row.findViewById(R.id.textoNombreCapitulo)).getText().toString().startsWith("2: "));
        assertEquals(30, juzList.getListAdapter().getCount());
        shadowOf(juzList).clickMenuItem(R.id.menu_aumentar_letra);
        assertEquals(17, FontSizeHelper.getTextSize(juzList));
        Settle.popupRow(juzList, R.id.botonPuntosListaJuz, 4);
        assertEquals(juzList.getString(R.string.googleplay), shadowOf(Settle.dialog()).getTitle());
        Settle.popupRow(juzList, R.id.botonPuntosListaJuz, 0);
        Settle.tap(juzList, "Home");
        Settle.next(juzList, CoranActivity.class);
    }
}
