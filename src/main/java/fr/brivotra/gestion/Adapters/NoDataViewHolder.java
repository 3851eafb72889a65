/*
 * Holder for an empty-list row: configure sets the picture from a drawable resource id and sets
 * the text below it.
 */
package fr.brivotra.gestion.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fr.brivotra.gestion.R;

class NoDataViewHolder extends RecyclerView.ViewHolder {

    public ImageView picture;
    public TextView message;


    NoDataViewHolder(View view) {
        super(view);

        picture = view.findViewById(R.id.picture);
        message = view.findViewById(R.id.message);
    }

    public void configure(int image, String text){
        picture.setImageResource(image);
        message.setText(text);
    }
}
