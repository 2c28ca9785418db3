package app.helper;

import androidx.fragment.app.Fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.brivatro.banglaimagetotextocroffline.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows one page of a PDF file at a time, with previous and next buttons. The renderer and
 * descriptor are opened on attach and closed on destroy.
 */
public class PdfPageFragment extends Fragment {
    public ImageView pageView;
    public Button prevButton;
    public Button nextButton;
    public PdfRenderer.Page currentPage;
    public PdfRenderer renderer;
    public ParcelFileDescriptor pdfDescriptor;
    public String title;
    public File pdfFile;

    /** The framework rebuilds the fragment through this constructor and hands its arguments back. */
    public PdfPageFragment() {
    }

    public PdfPageFragment(String title,File pdf){
        this.title = title;
        this.pdfFile = pdf;
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putSerializable("pdf", pdf);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        title = getArguments().getString("title");
        pdfFile = (File) getArguments().getSerializable("pdf");
        try {
            // If opening fails the host activity is finished, and renderer stays null.
            pdfDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(pdfDescriptor);
        } catch(IOException e){
            e.printStackTrace();
            Log.i("Fragment", "Error occurred!");
            Log.e("Fragment", e.getMessage());
            activity.finish();
        }
    }

    @Override
    public void onDestroy(){
        try {
            if (currentPage != null)
            currentPage.close();
            // Either stays null when onAttach could not open the file.
            if (renderer != null)
            renderer.close();
            if (pdfDescriptor != null)
            pdfDescriptor.close();

        } catch(IOException e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdfrender, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        pageView = view.findViewById(R.id.image);
        prevButton = view.findViewById(R.id.btn_previous);
        nextButton = view.findViewById(R.id.btn_next);

        prevButton.setOnClickListener(new PageNavListener(this, -1));
        nextButton.setOnClickListener(new PageNavListener(this, 1));

// retrieve the saved current page.
        showPage(savedInstanceState != null ? savedInstanceState.getInt("current_page", 0) : 0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

// save the index of current page.
        if (currentPage != null)
            outState.putInt("current_page", currentPage.getIndex());
    }

    /**
     * An index at or past the page count is ignored and the shown page stays, as is any index when
     * the file could not be opened. A negative index is not checked here.
     */
    public final void showPage(int index) {

        if (renderer == null || renderer.getPageCount() <= index) return;

// close the current page before opening a new one.
        if (currentPage != null)
            currentPage.close();

// use `openPage` to open a specific page in PDF.
        currentPage = renderer.openPage(index);

        int height = currentPage.getHeight();

        // The bitmap is sized in the page's own units, so a 612 x 792 page gives a 612 x 792
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(currentPage.getWidth(), height,
                Bitmap.Config.ARGB_8888);

// render the whole page onto the bitmap and show it.
        currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

        pageView.setImageBitmap(bitmap);

        int currentIndex = currentPage.getIndex(), pageCount = renderer.getPageCount();
        // With 3 pages at index 2, previous is enabled and next is disabled.
        prevButton.setEnabled(currentIndex != 0);
        nextButton.setEnabled(currentIndex + 1 < pageCount);

// update the activity title.
        getActivity().setTitle(this.title);
    }
}
