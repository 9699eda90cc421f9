/*
 * Shows an adapter's entities grouped into letter sections in a RecyclerView, with a touch strip
 * of section letters. rebuild runs on setAdapter and on the adapter's notifyDataSetChanged. It
 * groups item positions by indexOf, sorts sections and entries, and flattens them into rows,
 * recording each section's first row in sectionRows. RowAdapter reads rows to pick title or
 * content views from the caller's IndexableAdapter. The letter bar maps a touch height to a
 * section through sectionRows.
 */
package com.wb.sc.widget.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A list in lettered sections: a RecyclerView of section titles and entries, a letter bar on the
 * right (touch a letter to jump to its section) and an overlay showing the touched letter.
 * Sections are sorted by letter ("#" last), entries by their whole index text. The caller sets
 * a LinearLayoutManager before the adapter.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Section for entries whose text is null, empty or does not start with a letter A to Z.
     */
    private static final String OTHERS = "#";

    private final RecyclerView recyclerView;
    private final LinearLayout letterBar;
    private final TextView overlay;
    private IndexableAdapter<? extends IndexableEntity> adapter;
    /** Each row: a title (String) or an entry's position in the adapter's items (Integer). */
    private final List<Object> rows = new ArrayList<>();
    /**
     * Maps each section title to its row index in rows. Titles are inserted after sorting, so the
     * keys stay in section order, and the letter bar is built from them.
     */
    private final Map<String, Integer> sectionRows = new LinkedHashMap<>();
    private final RowAdapter rowAdapter = new RowAdapter();

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // The row adapter is set before the caller's layout manager and reports zero rows until an
        // adapter is set.
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        letterBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true keeps the whole gesture, so MOVE and UP events keep arriving
                // here.
                onLetterBarTouch(event);
                return true;
            }
        });
        // The bar sits 24 dp wide on the end edge, on top of the list.
        addView(letterBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));

        overlay = new TextView(context);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setTextColor(Color.WHITE);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0xFF6EC2C7);
        overlay.setVisibility(GONE);
        // Added last, so it draws above both the list and the letter bar.
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        // attach lets the adapter's notifyDataSetChanged call back into rebuild.
        adapter.attach(this);
        rebuild();
    }

    /** The overlay letter's background colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        overlay.setBackgroundColor(color);
    }

    /** Callers pass 1 (sort entries by their whole index text), the only order there is. */
    public void setCompareMode(int mode) {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Only the first character is upper-cased: "zoo" and "Zoo" go to "Z", while "3D", "" and a
     * letter outside A-Z such as "é" go to "#".
     */
    static String indexOf(IndexableEntity entity) {
        String s = entity.getFieldIndexBy();
        if (s != null && !s.isEmpty()) {
            char c = Character.toUpperCase(s.charAt(0));
            if (c >= 'A' && c <= 'Z') {
                return String.valueOf(c);
            }
        }
        return OTHERS;
    }

    void rebuild() {
        rows.clear();
        sectionRows.clear();
        if (adapter != null) {
            final List<? extends IndexableEntity> items = adapter.getItems();
            // Positions grouped by section in first-seen order; sorting happens afterwards.
            Map<String, List<Integer>> sections = new LinkedHashMap<>();
            for (int i = 0; i < items.size(); i++) {
                String index = indexOf(items.get(i));
                if (!sections.containsKey(index)) {
                    sections.put(index, new ArrayList<Integer>());
                }
                sections.get(index).add(i);
            }
            List<String> titles = new ArrayList<>(sections.keySet());
            // Titles are single letters A-Z plus "#"; letters compare alphabetically and "#" goes
            // after all of them.
            Collections.sort(titles, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    // "#" last
                    return OTHERS.equals(a) ? (OTHERS.equals(b) ? 0 : 1) : OTHERS.equals(b) ? -1 : a.compareTo(b);
                }
            });
            for (String title : titles) {
                List<Integer> entries = sections.get(title);
                // Entries sort by their upper-cased full text. Collections.sort is stable, so
                // equal texts keep their order from the adapter's list.
                Collections.sort(entries, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer a, Integer b) {
                        return text(items.get(a)).compareTo(text(items.get(b)));
                    }
                });
                // Records the row the title will occupy before adding it. For example, section A
                // with 2 entries and section B with 1 put A at row 0 and B at row 3.
                sectionRows.put(title, rows.size());
                rows.add(title);
                rows.addAll(entries);
            }
        }
        // The bar is rebuilt from scratch, so it lists only sections that have entries.
        letterBar.removeAllViews();
        for (String title : sectionRows.keySet()) {
            TextView letter = new TextView(getContext());
            letter.setText(title);
            letter.setGravity(Gravity.CENTER);
            letter.setTextColor(Color.GRAY);
            letter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            letterBar.addView(letter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        rowAdapter.notifyDataSetChanged();
    }

    private static String text(IndexableEntity e) {
        String s = e.getFieldIndexBy();
        // Null text sorts as empty, ahead of any non-empty text in its section.
        return s == null ? "" : s.toUpperCase(Locale.ROOT);
    }

    private void onLetterBarTouch(MotionEvent event) {
        int action = event.getAction();
        // Lifting or cancelling the touch hides the overlay without scrolling.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            overlay.setVisibility(GONE);
            return;
        }
        int count = letterBar.getChildCount();
        if (count == 0) {
            return;
        }
        View first = letterBar.getChildAt(0);
        int top = first.getTop();
        // Spans from the first letter's top to the last letter's bottom. The minimum of 1 keeps
        // the division below from dividing by zero.
        int height = Math.max(1, letterBar.getChildAt(count - 1).getBottom() - top);
        // Maps the touch height to a letter proportionally. With 5 letters spanning 100 to 600, y
        // = 350 gives (250 × 5) / 500 = 2.5, cut to 2, the third letter.
        int i = (int) ((event.getY() - top) * count / height);
        // Touches above the first letter or below the last clamp to the end letters.
        i = Math.max(0, Math.min(count - 1, i));
        String title = ((TextView) letterBar.getChildAt(i)).getText().toString();
        overlay.setText(title);
        overlay.setVisibility(VISIBLE);
        Integer row = sectionRows.get(title);
        // The cast needs the caller's LinearLayoutManager. Offset 0 puts the section title at the
        // top of the list.
        if (row != null) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(row, 0);
        }
    }

    private int dp(int v) {
        // Truncates to whole pixels, e.g. 72 dp at density 1.5 gives 108 px.
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            // Titles are stored as Strings and entries as Integer positions, so the row's class
            // picks the view type.
            return rows.get(position) instanceof String ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The caller's adapter creates both view types.
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // The cast is unchecked; the entities bound come from this same adapter's list.
            final IndexableAdapter<IndexableEntity> a = (IndexableAdapter<IndexableEntity>) adapter;
            final Object row = rows.get(position);
            if (row instanceof String) {
                a.onBindTitleViewHolder(holder, (String) row);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (a.getTitleClickListener() != null) {
                            // The position is read at click time, so it gives the row's current
                            // place even if rows have shifted since binding.
                            a.getTitleClickListener().onItemClick(v, holder.getAdapterPosition(), (String) row);
                        }
                    }
                });
            } else {
                // The stored Integer is the entity's index in the adapter's items, passed to the
                // listener as the original position.
                final int original = (Integer) row;
                final IndexableEntity entity = a.getItems().get(original);
                a.onBindContentViewHolder(holder, entity);
                // Each bind sets a new listener, replacing the one a recycled holder carried for
                // its previous row.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (a.getContentClickListener() != null) {
                            a.getContentClickListener().onItemClick(v, original, holder.getAdapterPosition(), entity);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until an adapter is set; rows is empty then as well.
            return adapter == null ? 0 : rows.size();
        }
    }
}
