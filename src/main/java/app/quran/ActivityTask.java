/*
 * Wraps an AjizaActivity in a TaskBase task whose runTask only passes that activity to
 * AjizaActivity.showJuzVersesOf.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.AjizaActivity;

public final class ActivityTask extends TaskBase {
    private AjizaActivity activity;

   public ActivityTask(final AjizaActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void runTask() {
        AjizaActivity.showJuzVersesOf(this.activity);
    }
}
