/*
 * Builds the rows of a chapter list. Each row shows the chapter's number and name, a drawing for
 * that chapter, and a Medina or Mecca icon. The adapter keeps the activity and the chapter list it
 * was given. For each row, getView reads the Chapter at the requested position and formats its
 * label with the app locale and the helper text size. It then picks the drawing through a switch
 * on the chapter number, and picks the icon by looking that number up in
 * VerseRepository.medinanChapters. getView writes no fields, so the list can ask for rows in any
 * order.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Subclass of ArrayAdapter whose getView builds each row itself instead of using the base class's
 * default text rendering. The same list object is passed to the base class and kept in a field, so
 * the positions the list hands to getView index into that list.
 */
public final class CapitulosAdapter extends ArrayAdapter<Chapter> {
    /**
     * The activity this adapter was built with. It supplies the inflater service, the resources
     * for every drawable and the context for the text colour, and it is held for as long as the
     * adapter lives.
     */
    private final CapitulosCoranActivity capitulosActivity;
    /**
     * Chapter list indexed by the position argument of getView; every row reads number and name
     * from the entry at that position. It is the very object handed to the base class, so an entry
     * added or removed through either one is seen by both.
     */
    private final ArrayList<Chapter> capitulos;

    /**
     * Takes the activity as the context and the chapter list to show. The activity is both the
     * base class's context and the stored field, so getContext() and capitulosActivity refer to
     * one object.
     */
    public CapitulosAdapter(CapitulosCoranActivity capitulosCoranActivity, ArrayList<Chapter> arrayList) {
        super(capitulosCoranActivity, R.layout.lista_capitulos, arrayList);
        this.capitulosActivity = capitulosCoranActivity;
        this.capitulos = arrayList;
    }

