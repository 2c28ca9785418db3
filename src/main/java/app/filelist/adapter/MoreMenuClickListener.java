/*
 * Opens a row's overflow popup, anchored to its menu button, and picks the menu and handler by
 * file name. Names ending in .txt get the text menu and the adapter's TxtMenuItemListener; every
 * other name gets the pdf menu and PdfMenuItemListener.
 */
package app.filelist.adapter;

import android.view.Gravity;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import com.brivatro.banglaimagetotextocroffline.R;

public class MoreMenuClickListener implements View.OnClickListener {

    public final FileListAdapter adapter;
    public final FileListAdapter.FileViewHolder holder;
    public final int position;

    public MoreMenuClickListener(final FileListAdapter adapter,
                                 final FileListAdapter.FileViewHolder holder,
                                 final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        PopupMenu popup = new PopupMenu(adapter.context, holder.menuButton, Gravity.END);
        MenuInflater inflater = popup.getMenuInflater();
        PopupMenu.OnMenuItemClickListener listener = null;
        if (adapter.items.get(position).name.endsWith(".txt")) {
            inflater.inflate(R.menu.more_menu, popup.getMenu());
            // TxtMenuItemListener is an inner class, so it is created through the adapter
            // instance, which gives it access to items and host.
            listener = adapter.new TxtMenuItemListener(position);
        } else {
            inflater.inflate(R.menu.more_menu_pdf, popup.getMenu());
            listener = new PdfMenuItemListener(adapter, position);
        }
        popup.setOnMenuItemClickListener(listener);
        // Show the popup menu.
        popup.show();
    }
}
