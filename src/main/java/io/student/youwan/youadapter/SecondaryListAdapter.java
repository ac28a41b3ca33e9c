/*
 * Flattens a list of trees, each a group item with sub items, into one row sequence in which every
 * group row is followed by its sub rows only while that group is open. The open list holds one
 * flag per tree at the same index, and setData resets all of them to closed. getItemCount,
 * getItemViewType and onBindViewHolder all walk trees and open through locate to turn a flat
 * position into a group and sub index. Subclasses supply the two holder kinds and the bind and
 * click hooks, and a tap on a group row flips its flag and redraws the whole list.
 */
package io.student.youwan.youadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-level list: each group row opens and closes the rows of its sub items.
 */
public abstract class SecondaryListAdapter<GVH extends RecyclerView.ViewHolder, SVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder to choose which
     * holder factory to call.
     */
    private static final int GROUP = 0;
    private static final int SUB = 1;
    private List<? extends DataTree<?, ?>> trees = new ArrayList<>();
    /**
     * One open flag per entry of trees, at the same index. setData is the only place trees is
     * replaced, and it rebuilds this list to match, so the two stay the same size.
     */
    private final List<Boolean> open = new ArrayList<>();

    public static class DataTree<K, V> {
        private final K groupItem;
        private final List<V> subItems;

        public DataTree(K groupItem, List<V> subItems) {
            this.groupItem = groupItem;
            this.subItems = subItems;
        }

        public K getGroupItem() {
            return groupItem;
        }

        public List<V> getSubItems() {
            return subItems;
        }
    }

    public void setData(List<? extends DataTree<?, ?>> trees) {
        this.trees = trees;
        // Every group starts closed after new data, so the row count is just the number of groups
        // until a group row is tapped.
        open.clear();
        for (int i = 0; i < trees.size(); i++) {
            open.add(false);
        }
        notifyDataSetChanged();
    }

    /**
     * The index is the group index passed to the bind and click hooks, not a flat adapter
     * position.
     */
    public DataTree<?, ?> getTree(int groupItemIndex) {
        return trees.get(groupItemIndex);
    }

    public abstract GVH groupItemViewHolder(ViewGroup parent);

    public abstract SVH subItemViewHolder(ViewGroup parent);

    public abstract void onGroupItemBindViewHolder(GVH holder, int groupItemIndex);

    public abstract void onSubItemBindViewHolder(SVH holder, int groupItemIndex, int subItemIndex);

    public abstract void onSubItemClick(SVH holder, int groupItemIndex, int subItemIndex);

    /** {group, sub} of a row; sub is -1 for a group row. */
    private int[] locate(int position) {
        // Walks the groups and subtracts rows until the position falls inside one. Example: group
        // 0 open with 3 subs and group 1 closed gives 5 rows. Position 2 becomes 1 after the group
        // row, which is below 3, so the result is {0, 1}. Position 4 becomes 3, is not below 3,
        // drops to 0, and then hits group 1's row as {1, -1}.
        for (int g = 0; g < trees.size(); g++) {
            if (position == 0) {
                return new int[]{g, -1};
            }
            position--;
            int subs = open.get(g) ? trees.get(g).getSubItems().size() : 0;
            if (position < subs) {
                return new int[]{g, position};
            }
            position -= subs;
        }
        // Reached only for a position at or past getItemCount, such as position 5 in the example
        // above.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        // Starts with one row per group, then adds the sub count of each open group.
        int count = trees.size();
        for (int g = 0; g < trees.size(); g++) {
            if (open.get(g)) {
                count += trees.get(g).getSubItems().size();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A negative sub index marks a group row.
        return locate(position)[1] < 0 ? GROUP : SUB;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == GROUP ? groupItemViewHolder(parent) : subItemViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click listeners below capture these indexes. Each toggle calls notifyDataSetChanged,
        // so rows are bound again with fresh indexes.
        int[] at = locate(position);
        if (at[1] < 0) {
            // The cast holds because onCreateViewHolder built a GVH for every GROUP row and an SVH
            // for every SUB row.
            onGroupItemBindViewHolder((GVH) holder, at[0]);
            holder.itemView.setOnClickListener(v -> {
                // Flipping a group shifts every row below it, so the whole list is refreshed
                // instead of a single item.
                open.set(at[0], !open.get(at[0]));
                notifyDataSetChanged();
            });
        } else {
            onSubItemBindViewHolder((SVH) holder, at[0], at[1]);
            holder.itemView.setOnClickListener(v -> onSubItemClick((SVH) holder, at[0], at[1]));
        }
    }
}
