package app.status.ui;

import android.content.DialogInterface;

/**
 * A dialog click listener that does nothing; the adapter argument is ignored.
 */
public class EmptyClickListener implements DialogInterface.OnClickListener {


    public EmptyClickListener(StatusFragment.StatusAdapter adapter) {
    }
    /*
    This Empty class do nothing on click
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
