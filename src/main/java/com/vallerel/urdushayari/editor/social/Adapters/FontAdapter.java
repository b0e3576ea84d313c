/*
 * Lists font previews. Each row draws its model's demo text in that model's font resource and
 * colours it for the theme. A tap asks the PoetryEditor activity to apply the font at that
 * position. The Context passed in must therefore be a PoetryEditor, since the click handler casts
 * it.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.FontModel;
import com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditor;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    Context context;
    ArrayList<FontModel> fontModelsl;
    /**
     * Reassigned on every bind, so it only holds the most recently bound row's typeface; each row
     * keeps its own through setTypeface.
     */
    Typeface face;
    boolean isDarkTheme;

    public FontAdapter(Context context, ArrayList<FontModel> fontModelsl, boolean isDarkTheme) {
        this.context = context;
        this.fontModelsl = fontModelsl;
        this.isDarkTheme = isDarkTheme;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // getFontName supplies a font resource id, which ResourcesCompat resolves to a Typeface.
        face = ResourcesCompat.getFont(context, fontModelsl.get(position).getFontName());
        holder.demoTf.setText(fontModelsl.get(position).getDemoText());
        holder.demoTf.setTypeface(face);
        if (isDarkTheme)
        {
            holder.demoTf.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {

            holder.demoTf.setTextColor(context.getResources().getColor(R.color.black));

        }

        // The bound position is passed, which is the index into fontModelsl. The cast throws
        // ClassCastException if the adapter was built with any other Context.
        holder.demoTf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PoetryEditor)context).ApplyFont(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return fontModelsl.size();
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter; it only caches
     * the preview TextView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView demoTf;


        public ViewHolder(View itemView) {
            super(itemView);
            demoTf = itemView.findViewById(R.id.textView);

        }

    }
}
