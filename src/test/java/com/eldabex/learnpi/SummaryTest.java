/*
 * Checks the high score page against a run that is saved before each test. The page shows the
 * saved numbers once its tab is selected, and the reset button's dialog either clears them or
 * keeps them.
 */
package com.eldabex.learnpi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {
    private MainActivity activity;

    @Before
    public void finishARunOfTwo() {
        activity = App.start();
        View testPage = App.page(activity, TestPiActivity.class);
        // After "3.", the 1 and the 4 are right and the 3 is a miss. That gives 3 entered, 2
        // correct and 2 learnt before the miss, and the summary button saves this run.
        App.type(testPage, "143");
        App.tap(testPage, R.id.summary);
    }

    private View highScorePage() {
        App.tapTab(activity, 1);
        return App.page(activity, Summary.class);
    }

    private void answerReset(View page, int button) {
        App.tap(page, R.id.resetPrefs);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        // Runs what the button posted, so the page has updated before the asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void showsTheSavedRunWhenItComesIntoView() {
        View page = highScorePage();
        assertEquals("High Score", App.text(page, R.id.title));
        assertEquals(View.VISIBLE, page.findViewById(R.id.note).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.resetPrefs).getVisibility());
        assertEquals("Digits entered: 3", App.text(page, R.id.digitEntered));
        assertEquals("Digits correct: 2", App.text(page, R.id.digitsCorrect));
        // 2 of 3 is 66.666...%, shown rounded to two places.
        assertEquals("Percentage correct: 66.67%", App.text(page, R.id.percentCorrect));
        assertEquals("Digits learnt: 2", App.text(page, R.id.digitsLearnt));
    }

    @Test
    public void resetYesShowsTheDefaultsAndTheNextRunIsAHighScore() {
        View page = highScorePage();
        answerReset(page, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Digits entered: 0", App.text(page, R.id.digitEntered));
        // With nothing entered, the percentage shows 0.00% and does not fail on the zero count.
        assertEquals("Percentage correct: 0.00%", App.text(page, R.id.percentCorrect));
        assertEquals("Digits learnt: 0", App.text(page, R.id.digitsLearnt));

        App.tapTab(activity, 0);
        View testPage = App.page(activity, TestPiActivity.class);
        App.type(testPage, "1");
        App.tap(testPage, R.id.summary);
        // Two toasts: one from the setup run and one from this one-digit run, which is now taken
        // as a high score against the cleared values.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void resetNoKeepsTheHighScore() {
        View page = highScorePage();
        answerReset(page, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Digits learnt: 2", App.text(page, R.id.digitsLearnt));
        // The saved value under "num" is still the setup run's 2.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("num", 0));
    }
}
