/*
 * Stand-in for the Picasso image loader: load(uri).into(view) decodes the image into the view.
 */
package com.squareup.picasso;

import android.net.Uri;
import android.widget.ImageView;

public class Picasso {
    public static final Picasso instance = new Picasso();

    public static Picasso get() {
        return instance;
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(uri);
    }

    public static class RequestCreator {
        public final Uri uri;

        public RequestCreator(Uri uri) {
            this.uri = uri;
        }

        public void into(ImageView target) {
            target.setImageURI(uri);
        }
    }
}
