/*
 * Stand-in for ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat from the SearchDialog library
 * (not served by any registry): the base of the search dialogs, a plain android.app.Dialog whose
 * show() and dismiss() the app calls.
 */
package ir.mirrajabi.searchdialog.core;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseSearchDialogCompat<T extends Searchable> extends Dialog {
    protected BaseSearchDialogCompat(Context context) {
        super(context);
    }
}
