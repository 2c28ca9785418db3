/*
 * Shows file items in a RecyclerView, each row with a thumbnail, a name and, for .txt files, a
 * short text preview, and lets the list be narrowed by a name search. items holds what is on
 * screen, and allItems keeps a copy of the full list taken in the constructor. The filter reads
 * from allItems and writes its result back into items. selectedMap records selection by position;
 * the long-click listener sets it, and binding reads it to pick a background. Row clicks, the
 * overflow menu and the .txt menu actions cast host to FileManagerActivity and hand the chosen
 * file to it.
 */
package app.filelist.adapter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.CancelButtonListener;
import app.dialogs.CopyTextListener;
import app.helper.ImageTextHelper;
import app.listener.FileItemListener;
import app.model.FileItem;
import app.toast.ToastHelper;

import com.brivatro.banglaimagetotextocroffline.R;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> implements Filterable {
    public Context context;
    /**
     * The list on screen. The constructor replaces this default with the caller's list, and
     * publishResults clears and refills that same object, so the caller's list changes along with
     * the view.
     */
    public List<FileItem> items = new ArrayList<>();
    /**
     * Selection by adapter position: true means selected and false means deselected. A missing key
     * means the row was never long-clicked, and onBindViewHolder then leaves its background as
     * inflated.
     */
    public HashMap<Integer, Boolean> selectedMap;
    public FileItemListener host;
    /**
     * Unfiltered source for every filter pass. It is a separate copy, so clearing items in
     * publishResults does not empty it.
     */
    public List<FileItem> allItems;


    public FileListAdapter(List<FileItem> items, Context context, FileItemListener host) {
        this.items = items;
        this.context = context;
        this.host = host;
        // Copied before any filtering so a later empty search can bring back every file.
        allItems = new ArrayList<>(items);
        selectedMap = new HashMap<>();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = layoutInflater.inflate(R.layout.rvitem_img_txt, viewGroup, false);
        final LinearLayout layout = itemView.findViewById(R.id.llrootimgtxt);
        final FileViewHolder vh = new FileViewHolder(itemView);
        // The listener gets the holder rather than a position, so it can ask for the holder's
        // current adapter position when the long click happens.
        layout.setOnLongClickListener(new ItemLongClickListener(this, vh, layout));
        return vh;
    }

    @Override
    public void onBindViewHolder(FileViewHolder viewHolder, final int i) {
        // Marks this holder as not reusable, so RecyclerView does not hand its view to another
        // position.
        viewHolder.setIsRecyclable(false);
        // A null entry sets no colour, so only rows that were long-clicked at least once get an
        // explicit background.
        final Boolean selected = selectedMap.get(i);
        if (selected != null && selected) {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (selected != null && !selected) {
            viewHolder.itemView.setBackgroundColor(context.getResources().getColor(R.color.WhiteSmoke));
        }
        viewHolder.nameView.setText(items.get(i).name);
        // A thumbnail is loaded only when the item has an image path; Picasso loads the local file
        // into the image view asynchronously.
        if (items.get(i).imagePath != null) {
            Picasso.get().load(Uri.fromFile(new File(items.get(i).imagePath))).into(viewHolder.thumbView);
        }
        String descText;
        // For .txt files the preview is the file's text with every newline turned into a space, so
        // it reads as one line.
        if (items.get(i).name.endsWith(".txt")) {
            StringBuilder builder = new StringBuilder();
            final ImageTextHelper hlp = ImageTextHelper.getInstance(context);
            builder.append(hlp.readFile(new File(items.get(i).path)));
            for (int ii = 0; ii < builder.length(); ii++) {
                if (builder.charAt(ii) == '\n') {
                    builder.setCharAt(ii, ' ');
                }
            }
            descText = builder.toString();
            // Text longer than 80 characters is cut to its first 60 plus " ...". For example, 100
            // characters become 64, while 75 characters stay whole.
            if (descText.length() > 80) {
                descText = descText.substring(0, 60) + " ...";
            }
        } else {
            descText = "no text preview";
        }
        viewHolder.descView.setText(descText);
        // Listeners are rebuilt on every bind with the bound position i, so clicks act on
        // items.get(i) as of the last bind.
        viewHolder.rootLayout.setOnClickListener(new OpenClickListener(this, i));
        viewHolder.menuButton.setOnClickListener(new MoreMenuClickListener(this, viewHolder, i));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<FileItem> list = new ArrayList<>();

            // An empty constraint gives every file again, as at the screen's start.
            if (constraint != null && constraint.length() != 0) {
                // Matching is a case-insensitive substring test on the name. For example, " Scan "
                // becomes "scan" and matches "MyScan.txt". A constraint of only spaces trims to an
                // empty pattern, which every name contains.
                String pattern = constraint.toString().toLowerCase().trim();

                for (FileItem item : allItems) {
                    final String lowerCase = item.name.toLowerCase();
                    if (lowerCase.contains(pattern)) {
                        list.add(item);
                    }
                }
            } else {
                list.addAll(allItems);
            }

            FilterResults results = new FilterResults();
            results.values = list;

            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread after performFiltering. It swaps the contents of items in
            // place and redraws every row.
            items.clear();
            items.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Looks up each row's views once. rootLayout is the same view that onCreateViewHolder gives
     * the long-click listener.
     */
    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, descView;
        public LinearLayout rootLayout;
        public ImageView thumbView, menuButton;

        public FileViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtFileNameimgtxt);
            descView = itemView.findViewById(R.id.txtFileDiscpimgtxt);
            rootLayout = itemView.findViewById(R.id.llrootimgtxt);
            thumbView = itemView.findViewById(R.id.imgfileimgtxt);
            menuButton = itemView.findViewById(R.id.imbPopUp);
            // The ripple background is applied only above API level M; older versions keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                rootLayout.setBackgroundResource(R.drawable.ripple);
            }
        }
    }

    /**
     * Handles the overflow menu of .txt rows: read, delete, rename and translate, all acting on
     * the position given when the menu was built.
     */
    public class TxtMenuItemListener implements PopupMenu.OnMenuItemClickListener {
        public int position;

        public TxtMenuItemListener(final int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(final MenuItem item) {
            switch (item.getItemId()) {
                case R.id.read: {
                    FileManagerActivity activity = (FileManagerActivity) host;
                    // selectedFile is set so later actions in the activity see the file being read.
                    activity.selectedFile = items.get(position);
                    File file = new File(activity.selectedFile.path);
                    String text = ImageTextHelper.getInstance(activity).readFile(file);
                    String title = activity.selectedFile.name;
                    // Reuses the notice layout: the title becomes the file name and the message
                    // the full text. The neutral button copies the text, the agree button is
                    // relabelled Close, and the disagree button is hidden.
                    Dialog dialog = new Dialog(activity, R.style.DialogCustomTheme);
                    try {
                        View view = LayoutInflater.from(activity).inflate(R.layout.notice, null);
                        dialog.setContentView(view);
                        dialog.setCancelable(false);
                        TextView titleView = view.findViewById(R.id.txtPopTitleNotice);
                        TextView messageView = view.findViewById(R.id.txtNoticeMsg);
                        Button neutralButton = view.findViewById(R.id.btnNoticePro);
                        Button disagreeButton = view.findViewById(R.id.btnNoticeDisagree);
                        Button agreeButton = view.findViewById(R.id.btnNoticeAgree);
                        titleView.setText(title);
                        neutralButton.setText(activity.getString(R.string.listviewitemNeutralButton));
                        messageView.setText(text);
                        messageView.setAllCaps(false);
                        agreeButton.setText(activity.getString(R.string.Close));
                        disagreeButton.setVisibility(View.GONE);
                        agreeButton.setOnClickListener(new CancelButtonListener(activity, dialog));
                        neutralButton.setOnClickListener(new CopyTextListener(activity, text, dialog));
                        dialog.show();
                    } catch (Exception e) {
                        // If inflating or setting up the views throws, a toast shows the message.
                        Toast.makeText(activity, "Error : " + e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    dialog.show();
                    return true;
                }
                // Delete and rename are passed straight to the activity with the item at this
                // position.
                case R.id.delete:
                    ((FileManagerActivity) host).deleteFile(items.get(position));
                    return true;
                case R.id.rename:
                    ((FileManagerActivity) host).showRenameDialog(items.get(position));
                    return true;
                case R.id.translate: {
                    FileManagerActivity activity = (FileManagerActivity) host;
                    activity.selectedFile = items.get(position);
                    File file = new File(activity.selectedFile.path);
                    String text = ImageTextHelper.getInstance(activity).readFile(file);
                    ImageTextHelper helper = ImageTextHelper.getInstance(activity);
                    try {
                        // Translation first checks that the translate app package is installed. If
                        // getPackageInfo throws NameNotFoundException, an error toast is shown and
                        // the click still counts as handled.
                        PackageManager packageManager = helper.context.getPackageManager();
                        boolean installed = false;
                        try {
                            packageManager.getPackageInfo("com.google.android.apps.translate", PackageManager.GET_ACTIVITIES);
                            installed = true;
                        } catch (PackageManager.NameNotFoundException e) {
                            // the translate app is not installed
                        }
                        if (!installed) {
                            ToastHelper.makeDefaultErrorToast(helper.context, helper.context.getString(R.string.notrnslateaap), Toast.LENGTH_LONG).show();
                            return true;
                        }
                        Intent intent = new Intent();
                        // The intent starts as an ACTION_PROCESS_TEXT request carrying the file
                        // text, and queryIntentActivities then lists the activities that accept
                        // it.
                        intent.setType("text/plain");
                        intent.setAction(Intent.ACTION_PROCESS_TEXT);
                        intent.putExtra(Intent.EXTRA_PROCESS_TEXT, text);
                        for (ResolveInfo info : helper.context.getPackageManager().queryIntentActivities(intent, 0)) {
                            // A match from the translate package gets the intent pinned to that
                            // activity. Any other match turns the shared intent into ACTION_SEND
                            // aimed at the package's TranslateActivity. The same intent object is
                            // changed on each pass, so later passes see earlier changes.
                            boolean isTranslateApp = info.activityInfo.packageName.contains("com.google.android.apps.translate");
                            try {
                                if (isTranslateApp) {
                                    ActivityInfo activityInfo = info.activityInfo;
                                    intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                                } else {
                                    intent.setAction(Intent.ACTION_SEND);
                                    intent.putExtra(Intent.EXTRA_TEXT, text);
                                    intent.putExtra("key_text_input", "hello");
                                    intent.putExtra("key_text_output", "");
                                    intent.putExtra("key_language_from", "en");
                                    intent.putExtra("key_language_to", "en");
                                    intent.putExtra("key_suggest_translation", "");
                                    intent.putExtra("key_from_floating_window", false);
                                    intent.setComponent(new ComponentName("com.google.android.apps.translate",
                                            "com.google.android.apps.translate.TranslateActivity"));
                                }
                                // A start is tried for every match. If one fails, it is logged and
                                // toasted, and the loop goes on.
                                helper.context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastHelper.makeDefaultErrorToast(helper.context, helper.context.getString(R.string.notrnslateaap), Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                        ToastHelper.makeDefaultErrorToast(helper.context, helper.context.getString(R.string.notrnslateaap), Toast.LENGTH_LONG).show();
                    }
                    return true;
                }
                // Any other menu id is reported as unhandled.
                default:
                    return false;
            }
        }
    }
}
