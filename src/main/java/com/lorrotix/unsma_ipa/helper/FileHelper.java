package com.lorrotix.unsma_ipa.helper;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Asset file helper
 * copy the file from assets to string
 * - copyFromAssets -> from asset to string
 * - imageFromAssets -> get drawable image from asset (do not use for solid background)
 * - descriptor -> get asset file descriptor
 *
 */

public class FileHelper {

    //copy to string
    public static String copyFromAssets(Context context, String fileName) {
        // Lines are joined with no separator, and an empty string comes back if the asset cannot
        // be opened.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream;
        StringBuilder buf = new StringBuilder();
        try {
            inputStream = assetManager.open(fileName);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String str;
            while ((str = in.readLine()) != null) {
                // readLine drops line breaks, so nothing separates one line from the next in the
                // result.
                buf.append(str);
            }
            in.close();
        } catch (IOException e) {
            // On a read failure the text read so far is returned.
            e.printStackTrace();
        }
        return buf.toString();
    }

    //get drawable
    public static Drawable imageFromAssets(Context context, String fileName) {
        Drawable img = null;
        AssetManager assetManager = context.getAssets();
        try {
            // fileName is relative to the img folder in assets.
            InputStream ims = assetManager.open("img/" + fileName);
            // load image as Drawable
            img = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // Null when the asset cannot be opened or decoded.
        return img;
    }

    public static AssetFileDescriptor descriptor(Context context, String fileName) {
        AssetFileDescriptor afd = null;
        AssetManager assetManager = context.getAssets();
        try {
            // openFd throws for compressed assets, so this returns null for them.
            afd = assetManager.openFd(fileName);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return afd;
    }

}
