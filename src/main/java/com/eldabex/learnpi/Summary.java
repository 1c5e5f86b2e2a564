/*
 * Shows the saved high-score lines and lets the user clear them. On creation, loadData reads four
 * display strings from the default SharedPreferences, using zero-value texts for missing keys.
 * displayData then writes them into the views found by getViews. The same load and display run
 * again on each visibility change once the preferences are attached. The strings are stored whole
 * by TestPiActivity under matching keys, so this screen only displays text and does no formatting.
 */
package com.eldabex.learnpi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Displays the users High score
 */
public class Summary extends Fragment {
    private TextView title, note, digitsEntered, digitsCorrect, percentageScore, digitsLearnt;
    private Button resetPrefsBtn;
    private String sDigitsEntered, sDigitsCorrect, sPercentageCorrect, sDigitsLearnt;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.summary_fragment, container, false);
        // This is the same default preferences file that TestPiActivity writes its high score
        // into.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        loadData();
        // getViews must run before displayData, which dereferences every view field.
        getViews(view);
        displayData();

        //Reset preferences if the user wants to reset highscore.
        resetPrefsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("Confirm Action")
                        .setMessage("\nAre you sure you want to delete your high score?\n\n" +
                                "You cannot undo this action.")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.
                                OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // clear removes every key, including the integer high score, so
                                // the next test beats it with any run of at least one leading
                                // correct digit. apply updates the in-memory values at once, so
                                // the reload right after sees the defaults.
                                sharedPreferences.edit().clear().apply();
                                loadData();
                                displayData();
                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.
                                OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        });
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // The pager can call this before onCreateView, when no preferences or views exist yet. The
        // null check skips reloading until then.
        if(sharedPreferences != null) {
            loadData();
            displayData();
        }
    }

    /**
     * These keys match TestPiActivity's constants, including the spelling "percenatageScore". A
     * key spelled any other way would always fall back to its default text.
     */
    private void loadData() {
        sDigitsEntered = sharedPreferences.getString("digitsEntered",
                "Digits entered: 0");
        sDigitsCorrect = sharedPreferences.getString("digitsCorrect",
                "Digits correct: 0");
        sPercentageCorrect = sharedPreferences.getString("percenatageScore",
                "Percentage correct: 0.00%");
        sDigitsLearnt = sharedPreferences.getString("digitsLearnt",
                "Digits learnt: 0");
    }

    /**
     * TestPiActivity also inflates summary_fragment for its result dialog and leaves the title,
     * note and button untouched. Here they are set up for the high-score screen.
     */
    private void displayData() {
        title.setText(R.string.highscore);
        note.setVisibility(View.VISIBLE);
        resetPrefsBtn.setVisibility(View.VISIBLE);
        digitsEntered.setText(sDigitsEntered);
        digitsCorrect.setText(sDigitsCorrect);
        percentageScore.setText(sPercentageCorrect);
        digitsLearnt.setText(sDigitsLearnt);
    }

    private void getViews(View v) {
        title = v.findViewById(R.id.title);
        note = v.findViewById(R.id.note);
        digitsEntered = v.findViewById(R.id.digitEntered);
        digitsCorrect = v.findViewById(R.id.digitsCorrect);
        percentageScore = v.findViewById(R.id.percentCorrect);
        digitsLearnt = v.findViewById(R.id.digitsLearnt);
        resetPrefsBtn = v.findViewById(R.id.resetPrefs);
    }
}
