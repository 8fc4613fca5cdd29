/*
 * Runs the photo editing screen. It shows a base picture, lets the user lay one item (suit, hair,
 * brads or glass) over it from strips of buttons, bakes that item into the picture, undoes steps,
 * saves the result as a PNG, and shares the last save. onCreate reads the starting picture from
 * static fields of Man_Suit_ImageSmPe, binds every button to the single onClick switch, and
 * prepares the drop animation for the done button. Picking an item fills editedImage and clears
 * editApplied. done captures editCanvas into a new bitmap, shows it in selectedImageView and
 * pushes it on bitmapHistory, and change_back either drops the pending item or walks back through
 * that history. Saving captures editCanvas into a file. Sharing is only offered after a successful
 * save, because it attaches savedFile.
 */
package com.alrarix.suits.photo.editor.stylish;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.alrarix.suits.photo.editor.stylish.suit.MultiTouchListenerSmPe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class Men_Suit_ActivitySmPe extends Activity implements View.OnClickListener {
    /**
     * Bitmaps made by done, oldest first; the last entry is what selectedImageView shows after a
     * done or an undo. change_back removes from the end and falls back to the original picture
     * once one or no entry is left. For example, with [A, B] one undo shows A and leaves [A]; the
     * next undo shows the original and empties the list.
     */
    ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    /**
     * Loaded in onCreate and started on doneButton at every item pick. Because fill-after is set,
     * the button keeps the animation's end state until done calls clearAnimation.
     */
    Animation dropAnimation;
    /**
     * False while a picked item is shown in the overlay but not yet baked in by done. It decides
     * what change_back does: with false it only hides the overlay, and with true it walks back
     * through bitmapHistory.
     */
    boolean editApplied = false;
    /**
     * Layout whose drawing cache is captured by done and by takeScreenshot, so its current look is
     * what gets baked in and what gets saved. It is looked up in layoutInitial, which runs at the
     * end of onCreate, so it is null before that.
     */
    RelativeLayout editCanvas;
    /**
     * Overlay view that each item button fills with a drawable. initialization gives it the
     * MultiTouchListenerSmPe touch listener. done and change_back hide it, and the next item pick
     * makes it visible again.
     */
    ImageView editedImage;
    /**
     * File written by the most recent successful saveBitmap. It is assigned only after the PNG was
     * fully written and closed, and createShareIntent reads it.
     */
    File savedFile;
    float rotationAngle = 0.0f;
    /**
     * Tab images with ids image_1 to image_4; each one, when clicked, chooses which of the four
     * panels below is visible.
     */
    ImageView frameTab1;
    ImageView frameTab2;
    ImageView frameTab3;
    ImageView frameTab4;
    /**
     * Item panels; a tab click makes exactly one of them VISIBLE and the other three INVISIBLE, so
     * the hidden ones still take their place in the layout.
     */
    RelativeLayout frameLayoutDefault;
    RelativeLayout frameLayoutHair;
    RelativeLayout frameLayoutBrads;
    RelativeLayout frameLayoutGlass;
    /**
     * Buttons with ids hair_1 to hair_18; each is bound in initialization and shows the img_
     * drawable with the same number.
     */
    ImageView hairButton1;
    ImageView hairButton10;
    ImageView hairButton11;
    ImageView hairButton12;
    ImageView hairButton13;
    ImageView hairButton14;
    ImageView hairButton15;
    ImageView hairButton16;
    ImageView hairButton17;
    ImageView hairButton18;
    ImageView hairButton2;
    ImageView hairButton3;
    ImageView hairButton4;
    ImageView hairButton5;
    ImageView hairButton6;
    ImageView hairButton7;
    ImageView hairButton8;
    ImageView hairButton9;
    /**
     * Buttons with ids brads_1 to brads_20; each shows the mustachi drawable with the same number.
     */
    ImageView bradsButton1;
    ImageView bradsButton2;
    ImageView bradsButton3;
    ImageView bradsButton4;
    ImageView bradsButton5;
    ImageView bradsButton6;
    ImageView bradsButton7;
    ImageView bradsButton8;
    ImageView bradsButton9;
    ImageView bradsButton10;
    ImageView bradsButton11;
    ImageView bradsButton12;
    ImageView bradsButton13;
    ImageView bradsButton14;
    ImageView bradsButton15;
    ImageView bradsButton16;
    ImageView bradsButton17;
    ImageView bradsButton18;
    ImageView bradsButton19;
    ImageView bradsButton20;
    /**
     * Buttons with ids glass_1 to glass_11; each shows the glass drawable with the same number.
     */
    ImageView glassButton1;
    ImageView glassButton2;
    ImageView glassButton3;
    ImageView glassButton4;
    ImageView glassButton5;
    ImageView glassButton6;
    ImageView glassButton7;
    ImageView glassButton8;
    ImageView glassButton9;
    ImageView glassButton10;
    ImageView glassButton11;
    /**
     * Horizontal strips looked up in layoutInitial from the layout_hair, layout_brads and
     * layout_glass ids.
     */
    HorizontalScrollView hairScroll;
    HorizontalScrollView bradsScroll;
    HorizontalScrollView glassScroll;
    /**
     * URI read from Man_Suit_ImageSmPe.imgUri in onCreate; it is set on selectedImageView after
     * the bitmap, so it decides what is shown at start.
     */
    Uri imageUri;
    InterstitialAd interstitialAd;
    ImageView changeBackButton;
    Matrix matrix = new Matrix();
    /**
     * Suit buttons for ids suit_dress_1 to suit_dress_24. They are declared out of numeric order,
     * but initialization binds each one to the id with the same number.
     */
    ImageView suitButton10;
    ImageView suitButton11;
    ImageView suitButton12;
    ImageView suitButton13;
    ImageView suitButton14;
    ImageView suitButton15;
    ImageView suitButton16;
    ImageView suitButton17;
    ImageView suitButton18;
    ImageView suitButton19;
    ImageView suitButton1;
    ImageView suitButton20;
    ImageView suitButton21;
    ImageView suitButton22;
    ImageView suitButton23;
    ImageView suitButton24;
    ImageView suitButton2;
    ImageView suitButton3;
    ImageView suitButton4;
    ImageView suitButton5;
    ImageView suitButton6;
    ImageView suitButton7;
    ImageView suitButton8;
    ImageView suitButton9;
    /**
     * Strip that onClick makes VISIBLE on every item pick, whichever panel the item came from.
     */
    HorizontalScrollView suitScroll;
    /**
     * Button that bakes the pending item into the picture. Item picks animate it, and the done
     * case clears that animation and sets it GONE.
     */
    ImageView doneButton;
    /**
     * Bitmap last handed to selectedImageView by onCreate or change_back. done shows its capture
     * without storing it here, so after a done this field lags behind the screen.
     */
    Bitmap currentBitmap;
    ImageView saveButton;
    /**
     * Base picture view; done replaces its bitmap with a capture, and change_back sets it back to
     * an earlier capture or to the original.
     */
    ImageView selectedImageView;
    /**
     * Number of saves written. Share goes on once there is one.
     */
    int saveCount = 0;
    ImageView shareButton;

    private InterstitialAd createNewIntAd() {
        return null;
    }

    /**
     * Single click handler for every bound button; it dispatches on the view id. Each case ends in
     * return, so no case falls through into the next, and ids without a case reach the default and
     * change nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Sharing is allowed once a save has been written; it attaches the latest one.
                if (this.saveCount >= 1) {
                    // saveCount is raised only in saveBitmap, right after savedFile is assigned,
                    // so when it is at least 1 savedFile is non-null and names the newest
                    // successful save.
                    startActivity(createShareIntent());
                    return;
                } else {
                    Toast.makeText(this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.save:
                // The dialog asks first; only Yes captures and writes. No passes a null listener,
                // which just closes the dialog. The capture is taken when Yes is pressed, not when
                // the dialog opened, so changes are included only up to that moment.
                new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("Save").setMessage("Are you sure you want to save it?\nSDCard/Men In Suit Photo").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // takeScreenshot returns the live drawing-cache bitmap, and saveBitmap
                        // compresses it at once in the same main-thread call, before the layout
                        // can be redrawn and the cache replaced.
                        Men_Suit_ActivitySmPe.this.saveBitmap(Men_Suit_ActivitySmPe.this.takeScreenshot());
                        Men_Suit_ActivitySmPe.this.showIntAd();
                    }
                }).setNegativeButton("No", null).show();
                return;
            case R.id.done:
                // Turning the cache on and building it makes getDrawingCache return a current
                // image of editCanvas, including whatever the overlay shows at this moment.
                this.editCanvas.setDrawingCacheEnabled(true);
                this.editCanvas.buildDrawingCache(true);
                // A copy is made with createBitmap because turning the cache off two lines below
                // destroys the cache bitmap. The copy stays valid both in the view and in
                // bitmapHistory.
                Bitmap flattened = Bitmap.createBitmap(this.editCanvas.getDrawingCache());
                // The capture becomes the new base picture, so the item is now part of the pixels
                // of selectedImageView rather than a separate view.
                this.selectedImageView.setImageBitmap(flattened);
                this.editCanvas.setDrawingCacheEnabled(false);
                // clearAnimation drops the fill-after state that dropAnimation left on the button
                // before the button is hidden.
                this.doneButton.clearAnimation();
                this.doneButton.setVisibility(View.GONE);
                // The item is already inside flattened, so its own view is hidden. Showing it
                // again would draw it twice, once baked and once on top. INVISIBLE keeps its place
                // in the layout.
                this.editedImage.setVisibility(View.INVISIBLE);
                // Pushed last, so it is the top entry and the first one change_back removes.
                this.bitmapHistory.add(flattened);
                // Marks the item as baked so the next change_back walks the history instead of
                // only hiding the overlay.
                this.editApplied = true;
                return;
            case R.id.change_back:
                // An item is pending, so undo discards only that item by setting the overlay GONE.
                // The base picture and history stay as they are, and setting the flag makes a
                // second press reach the history branches.
                if (!this.editApplied) {
                    this.editedImage.setVisibility(View.GONE);
                    this.editApplied = true;
                } else if (this.bitmapHistory.size() > 1) {
                    this.bitmapHistory.remove(this.bitmapHistory.size() - 1);
                    this.currentBitmap = this.bitmapHistory.get(this.bitmapHistory.size() - 1);
                    this.selectedImageView.setImageBitmap(this.currentBitmap);
                } else {
                    // With one or no capture left, undo restores the original picture from
                    // Man_Suit_ImageSmPe.image and empties the history, so further presses keep
                    // landing in this branch.
                    this.currentBitmap = Man_Suit_ImageSmPe.image;
                    this.selectedImageView.setImageBitmap(this.currentBitmap);
                    this.bitmapHistory.clear();
                }
                return;
            case R.id.image_1:
                // Each tab case makes its own panel VISIBLE and the other three INVISIBLE, then
                // switches on editCanvas's drawing cache; the image_2 to image_4 cases below
                // differ only in which panel is shown.
                this.frameLayoutDefault.setVisibility(View.VISIBLE);
                this.frameLayoutHair.setVisibility(View.INVISIBLE);
                this.frameLayoutBrads.setVisibility(View.INVISIBLE);
                this.frameLayoutGlass.setVisibility(View.INVISIBLE);
                this.editCanvas.setDrawingCacheEnabled(true);
                return;
            case R.id.image_2:
                this.frameLayoutDefault.setVisibility(View.INVISIBLE);
                this.frameLayoutHair.setVisibility(View.VISIBLE);
                this.frameLayoutBrads.setVisibility(View.INVISIBLE);
                this.frameLayoutGlass.setVisibility(View.INVISIBLE);
                this.editCanvas.setDrawingCacheEnabled(true);
                return;
            case R.id.image_3:
                this.frameLayoutDefault.setVisibility(View.INVISIBLE);
                this.frameLayoutHair.setVisibility(View.INVISIBLE);
                this.frameLayoutBrads.setVisibility(View.VISIBLE);
                this.frameLayoutGlass.setVisibility(View.INVISIBLE);
                this.editCanvas.setDrawingCacheEnabled(true);
                return;
            case R.id.image_4:
                this.frameLayoutDefault.setVisibility(View.INVISIBLE);
                this.frameLayoutHair.setVisibility(View.INVISIBLE);
                this.frameLayoutBrads.setVisibility(View.INVISIBLE);
                this.frameLayoutGlass.setVisibility(View.VISIBLE);
                this.editCanvas.setDrawingCacheEnabled(true);
                return;
            case R.id.suit_dress_1:
                // Every item case below follows this pattern: it shows the chosen drawable in the
                // overlay, animates doneButton, shows suitScroll and clears editApplied so the
                // pick counts as pending. There is one overlay view, so picking another item
                // before done replaces the drawable instead of stacking a second item.
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_1);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                // Clearing the flag is what lets the next change_back remove this pick without
                // touching bitmapHistory, and what makes done the step that records it.
                this.editApplied = false;
                return;
            case R.id.suit_dress_2:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_2);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_3:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_3);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_4:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_4);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_5:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_5);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_6:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_6);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_7:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_7);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_8:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_8);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_9:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_9);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_10:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_10);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_11:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_11);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_12:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_12);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_13:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_13);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_14:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_14);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_15:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_15);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_16:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_16);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_17:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_17);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_18:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_18);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_19:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_19);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_20:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_20);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_21:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_21);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_22:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_22);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_23:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_23);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.suit_dress_24:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.photo_suit_24);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_1:
                // The brads cases map brads_N to the mustachi_N drawable; apart from the resource,
                // they run the same steps as the suit cases.
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_1);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_2:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_2);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_3:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_3);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_4:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_4);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_5:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_5);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_6:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_6);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_7:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_7);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_8:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_8);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_9:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_9);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_10:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_10);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_11:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_11);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_12:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_12);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_13:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_13);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_14:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_14);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_15:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_15);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_16:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_16);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_17:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_17);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_18:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_18);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_19:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_19);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.brads_20:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.mustachi_20);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_1:
                // The hair cases map hair_N to img_N; none of them calls showIntAd, but the
                // overlay steps are the same as above.
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_1);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_2:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_2);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_3:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_3);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_4:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_4);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_5:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_5);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_6:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_6);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_7:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_7);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_8:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_8);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_9:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_9);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_10:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_10);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_11:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_11);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_12:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_12);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_13:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_13);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_14:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_14);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_15:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_15);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_16:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_16);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_17:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_17);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.hair_18:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.img_18);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_1:
                // The glass cases map glass_N to the glass_N drawable, with the same overlay steps
                // as the other items.
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_1);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_2:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_2);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_3:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_3);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_4:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_4);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_5:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_5);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_6:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_6);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_7:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_7);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_8:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_8);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_9:
                showIntAd();
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_9);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_10:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_10);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            case R.id.glass_11:
                this.editedImage.setVisibility(View.VISIBLE);
                this.editedImage.setImageResource(R.drawable.glass_11);
                this.doneButton.startAnimation(this.dropAnimation);
                this.suitScroll.setVisibility(View.VISIBLE);
                this.editApplied = false;
                return;
            default:
                // Clicks from ids not listed above, such as the frame panels, which have no
                // listener here, end here and change nothing.
                return;
        }
    }

    /**
     * Looks up the four strips and editCanvas. onCreate calls it after initialization, so
     * editCanvas is null until onCreate finishes. No click reaches onClick earlier, because clicks
     * are only dispatched once onCreate has returned.
     */
    private void layoutInitial() {
        this.suitScroll = (HorizontalScrollView) findViewById(R.id.layout_suit_dress);
        this.hairScroll = (HorizontalScrollView) findViewById(R.id.layout_hair);
        this.bradsScroll = (HorizontalScrollView) findViewById(R.id.layout_brads);
        this.glassScroll = (HorizontalScrollView) findViewById(R.id.layout_glass);
        this.editCanvas = (RelativeLayout) findViewById(R.id.ral1);
    }

    /**
     * Binds each button field to its view in activity_main_smpe and registers this activity as its
     * click listener, so every click ends up in onClick. An id missing from the layout makes
     * findViewById return null, and the next setOnClickListener then throws. The four panels are
     * only looked up here, not listened to.
     */
    private void initialization() {
        this.suitButton1 = (ImageView) findViewById(R.id.suit_dress_1);
        this.suitButton1.setOnClickListener(this);
        this.suitButton2 = (ImageView) findViewById(R.id.suit_dress_2);
        this.suitButton2.setOnClickListener(this);
        this.suitButton3 = (ImageView) findViewById(R.id.suit_dress_3);
        this.suitButton3.setOnClickListener(this);
        this.suitButton4 = (ImageView) findViewById(R.id.suit_dress_4);
        this.suitButton4.setOnClickListener(this);
        this.suitButton5 = (ImageView) findViewById(R.id.suit_dress_5);
        this.suitButton5.setOnClickListener(this);
        this.suitButton6 = (ImageView) findViewById(R.id.suit_dress_6);
        this.suitButton6.setOnClickListener(this);
        this.suitButton7 = (ImageView) findViewById(R.id.suit_dress_7);
        this.suitButton7.setOnClickListener(this);
        this.suitButton8 = (ImageView) findViewById(R.id.suit_dress_8);
        this.suitButton8.setOnClickListener(this);
        this.suitButton9 = (ImageView) findViewById(R.id.suit_dress_9);
        this.suitButton9.setOnClickListener(this);
        this.suitButton10 = (ImageView) findViewById(R.id.suit_dress_10);
        this.suitButton10.setOnClickListener(this);
        this.suitButton11 = (ImageView) findViewById(R.id.suit_dress_11);
        this.suitButton11.setOnClickListener(this);
        this.suitButton12 = (ImageView) findViewById(R.id.suit_dress_12);
        this.suitButton12.setOnClickListener(this);
        this.suitButton13 = (ImageView) findViewById(R.id.suit_dress_13);
        this.suitButton13.setOnClickListener(this);
        this.suitButton14 = (ImageView) findViewById(R.id.suit_dress_14);
        this.suitButton14.setOnClickListener(this);
        this.suitButton15 = (ImageView) findViewById(R.id.suit_dress_15);
        this.suitButton15.setOnClickListener(this);
        this.suitButton16 = (ImageView) findViewById(R.id.suit_dress_16);
        this.suitButton16.setOnClickListener(this);
        this.suitButton17 = (ImageView) findViewById(R.id.suit_dress_17);
        this.suitButton17.setOnClickListener(this);
        this.suitButton18 = (ImageView) findViewById(R.id.suit_dress_18);
        this.suitButton18.setOnClickListener(this);
        this.suitButton19 = (ImageView) findViewById(R.id.suit_dress_19);
        this.suitButton19.setOnClickListener(this);
        this.suitButton20 = (ImageView) findViewById(R.id.suit_dress_20);
        this.suitButton20.setOnClickListener(this);
        this.suitButton21 = (ImageView) findViewById(R.id.suit_dress_21);
        this.suitButton21.setOnClickListener(this);
        this.suitButton22 = (ImageView) findViewById(R.id.suit_dress_22);
        this.suitButton22.setOnClickListener(this);
        this.suitButton23 = (ImageView) findViewById(R.id.suit_dress_23);
        this.suitButton23.setOnClickListener(this);
        this.suitButton24 = (ImageView) findViewById(R.id.suit_dress_24);
        this.suitButton24.setOnClickListener(this);
        // done, save, share and change_back share the same listener; onClick tells them apart by
        // id.
        this.doneButton = (ImageView) findViewById(R.id.done);
        this.doneButton.setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.shareButton = (ImageView) findViewById(R.id.share);
        this.shareButton.setOnClickListener(this);
        this.changeBackButton = (ImageView) findViewById(R.id.change_back);
        this.changeBackButton.setOnClickListener(this);
        this.frameTab1 = (ImageView) findViewById(R.id.image_1);
        this.frameTab1.setOnClickListener(this);
        this.frameTab2 = (ImageView) findViewById(R.id.image_2);
        this.frameTab2.setOnClickListener(this);
        this.frameTab3 = (ImageView) findViewById(R.id.image_3);
        this.frameTab3.setOnClickListener(this);
        this.frameTab4 = (ImageView) findViewById(R.id.image_4);
        this.frameTab4.setOnClickListener(this);
        // The four panels are switched by the image_1 to image_4 cases of onClick.
        this.frameLayoutDefault = (RelativeLayout) findViewById(R.id.frames);
        this.frameLayoutHair = (RelativeLayout) findViewById(R.id.frames_hair);
        this.frameLayoutBrads = (RelativeLayout) findViewById(R.id.frames_brads);
        this.frameLayoutGlass = (RelativeLayout) findViewById(R.id.frames_glass);
        this.hairButton1 = (ImageView) findViewById(R.id.hair_1);
        this.hairButton1.setOnClickListener(this);
        this.hairButton2 = (ImageView) findViewById(R.id.hair_2);
        this.hairButton2.setOnClickListener(this);
        this.hairButton3 = (ImageView) findViewById(R.id.hair_3);
        this.hairButton3.setOnClickListener(this);
        this.hairButton4 = (ImageView) findViewById(R.id.hair_4);
        this.hairButton4.setOnClickListener(this);
        this.hairButton5 = (ImageView) findViewById(R.id.hair_5);
        this.hairButton5.setOnClickListener(this);
        this.hairButton6 = (ImageView) findViewById(R.id.hair_6);
        this.hairButton6.setOnClickListener(this);
        this.hairButton7 = (ImageView) findViewById(R.id.hair_7);
        this.hairButton7.setOnClickListener(this);
        this.hairButton8 = (ImageView) findViewById(R.id.hair_8);
        this.hairButton8.setOnClickListener(this);
        this.hairButton9 = (ImageView) findViewById(R.id.hair_9);
        this.hairButton9.setOnClickListener(this);
        this.hairButton10 = (ImageView) findViewById(R.id.hair_10);
        this.hairButton10.setOnClickListener(this);
        this.hairButton11 = (ImageView) findViewById(R.id.hair_11);
        this.hairButton11.setOnClickListener(this);
        this.hairButton12 = (ImageView) findViewById(R.id.hair_12);
        this.hairButton12.setOnClickListener(this);
        this.hairButton13 = (ImageView) findViewById(R.id.hair_13);
        this.hairButton13.setOnClickListener(this);
        this.hairButton14 = (ImageView) findViewById(R.id.hair_14);
        this.hairButton14.setOnClickListener(this);
        this.hairButton15 = (ImageView) findViewById(R.id.hair_15);
        this.hairButton15.setOnClickListener(this);
        this.hairButton16 = (ImageView) findViewById(R.id.hair_16);
        this.hairButton16.setOnClickListener(this);
        this.hairButton17 = (ImageView) findViewById(R.id.hair_17);
        this.hairButton17.setOnClickListener(this);
        this.hairButton18 = (ImageView) findViewById(R.id.hair_18);
        this.hairButton18.setOnClickListener(this);
        this.bradsButton1 = (ImageView) findViewById(R.id.brads_1);
        this.bradsButton1.setOnClickListener(this);
        this.bradsButton2 = (ImageView) findViewById(R.id.brads_2);
        this.bradsButton2.setOnClickListener(this);
        this.bradsButton3 = (ImageView) findViewById(R.id.brads_3);
        this.bradsButton3.setOnClickListener(this);
        this.bradsButton4 = (ImageView) findViewById(R.id.brads_4);
        this.bradsButton4.setOnClickListener(this);
        this.bradsButton5 = (ImageView) findViewById(R.id.brads_5);
        this.bradsButton5.setOnClickListener(this);
        this.bradsButton6 = (ImageView) findViewById(R.id.brads_6);
        this.bradsButton6.setOnClickListener(this);
        this.bradsButton7 = (ImageView) findViewById(R.id.brads_7);
        this.bradsButton7.setOnClickListener(this);
        this.bradsButton8 = (ImageView) findViewById(R.id.brads_8);
        this.bradsButton8.setOnClickListener(this);
        this.bradsButton9 = (ImageView) findViewById(R.id.brads_9);
        this.bradsButton9.setOnClickListener(this);
        this.bradsButton10 = (ImageView) findViewById(R.id.brads_10);
        this.bradsButton10.setOnClickListener(this);
        this.bradsButton11 = (ImageView) findViewById(R.id.brads_11);
        this.bradsButton11.setOnClickListener(this);
        this.bradsButton12 = (ImageView) findViewById(R.id.brads_12);
        this.bradsButton12.setOnClickListener(this);
        this.bradsButton13 = (ImageView) findViewById(R.id.brads_13);
        this.bradsButton13.setOnClickListener(this);
        this.bradsButton14 = (ImageView) findViewById(R.id.brads_14);
        this.bradsButton14.setOnClickListener(this);
        this.bradsButton15 = (ImageView) findViewById(R.id.brads_15);
        this.bradsButton15.setOnClickListener(this);
        this.bradsButton16 = (ImageView) findViewById(R.id.brads_16);
        this.bradsButton16.setOnClickListener(this);
        this.bradsButton17 = (ImageView) findViewById(R.id.brads_17);
        this.bradsButton17.setOnClickListener(this);
        this.bradsButton18 = (ImageView) findViewById(R.id.brads_18);
        this.bradsButton18.setOnClickListener(this);
        this.bradsButton19 = (ImageView) findViewById(R.id.brads_19);
        this.bradsButton19.setOnClickListener(this);
        this.bradsButton20 = (ImageView) findViewById(R.id.brads_20);
        this.bradsButton20.setOnClickListener(this);
        this.glassButton1 = (ImageView) findViewById(R.id.glass_1);
        this.glassButton1.setOnClickListener(this);
        this.glassButton2 = (ImageView) findViewById(R.id.glass_2);
        this.glassButton2.setOnClickListener(this);
        this.glassButton3 = (ImageView) findViewById(R.id.glass_3);
        this.glassButton3.setOnClickListener(this);
        this.glassButton4 = (ImageView) findViewById(R.id.glass_4);
        this.glassButton4.setOnClickListener(this);
        this.glassButton5 = (ImageView) findViewById(R.id.glass_5);
        this.glassButton5.setOnClickListener(this);
        this.glassButton6 = (ImageView) findViewById(R.id.glass_6);
        this.glassButton6.setOnClickListener(this);
        this.glassButton7 = (ImageView) findViewById(R.id.glass_7);
        this.glassButton7.setOnClickListener(this);
        this.glassButton8 = (ImageView) findViewById(R.id.glass_8);
        this.glassButton8.setOnClickListener(this);
        this.glassButton9 = (ImageView) findViewById(R.id.glass_9);
        this.glassButton9.setOnClickListener(this);
        this.glassButton10 = (ImageView) findViewById(R.id.glass_10);
        this.glassButton10.setOnClickListener(this);
        this.glassButton11 = (ImageView) findViewById(R.id.glass_11);
        this.glassButton11.setOnClickListener(this);
        // editedImage must already be assigned, which onCreate does before calling this method;
        // calling initialization earlier would throw on this line.
        this.editedImage.setOnTouchListener(new MultiTouchListenerSmPe());
    }

    /**
     * Writes the bitmap as PNG under the external storage root in the "Men In Suit Photo" folder;
     * once it is written, records the path in savedFile, counts the save and says so. Errors are
     * only printed.
     */
    public void saveBitmap(Bitmap bitmap) {
        // The folder lies under the external storage root; the separate File for the image below
        // is built from this path.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Men In Suit Photo/");
        // The result of mkdirs is not checked. If the folder still does not exist, opening the
        // stream below throws and the catch handles it.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name carries the current time in milliseconds, so saves made at different
        // milliseconds never overwrite each other. savedFile, which sharing uses, keeps the last
        // written save until this one is written and closed.
        File imageFile = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        // The try closes the stream as well when a step below throws.
        try (OutputStream fileOutputStream = new FileOutputStream(imageFile)) {
            // PNG is lossless, so compress ignores the quality. A failed write makes it return false.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                // This throw reaches the catch, so no bookkeeping and no toast happen for a failed
                // compress.
                throw new IOException("Could not write " + imageFile);
            }
            // Closing again when the try ends has no further effect, since closing an already
            // closed stream does nothing.
            fileOutputStream.flush();
            fileOutputStream.close();
            // These steps run only after compress succeeded and the stream closed, so savedFile
            // and saveCount never refer to a partial write. For example, after two good saves and
            // one failed save, saveCount is 2 and savedFile is the second good file.
            this.savedFile = imageFile;
            this.saveCount++;
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any failure, including the IOException thrown above, leaves saveCount unchanged. If
            // no save ever succeeded, sharing stays refused.
            e.printStackTrace();
        }
    }

    private void showIntAd() {
    }

    private void loadIntAd() {
    }

    /**
     * Enables the drawing cache and returns the cache bitmap itself, not a copy, so the caller has
     * to use it before the cache is rebuilt or released. The save dialog passes it straight to
     * saveBitmap. The cache stays enabled afterwards.
     */
    public Bitmap takeScreenshot() {
        this.editCanvas.setDrawingCacheEnabled(true);
        return this.editCanvas.getDrawingCache();
    }

    /**
     * Builds an ACTION_SEND intent that attaches savedFile. It is called only when saveCount is at
     * least 1, so savedFile is set.
     */
    private Intent createShareIntent() {
        // The file is exposed through FileProvider under the authority made of the package name
        // plus .provider, which must match a provider declared for this app. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.savedFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setType("image/*");
        // The share text joins the app name, a recommendation line and the Google Play page
        // address built from getPackageName(), separated by newlines.
        String shareText = getResources().getString(R.string.app_name) + "\n" + "Let me recommend you this application" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
        intent.putExtra(Intent.EXTRA_SUBJECT, "Men Photo editor");
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        // The content URI of the PNG is attached as the stream extra, next to the subject and text
        // extras.
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        return intent;
    }

    /**
     * super.onBackPressed is not called, so Back alone never closes the screen; the activity only
     * finishes through the dialog's Yes, and No leaves everything as it is.
     */
    public void onBackPressed() {
        AdsClass.getInstance().ShowAdmobInterstitalAds();
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_launcher).setTitle("Closing Editor").setMessage("Are you sure you want to close Men In Suit Photo?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                Men_Suit_ActivitySmPe.this.finish();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Sets up the screen in a fixed order: the layout, the two picture views, the starting
     * picture, the buttons, the strips and editCanvas, and then the done-button animation.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main_smpe);
        AdsClass.getInstance().ShowAdmobInterstitalAds();
        // Both picture views are looked up before initialization, which attaches the touch
        // listener to editedImage.
        this.editedImage = (ImageView) findViewById(R.id.setimagemalitry);
        this.selectedImageView = (ImageView) findViewById(R.id.selected_image);
        // The bitmap comes from the static image field; change_back later falls back to this same
        // field when the history runs out.
        this.currentBitmap = Man_Suit_ImageSmPe.image;
        this.selectedImageView.setImageBitmap(this.currentBitmap);
        this.imageUri = Man_Suit_ImageSmPe.imgUri;
        // Applied after the bitmap, so the picture at imgUri replaces it in the view.
        // currentBitmap still holds the static bitmap.
        this.selectedImageView.setImageURI(this.imageUri);
        // initialization must run after editedImage is assigned, and layoutInitial runs next to
        // fill in editCanvas and the strips.
        initialization();
        layoutInitial();
        // reset clears any earlier run state of the animation. fillAfter keeps doneButton at the
        // final state after each drop until done calls clearAnimation.
        this.dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        this.dropAnimation.reset();
        this.dropAnimation.setFillAfter(true);
    }
}
