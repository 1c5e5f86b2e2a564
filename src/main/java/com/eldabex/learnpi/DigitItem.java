/*
 * Holds one entered character for a digit list: the text shown, whether it was marked wrong, and
 * the character it should have been. It is Parcelable, and the three fields are written and read
 * back in the same fixed order. The only field that can change after construction is digit,
 * through correctDigit.
 */
package com.eldabex.learnpi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Handles the Digits entered by the user. Constructor sets digit and it's status (If correct or
 * not). getdigit returns the digit, getIncorrect returns whether or not it is incorrect
 */

class DigitItem implements Parcelable {
    private String digit;
    private final Boolean incorrect;
    private final String correctedDigit;

    DigitItem(String digit, Boolean incorrect, String correctedDigit){
        this.digit = digit;
        this.incorrect = incorrect;
        this.correctedDigit = correctedDigit;
    }

    public static final Parcelable.Creator<DigitItem> CREATOR = new Parcelable.Creator<DigitItem>(){
        public DigitItem createFromParcel(Parcel in){
            return new DigitItem(in);
        }

        public DigitItem[] newArray(int size) {
            return new DigitItem[size];
        }
    };

    private DigitItem(Parcel in){
        digit = in.readString();
        byte incorrectTemp = in.readByte();
        incorrect = incorrectTemp == 0 ? null : incorrectTemp == 1;
        correctedDigit = in.readString();
    }

    String getdigit(){
        return  digit;
    }

    String getCorrectedDigit() {
        return correctedDigit;
    }

    Boolean getIncorrect() {
        return incorrect;
    }

    void correctDigit() {
        digit = correctedDigit;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(digit);
        // Stores the nullable Boolean in one byte: 0 for null, 1 for true and 2 for false. The
        // Parcel constructor maps these bytes back in the same field position.
        dest.writeByte((byte) (incorrect == null ? 0 : incorrect ? 1 : 2));
        dest.writeString(correctedDigit);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
