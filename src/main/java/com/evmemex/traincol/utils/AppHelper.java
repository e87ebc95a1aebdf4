package com.evmemex.traincol.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evmemex.traincol.utility.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loading into list rows and profile views, date and time text, and saving a picked picture.
 */
public class AppHelper {

    private static AppHelper instance;

    /**
     * Downloads and decodes run here, never on the main thread.
     */
    private final ExecutorService imageExecutor = Executors.newFixedThreadPool(3);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.ENGLISH);

    public static AppHelper getInstance() {
        if (instance == null) instance = new AppHelper();
        return instance;
    }

    /**
     * Shows the placeholder at once, then the image. source is an http(s) URL, a file path or a
     * drawable id (0 keeps the placeholder). A URL or file is decoded in the background and set on
     * the main thread, unless the view has been given another source meanwhile (recycled rows).
     * A null, empty or unreadable source leaves the placeholder.
     */
    public void loadImageUrl(Context context, Object source, int placeholder, ImageView imageView) {
        imageView.setTag(source);
        imageView.setImageResource(placeholder);
        if (source instanceof Integer) {
            if ((Integer) source != 0)
                imageView.setImageResource((Integer) source);
            return;
        }
        if (source == null || TextUtils.isEmpty(source.toString())) {
            return;
        }
        final String path = source.toString();
        imageExecutor.execute(() -> {
            Bitmap bitmap = path.startsWith("http://") || path.startsWith("https://")
                    ? downloadBitmap(path)
                    : BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return;
            }
            mainHandler.post(() -> {
                if (source.equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        });
    }

    private static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                DebugLog.e("loadImageUrl: " + url + " answered " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            DebugLog.e("loadImageUrl: " + url + ": " + e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Date of the epoch millis, e.g. "05 Mar 2024".
     */
    public String getFormattedDate(long millis) {
        return dateFormat.format(new Date(millis));
    }

    /**
     * Time of day of the epoch millis, e.g. "04:30 PM".
     */
    public String getFormattedTime(long millis) {
        return timeFormat.format(new Date(millis));
    }

    /**
     * Rewrites a date from one pattern to another: ("03/05/2024", "MM/dd/yyyy", "dd MMM yyyy")
     * gives "05 Mar 2024". Text that does not match inputPattern is returned as it came.
     */
    public static String parseDate(String date, String inputPattern, String outputPattern) {
        SimpleDateFormat input = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat(outputPattern, Locale.ENGLISH);
        try {
            return output.format(input.parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * The number in the value's text as a long ("1712345678901", or "1.712345678901E12" when the
     * value was stored as a double); 0 for null or anything else.
     */
    public static long parseLong(Object value) {
        try {
            return new BigDecimal(String.valueOf(value)).longValue();
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Writes the bitmap as a JPEG into the app's private "imageDir" folder, replacing the previous
     * picture, and returns the file.
     */
    public static File saveToInternalStorage(Context context, Bitmap bitmap) {
        File directory = new ContextWrapper(context).getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory, "profile.jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            DebugLog.e("saveToInternalStorage: " + e);
        }
        return file;
    }
}
