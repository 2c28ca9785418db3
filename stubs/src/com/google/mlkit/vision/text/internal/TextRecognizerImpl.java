/*
 * Stand-in for ML Kit's on-device text recogniser: process() writes the image to a PNG and runs
 * Debian's tesseract on it in the background; the task gets tesseract's text, or fails when
 * tesseract does.
 */
package com.google.mlkit.vision.text.internal;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TextRecognizerImpl implements TextRecognizer {

    @Override
    public Task<Text> process(InputImage image) {
        Task<Text> task = new Task<>();
        new Thread(() -> {
            File png = null;
            try {
                png = File.createTempFile("ocr", ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                Process process = new ProcessBuilder("tesseract", png.getAbsolutePath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (process.waitFor() != 0) {
                    throw new IOException("tesseract failed with exit code " + process.exitValue());
                }
                task.setResult(new Text(text.trim()));
            } catch (Exception e) {
                task.setError(e);
            } finally {
                if (png != null) {
                    png.delete();
                }
            }
        }).start();
        return task;
    }
}
