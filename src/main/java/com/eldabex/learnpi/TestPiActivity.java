/*
 * Runs the typing test. Each key press appends a DigitItem checked against the shared separatedPi
 * array. Counters track digits entered, wrong digits, and correct digits before the first mistake,
 * and the list is redrawn through testDigitAdapter. Each fresh list begins with "3" and ".", added
 * through the same check but left out of the counts. The summary button fills a dialog with the
 * results, saves them as the high score when the correct-in-row count beats the stored one, and
 * resets the test. Paging to or from this tab also resets it.
 */
package com.eldabex.learnpi;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Lets the user test their knowledge of pi. After entering digits a summary is displayed with
 * the users score.
 * A conditional statement checks if the user has beaten their high score.
 */
public class TestPiActivity extends Fragment {
    interface OnFragmentInteractionListener{

    }

    /**
     * Preference keys read back by Summary. The first four hold display strings, and
     * NUMDIGITSLEARNT holds the integer compared for the high score.
     */
    public static final String DIGITSENTERED = "digitsEntered";
    public static final String DIGITSCORRECT = "digitsCorrect";
    public static final String DIGITSLEARNT = "digitsLearnt";
    public static final String PERCENTAGESCORE = "percenatageScore";
    private static final String NUMDIGITSLEARNT = "num";

