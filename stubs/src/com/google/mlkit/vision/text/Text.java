/*
 * Stand-in for ML Kit's Text result: the whole recognised text.
 */
package com.google.mlkit.vision.text;

public class Text {
    public final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
