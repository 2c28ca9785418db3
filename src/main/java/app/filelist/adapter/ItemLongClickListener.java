/*
 * Toggles a row's selection on long click. It keeps the adapter's selectedMap, the row background
 * and the activity's selectedFiles list in step, and shows the activity's delete menu item only
 * while selectedFiles is not empty.
 */
package app.filelist.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class ItemLongClickListener implements View.OnLongClickListener {

    public final FileListAdapter adapter;
    public final LinearLayout layout;
    public final FileListAdapter.FileViewHolder holder;

    public ItemLongClickListener(final FileListAdapter adapter,
                                 final FileListAdapter.FileViewHolder holder,
                                 final LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        // The position is read when the long click happens, not when the listener was made, so it
        // follows the holder's current row.
        Boolean selected = adapter.selectedMap.get(holder.getAdapterPosition());
        // A row counts as selected only when the map holds true; false and a missing entry both
        // take the else branch and select it.
        if (selected != null && selected) {
            adapter.selectedMap.put(holder.getAdapterPosition(), false);
            layout.setBackgroundColor(adapter.context.getResources().getColor(R.color.WhiteSmoke));
            FileManagerActivity activity = (FileManagerActivity) adapter.host;
            activity.selectedFiles.remove(adapter.items.get(holder.getAdapterPosition()));
            // The selection action is only shown while something is selected.
            if (activity.selectedFiles.size() > 0) {
                activity.deleteMenuItem.setVisible(true);
            } else {
                activity.deleteMenuItem.setVisible(false);
            }
        } else {
            adapter.selectedMap.put(holder.getAdapterPosition(), true);
            layout.setBackgroundColor(adapter.context.getResources().getColor(R.color.colorPrimary));
            FileManagerActivity activity = (FileManagerActivity) adapter.host;
            activity.selectedFiles.add(adapter.items.get(holder.getAdapterPosition()));
            if (activity.selectedFiles.size() > 0) {
                activity.deleteMenuItem.setVisible(true);
            } else {
                activity.deleteMenuItem.setVisible(false);
            }
        }
        // Returning true consumes the long click, so no normal click follows it.
        return true;
    }
}
