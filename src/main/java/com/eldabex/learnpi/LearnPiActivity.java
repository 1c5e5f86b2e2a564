/*
 * Shows the characters of the host's separatedPi array in a horizontal list, from index 0 up to a
 * cut-off taken from a number field. Each edit of the field recomputes maxLength, clamps it to the
 * array, and then rebuilds the list and its adapter. An empty field shows the whole array. The
 * list and maxLength are fragment state shared by the text watcher and reloadRecyclerView, so
 * maxLength must be a valid index of separatedPi before every reload.
 */
package com.eldabex.learnpi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Fragment 3 : Learn Pi. Allows the user to enter a maximum decimal place. It will then display
 * all the decimal places between 0 and the input. Using the recyclerview.
 */
public class LearnPiActivity extends Fragment {
    interface OnFragmentInteractionListener{

    }

    private View view;
    private ArrayList<DigitItem> digitList;
    private String[] separatedPi;
    /**
     * Last index of separatedPi to show. The value 1002 is used for the first display, before any
     * input.
     */
    private int maxLength = 1002;

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Swaps in a fresh empty list. The adapter already on screen keeps the old list until the
        // next reload builds a new adapter.
        digitList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        view = inflater.inflate(R.layout.learn_pi_layout, container, false);
        // Uses the host activity's array directly. The cast requires the host to be MainActivity,
        // and requireNonNull throws if the fragment is detached.
        separatedPi = ((MainActivity) Objects.requireNonNull(getActivity())).separatedPi;

        final EditText maxLeng = view.findViewById(R.id.maxDigits);
        final TextView note = view.findViewById(R.id.note);
        digitList = new ArrayList<>();
        // The maximum shown is length - 3, because input n maps to last index n + 2 and the last
        // valid index is length - 1.
        String notePiString = "Note: " + String.valueOf(separatedPi.length - 3) +
                " decimal places is the max!";
        note.setText(notePiString);

        maxLeng.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if(!maxLeng.getText().toString().equals("")) {
                    // Input n becomes last index n + 2. For example, 10 lists indices 0 to 12,
                    // which is 13 items. A number too big for an int is capped at the int range,
                    // so the clamp below cuts it like any other over the max.
                    try {
                        maxLength = (int) Math.min(Long.parseLong(maxLeng.getText().toString()),
                                Integer.MAX_VALUE - 2) + 2;
                    } catch(NumberFormatException e) { maxLength = Integer.MAX_VALUE; }
                    if(maxLeng.getText().toString().equals("0")) { maxLength = 2; }
                    // An over-large input is cut to the last valid index, and the field is
                    // rewritten to the maximum. For example, with a 1003-entry array, typing 5000
                    // gives maxLength 1002 and the field reads 1000. The rewrite fires
                    // afterTextChanged again, and that call finds the value in range.
                    if(maxLength > separatedPi.length - 1) {
                        maxLength = separatedPi.length - 1;
                        maxLeng.setText(String.valueOf(separatedPi.length - 3));
                    }
                }
                else { maxLength = separatedPi.length - 1; }
                reloadRecyclerView();
            }
        });

        maxLeng.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    //Hide the keyboard once the user has finished entering the amount of digits.
                    InputMethodManager imm = (InputMethodManager)Objects.requireNonNull(getActivity().
                            getSystemService(Context.INPUT_METHOD_SERVICE));
                    if(imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }
                // Returning false for any other action leaves it to the default editor handling.
                return false;
            }
        });
        reloadRecyclerView();
        return view;
    }

    /**
     * Creates a new horizontal layout manager and adapter on each call, bound to whatever
     * digitList currently holds.
     */
    private void buildRecyclerView() {
        RecyclerView mRecyclerView = view.findViewById(R.id.RecyclerView);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        digitAdapter adapter = new digitAdapter(digitList);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Refills digitList with entries 0 through maxLength inclusive. Each entry is marked not
     * incorrect and is its own correction, so digitAdapter shows the raw characters.
     */
    private void reloadRecyclerView() {
        digitList.clear();
        for(int i = 0; i <= maxLength; i++){
            DigitItem item = new DigitItem(separatedPi[i], false, separatedPi[i]);
            digitList.add(item);
            buildRecyclerView();
        }
    }
}
