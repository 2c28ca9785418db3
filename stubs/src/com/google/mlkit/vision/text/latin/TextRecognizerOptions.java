/*
 * Stand-in for ML Kit's TextRecognizerOptions and its Builder: the recogniser takes no options.
 */
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static class Builder {
        public TextRecognizerOptions build() {
            return new TextRecognizerOptions();
        }
    }
}
