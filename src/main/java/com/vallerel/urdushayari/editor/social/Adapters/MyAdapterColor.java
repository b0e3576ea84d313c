/*
 * Shows a palette of colour swatches and marks the tapped one with a selector icon. option decides
 * whether a tap recolours the text (1) or the background (2) in the PoetryEditor activity, so the
 * Context must be that activity. selectedPosition holds the marked row; a tap sets it and redraws
 * all rows. updateSelectedPosition resets it from outside.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.ColorModel;
import com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditor;

import java.util.ArrayList;

public class MyAdapterColor extends RecyclerView.Adapter<MyAdapterColor.ViewHolder> {

    int option;
    Context context;
    /**
     * -1 means no swatch is marked; bind compares this value with each row's position.
     */
    int selectedPosition = -1;
    ArrayList<ColorModel> arrayList;
    boolean isDarkTheme;
    private int old_selectedItem = -1;
    int opacity;

    public MyAdapterColor(Context context, ArrayList<ColorModel> arrayList, int option, boolean isDarkTheme) {
        this.isDarkTheme = isDarkTheme;
        this.context = context;
        this.arrayList = arrayList;
        this.option=option;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View layView = inflater.inflate(R.layout.item_color, parent, false);
        return new ViewHolder(layView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mainColor.setCardBackgroundColor(arrayList.get(position).getColorCode());

        // MULTIPLY with black turns the selector's colours black, while white leaves them
        // unchanged.
        if (isDarkTheme)
        {
            holder.selector.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        }
        else
        {
            holder.selector.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
        }
        // INVISIBLE rather than GONE keeps the selector's space, so rows keep one size whether or
        // not they are marked.
        if (selectedPosition == position) {
            holder.selector.setVisibility(View.VISIBLE);
        } else {
            holder.selector.setVisibility(View.INVISIBLE);
        }
        holder.mainColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notify calls only request a new layout pass. selectedPosition is set before
                // that pass rebinds the rows, so only the tapped swatch shows the selector.
                setSelecteditem(position);
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public void updateOpacity(int opacity) {
        this.opacity = opacity;
    }

    /**
     * Option 1 sends the palette index to changeTextColor and option 2 sends it to changeBgColor;
     * any other option only redraws.
     */
    public void setSelecteditem(int position) {
        if (option==1)
        {
            ((PoetryEditor)context).changeTextColor(position);
        }
        else  if (option==2)
        {
            ((PoetryEditor)context).changeBgColor(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears the mark. The notify calls only schedule rebinding, so setting -1 afterwards is still
     * what the rows see when redrawn.
     */
    public void updateSelectedPosition(int position) {
        ColorModel color_items = new ColorModel(true, 11, true);
        arrayList.add(color_items);
        arrayList.remove(color_items);
        notifyDataSetChanged();
        notifyItemChanged(position);
        selectedPosition = -1;

    }

    /**
     * Maps a value linearly between ranges, with the cast making the division floating point. For
     * example, ConvertRange(0, 255, 0, 100, 51) gives a scale of 100/255, about 0.392, and returns
     * 20.0. Equal original bounds divide by zero, giving infinity or NaN.
     */
    public static float ConvertRange(
            int originalStart, int originalEnd, // original range
            int newStart, int newEnd, // desired range
            int value) // value to convert
    {
        float scale = (float) (newEnd - newStart) / (originalEnd - originalStart);
        return newStart + (value - originalStart) * scale;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView selector;
        CardView mainColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            selector = itemView.findViewById(R.id.selector);
            mainColor = itemView.findViewById(R.id.mainLayout);
        }
    }

}
