/*
 * Checks that a DigitItem written to a Parcel and read back through its CREATOR keeps its digit,
 * its incorrect flag and its corrected digit.
 */
package com.eldabex.learnpi;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DigitItemTest {
    @Test
    public void aDigitItemReadsBackFromAParcel() {
        // All three values of the boxed flag are tried, so a null flag must come back as null and
        // not as false.
        for (Boolean incorrect : new Boolean[]{true, false, null}) {
            Parcel parcel = Parcel.obtain();
            new DigitItem("2", incorrect, "1").writeToParcel(parcel, 0);
            // Rewinds the parcel so the read starts at the first written value.
            parcel.setDataPosition(0);
            DigitItem read = DigitItem.CREATOR.createFromParcel(parcel);
            assertEquals("2", read.getdigit());
            assertEquals(incorrect, read.getIncorrect());
            assertEquals("1", read.getCorrectedDigit());
        }
    }
}
