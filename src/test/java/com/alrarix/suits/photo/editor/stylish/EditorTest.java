/*
 * Opens a fresh editor before each test on a flat 320 by 320 photo, through the same path the app
 * takes. Each test then drives the editor only by clicks, dialog buttons and built touch events.
 * It checks the overlay view, the shown bitmap, bitmapHistory, saved files, toasts and started
 * intents. After every click the main looper is idled, so work posted by the click has run before
 * the asserts. Art colours are sampled from the drawables and compared with pixels of the
 * flattened photo.
 */
package com.alrarix.suits.photo.editor.stylish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * The editor's jobs, on a photo picked through the start, by taps on its own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The photo is one colour, so any pixel the art does not cover reads exactly this value.
     */
    static final int PHOTO = Color.rgb(200, 180, 150);

    Men_Suit_ActivitySmPe editor;
    ImageView photo;
    ImageView overlay;
    View canvas;

    /**
     * PNG is lossless, so every pixel decoded from the file equals the given colour.
     */
    static File photoFile(int width, int height, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = File.createTempFile("photo", ".png");
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return file;
    }

    @Before
    public void openEditor() throws Exception {
        editor = StartExample.openEditor(photoFile(320, 320, PHOTO));
        photo = editor.findViewById(R.id.selected_image);
        overlay = editor.findViewById(R.id.setimagemalitry);
        canvas = editor.findViewById(R.id.ral1);
    }

    /**
     * Taps run strictly in order, and each one's posted work finishes before the next tap.
     */
    void tap(int... ids) {
        for (int id : ids) {
            editor.findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A dialog must already be open; the button of the latest one is clicked.
     */
    void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    Bitmap shownPhoto() {
        return ((BitmapDrawable) photo.getDrawable()).getBitmap();
    }

    /**
     * Samples one pixel, at 32,32, so the drawable must be at least 33 pixels on each side or
     * getPixel throws.
     */
    int colourOf(int drawable) {
        return BitmapFactory.decodeResource(editor.getResources(), drawable).getPixel(32, 32);
    }

    /**
     * Builds one pointer per x,y pair, with ids 0, 1 and so on, in the coordinates of the view it
     * is dispatched to. For a pointer down or up, the caller must put the pointer index into the
     * action.
     */
    static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The times, meta and button states, device and flags are zero, and both precisions are 1.
        // The source marks the event as coming from a touchscreen.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void eachTabShowsItsOwnRowOnly() {
        int[] tabs = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] rows = {R.id.frames, R.id.frames_hair, R.id.frames_brads, R.id.frames_glass};
        // Going from the last tab to the first, each tap follows one that showed a different row.
        // The check therefore also proves that row was hidden again, as INVISIBLE.
        for (int tab = 3; tab >= 0; tab--) {
            tap(tabs[tab]);
            for (int row = 0; row < 4; row++) {
                assertEquals(row == tab ? View.VISIBLE : View.INVISIBLE, editor.findViewById(rows[row]).getVisibility());
            }
        }
    }

    @Test
    public void pickingAnItemOfEachKindShowsItsArtInTheOverlay() {
        // Each triple is the tab, the item in that tab's row, and the drawable the item should put
        // in the overlay.
        int[][] picks = {{R.id.image_1, R.id.suit_dress_5, R.drawable.photo_suit_5}, {R.id.image_2, R.id.hair_3, R.drawable.img_3},
                {R.id.image_3, R.id.brads_7, R.drawable.mustachi_7}, {R.id.image_4, R.id.glass_11, R.drawable.glass_11}};
        for (int[] pick : picks) {
            tap(pick[0], pick[1]);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            assertEquals(pick[2], shadowOf(overlay.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void doneFlattensTheOverlayIntoThePhotoAndAPickBringsDoneBack() {
        tap(R.id.suit_dress_1, R.id.done);
        Bitmap flat = shownPhoto();
        // After Done, the history holds exactly one entry: the same bitmap that the photo view now
        // shows.
        assertEquals(Collections.singletonList(flat), editor.bitmapHistory);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        // The centre takes the art's colour, while a point two pixels from the top keeps the
        // photo's colour. This shows the art was drawn over only part of the photo.
        assertEquals(colourOf(R.drawable.photo_suit_1), flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2));
        assertEquals(PHOTO, flat.getPixel(flat.getWidth() / 2, 2));
        View done = editor.findViewById(R.id.done);
        assertNull(done.getAnimation());
        tap(R.id.image_2, R.id.hair_11);
        int[] at = new int[2];
        done.getLocationInWindow(at);
        // The touch is sent through the root view instead of performClick. It reaches Done only if
        // hit testing finds it there, visible, which shows the pick brought it back. The offset of
        // 1 puts the point just inside Done's top left corner.
        touch(done.getRootView(), MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1);
        touch(done.getRootView(), MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, editor.bitmapHistory.size());
    }

    @Test
    public void undoHidesAnOverlayThenStepsBackToTheOriginal() {
        // With only an overlay showing, undo hides the overlay as GONE and leaves the history
        // empty.
        tap(R.id.suit_dress_1, R.id.change_back);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(editor.bitmapHistory.isEmpty());
        tap(R.id.suit_dress_1, R.id.done);
        Bitmap first = shownPhoto();
        // Undoing the second flatten brings back the first flattened bitmap itself, not a copy,
        // and drops the history to one entry.
        tap(R.id.image_4, R.id.glass_1, R.id.done, R.id.change_back);
        assertSame(first, shownPhoto());
        assertEquals(1, editor.bitmapHistory.size());
        // Undoing the last entry shows the start's decoded image object and empties the history.
        tap(R.id.change_back);
        assertSame(Man_Suit_ImageSmPe.image, shownPhoto());
        assertTrue(editor.bitmapHistory.isEmpty());
    }

    @Test
    public void saveWritesTheCanvasAsPngOnYesOnly() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Men In Suit Photo");
        tap(R.id.save);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Either the folder is missing or it is empty, so answering No wrote nothing.
        assertFalse(folder.exists() && folder.list().length > 0);
        tap(R.id.suit_dress_1, R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
        // These are the eight bytes every PNG file begins with.
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        assertArrayEquals(signature, Arrays.copyOf(Files.readAllBytes(saved[0].toPath()), 8));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved width equals the canvas view's width, not the photo's 320, so the canvas is
        // what gets written.
        assertEquals(canvas.getWidth(), written.getWidth());
        assertEquals(colourOf(R.drawable.photo_suit_1), written.getPixel(written.getWidth() / 2, written.getHeight() / 2));
    }

    @Test
    public void shareNeedsASaveThenSendsTheLatest() throws Exception {
        // Sharing before any save is refused twice, once with no save at all and once after a save
        // answered No. That makes two toasts and no started activity.
        tap(R.id.share);
        tap(R.id.save);
        answer(AlertDialog.BUTTON_NEGATIVE);
        tap(R.id.share);
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        for (int save = 0; save < 2; save++) {
            tap(R.id.save);
            answer(AlertDialog.BUTTON_POSITIVE);
        }
        String latest = editor.savedFile.getName();
        // The folder is moved aside and replaced with a plain file of the same name, so the third
        // save cannot write into it. After restoring the folder, share must still send the second
        // save's file.
        File folder = editor.savedFile.getParentFile(), aside = new File(folder.getParent(), "aside");
        assertTrue(folder.renameTo(aside) && folder.createNewFile());
        tap(R.id.save);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(folder.delete() && aside.renameTo(folder));
        tap(R.id.share);
        Intent sent = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is sent as a content Uri from the app's provider, and its last segment is the
        // saved file's name.
        assertEquals("content", stream.getScheme());
        assertEquals("com.alrarix.suits.photo.editor.stylish.provider", stream.getAuthority());
        assertEquals(latest, stream.getLastPathSegment());
        assertEquals("Men Photo editor", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.alrarix.suits.photo.editor.stylish"));
    }

    @Test
    public void backClosesOnYesOnly() {
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aDraggedOverlayIsFlattenedWhereItWasLeft() {
        tap(R.id.suit_dress_1);
        // This is the canvas centre, in the canvas's own coordinates.
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 100, y + 10);
        touch(canvas, MotionEvent.ACTION_UP, x + 100, y + 10);
        // A single-finger drag of 100 and 10 dispatched to the canvas moves the overlay by exactly
        // that much.
        assertEquals(100, overlay.getTranslationX(), 0.01);
        assertEquals(10, overlay.getTranslationY(), 0.01);
        tap(R.id.done);
        // This point lies 130 right of the centre, 30 past where the art's centre was moved. Its
        // colour shows the art was flattened at the moved place.
        assertEquals(colourOf(R.drawable.photo_suit_1), shownPhoto().getPixel((int) x + 130, (int) y));
    }

    @Test
    public void twoFingersScaleAndTurnTheOverlayAndTheFingerThatStaysDragsOn() {
        tap(R.id.suit_dress_1);
        float x = canvas.getWidth() / 2f, y = canvas.getHeight() / 2f;
        // This shifts the pointer index 1 into the action, marking the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(canvas, MotionEvent.ACTION_DOWN, x - 20, y);
        touch(canvas, MotionEvent.ACTION_POINTER_DOWN | second, x - 20, y, x + 20, y);
        // The fingers go from 40 apart to 80 apart about the same midpoint, so the scale doubles
        // and there is no drag.
        touch(canvas, MotionEvent.ACTION_MOVE, x - 40, y, x + 40, y);
        assertEquals(2, overlay.getScaleX(), 0.001);
        assertEquals(2, overlay.getScaleY(), 0.001);
        // The fingers turn from horizontal to vertical about the same midpoint. This gives a 90
        // degree turn and leaves the translation at 0.
        touch(canvas, MotionEvent.ACTION_MOVE, x, y - 40, x, y + 40);
        assertEquals(90, overlay.getRotation(), 0.01);
        assertEquals(0, overlay.getTranslationX(), 0.01);
        // The second finger is lifted, so the first, at x and y minus 40, becomes the baseline.
        // The next move of 10 to the right drags the overlay by 10 only.
        touch(canvas, MotionEvent.ACTION_POINTER_UP | second, x, y - 40, x, y + 40);
        touch(canvas, MotionEvent.ACTION_MOVE, x + 10, y - 40);
        assertEquals(10, overlay.getTranslationX(), 0.01);
        assertEquals(0, overlay.getTranslationY(), 0.01);
    }
}
