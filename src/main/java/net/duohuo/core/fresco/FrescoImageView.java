/*
 * The app's image view: loadView shows the placeholder colour at once, then the image fetched
 * from the URL on a background Task.
 */
package net.duohuo.core.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.duohuo.core.thread.Task;
import net.duohuo.core.thread.ThreadWorker;

import java.io.InputStream;
import java.net.URL;

/**
 * Only the placeholder shows until a download finishes; nothing here cancels a download that is
 * still running.
 */
public class FrescoImageView extends ImageView {

    public FrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadView(final String url, int colorRes) {
        // The placeholder colour is set first and synchronously, so the view stops showing its
        // previous image before any download starts.
        setImageResource(colorRes);
        // A null or empty URL keeps the placeholder and starts no background work.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ThreadWorker.execute(new Task(getContext()) {
            @Override
            public void doInBackground() {
                // Try-with-resources closes the stream, and any failure, such as a malformed URL
                // or a network error, is swallowed, so the placeholder stays.
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream gives null for data it cannot decode; that null is still
                    // transferred, and doInUI ignores it.
                    transfer(BitmapFactory.decodeStream(in), 0);
                } catch (Exception e) {
                }
            }

            @Override
            public void doInUI(Object result, Integer what) {
                if (result != null) {
                    setImageBitmap((Bitmap) result);
                }
            }
        });
    }
}
