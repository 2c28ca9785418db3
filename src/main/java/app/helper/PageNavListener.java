package app.helper;

import android.view.View;

/**
 * Moves the fragment's PDF view by a fixed number of pages from the one shown.
 */
public class PageNavListener implements View.OnClickListener {
    private final PdfPageFragment fragment;
    private final int step;

    public PageNavListener(PdfPageFragment fragment, int step) {
        this.fragment = fragment;
        this.step = step;
    }

    @Override
    public void onClick(View v) {
        fragment.showPage(fragment.currentPage.getIndex() + step);
    }
}
