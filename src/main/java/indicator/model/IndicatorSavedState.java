/*
 * Saves and restores the indicator's selectedPosition, pageSize and currentPosition during view
 * state saving. The values are written into a Parcel after the superclass state.
 */
package indicator.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class IndicatorSavedState extends View.BaseSavedState {

    public int pageSize;
    public int currentPosition;

    public IndicatorSavedState(Parcelable superState) {
        super(superState);
    }

    private IndicatorSavedState(Parcel in) {
        super(in);
        // Reads in the same order writeToParcel writes. Changing one order without the other swaps
        // the restored values.
        selectedPosition = in.readInt();
        pageSize = in.readInt();
        currentPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(selectedPosition);
        out.writeInt(pageSize);
        out.writeInt(currentPosition);
    }

    public int selectedPosition;

    /**
     * Parcelable needs this CREATOR to rebuild instances through the private Parcel constructor.
     */
    public static final Parcelable.Creator<IndicatorSavedState> CREATOR
            = new Parcelable.Creator<IndicatorSavedState>() {

        @Override
        public IndicatorSavedState createFromParcel(Parcel in) {
            return new IndicatorSavedState(in);
        }

        @Override
        public IndicatorSavedState[] newArray(int size) {
            return new IndicatorSavedState[size];
        }
    };

}
