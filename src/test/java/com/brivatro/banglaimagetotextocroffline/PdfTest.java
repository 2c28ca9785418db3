/*
 * Exercises the app's PDF handling under Robolectric, with PDFBox on both ends. Pages saved from
 * the editor or from a scan are reloaded and rendered to find where their ink lands. PDFs built by
 * pdf() are opened from the file manager into the page viewer. The viewer tests tap a row, step
 * through pages with the previous and next buttons, rebuild the fragment from its arguments, and
 * check that a file that will not parse, or a page index past the end, does not crash. Each test
 * writes its files into folder() before opening the screen that reads them.
 */
package com.brivatro.banglaimagetotextocroffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import app.helper.PdfPageFragment;
import app.model.FileItem;

import com.brivatro.banglaimagetotextocroffline.views.EditingActivity;
import com.brivatro.banglaimagetotextocroffline.views.FileManagerActivity;
import com.brivatro.banglaimagetotextocroffline.views.MainActivity;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;

public class PdfTest extends AppTest {

    /** The box around the dark pixels of a saved PDF's only page, in page points. */
    public static Rectangle inked(File pdf) throws Exception {
        try (PDDocument document = Loader.loadPDF(pdf)) {
            // Fails unless the PDF has exactly one page of 300 by 600 points, so that the pixel
            // coordinates found below line up with the layout being checked.
            assertEquals(1, document.getNumberOfPages());
            assertEquals(300f, document.getPage(0).getMediaBox().getWidth(), 0f);
            assertEquals(600f, document.getPage(0).getMediaBox().getHeight(), 0f);
            // At scale 1 the renderer gives one pixel per point, with the origin at the top left,
            // so pixel positions read directly as page points.
            BufferedImage page = new PDFRenderer(document).renderImage(0, 1f);
            Rectangle box = null;
            for (int y = 0; y < page.getHeight(); y++) {
                for (int x = 0; x < page.getWidth(); x++) {
                    // Only the low byte of the pixel, the blue channel, is tested: below 128
                    // counts as ink, so a white background (255) is skipped and black text (0) is
                    // kept.
                    if ((page.getRGB(x, y) & 0xff) < 128) {
                        // Each inked pixel widens the box by union, giving the smallest rectangle
                        // that holds them all; for example, pixels at (5,10) and (8,30) give x 5,
                        // y 10, width 4 and height 21.
                        box = box == null ? new Rectangle(x, y, 1, 1) : box.union(new Rectangle(x, y, 1, 1));
                    }
                }
            }
            // Null when no pixel is dark, so a caller that reads the fields of a blank page's
            // result fails with a NullPointerException.
            return box;
        }
    }

    @Test
    public void savedPdfsShowTheirTextAsWritePdfLaysItOut() throws Exception {
        // the editor's long text goes in 50-character lines from the top left
        FileItem item = new FileItem();
        item.name = "short.txt";
        item.path = write("short.txt", "x").getAbsolutePath();
        // The text is 120 characters; at 50 per line it fills three lines of 50, 50 and 20.
        String text = "ABCDEFGHIJ".repeat(12);
        Intent intent = new Intent(app, EditingActivity.class).putExtra("SCANNED_IMG_TEXT", item).putExtra("SCANNED_TEXT", text);
        EditingActivity editor = Robolectric.buildActivity(EditingActivity.class, intent).setup().get();
        saveAs(editor.binding.floatMenu.fabPdf, "long");
        Rectangle lines = inked(new File(folder(), "long.pdf"));
        // The ink begins within 10 points of the left edge and 20 points of the top.
        assertTrue(lines.x < 10 && lines.y < 20);
        // Ink reaching below 44 points (20 + 2 × 12) goes past two 12-point line steps from the
        // first line, which the assertion reads as three lines.
        assertTrue("three lines", lines.y + lines.height > 20 + 2 * 12);

        // text under 30 characters is one line at (80, 50)
        MainActivity scan = scan("SHORT");
        saveAs(scan.binding.fabLayout.fabPdf, "short");
        Rectangle word = inked(new File(folder(), "short.pdf"));
        // The word's ink starts no further left than x 79 and lies between y 30 and y 52, which
        // fits glyphs rising above a baseline at y 50.
        assertTrue(word.x >= 79 && word.y > 30 && word.y + word.height <= 52);
    }

