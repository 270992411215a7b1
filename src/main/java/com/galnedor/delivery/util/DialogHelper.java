/*
 * Every method returns a MaterialDialog.Builder made by one of five base methods, and the other
 * names pass their arguments through unchanged. Only showMessage and dismissDialog act on a dialog
 * themselves. Several names are shared across kinds of dialog, so the argument list, not the name,
 * decides which kind is built.
 */
package com.galnedor.delivery.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Builders for the app's material dialogs. Callers chain onPositive/onNegative where needed and
 * call show() or build(). The screens name the same four kinds of dialog in several ways:
 * message (text and OK), titled message (title, text and OK), progress (text and an endless
 * spinner) and confirm (title, text and the given button texts).
 */
public class DialogHelper {

    /**
     * The base message dialog: content plus an OK button from the platform string, with no title.
     */
    public static MaterialDialog.Builder createMessageDialog(String message, Context context) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(android.R.string.ok);
    }

    /**
     * Adds the title to the untitled form; the builder's call order does not change the result.
     */
    public static MaterialDialog.Builder createMessageDialog(String title, String message, Context context) {
        return createMessageDialog(message, context).title(title);
    }

    /**
     * progress(true, 0) gives an indeterminate spinner, so the max of 0 is ignored. No button is
     * set, and dismissDialog closes it.
     */
    public static MaterialDialog.Builder createProgressDialog(String message, Context context) {
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0);
    }

    /**
     * Has only a positive button; chain onPositive on the returned builder to act on it.
     */
    public static MaterialDialog.Builder createConfirmDialog(Context context, String title, String message,
                                                             String positive) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(positive);
    }

    /**
     * Adds a negative button with the given text to the one-button form.
     */
    public static MaterialDialog.Builder createConfirmDialog(Context context, String title, String message,
                                                             String positive, String negative) {
        return createConfirmDialog(context, title, message, positive).negativeText(negative);
    }

    /**
     * Does nothing when the dialog was never built or is already gone.
     */
    public static void dismissDialog(MaterialDialog dialog) {
        // The isShowing check skips a dialog that was never shown or is already closed, and the
        // null check skips one that was never built.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Alias of dismissDialog.
     */
    public static void dismiss(MaterialDialog dialog) {
        dismissDialog(dialog);
    }

    /**
     * The only helper that shows the dialog itself. It keeps no reference, so the caller cannot
     * dismiss this dialog later.
     */
    public static void showMessage(String message, Context context) {
        createMessageDialog(message, context).show();
    }

    /**
     * Starts the group, running through showErrorDialog, that builds the untitled message dialog.
     * None of them shows it, so the caller still calls show().
     */
    public static MaterialDialog.Builder buildErrorDialog(String message, Context context) {
        return createMessageDialog(message, context);
    }

    public static MaterialDialog.Builder createErrorDialog(String message, Context context) {
        return createMessageDialog(message, context);
    }

    public static MaterialDialog.Builder createMessage(String message, Context context) {
        return createMessageDialog(message, context);
    }

    public static MaterialDialog.Builder error(String message, Context context) {
        return createMessageDialog(message, context);
    }

    /**
     * errorDialog and messageDialog are overloaded: two arguments give the untitled dialog, and
     * three give the titled one.
     */
    public static MaterialDialog.Builder errorDialog(String message, Context context) {
        return createMessageDialog(message, context);
    }

    public static MaterialDialog.Builder messageDialog(String message, Context context) {
        return createMessageDialog(message, context);
    }

    /**
     * Like the rest of its group, it only returns the builder.
     */
    public static MaterialDialog.Builder showErrorDialog(String message, Context context) {
        return createMessageDialog(message, context);
    }

    /**
     * From here through titledDialog, a title, a message and a context give the titled message
     * dialog with OK.
     */
    public static MaterialDialog.Builder alertBuilder(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder alertDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder buildAlertDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder buildDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder buildMessageDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder createAlert(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    /**
     * With a context and three strings this is a titled message dialog with OK. createAlertDialog
     * with the context first and four strings is instead a confirm dialog with the given button
     * text.
     */
    public static MaterialDialog.Builder createAlertDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder errorDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder messageDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    /**
     * Returns a builder; nothing shows until show() is called.
     */
    public static MaterialDialog.Builder showMessageDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    public static MaterialDialog.Builder titledDialog(String title, String message, Context context) {
        return createMessageDialog(title, message, context);
    }

    /**
     * Starts the group, running through showProgressDialog, that builds the spinner dialog.
     */
    public static MaterialDialog.Builder buildProgressDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    /**
     * createDialog with a message and a context is a spinner, but createDialog with a context,
     * title, message and button text is a one-button confirm dialog.
     */
    public static MaterialDialog.Builder createDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder createLoadingDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder createProgress(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder loadingDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder progress(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder progressBuilder(String message, Context context) {
        return createProgressDialog(message, context);
    }

    public static MaterialDialog.Builder progressDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    /**
     * Like showErrorDialog, it returns a builder and shows nothing.
     */
    public static MaterialDialog.Builder showProgressDialog(String message, Context context) {
        return createProgressDialog(message, context);
    }

    /**
     * With the context first and four strings, this group through createInfoDialog builds the
     * one-button confirm dialog.
     */
    public static MaterialDialog.Builder buildConfirmDialog(Context context, String title, String message,
                                                            String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    /**
     * Not the same as buildDialog with a title, a message and a context, which gives a titled
     * message dialog with OK.
     */
    public static MaterialDialog.Builder buildDialog(Context context, String title, String message,
                                                     String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    /**
     * With one button text, confirmDialog gives only a positive button; the overload with two
     * texts adds a negative one.
     */
    public static MaterialDialog.Builder confirmDialog(Context context, String title, String message,
                                                       String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    public static MaterialDialog.Builder createActionDialog(Context context, String title, String message,
                                                            String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    public static MaterialDialog.Builder createAlertDialog(Context context, String title, String message,
                                                           String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    /**
     * Unlike createDialog with a message and a context, which makes a spinner, this makes a
     * one-button confirm dialog.
     */
    public static MaterialDialog.Builder createDialog(Context context, String title, String message,
                                                      String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    public static MaterialDialog.Builder createInfoDialog(Context context, String title, String message,
                                                          String positive) {
        return createConfirmDialog(context, title, message, positive);
    }

    /**
     * The five-argument forms through showConfirmDialog add a negative button. showConfirmDialog,
     * too, only returns a builder.
     */
    public static MaterialDialog.Builder confirmBuilder(Context context, String title, String message,
                                                        String positive, String negative) {
        return createConfirmDialog(context, title, message, positive, negative);
    }

    public static MaterialDialog.Builder confirmDialog(Context context, String title, String message,
                                                       String positive, String negative) {
        return createConfirmDialog(context, title, message, positive, negative);
    }

    public static MaterialDialog.Builder showConfirmDialog(Context context, String title, String message,
                                                           String positive, String negative) {
        return createConfirmDialog(context, title, message, positive, negative);
    }
}
