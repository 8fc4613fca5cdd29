/*
 * Keeps one piece of state between touch events: the finger points of the last event, mapped into
 * the parent's coordinates. A change is applied only on a move whose finger count matches the last
 * event's. A finger going down or up therefore only replaces that baseline, and nothing jumps.
 * Every event is consumed.
 */
package com.alrarix.suits.photo.editor.stylish.suit;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, resizes and turns the view it is set on through the view's own translation, scale and
 * rotation. One finger drags it; two fingers pinch it larger or smaller, turn it by the change in
 * the angle between them and drag it by their midpoint.
 */
public class MultiTouchListenerSmPe implements View.OnTouchListener {
    /**
     * x and y of each finger at the last event, in the parent's coordinates; two fingers at most.
     */
    float[] lastPoints = new float[0];

    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getActionMasked();
        // A finger on its way up is left out, so the one that stays goes on from where it is.
        int liftedIndex = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP ? motionEvent.getActionIndex() : -1;
        // Example: ACTION_POINTER_UP with two pointers leaves one finger. A third finger down is
        // ignored because of the cap at two.
        int fingers = Math.min(motionEvent.getPointerCount() - (liftedIndex < 0 ? 0 : 1), 2);
        float[] points = new float[fingers * 2];
        // i walks the event's pointers and j the filled slots. The loop stops once both are
        // filled, so any pointer past the second is never read.
        for (int i = 0, j = 0; j < points.length; i++) {
            if (i != liftedIndex) {
                points[j++] = motionEvent.getX(i);
                points[j++] = motionEvent.getY(i);
            }
        }
        // The event is in the view's own coordinates, which move with it; the parent's stay put.
        view.getMatrix().mapPoints(points);
        if (action == MotionEvent.ACTION_MOVE && points.length == this.lastPoints.length) {
            float[] last = this.lastPoints;
            if (fingers == 2) {
                // The scale is the ratio of the new finger distance to the old one. With fingers
                // 40 apart moving to 80 apart, it is 2. The angle is the change in the direction
                // of the line through both fingers. Going from horizontal to vertical gives π/2,
                // which is added as 90 degrees.
                float scale = (float) (Math.hypot(points[2] - points[0], points[3] - points[1]) / Math.hypot(last[2] - last[0], last[3] - last[1]));
                double angle = Math.atan2(points[3] - points[1], points[2] - points[0]) - Math.atan2(last[3] - last[1], last[2] - last[0]);
                view.setScaleX(view.getScaleX() * scale);
                view.setScaleY(view.getScaleY() * scale);
                view.setRotation(view.getRotation() + (float) Math.toDegrees(angle));
                // The view moves by the shift of the midpoint, which is half the sum of both
                // fingers' shifts.
                view.setTranslationX(view.getTranslationX() + (points[0] + points[2] - last[0] - last[2]) / 2);
                view.setTranslationY(view.getTranslationY() + (points[1] + points[3] - last[1] - last[3]) / 2);
            } else if (fingers == 1) {
                view.setTranslationX(view.getTranslationX() + points[0] - last[0]);
                view.setTranslationY(view.getTranslationY() + points[1] - last[1]);
            }
        }
        // The points are saved on every event, including down and up. On a pointer up, the lifted
        // finger was left out above, so the next one-finger move continues from the remaining
        // finger.
        this.lastPoints = points;
        return true;
    }
}
