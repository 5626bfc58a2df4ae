package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import com.landario.android.app.debug.shital.MainActivity;

public class MainActivityFragment extends Fragment
{
    public MainActivity getMainActivity() {
        // The result of getActivity() is cast without a check, so a non-MainActivity result throws
        // ClassCastException.
        return (MainActivity)getActivity();
    }
}
