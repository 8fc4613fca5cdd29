/*
 * Checks the start screen on its own. A picked photo must end up decoded in its static fields and
 * as the editor's current bitmap. A cancelled pick must start nothing and close the screen.
 */
package com.alrarix.suits.photo.editor.stylish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void aPickedPhotoOpensTheEditorOnIt() throws Exception {
        // The width and height differ, so swapped sides would fail. The pixel at 15,10 is the
        // middle of the photo.
        File file = EditorTest.photoFile(30, 20, Color.BLUE);
        Men_Suit_ActivitySmPe editor = StartExample.openEditor(file);
        assertEquals(Uri.fromFile(file), Man_Suit_ImageSmPe.imgUri);
        assertEquals(30, Man_Suit_ImageSmPe.image.getWidth());
        assertEquals(20, Man_Suit_ImageSmPe.image.getHeight());
        assertEquals(Color.BLUE, Man_Suit_ImageSmPe.image.getPixel(15, 10));
        assertEquals(Man_Suit_ImageSmPe.image, editor.currentBitmap);
    }

    @Test
    public void aCancelledPickClosesWithoutTheEditor() {
        Activity start = Robolectric.setupActivity(Man_Suit_ImageSmPe.class);
        ShadowActivity shadow = shadowOf(start);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("image/*", pick.getType());
        // A cancelled result with no data takes the branch that skips decoding, yet finish still
        // runs.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        assertTrue(start.isFinishing());
    }
}
