/*
 * Checks the learn page, the third tab. Its list of pi cards follows the number typed into the
 * places field, which is capped at 1000, and an empty field lists all of pi. The Done key hides
 * the keyboard. Each test starts the app and taps tab 2 first, so the page is created before it is
 * looked up through the fragment manager.
 */
package com.eldabex.learnpi;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LearnPiActivityTest {
    private static String pi(MainActivity activity) {
        return activity.getString(R.string.pi);
    }

    @Test
    public void listsPiToTheTypedPlaces() {
        MainActivity activity = App.start();
        App.tapTab(activity, 2);
        View page = App.page(activity, LearnPiActivity.class);
        assertEquals("Note: 1000 decimal places is the max!", App.text(page, R.id.note));
        // With the field untouched, the list shows the whole pi resource, one card a character.
        assertEquals(pi(activity), App.shown(App.cards(page, R.id.RecyclerView)));

        EditText field = page.findViewById(R.id.maxDigits);
        field.setText("10");
        // Ten places give the 3, the point and ten decimals.
        assertEquals("3.1415926535", App.shown(App.cards(page, R.id.RecyclerView)));
        field.setText("0");
        // Zero places still leave "3.", the part before the decimals.
        assertEquals("3.", App.shown(App.cards(page, R.id.RecyclerView)));

        InputMethodManager keyboard =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(field, 0);
        // Done on the field must hide the keyboard that was opened just above.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void emptyFieldListsAllAndTooManyIsCut() {
        MainActivity activity = App.start();
        App.tapTab(activity, 2);
        View page = App.page(activity, LearnPiActivity.class);
        EditText field = page.findViewById(R.id.maxDigits);

        field.setText("2000");
        assertEquals("1000", field.getText().toString());
        // 1000 places give 1003 cards, three more than the places, as in separatedPi, where an
        // empty entry, "3" and "." come before the decimals.
        assertEquals(1003, App.cards(page, R.id.RecyclerView).length);
        // Values of 11 and 21 digits, past int range, are capped the same way.
        field.setText("12345678901");
        assertEquals("1000", field.getText().toString());
        field.setText("123456789012345678901");
        assertEquals("1000", field.getText().toString());

        field.setText("5");
        // Clearing the field after a shorter value must bring back the full list and not keep five
        // places.
        field.setText("");
        assertEquals(pi(activity), App.shown(App.cards(page, R.id.RecyclerView)));
    }

    @Test
    public void worksAfterAPageChange() {
        MainActivity activity = App.start();
        App.tapTab(activity, 2);
        // Leaving for tab 1 and coming back checks that the field still drives the list once the
        // page is shown again.
        App.tapTab(activity, 1);
        App.tapTab(activity, 2);
        View page = App.page(activity, LearnPiActivity.class);

        ((EditText) page.findViewById(R.id.maxDigits)).setText("3");
        assertEquals("3.141", App.shown(App.cards(page, R.id.RecyclerView)));
    }
}
