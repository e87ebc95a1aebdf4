package com.evmemex.traincol.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.evmemex.traincol.utility.DebugLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picks a picture from the gallery or takes one with the camera. The camera writes its picture to
 * a temporary file given by file Uri (the caller relaxes the StrictMode VM policy for that).
 */
public class ImagePicker {

    private static final String TEMP_IMAGE_NAME = "tempImage.jpg";

    /**
     * A chooser over the gallery pick, with the camera capture as an extra choice.
     */
    public static Intent getPickImageIntent(Context context) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getTempFile(context)));

        Intent chooserIntent = Intent.createChooser(pickIntent, "Select picture");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePhotoIntent});
        return chooserIntent;
    }

    /**
     * The picked picture, or null when the pick was cancelled or nothing could be read. A result
     * with a data Uri other than the temporary file is a gallery pick; otherwise it is the camera's
     * file, or the thumbnail the camera returned in the "data" extra.
     */
    public static Bitmap getImageFromResult(Context context, int resultCode, Intent imageReturnedIntent) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        File imageFile = getTempFile(context);
        Uri selectedImage = imageReturnedIntent == null ? null : imageReturnedIntent.getData();
        boolean isCamera = selectedImage == null || selectedImage.equals(Uri.fromFile(imageFile));

        if (!isCamera) {
            return decodeUri(context, selectedImage);
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
        if (bitmap == null && imageReturnedIntent != null && imageReturnedIntent.getExtras() != null) {
            Object thumbnail = imageReturnedIntent.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                bitmap = (Bitmap) thumbnail;
            }
        }
        return bitmap;
    }

    private static Bitmap decodeUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            DebugLog.e("ImagePicker: " + uri + ": " + e);
            return null;
        }
    }

    /**
     * In the external cache, where the camera app may write; the app cache when there is none.
     */
    private static File getTempFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, TEMP_IMAGE_NAME);
    }
}
