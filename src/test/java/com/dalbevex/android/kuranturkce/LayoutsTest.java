package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every layout inflates, and each view the code looks up is there with the type it is cast to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void check(int layout, Object... idsAndTypes) {
        View root = LayoutInflater.from(context).inflate(layout, null);
        for (int i = 0; i < idsAndTypes.length; i += 2) {
            int id = (Integer) idsAndTypes[i];
            View view = root.getId() == id ? root : root.findViewById(id);
            assertNotNull(context.getResources().getResourceEntryName(id), view);
            assertTrue(context.getResources().getResourceEntryName(id),
                    ((Class<?>) idsAndTypes[i + 1]).isInstance(view));
        }
    }

    @Test
    public void screensHoldTheirViews() {
        check(R.layout.activity_biblia_en_espanol, R.id.layoutMedioInicio, View.class,
                R.id.botonPuntosInicio, ImageButton.class, R.id.principalSiguienteRezo, TextView.class,
                R.id.semaforoNotis, View.class);
        check(R.layout.lista_capitulos, android.R.id.list, ListView.class, R.id.botonPuntosListaCapitulos,
                ImageButton.class, R.id.layoutFooterListaCapitulos, LinearLayout.class,
                R.id.relativeListaCapitulos, View.class);
        check(R.layout.lista_juz, android.R.id.list, ListView.class, R.id.botonPuntosListaJuz, ImageButton.class,
                R.id.relativeListaJuz, View.class);
        check(R.layout.capitulo, R.id.textoNombreCapitulo, TextView.class, R.id.botonMedinaMeca, ImageView.class,
                R.id.botonDibujoSura, ImageView.class, R.id.layoutCapitulo, View.class);
        for (int ad : new int[] {R.layout.anuncionativo, R.layout.anuncionativoconte}) {
            check(ad, R.id.texto1Nativo, TextView.class, R.id.texto2Nativo, TextView.class,
                    R.id.botonIconoNativo, ImageView.class, R.id.textoAccionNativo, Button.class);
        }
        check(R.layout.customnotification, R.id.image, ImageView.class, R.id.title, TextView.class,
                R.id.text, TextView.class);
        check(R.layout.dialogonota, R.id.add_button, Button.class, R.id.delete_button, Button.class,
                R.id.cancel_button, Button.class, R.id.uname_id, TextView.class);
        check(R.layout.elementolistaciudades, R.id.textoCiudad, TextView.class, R.id.textoDistancia, TextView.class);
        check(R.layout.elementopopup, R.id.icono1, ImageView.class, R.id.texto1, TextView.class);
        check(R.layout.emergente, R.id.listView1, ListView.class);
        check(R.layout.list_item_capitulo, R.id.list_item_text_view, TextView.class);
        check(R.layout.lista_suras_mp3, android.R.id.list, ListView.class, R.id.botonPuntosListaSurasMp3,
                ImageButton.class);
        check(R.layout.suramp3, R.id.textoNombreSuraMp3, TextView.class, R.id.checkSuraMp3, CheckBox.class);
        check(R.layout.lista_versiculos, R.id.textoArribaTodoistaVersiculos, TextView.class, R.id.textoRep,
                TextView.class, android.R.id.list, ListView.class, R.id.botonPuntosListaVersiculos,
                ImageButton.class, R.id.relativeListaVersiculos, RelativeLayout.class,
                R.id.layoutBarraTajweedToda, LinearLayout.class, R.id.layoutFooterListaVersiculosLinea2,
                LinearLayout.class);
        check(R.layout.lista_versiculos_juz, R.id.textoArribaTodoistaVersiculosJuz, TextView.class,
                android.R.id.list, ListView.class, R.id.botonPuntosListaJuz, ImageButton.class,
                R.id.relativeListaVersiculosJuz, RelativeLayout.class, R.id.layoutBarraTajweedJuzToda,
                LinearLayout.class, R.id.layoutFooterListaVersiculosJuzLinea2, LinearLayout.class);
        check(R.layout.lista_versiculos_busqueda, R.id.expandable_list, ExpandableListView.class,
                R.id.textoNoResultadosFavoritosBusqueda, TextView.class, R.id.botonPuntosBusqueda, ImageButton.class,
                R.id.textoArribaListaVersiculosBusqueda, TextView.class, R.id.layoutMedioListaVersiculosBusqueda,
                View.class, R.id.relativeListaVersiculosBusqueda, View.class);
        check(R.layout.lista_versiculos_favoritos, R.id.expandable_list, ExpandableListView.class,
                R.id.botonPuntosListaFavoritos, ImageButton.class, R.id.textoNoResultadosFavoritos, TextView.class,
                R.id.textoArribaListaVersiculos, TextView.class, R.id.relativeListaVersiculosFavoritos, View.class);
        check(R.layout.lista_versiculos_notas, R.id.expandable_list, ExpandableListView.class,
                R.id.botonPuntosListaNotas, ImageButton.class, R.id.textoNoResultadosNotas, TextView.class,
                R.id.textoArribaListaNotas, TextView.class, R.id.relativeListaVersiculosNotas, View.class);
        check(R.layout.listaseleccionarciudad, R.id.listViewCiudades, ListView.class);
        check(R.layout.versiculo, R.id.textoNumeroVersiculo, TextView.class, R.id.textoNombreVersiculo,
                TextView.class, R.id.textoNombreArabVersiculo, TextView.class, R.id.botonOpciones, ImageView.class,
                R.id.botonInfo, ImageView.class, R.id.botonBismillah, ImageView.class, R.id.textoNotas,
                TextView.class, R.id.layoutDerechaVersiculo, View.class, R.id.layoutIzquierdaVersiculo, View.class,
                R.id.divisorColumnasVersiculo, View.class);
        check(R.layout.ajustes, R.id.seekBarFuente, SeekBar.class, R.id.textoEjemploAjustes, TextView.class,
                R.id.textoEjemploAjustes2, TextView.class, R.id.spinnerSensibilidad, Spinner.class,
                R.id.spinnerContraste, Spinner.class, R.id.spinnerPais, Spinner.class, R.id.spinnerCiudad,
                Spinner.class, R.id.spinnerMetCal, Spinner.class, R.id.spinnerMetJur, Spinner.class,
                R.id.spinnerMetHighLat, Spinner.class, R.id.checkBoxFastScroll, CheckBox.class,
                R.id.checkBoxNotificationLed, CheckBox.class, R.id.checkBoxFajr, CheckBox.class,
                R.id.checkBoxSunrise, CheckBox.class, R.id.checkBoxDhuhr, CheckBox.class, R.id.checkBoxAsr,
                CheckBox.class, R.id.checkBoxMaghrib, CheckBox.class, R.id.checkBoxIsha, CheckBox.class,
                R.id.horaFajr, TextView.class, R.id.horaSunrise, TextView.class, R.id.horaDhuhr, TextView.class,
                R.id.horaAsr, TextView.class, R.id.horaMaghrib, TextView.class, R.id.horaIsha, TextView.class,
                R.id.textViewFechaHoraCiudadElegida, TextView.class, R.id.textViewRegionCiudadElegida,
                TextView.class, R.id.textViewCoordenadasCiudadElegida, TextView.class, R.id.radioVerHoy,
                RadioButton.class, R.id.radioVerManana, RadioButton.class, R.id.layoutMedioAjustes,
                ScrollView.class, R.id.textViewNotisCaps, TextView.class,
                R.id.linearLayoutSensibilidadSwipeAjustes, LinearLayout.class);
        check(R.layout.preferencias, R.id.checkBoxTajweedColores, CheckBox.class, R.id.checkBoxTajweedBarra,
                CheckBox.class);
    }
}
