/*
 * Shows a one-field text dialog as soon as the object is constructed, and passes the typed name to
 * the subclass's onNameEntered when OK is pressed. The class acts as its own button listener, and
 * CANCEL only closes the dialog. Because it declares OnDismissListener without defining onDismiss,
 * every concrete subclass must supply that method.
 */
package app.status.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public abstract class RenameDialog implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener{

    public AlertDialog dialog;
    public EditText input;
    public Context context;

    public RenameDialog(Context context, String hint){
        this.context = context;
        input = new EditText(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        input.setLayoutParams(params);
        // set hint
        input.setHint(hint);
        dialog = new AlertDialog.Builder(context)
                .setView(input)
                .setMessage("Type new name:")
                .setPositiveButton("OK", this)
                .setNegativeButton("CANCEL", this)
                .create();

        // Construction alone displays the dialog; callers make no separate show call.
        dialog.show();
    }

    public abstract void onNameEntered(String name);

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The context must be an Activity, or this cast throws when either button is pressed.
        Activity activity = (Activity)context;
        IBinder iBinder = input.getWindowToken();
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden for both buttons. The step is skipped when the input has no
        // window token or the service is unavailable.
        if(inputMethodManager != null && iBinder != null){
            inputMethodManager.hideSoftInputFromWindow(iBinder, 0);
        }

        // Only OK passes the text on, exactly as typed: it is untrimmed and may be empty, so
        // onNameEntered must check it.
        if(i == DialogInterface.BUTTON_POSITIVE){
            // rename
            onNameEntered(input.getText().toString());
        }
    }
}
