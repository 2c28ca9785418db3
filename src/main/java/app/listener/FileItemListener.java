package app.listener;

/**
 * The host of a FileListAdapter; the adapter casts it back to FileManagerActivity.
 */
public interface FileItemListener {
}
