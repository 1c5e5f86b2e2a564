/*
 * Checks the test page. Its digit buttons add cards after "3."; a right digit shows in dark grey,
 * a miss briefly shows the right digit, and input stops at the last digit of pi. Reset and the
 * summary button both clear the entries. The summary dialog reports the run, and the run is saved
 * only when it beats the saved one. Each test starts the app afresh on page 0.
 */
package com.eldabex.learnpi;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestPiActivityTest {
    private MainActivity activity;
    private View page;

    @Before
    public void startOnTheTestPage() {
        activity = App.start();
        page = App.page(activity, TestPiActivity.class);
    }

    private TextView[] cards() {
        return App.cards(page, R.id.TestRecyclerView);
    }

    @Test
    public void rightDigitsShowInDarkGrey() {
        App.type(page, "14");
        TextView[] cards = cards();
        assertEquals("3.14", App.shown(cards));
        // Card 3 is the typed 4: card 0 is "3", card 1 is "." and card 2 is "1".
        assertEquals(Color.parseColor("#808080"), cards[3].getCurrentTextColor());
        assertEquals("Digits entered: 2", App.text(page, R.id.digitEntered));
    }

    @Test
    public void aMissShowsTheRightDigitFor2Seconds() {
        // 2 is wrong, since the first decimal is 1.
        App.type(page, "2");
        shadowOf(getMainLooper()).idle();
        // Idling runs the posted update, so the correction now names the right digit.
        assertEquals("Nope 1", App.text(page, R.id.correction));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds later the correction is cleared, and the missed card shows the right digit 1
        // in light grey. The miss still counts as entered.
        assertEquals("", App.text(page, R.id.correction));
        RecyclerView list = page.findViewById(R.id.TestRecyclerView);
        // Reads the card on screen as well as a freshly bound one, so the live view and the
        // adapter must both hold the corrected digit.
        TextView shownCard = (TextView) list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("1", shownCard.getText().toString());
        TextView[] cards = cards();
        assertEquals("3.1", App.shown(cards));
        assertEquals(Color.parseColor("#D3D3D3"), cards[2].getCurrentTextColor());
        assertEquals("Digits entered: 1", App.text(page, R.id.digitEntered));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCardScrolledToAnotherDigitKeepsIt() {
        String pi = activity.getString(R.string.pi);
        // Types decimals 1 to 39 right, then a wrong 40th: the right digit plus one, wrapping 9 to
        // 0. The miss then lands far enough along to be scrolled away from.
        App.type(page, pi.substring(2, 41) + (char) ('0' + (pi.charAt(41) - '0' + 1) % 10));
        // Only 100 ms pass, so the miss's two-second wait is still pending during the scroll.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = page.findViewById(R.id.TestRecyclerView);
        // Back to the start while the miss waits, so its card is reused for an early digit.
        for (int step = 0; step < 40; step++) {
            list.scrollBy(-20, 0);
        }
        // Lets the pending wait finish after the cards have been reused.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView card = (TextView) list.getChildAt(i);
            int position = list.getChildAdapterPosition(card);
            // Each visible card must show the pi character for its own position, and not the
            // correction meant for the missed card.
            assertEquals(pi.substring(position, position + 1), card.getText().toString());
        }
    }

    @Test
    public void nothingIsAddedPastTheLastDigit() {
        String pi = activity.getString(R.string.pi);
        // Types every decimal and one more. The extra digit is refused with a toast.
        App.type(page, pi.substring(2) + "1");
        assertEquals("Max Characters reached!", ShadowToast.getTextOfLatestToast());
        assertEquals(pi, App.shown(cards()));
        // 1000 entered, one for each decimal in the pi resource.
        assertEquals("Digits entered: 1000", App.text(page, R.id.digitEntered));
    }

    @Test
    public void resetClearsTheEntries() {
        App.type(page, "12");
        App.tap(page, R.id.resetTest);
        // Only "3." remains after the reset.
        assertEquals("3.", App.shown(cards()));
        assertEquals("Digits entered: 0", App.text(page, R.id.digitEntered));
    }

    @Test
    public void summaryShowsTheRunAndSavesANewHighScore() {
        // Pi runs 3.1415, so 1, 4 and 5 are right and 2 is wrong. That gives 4 entered, 3 correct
        // and 2 learnt before the miss.
        App.type(page, "1425");
        App.tap(page, R.id.summary);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View summary = dialog.findViewById(R.id.title).getRootView();
        assertEquals("Digits entered: 4", App.text(summary, R.id.digitEntered));
        assertEquals("Digits correct: 3", App.text(summary, R.id.digitsCorrect));
        // 3 of 4 is shown as 75%, with no decimal places.
        assertEquals("Percentage correct: 75%", App.text(summary, R.id.percentCorrect));
        assertEquals("Digits learnt: 2", App.text(summary, R.id.digitsLearnt));
        assertEquals("New High Score!", ShadowToast.getTextOfLatestToast());
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Digits entered: 4", saved.getString(TestPiActivity.DIGITSENTERED, null));
        // Showing the summary also clears the entries.
        assertEquals("3.", App.shown(cards()));

        ((View) dialog.findViewById(R.id.digitEntered).getParent()).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRunNoLongerThanTheSavedOneIsNotSaved() {
        App.type(page, "14");
        App.tap(page, R.id.summary);
        // The second run has more entries, but it has the same 2 learnt digits before its miss at
        // 9.
        App.type(page, "149");
        App.tap(page, R.id.summary);

        // Only the first run brings a toast, and the saved run stays the first one.
        assertEquals(1, ShadowToast.shownToastCount());
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals("Digits entered: 2", saved.getString(TestPiActivity.DIGITSENTERED, null));
    }
}