    /**
     * Writes a PDF of blank 200 by 300 point pages into folder() and returns the file; the pages
     * have no content, so they serve only for size and navigation checks.
     */
    public File pdf(String name, int pages) throws Exception {
        File file = new File(folder(), name);
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage(new PDRectangle(200, 300)));
            }
            document.save(file);
        }
        return file;
    }

    @Test
    public void tappingAPdfRowShowsItsPagesUntilBack() throws Exception {
        pdf("book.pdf", 2);
        FileManagerActivity activity = openFileManager();
        FileManagerTest.row(activity, "book.pdf").performClick();
        // Opening a file raises the FILE_OPEN_COUNT preference from its default 0 to 1.
        assertEquals(1, prefs().prefs.getInt("FILE_OPEN_COUNT", 0));
        assertEquals(View.VISIBLE, activity.binding.fragmentLayout.getVisibility());
        assertEquals(View.GONE, activity.binding.fabCamera.getVisibility());
        assertEquals(View.GONE, activity.binding.fabGallery.getVisibility());
        View viewer = activity.binding.fragmentLayout.getChildAt(0);
        View previous = viewer.findViewById(R.id.btn_previous);
        View next = viewer.findViewById(R.id.btn_next);
        // The page bitmap matches the 200 by 300 point page, one pixel per point.
        Bitmap page = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.image)).getDrawable()).getBitmap();
        assertEquals(200, page.getWidth());
        assertEquals(300, page.getHeight());
        // On the first of two pages, previous is disabled and next is enabled; after next the two
        // swap, and previous brings back the first state.
        assertFalse(previous.isEnabled());
        assertTrue(next.isEnabled());

        next.performClick();
        assertTrue(previous.isEnabled());
        assertFalse(next.isEnabled());
        previous.performClick();
        assertFalse(previous.isEnabled());

        // Back hides the viewer and finishes this activity, which starts a new FileManagerActivity
        // rather than leaving the list in place.
        activity.onBackPressed();
        assertFalse(activity.fragmentVisible);
        assertTrue(activity.isFinishing());
        assertEquals(FileManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theViewerRebuiltFromItsArgumentsShowsTheSamePdf() throws Exception {
        pdf("book.pdf", 2);
        FileManagerActivity activity = openFileManager();
        FileManagerTest.row(activity, "book.pdf").performClick();
        // the framework rebuilds a fragment through its no-argument constructor and its arguments
        PdfPageFragment rebuilt = PdfPageFragment.class.getConstructor().newInstance();
        // The arguments are taken from the viewer that the click added, which is the first entry
        // in the manager's added list.
        rebuilt.setArguments(activity.getSupportFragmentManager().added.get(0).getArguments());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_layout, rebuilt).commitNow();
        // Next being enabled shows that the rebuilt viewer loaded both pages, and the title shows
        // it read the file name from the arguments.
        assertTrue(activity.binding.fragmentLayout.getChildAt(0).findViewById(R.id.btn_next).isEnabled());
        assertEquals("book.pdf", activity.getTitle());
    }

    @Test
    public void aFileThatIsNoPdfEndsTheScreenWithoutACrash() throws Exception {
        // The content is plain text under a .pdf name, so loading it as a PDF fails.
        write("broken.pdf", "not a pdf");
        prefs().editor.putBoolean("FIRST_RUN", false).apply();
        grantStorage();
        // The activity is built by hand with FIRST_RUN off and storage granted, and the controller
        // is kept so the activity can be destroyed at the end.
        ActivityController<FileManagerActivity> files = Robolectric.buildActivity(FileManagerActivity.class).setup();
        // The rows exist only once the adapter is set, so the test waits for it before looking up
        // the row.
        waitFor(() -> files.get().fileAdapter != null);
        FileManagerTest.row(files.get(), "broken.pdf").performClick();
        // The failed load finishes the screen instead of throwing out of the click.
        assertTrue(files.get().isFinishing());
        files.destroy();
    }

    @Test
    public void showPageIgnoresAnIndexPastTheLastPage() throws Exception {
        pdf("leaf.pdf", 1);
        FileManagerActivity activity = openFileManager();
        FileManagerTest.row(activity, "leaf.pdf").performClick();
        View viewer = activity.binding.fragmentLayout.getChildAt(0);
        ImageView image = viewer.findViewById(R.id.image);
        // The shown drawable is kept so that identity can prove the click changed nothing.
        Object shown = image.getDrawable();
        View next = viewer.findViewById(R.id.btn_next);
        assertFalse(next.isEnabled());
        // performClick runs the listener even on a disabled view, so showPage really receives
        // index 1 of a one-page file.
        next.performClick();
        assertSame(shown, image.getDrawable());
    }
}
