/*
 * Stand-in for ML Kit's TextRecognizerOptions and its Builder.
 */
package com.google.mlkit.vision.text.latin;

import java.util.concurrent.Executor;

public class TextRecognizerOptions {
    public final Executor executor;

    public TextRecognizerOptions(Executor executor) {
        this.executor = executor;
    }

    public static class Builder {
        public TextRecognizerOptions build() {
            return new TextRecognizerOptions(null);
        }
    }
}
