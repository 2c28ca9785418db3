/*
 * Handles the popup menu of non-.txt rows, passing delete and rename straight to the host activity
 * with the item at the position captured when the menu was built.
 */
package app.filelist.adapter;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class PdfMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FileListAdapter adapter;
    public final int position;

    public PdfMenuItemListener(final FileListAdapter adapter,
                               final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.pdfdelete:
                ((FileManagerActivity) adapter.host).deleteFile(adapter.items.get(position));
                return true;
            case R.id.pdfrename:
                ((FileManagerActivity) adapter.host).showRenameDialog(adapter.items.get(position));
                return true;
            // Other ids return false, so the menu treats them as unhandled.
            default:
                return false;
        }
    }
}
