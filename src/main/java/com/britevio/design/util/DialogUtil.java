package com.britevio.design.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's simple dialogs. Each method returns the dialog unshown; callers call show().
 */
public class DialogUtil {

    /**
     * Receives the text the user submitted in a prompt dialog.
     */
    public interface PromptListener {
        void onText(String text);
    }

    private DialogUtil() {
    }

    public static AlertDialog okDialog(Context context, CharSequence message) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static AlertDialog okDialogExtended(Context context, String title, String message, String ok,
                                               DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(ok, okListener)
                .create();
    }

    public static AlertDialog yesNoExtended(Context context, String title, String message,
                                            String yes, DialogInterface.OnClickListener yesListener,
                                            String no, DialogInterface.OnClickListener noListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, yesListener)
                .setNegativeButton(no, noListener)
                .create();
    }

    /**
     * A dialog with a text field of the given number of lines. OK hands the trimmed text to the
     * listener unless it is empty; Cancel just closes.
     */
    public static AlertDialog promptDialog(Context context, String title, int lines, PromptListener listener) {
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setMinLines(lines);
        input.setGravity(Gravity.TOP | Gravity.START);

        FrameLayout container = new FrameLayout(context);
        int padding = Utils.dpToPx(context, 20);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(input);

        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    if (!text.isEmpty()) {
                        listener.onText(text);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
