package com.eldabex.learnpi;

import android.graphics.Color;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the test page. Colour marks whether each entered digit matched.
 */
public class testDigitAdapter extends RecyclerView.Adapter<testDigitAdapter.DigitViewHolder> {
    private final ArrayList<DigitItem> digitList;

    testDigitAdapter(ArrayList<DigitItem> list){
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
    public void onBindViewHolder(@NonNull final DigitViewHolder holder, final int position) {
        final DigitItem currentItem = digitList.get(position);
        holder.digit.setText(currentItem.getdigit());
        // Misses show light grey and are replaced by the correct digit after 2000 ms. Hits get a
        // darker grey. Both branches set a colour because a recycled holder keeps its previous
        // one.
        if(currentItem.getIncorrect()) {
            holder.digit.setTextColor(Color.parseColor("#D3D3D3"));
            //Shows incorrect digits in light grey and replaces them with the correct digit after 2 seconds.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    // Updates the item as well as the view, so a later rebind shows the corrected
                    // digit. A holder recycled for another item meanwhile is left as it is.
                    if(holder.getAdapterPosition() == position) {
                        holder.digit.setText(currentItem.getCorrectedDigit());
                    }
                    currentItem.correctDigit();
                }
            }, 2000);
        }
        else { holder.digit.setTextColor(Color.parseColor("#808080")); }
    }

    @Override
    public int getItemCount() {
        if(digitList != null) { return  digitList.size();}
        else {return 0; }
    }
}
