package common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import gujrati.calendar.panchang.R;

/**
 * A small "loading" dialog shown while an ad is being prepared. It can't be cancelled by the user;
 * the screen that shows it dismisses it.
 */
public class LoadingDialog extends DialogFragment {
    private final Context context;

    public LoadingDialog(Context context) {
        this.context = context;
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(context).inflate(R.layout.dialog_loading, container, false);
    }
}
