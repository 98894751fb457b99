/*
 * Wraps the root of the balloon anchor overlay layout, which is itself a BalloonAnchorOverlayView.
 * Because of that, root and overlayView always hold the same object. inflate builds the tree from
 * BalloonLayouts.balloon_anchor_overlay and passes it to bind, which checks it and casts it.
 */
package app.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import balloonresources.BalloonLayouts;

public final class BalloonAnchorOverlayBinding {

    @NonNull
    private final BalloonAnchorOverlayView root;

    @NonNull
    public final BalloonAnchorOverlayView overlayView;

    private BalloonAnchorOverlayBinding(@NonNull BalloonAnchorOverlayView rootView, @NonNull BalloonAnchorOverlayView overlayView) {
        this.root = rootView;
        this.overlayView = overlayView;
    }

    @NonNull
    public BalloonAnchorOverlayView getRoot() {
        return root;
    }

    @NonNull
    public static BalloonAnchorOverlayBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // attachToRoot is false so that inflate returns the inflated view rather than parent,
        // which is what bind needs. When attachToParent is true, the addView call below requires a
        // non-null parent.
        View root = inflater.inflate(BalloonLayouts.balloon_anchor_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalloonAnchorOverlayBinding bind(@NonNull View rootView) {
        // A null argument fails here with a message naming rootView. A non-null view of another
        // type fails at the cast instead, with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        BalloonAnchorOverlayView overlay = (BalloonAnchorOverlayView) rootView;
        return new BalloonAnchorOverlayBinding((BalloonAnchorOverlayView) rootView,
                overlay);
    }
}
