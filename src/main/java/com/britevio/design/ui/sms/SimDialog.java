/*
 * Offers two buttons, one per SIM slot, and reports the chosen slot index, 0 or 1, to a listener.
 * Each button shows the stored SIM name and color for its slot; an empty name keeps the layout's
 * default text.
 */
package com.britevio.design.ui.sms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.britevio.design.App;
import com.britevio.design.R;
import com.britevio.design.data.local.PreferencesUtil;

public class SimDialog extends DialogFragment {
    private SimDialogListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sim, container, false);

        PreferencesUtil pref = App.getInstance().getPref();
        String sim1Label = pref.getSimName(0);
        String sim2Label = pref.getSimName(1);

        Button buttonSim1 = (Button) view.findViewById(R.id.buttonSim1);
        Button buttonSim2 = (Button) view.findViewById(R.id.buttonSim2);

        if(!sim1Label.isEmpty()) {
            buttonSim1.setText(sim1Label);
        }

        if(!sim2Label.isEmpty()) {
            buttonSim2.setText(sim2Label);
        }

        buttonSim1.setBackgroundColor(pref.getSimColor(0));
        buttonSim2.setBackgroundColor(pref.getSimColor(1));

        buttonSim1.setOnClickListener(v -> simChoose(0));

        buttonSim2.setOnClickListener(v -> simChoose(1));

        // The title is set on the hosting dialog, so this fragment must be shown as a dialog.
        getDialog().setTitle(getString(R.string.sms_settings_send_using));

        return view;
    }

    public interface SimDialogListener {
        void onSimSelected(int simId);
    }

    /**
     * The listener must be set before a button is tapped, because simChoose calls it without a
     * null check.
     */
    public void setListener(SimDialogListener listener) {
        this.listener = listener;
    }

    private void simChoose(int id) {
        listener.onSimSelected(id);
    }
}
