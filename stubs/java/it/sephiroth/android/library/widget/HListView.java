/*
 * Stand-in for the HListView library it.sephiroth.android.library.widget (not served by any
 * registry): a horizontal list of the adapter's views in a HorizontalScrollView, rebuilt whenever
 * the adapter's data changes. A tap on an item calls the item click listener.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout mItems;
    private ListAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillItems();
        }

        @Override
        public void onInvalidated() {
            mItems.removeAllViews();
        }
    };

    public HListView(Context context) {
        this(context, null);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(mItems, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mItems.removeAllViews();
        fillItems();
    }

    /**
     * This stub builds and keeps a view for every item at once inside the scroll view, while the
     * library's HListView, like ListView, creates views only for the items on screen and recycles
     * them while scrolling.
     */
    private void fillItems() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // With one view type, the old views are handed back to the adapter for reuse.
        boolean reuse = mAdapter != null && mAdapter.getViewTypeCount() == 1;
        for (int i = 0; i < count; i++) {
            View old = i < mItems.getChildCount() ? mItems.getChildAt(i) : null;
            View item = mAdapter.getView(i, reuse ? old : null, mItems);
            if (item != old) {
                if (old != null) {
                    mItems.removeViewAt(i);
                }
                ViewGroup.LayoutParams params = item.getLayoutParams();
                mItems.addView(item, i, new LinearLayout.LayoutParams(
                        params != null ? params.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performItemClick(view, position, mAdapter.getItemId(position));
                }
            });
        }
        while (mItems.getChildCount() > count) {
            mItems.removeViewAt(count);
        }
    }
}
