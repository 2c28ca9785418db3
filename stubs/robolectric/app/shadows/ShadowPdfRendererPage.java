/*
 * Stand-in for the host's PDF page renderer, which Robolectric lacks: PDFBox renders the page,
 * scaled to the bitmap.
 */
package app.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;

import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;

@Implements(className = "android.graphics.pdf.PdfRenderer$Page")
public class ShadowPdfRendererPage {
    public ShadowPdfRenderer renderer;
    public int index;

    @Implementation
    protected void __constructor__(PdfRenderer outer, int index) {
        this.renderer = Shadow.extract(outer);
        this.index = index;
    }

    public PDRectangle size() {
        return renderer.document.getPage(index).getMediaBox();
    }

    @Implementation
    protected int getIndex() {
        return index;
    }

    @Implementation
    protected int getWidth() {
        return (int) size().getWidth();
    }

    @Implementation
    protected int getHeight() {
        return (int) size().getHeight();
    }

    @Implementation
    protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        int width = destination.getWidth();
        int height = destination.getHeight();
        BufferedImage page;
        try {
            // destClip, transform and renderMode are ignored: the whole page is stretched to the
            // bitmap, whereas Android applies the clip and matrix.
            page = new PDFRenderer(renderer.document).renderImage(index, width / size().getWidth());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        scaled.getGraphics().drawImage(page.getScaledInstance(width, height, Image.SCALE_SMOOTH), 0, 0, null);
        int[] pixels = scaled.getRGB(0, 0, width, height, null, 0, width);
        destination.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Does nothing, while Android's close releases the page.
     */
    @Implementation
    protected void close() {
    }
}
