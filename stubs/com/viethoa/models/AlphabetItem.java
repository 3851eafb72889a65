/*
 * Stand-in for fastscroller's AlphabetItem (com.viethoa): one letter of the
 * RecyclerViewFastScroller strip, with the adapter position it jumps to (-1 when no item starts
 * with it) and whether it is the active letter.
 */
package com.viethoa.models;

public class AlphabetItem {

    public int position;
    public String word;
    public boolean isActive;

    public AlphabetItem(int position, String word, boolean isActive) {
        this.position = position;
        this.word = word;
        this.isActive = isActive;
    }
}
