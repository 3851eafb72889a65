/*
 * Stand-in for fastscroller's RecyclerViewFastScroller (com.viethoa; the original targets
 * android.support): a vertical strip of letters beside an androidx RecyclerView. Touching a
 * letter (tap or drag along the strip) scrolls the list to that letter's position and marks it
 * active; when the adapter is a BubbleTextGetter, the active letter also follows list scrolling.
 */
package com.viethoa;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.viethoa.models.AlphabetItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Letters are equal-height TextViews; a touch picks the letter whose child is under its y (past
 * the last child, the last letter), and colours mark the active letter, letters with a negative
 * position and the rest.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /** Implemented by adapters: the text (usually a first letter) for the item at pos. */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    private static final int ACTIVE_COLOR = Color.rgb(0x19, 0x76, 0xD2);
    private static final int LETTER_COLOR = Color.rgb(0x61, 0x61, 0x61);
    private static final int EMPTY_LETTER_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private RecyclerView recyclerView;
    private final List<AlphabetItem> alphabet = new ArrayList<>();

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            followList();
        }
    };

    public RecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The list this strip scrolls. */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    /** Shows one letter per item, top to bottom, in the given order. */
    public void setUpAlphabet(List<AlphabetItem> items) {
        alphabet.clear();
        if (items != null) {
            alphabet.addAll(items);
        }
        removeAllViews();
        for (AlphabetItem item : alphabet) {
            TextView letter = new TextView(getContext());
            letter.setText(item.word);
            letter.setGravity(Gravity.CENTER);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
            addView(letter, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        refreshLetters();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (alphabet.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                selectLetter(letterIndexAt(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private int letterIndexAt(float y) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (y < getChildAt(i).getBottom()) {
                return i;
            }
        }
        return count - 1;
    }

    /** Scrolls the list to the letter's position; letters without a position (-1) are ignored. */
    private void selectLetter(int index) {
        if (index < 0 || index >= alphabet.size()) {
            return;
        }
        int position = alphabet.get(index).position;
        if (position < 0) {
            return;
        }
        setActive(index);
        if (recyclerView == null) {
            return;
        }
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position >= adapter.getItemCount()) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }

    /** Makes the letter of the first visible item active, using the adapter's bubble text. */
    private void followList() {
        if (recyclerView == null
                || !(recyclerView.getAdapter() instanceof BubbleTextGetter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        // The bubble text only picks the active letter, matched on its first character ignoring
        // case; unlike the library, no bubble is drawn.
        String text = ((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(first);
        if (text == null || text.isEmpty()) {
            return;
        }
        for (int i = 0; i < alphabet.size(); i++) {
            String word = alphabet.get(i).word;
            if (word != null && word.equalsIgnoreCase(text.substring(0, 1))) {
                setActive(i);
                return;
            }
        }
    }

    private void setActive(int index) {
        for (int i = 0; i < alphabet.size(); i++) {
            alphabet.get(i).isActive = i == index;
        }
        refreshLetters();
    }

    private void refreshLetters() {
        for (int i = 0; i < alphabet.size() && i < getChildCount(); i++) {
            AlphabetItem item = alphabet.get(i);
            TextView letter = (TextView) getChildAt(i);
            letter.setTextColor(item.isActive ? ACTIVE_COLOR
                    : item.position < 0 ? EMPTY_LETTER_COLOR : LETTER_COLOR);
            letter.setTypeface(null, item.isActive ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