    /**
     * Returns a newly inflated row for position i. The recycled view argument is never read, so
     * every call inflates a row, and the annotation silences the lint check for that pattern. The
     * steps run as label text and size, then the chapter drawing, then colour and background, then
     * the Medina or Mecca icon. Each step calls capitulos.get(i) afresh, so i must be a valid
     * index: a position outside the list makes ArrayList.get throw IndexOutOfBoundsException.
     */
    @Override
    @SuppressLint("ViewHolder")
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates the capitulo layout through the activity's LayoutInflater service. Passing
        // viewGroup with attachToRoot false lets the inflater use the parent's layout parameters
        // for the root view while leaving the list to attach the row itself. AdapterView rejects
        // addView with an UnsupportedOperationException, so attaching here would fail.
        final View inflate = ((LayoutInflater) this.capitulosActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.capitulo, viewGroup, false);
        // Label view. Its text, size and colour are all set below, so none of them depend on what
        // the layout gives it.
        final TextView textView = inflate.findViewById(R.id.textoNombreCapitulo);
        // Starts the label with the chapter number formatted through the app locale rather than
        // the device default, so the digits follow the app's language setting. For number 24 and a
        // name Abc, the finished label reads 24: Abc. A locale whose formatter uses other digit
        // shapes renders the 24 in those digits.
        StringBuilder sb = new StringBuilder(String.format(FontSizeHelper.getAppLocale(), "%d", this.capitulos.get(i).number));
        // Appends the separator and then the name after the number, so every label has the shape
        // number, colon, space, name.
        sb.append(": ").append(this.capitulos.get(i).name);
        String sb2 = sb.toString();
        // Sets the whole label in one call, so the view never shows the number without the name.
        textView.setText(sb2);
        // Applies the size from FontSizeHelper for the adapter's context.
        // TextView.setTextSize(float) reads the value as scaled pixels, so the system font scale
        // is applied on top of it. Because the size is read for every row, a new value shows up in
        // any row built after it changes.
        textView.setTextSize(FontSizeHelper.getTextSize(getContext()));
        // Icon view for the Medina or Mecca marker. It is filled at the end of getView by the
        // medinanChapters lookup, after the drawing, colour and background steps.
        final ImageView imageView = inflate.findViewById(R.id.botonMedinaMeca);
        // Drawing view set by the switch below. For a number that matches no case, it keeps
        // whatever the capitulo layout gives it.
        final ImageView imageView2 = inflate.findViewById(R.id.botonDibujoSura);
        // Row container whose background is replaced with fondoversiculo further down.
        final View findViewById = inflate.findViewById(R.id.layoutCapitulo);
        // Drawing of the chapter, chosen by its number
        switch (this.capitulos.get(i).number) {
            // Each case from 1 to 114 maps number N to the drawable named sura<N>marron, loaded
            // through DrawableLoader with the activity's resources and a null last argument.
            // Numbers outside 1 to 114, such as 0, a negative value or 115, match no case. With no
            // default branch, they leave the drawing view untouched and go straight on to the
            // colour step.
            case 1:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura1marron, null));
                break;
            // Number 2 lands here and loads sura2marron. The break stops execution from falling
            // into case 3, which would otherwise replace the drawing with sura3marron; every case
            // relies on its break the same way.
            case 2:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura2marron, null));
                break;
            case 3:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura3marron, null));
                break;
            case 4:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura4marron, null));
                break;
            case 5:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura5marron, null));
                break;
            case 6:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura6marron, null));
                break;
            case 7:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura7marron, null));
                break;
            case 8:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura8marron, null));
                break;
            case 9:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura9marron, null));
                break;
            case 10:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura10marron, null));
                break;
            case 11:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura11marron, null));
                break;
            case 12:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura12marron, null));
                break;
            case 13:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura13marron, null));
                break;
            case 14:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura14marron, null));
                break;
            case 15:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura15marron, null));
                break;
            case 16:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura16marron, null));
                break;
            case 17:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura17marron, null));
                break;
            case 18:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura18marron, null));
                break;
            case 19:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura19marron, null));
                break;
            case 20:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura20marron, null));
                break;
            case 21:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura21marron, null));
                break;
            case 22:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura22marron, null));
                break;
            case 23:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura23marron, null));
                break;
            case 24:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura24marron, null));
                break;
            case 25:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura25marron, null));
                break;
            case 26:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura26marron, null));
                break;
            case 27:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura27marron, null));
                break;
            case 28:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura28marron, null));
                break;
            case 29:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura29marron, null));
                break;
            case 30:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura30marron, null));
                break;
            case 31:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura31marron, null));
                break;
            case 32:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura32marron, null));
                break;
            case 33:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura33marron, null));
                break;
            case 34:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura34marron, null));
                break;
            case 35:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura35marron, null));
                break;
            case 36:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura36marron, null));
                break;
            case 37:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura37marron, null));
                break;
            case 38:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura38marron, null));
                break;
            case 39:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura39marron, null));
                break;
            case 40:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura40marron, null));
                break;
            case 41:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura41marron, null));
                break;
            case 42:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura42marron, null));
                break;
            case 43:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura43marron, null));
                break;
            case 44:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura44marron, null));
                break;
            case 45:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura45marron, null));
                break;
            case 46:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura46marron, null));
                break;
            case 47:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura47marron, null));
                break;
            case 48:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura48marron, null));
                break;
            case 49:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura49marron, null));
                break;
            case 50:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura50marron, null));
                break;
            case 51:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura51marron, null));
                break;
            case 52:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura52marron, null));
                break;
            case 53:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura53marron, null));
                break;
            case 54:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura54marron, null));
                break;
            case 55:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura55marron, null));
                break;
            case 56:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura56marron, null));
                break;
            case 57:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura57marron, null));
                break;
            case 58:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura58marron, null));
                break;
            case 59:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura59marron, null));
                break;
            case 60:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura60marron, null));
                break;
            case 61:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura61marron, null));
                break;
            case 62:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura62marron, null));
                break;
            case 63:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura63marron, null));
                break;
            case 64:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura64marron, null));
                break;
            case 65:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura65marron, null));
                break;
            case 66:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura66marron, null));
                break;
            case 67:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura67marron, null));
                break;
            case 68:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura68marron, null));
                break;
            case 69:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura69marron, null));
                break;
            case 70:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura70marron, null));
                break;
            case 71:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura71marron, null));
                break;
            case 72:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura72marron, null));
                break;
            case 73:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura73marron, null));
                break;
            case 74:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura74marron, null));
                break;
            case 75:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura75marron, null));
                break;
            case 76:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura76marron, null));
                break;
            case 77:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura77marron, null));
                break;
            case 78:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura78marron, null));
                break;
            case 79:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura79marron, null));
                break;
            case 80:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura80marron, null));
                break;
            case 81:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura81marron, null));
                break;
            case 82:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura82marron, null));
                break;
            case 83:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura83marron, null));
                break;
            case 84:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura84marron, null));
                break;
            case 85:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura85marron, null));
                break;
            case 86:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura86marron, null));
                break;
            case 87:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura87marron, null));
                break;
            case 88:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura88marron, null));
                break;
            case 89:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura89marron, null));
                break;
            case 90:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura90marron, null));
                break;
            case 91:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura91marron, null));
                break;
            case 92:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura92marron, null));
                break;
            case 93:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura93marron, null));
                break;
            case 94:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura94marron, null));
                break;
            case 95:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura95marron, null));
                break;
            case 96:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura96marron, null));
                break;
            case 97:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura97marron, null));
                break;
            case 98:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura98marron, null));
                break;
            case 99:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura99marron, null));
                break;
            // From 100 upward the drawable names gain a third digit, as in sura100marron. The
            // match is still on the whole int value, so 100 is never taken for 10 or 1.
            case 100:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura100marron, null));
                break;
            case 101:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura101marron, null));
                break;
            case 102:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura102marron, null));
                break;
            case 103:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura103marron, null));
                break;
            case 104:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura104marron, null));
                break;
            case 105:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura105marron, null));
                break;
            case 106:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura106marron, null));
                break;
            case 107:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura107marron, null));
                break;
            case 108:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura108marron, null));
                break;
            case 109:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura109marron, null));
                break;
            case 110:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura110marron, null));
                break;
            case 111:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura111marron, null));
                break;
            case 112:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura112marron, null));
                break;
            case 113:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura113marron, null));
                break;
            // 114 is the highest number that has a case. After its break, control continues with
            // the colour, background and icon steps, just as it does when no case matched at all.
            case 114:
                imageView2.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.sura114marron, null));
                break;
        }
        // Sets the label colour from color_versiculos through ContextColors, with the activity as
        // the context, so the colour is resolved against that activity's resources.
        textView.setTextColor(ContextColors.getColor(this.capitulosActivity, R.color.color_versiculos));
        // Gives the layoutCapitulo container the fondoversiculo background on every row. Each row
        // is a fresh inflation, so nothing carries over from rows built earlier.
        findViewById.setBackgroundResource(R.drawable.fondoversiculo);
        // Fetches the same entry the label and the switch used, since i is unchanged. The icon
        // therefore belongs to the chapter whose number and drawing are already shown.
        Chapter capitulo = this.capitulos.get(i);
        // Medina icon for the chapters listed in medinanChapters, Mecca icon otherwise
        if (Arrays.asList(VerseRepository.medinanChapters).contains(capitulo.number)) {
            // Runs only when medinanChapters holds this chapter's number. The check builds a new list
            // view of the array for every row.
            imageView.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.medinamarron, null));
        } else {
            // Any number not found in medinanChapters gets the Mecca icon, including numbers
            // outside 1 to 114 that received no drawing above. Every row therefore ends with
            // exactly one of the two icons set.
            imageView.setImageDrawable(DrawableLoader.loadDrawable(this.capitulosActivity.getResources(), R.drawable.mecamarron, null));
        }
        // Returns the row just built. Because the view argument was never read, the returned
        // object is always the new inflation and never the view the list passed in.
        return inflate;
    }
}
