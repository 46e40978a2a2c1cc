// Stand-in for AndroidX RecyclerView (not served here): a list on the framework's ListView that
// shows the adapter's holders and rebinds them when the adapter's notifyDataSetChanged() is called.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {
    public static final int VERTICAL = 1;

    public LinearLayoutManager layoutManager;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        super.setAdapter(new HolderListAdapter<>(adapter));
    }

    /** Like RecyclerView, takes the adapter's item count anew on every layout, notified or not. */
    @Override
    protected void layoutChildren() {
        if (getAdapter() != null && getCount() != getAdapter().getCount()) {
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        }
        super.layoutChildren();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final DataSetObservable observable = new DataSetObservable();

        /** Tells the list that the items changed. */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int boundPosition = -1;
        int boundViewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** The adapter position this holder was last bound to. */
        public final int e() {
            return boundPosition;
        }
    }

    /** Hands the holders to the ListView, reusing a row only for an item of the same view type. */
    static class HolderListAdapter<VH extends ViewHolder> extends BaseAdapter {
        final Adapter<VH> adapter;

        HolderListAdapter(Adapter<VH> adapter) {
            this.adapter = adapter;
            adapter.observable.registerObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            int viewType = adapter.getItemViewType(position);
            VH holder = convertView == null ? null : (VH) convertView.getTag();
            if (holder == null || holder.boundViewType != viewType) {
                holder = adapter.onCreateViewHolder(parent, viewType);
                holder.boundViewType = viewType;
                holder.itemView.setTag(holder);
            }
            holder.boundPosition = position;
            adapter.onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
