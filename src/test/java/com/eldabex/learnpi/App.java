package com.eldabex.learnpi;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: starts it, taps tabs and buttons, reads lists.
 */
class App {
    private static final int[] BUTTONS = {R.id.button0, R.id.button1, R.id.button2, R.id.button3,
            R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};

    static MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    static void tapTab(MainActivity activity, int position) {
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(position).view).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The view of the page of the given class, as the pager holds it now. */
    static View page(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    static void tap(View page, int id) {
        page.findViewById(id).performClick();
    }

    /** Taps the test page's digit buttons, one a character. */
    static void type(View testPage, String digits) {
        for (char digit : digits.toCharArray()) {
            tap(testPage, BUTTONS[digit - '0']);
        }
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The cards that a list's adapter binds, each as its holder's TextView shows it. */
    static TextView[] cards(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        RecyclerView.Adapter adapter = list.getAdapter();
        TextView[] cards = new TextView[adapter.getItemCount()];
        for (int i = 0; i < cards.length; i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            cards[i] = holder.itemView.findViewById(R.id.digit);
        }
        return cards;
    }

    static String shown(TextView[] cards) {
        StringBuilder shown = new StringBuilder();
        for (TextView card : cards) {
            shown.append(card.getText());
        }
        return shown.toString();
    }
}
