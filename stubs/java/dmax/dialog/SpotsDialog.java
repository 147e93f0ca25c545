/*
 * Stand-in for dmax.dialog.SpotsDialog from the spots-dialog library (not served by any registry):
 * its Builder makes a loading dialog, here an AlertDialog showing an indeterminate ProgressBar,
 * which the app shows and dismisses.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public final class SpotsDialog {
    private SpotsDialog() { }

    public static final class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            return new AlertDialog.Builder(context).setView(spinner).create();
        }
    }
}