    private String[] separatedPi;
    private ArrayList<DigitItem> digitList;
    private RecyclerView testRecyclerView;
    private TextView digitCount, correction;
    private ArrayList<View> buttons = new ArrayList<>();
    private Button summary, resetTest;
    /**
     * totalDigits counts digits entered after the first two items, incorrect counts the wrong
     * ones, and correctInRow counts digits entered before the first mistake. highScore holds the
     * stored value loaded in sendResults.
     */
    private int totalDigits = 0, incorrect, correctInRow, highScore;
    private String digitsEnteredText, digitsCorrectText, percentageCorrectText, digitsLearntText,
            correctDigit;
    private InterstitialAd mInterstitial;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test_pi_layout, container, false);
        getViews(view);
        oneLineOnClickListeners();
        // The array must be set before the initial addDigit calls, which index into it.
        separatedPi = ((MainActivity) Objects.requireNonNull(getActivity())).separatedPi;

        digitList = new ArrayList<>();
        // The two fixed items go through addDigit like key presses. Because the list size is below
        // 2 at that point, they are not counted.
        addDigit("3");
        addDigit(".");

        //Code to implement the Interstitial Ad.
        mInterstitial = new InterstitialAd(getActivity());
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        loadAd();
        summary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                // Reuses the layout Summary shows, so sendResults can fill the same view ids.
                View summaryViewLayout = getLayoutInflater().inflate(R.layout.summary_fragment, null);

                // sendResults must run before reset, which zeroes the counters it reads.
                sendResults(summaryViewLayout, getActivity());

                dialog.setContentView(summaryViewLayout);

                // A tap anywhere on the dialog content closes it and then tries to show the
                // interstitial.
                summaryViewLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        showAd();
                    }
                });
                reset();

                dialog.show();
            }
        });
        return view;
    }

    /**
     * Collects the keypad views into buttons. Every entry must be a Button, because
     * oneLineOnClickListeners casts each one.
     */
    private void getViews(View v) {
        testRecyclerView = v.findViewById(R.id.TestRecyclerView);

        buttons.add(v.findViewById(R.id.button0));
        buttons.add(v.findViewById(R.id.button1));
        buttons.add(v.findViewById(R.id.button1));
        buttons.add(v.findViewById(R.id.button2));
        buttons.add(v.findViewById(R.id.button3));
        buttons.add(v.findViewById(R.id.button4));
        buttons.add(v.findViewById(R.id.button5));
        buttons.add(v.findViewById(R.id.button6));
        buttons.add(v.findViewById(R.id.button7));
        buttons.add(v.findViewById(R.id.button8));
        buttons.add(v.findViewById(R.id.button9));

        summary = v.findViewById(R.id.summary);
        correction = v.findViewById(R.id.correction);
        digitCount = v.findViewById(R.id.digitEntered);
        resetTest = v.findViewById(R.id.resetTest);
    }

    // Sets each button in buttons an onClickListener.
    private void oneLineOnClickListeners() {
        // Each listener sends the button's current label to addDigit, so the label text is what
        // gets checked against pi.
        for(int i = 0; i < buttons.size(); i++){
            final Button button = (Button) buttons.get(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addDigit(button.getText().toString());
                }
            });
        }

        resetTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    /**
     * The null check covers reset running from setMenuVisibility before onCreateView has found the
     * view. Each call builds a new adapter and scrolls to the last item.
     */
    private void buildRecyclerView() {
        if(testRecyclerView != null) {
            testRecyclerView.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false);
            testDigitAdapter testAdapter = new testDigitAdapter(digitList);

            testRecyclerView.setLayoutManager(manager);
            testRecyclerView.setAdapter(testAdapter);
            testRecyclerView.scrollToPosition(digitList.size() - 1);
        }
    }

    /**
     * The next expected entry is separatedPi[size + 1], so list item k is checked against index k
     * + 1. For example, after "3" and "." the list has 2 items, so the first typed digit is
     * compared to separatedPi[3]. When the array has no such entry, nothing is added and a toast
     * is shown instead.
     */
    private void addDigit(String digit) {
        Boolean incorrect;
        if(digitList.size() + 1 < separatedPi.length) {
            if(!separatedPi[digitList.size()+1].equals(digit)) {
                correctDigit = separatedPi[digitList.size()+1];
                incorrect = true;
                String correctionText = getString(R.string.nope) + " " + correctDigit;
                correction.setText(correctionText);
                    //The correct digit is displayed for 2 seconds.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        correction.setText("");
                    }
                }, 2000);
            }
            else { incorrect = false; }

            // Items 0 and 1 are not counted. correctInRow only grows while incorrect is still 0.
            // For example, correct, correct, wrong, correct gives totalDigits 4, incorrect 1 and
            // correctInRow 2.
            if(digitList.size() >= 2) {
                totalDigits++;
                if(incorrect) { this.incorrect++; }
                if(this.incorrect == 0) { correctInRow++; }
            }

            String digitCountText = getString(R.string.digits_entered) + " " + String.valueOf(totalDigits);
            digitCount.setText(digitCountText);
            // testDigitAdapter reads the incorrect flag and correction from the item to grey out a
            // wrong entry and later replace it.
            DigitItem item = new DigitItem(digit, incorrect, correctDigit);
            digitList.add(item);
            buildRecyclerView();
        } else {
            Toast.makeText(getContext(), "Max Characters reached!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        reset();
    }

    //Displaying the summary fragment in the dialog upon completion
    private void sendResults(View view, Activity activity) {
        // The four result strings are built into fields so that saveData can store them unchanged.
        TextView digitsEntered = view.findViewById(R.id.digitEntered);
        TextView digitsCorrect = view.findViewById(R.id.digitsCorrect);
        TextView percentageScore = view.findViewById(R.id.percentCorrect);
        TextView digitsLearnt = view.findViewById(R.id.digitsLearnt);

        digitsEnteredText = "Digits entered: " + String.valueOf(totalDigits);

        digitsEntered.setText(digitsEnteredText);

        int numCorrect = totalDigits - incorrect;
        digitsCorrectText = "Digits correct: " + String.valueOf(numCorrect);
        digitsCorrect.setText(digitsCorrectText);

        if(totalDigits == 0) { percentageCorrectText = "Percentage correct: " + "0%"; }
        else {
            // For example, 3 correct of 4 gives 0.75, shown as "75%". With 2 of 3, the "#.##"
            // pattern rounds 66.6666 to "66.67%". The zero branch above avoids dividing by zero
            // for an empty test.
            float accuracy = (float) numCorrect / totalDigits;
            DecimalFormat df = new DecimalFormat("#.##");
            percentageCorrectText = "Percentage correct: " + df.format(accuracy * 100) + "%";
        }

        percentageScore.setText(percentageCorrectText);

        digitsLearntText = "Digits learnt: " + String.valueOf(correctInRow);
        digitsLearnt.setText(digitsLearntText);
        // The stored high score is reloaded on every summary, and only a strictly longer run
        // replaces it. An equal run does not.
        loadData(activity);
        if(highScore < correctInRow) {
            saveData(activity);
            Toast.makeText(getActivity(), "New High Score!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears and redraws the current list, then swaps in a new list and refills it with "3" and
     * "." when the array is available. The counters are zeroed before those two calls, and the
     * calls leave them at zero because the list size is below 2.
     */
    private void reset() {
        if(digitList != null) {
            digitList.clear();
            buildRecyclerView();
        }
        if(digitCount != null) { digitCount.setText(getString(R.string.digits_entered)); }

        digitList = new ArrayList<>();
        incorrect = 0;
        totalDigits = 0;
        correctInRow = 0;
        if(separatedPi != null) {
            addDigit("3");
            addDigit(".");
        }
    }

    /**
     * Writes the four strings and the integer through one editor. apply stores them
     * asynchronously, and Summary reads them on its next load.
     */
    private void saveData(Activity activity) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString(DIGITSENTERED, digitsEnteredText);
        editor.putString(DIGITSCORRECT, digitsCorrectText);
        editor.putString(PERCENTAGESCORE, percentageCorrectText);
        editor.putString(DIGITSLEARNT, digitsLearntText);
        editor.putInt(NUMDIGITSLEARNT, correctInRow);

        editor.apply();
    }

    private void loadData(Activity activity) {
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(activity);
        // This is 0 when nothing is saved or after Summary clears the preferences.
        highScore = sharedPreferences.getInt(NUMDIGITSLEARNT, 0);
    }

    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
    }

    /**
     * The ad is shown only if it has finished loading. Closing an ad triggers loadAd so the next
     * dismissal has a fresh one, and a failed load shows a short toast.
     */
    private void showAd() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
        mInterstitial.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Toast.makeText(getActivity(), "Ad failed to load.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAd();
            }
        });
    }
}
