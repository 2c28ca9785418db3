/*
 * Stand-in for the image cropper's activity builder (shrunk name b.f.a.a.e_2): a() starts the crop
 * activity for request 203.
 */
package b.f.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

public class e_2 {
    public final Uri source;
    public final Options b = new Options();

    public static class Options {
        /** guidelines */
        public CropImageView.Guidelines e = CropImageView.Guidelines.ON_TOUCH;
    }

    public e_2(Uri source) {
        this.source = source;
    }

    /** start */
    public void a(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CropImageActivity.class).setData(source), 203);
    }
}
