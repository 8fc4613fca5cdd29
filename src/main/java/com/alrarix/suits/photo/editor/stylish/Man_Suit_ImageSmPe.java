/*
 * Shares the picked photo with the editor through the two static fields below, which are set
 * before the editor is started so that it can read them when it opens. The system picker is asked
 * for any image type. Whether or not a photo comes back, this screen closes after the result
 * arrives, so it never stays beneath the editor.
 */
package com.alrarix.suits.photo.editor.stylish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

/**
 * Start screen. Asks the system for a photo, keeps it for the editor and opens the editor on it.
 */
public class Man_Suit_ImageSmPe extends Activity {
    /**
     * The picked photo, decoded. The editor shows it first and undo falls back to it.
     */
    public static Bitmap image;
    /**
     * The picked photo's Uri. The editor shows the photo by it.
     */
    public static Uri imgUri;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // onActivityResult does not compare request codes, so the 1 given here is not checked when
        // the result comes back.
        startActivityForResult(intent, 1);
    }

    /**
     * A picked photo opens the editor; a cancelled pick, or one that can't be read, only closes
     * this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && intent != null) {
            try {
                // The photo is decoded first. If opening the stream throws, neither field changes
                // and the editor is not started.
                image = BitmapFactory.decodeStream(getContentResolver().openInputStream(intent.getData()));
                imgUri = intent.getData();
                // Both fields are assigned before this call, so the editor sees this pick and not
                // an earlier one.
                startActivity(new Intent(this, Men_Suit_ActivitySmPe.class));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
