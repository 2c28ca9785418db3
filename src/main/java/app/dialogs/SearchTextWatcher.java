/*
 * Text watcher that filters the activity's file list as the search text changes. Only
 * onTextChanged does any work.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;

public class SearchTextWatcher implements TextWatcher {
    private final FileManagerActivity activity;

    public SearchTextWatcher(FileManagerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            // Filter.filter runs its work asynchronously and publishes results itself, so
            // notifyDataSetChanged here refreshes the list with the data the adapter already
            // holds.
            activity.fileAdapter.filter.filter(s.toString());
            activity.fileAdapter.notifyDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
