// Stand-in for the unserved library html-textview (package org.sufficientlysecure.htmltextview): only the members this app calls.
package org.sufficientlysecure.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

/**
 * Gives Html an empty drawable for each <img src>, downloads the image in the background, then
 * fills the drawable (scaled down to the view's width) and lays the text out again.
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    private final TextView view;

    public HtmlHttpImageGetter(TextView view) {
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable drawable = new UrlDrawable();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(source).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
                // the image stays empty
            }
            Bitmap loaded = bitmap;
            if (loaded != null) view.post(() -> {
                BitmapDrawable image = new BitmapDrawable(view.getResources(), loaded);
                int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                float scale = width > 0 && loaded.getWidth() > width ? (float) width / loaded.getWidth() : 1;
                image.setBounds(0, 0, (int) (loaded.getWidth() * scale), (int) (loaded.getHeight() * scale));
                drawable.image = image;
                drawable.setBounds(image.getBounds());
                view.setText(view.getText());
            });
        });
        return drawable;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(Canvas canvas) {
            if (image != null) image.draw(canvas);
        }
    }
}
