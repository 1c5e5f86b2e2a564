/*
 * Binds each DigitItem's text to a number_card view for the learning list, ignoring its incorrect
 * flag. The adapter keeps the caller's list reference. LearnPiActivity shows a changed list by
 * building a new adapter.
 */
package com.eldabex.learnpi;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class digitAdapter extends RecyclerView.Adapter<digitAdapter.DigitViewHolder> {
    private final ArrayList<DigitItem> digitList;

    digitAdapter(ArrayList<DigitItem> list){
        digitList = list;
    }

    static class DigitViewHolder extends RecyclerView.ViewHolder{
        final TextView digit;

        DigitViewHolder(View itemView){
            super(itemView);
            digit = itemView.findViewById(R.id.digit);
        }
    }

    @NonNull
    @Override
    public DigitViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_card,
        parent, false);
        return new DigitViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull DigitViewHolder holder, int position) {
        DigitItem currentItem = digitList.get(position);

        holder.digit.setText(currentItem.getdigit());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if(digitList != null) { return  digitList.size();}
        else { return 0; }
    }
}
