/*
 * Supplies an ExpandableListView with chapters as groups and their verses as children, using the
 * same row layouts as FavoriteVerseAdapter. Child rows show the verse number, translation and
 * Arabic text. The info icon is made invisible and the note view is hidden, so no favourite lookup
 * happens. Text sizes are read from FontSizeHelper when each row binds, so a new size shows only
 * after rows bind again.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;

public final class VerseExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list of Chapter objects; any other element type makes the implicit cast in the getters
     * throw ClassCastException.
     */
    private ArrayList<Chapter> groups;
    private LayoutInflater inflater;


    /**
     * Keeps the list as given; the inflater comes from the activity, so rows inflate with its
     * context.
     */
    public VerseExpandableAdapter(final VerseDetailActivity activity, final ArrayList groups) {

        this.groups = groups;

        inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() { return groups.size(); }

    @Override
    public int getChildrenCount(final int groupPosition) {

        return groups.get(groupPosition).verses.size();
    }

    @Override
    public Object getGroup(final int groupPosition) {

        // The chapter number is formatted with the app locale; chapter 3 named N reads "3: N".
        return String.format(FontSizeHelper.getAppLocale(), "%d", groups.get(groupPosition).number) + ": " + groups.get(groupPosition).name;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) { return groups.get(groupPosition).verses.get(childPosition); }

    @Override
    public long getGroupId(final int groupPosition) { return groupPosition; }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) { return childPosition; }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            // Rows are inflated only when there is no view to recycle, so each setter below runs
            // on every bind to overwrite what a recycled row shows.
            convertView = inflater.inflate(R.layout.list_item_capitulo, parent, false);
        }

        final TextView title = (TextView) convertView.findViewById(R.id.list_item_text_view);
        // With 7 verses the title reads "3: N (7)".
        title.setText(getGroup(groupPosition).toString() + " (" + getChildrenCount(groupPosition) + ")");
        title.setTextColor(ContextColors.getColor(convertView.getContext(), R.color.color_versiculos));

        return convertView;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.versiculo, parent, false);
        }

        final Verse verse = groups.get(groupPosition).verses.get(childPosition);

        final Context context = convertView.getContext();
        final TextView textView;
        final TextView textArab;
        final View layoutR;
        final View layoutL;
        final View separador;

        final ImageView botonOpc = (ImageView) convertView.findViewById(R.id.botonOpciones);
        final ImageView botonInfo = (ImageView) convertView.findViewById(R.id.botonInfo);
        final ImageView botonBismi = (ImageView) convertView.findViewById(R.id.botonBismillah);
        final View textoNotas;

        textView = (TextView) convertView.findViewById(R.id.textoNumeroVersiculo);
        textView.setText(String.format(FontSizeHelper.getAppLocale(), "%d", verse.verseNumber));

        final TextView textView2 = (TextView) convertView.findViewById(R.id.textoNombreVersiculo);
        textView2.setText(verse.text);
        textView2.setTextSize(FontSizeHelper.getTextSize(context));

        textArab = (TextView) convertView.findViewById(R.id.textoNombreArabVersiculo);
        // The Arabic text is run through ArabicNumberFormat, then applyHighlightTags with false,
        // then converted to styled text.
        textArab.setText(FontSizeHelper.toSpanned(FontSizeHelper.applyHighlightTags(ArabicNumberFormat.format(verse.arabic), false)));
        // The Arabic text uses the stored size plus the AppConstants.arabicTextSizeExtra offset, so both
        // sizes change together.
        textArab.setTextSize(FontSizeHelper.getTextSize(context) + AppConstants.arabicTextSizeExtra);

        // The special font is set only when storage write permission is granted.
        if (ContextColors.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            FontSizeHelper.applyDecryptedFont(context, textArab);

        // On API levels 11 to 13 the Arabic text is forced to left gravity; other versions keep
        // the layout's gravity.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1) || (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2))
            textArab.setGravity(Gravity.LEFT);

        // The options button carries the chapter and verse numbers as decimal strings under two
        // tag keys, identifying its row's verse.
        botonOpc.setTag(R.id.TAG_ONLINE_ID_CAPITULO, Integer.valueOf(verse.chapterNumber).toString());
        botonOpc.setTag(R.id.TAG_ONLINE_ID_VERSICULO, Integer.valueOf(verse.verseNumber).toString());

        // The info icon keeps its space in the row but is not shown; the notes view below is
        // removed from the layout entirely.
        botonInfo.setVisibility(View.INVISIBLE);
        textoNotas = convertView.findViewById(R.id.textoNotas);
        textoNotas.setVisibility(View.GONE);

        layoutR = convertView.findViewById(R.id.layoutDerechaVersiculo);
        layoutL = convertView.findViewById(R.id.layoutIzquierdaVersiculo);
        separador = convertView.findViewById(R.id.divisorColumnasVersiculo);
        // The bismillah button is hidden in every row.
        botonBismi.setVisibility(View.GONE);

        // The notes view is not coloured here because it is always gone.
        textView.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        textView2.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        textArab.setTextColor(ContextColors.getColor(context, R.color.color_versiculos));
        layoutL.setBackgroundResource(R.color.color_intermedio);
        separador.setBackgroundResource(R.color.color_versiculos);
        layoutR.setBackgroundResource(R.drawable.fondoversiculo);
        textView.setBackgroundResource(R.drawable.espejo2marron);

        return convertView;
    }

    /**
     * Returning true lets child rows receive clicks.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) { return true; }
}
