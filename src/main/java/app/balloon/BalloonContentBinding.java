/*
 * Holds typed references to the views of the balloon content layout. inflate creates the tree from
 * BalloonLayouts.balloon_content, and bind looks up five views by ID, failing on the first one
 * that is missing. The root FrameLayout is stored twice, as root and as backgroundFrame. The
 * private constructor is called only after every lookup succeeded, so a returned binding has no
 * null field.
 */
package app.balloon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import balloonresources.BalloonLayouts;
import balloonresources.BalloonViewIds;

public final class BalloonContentBinding {

    private final FrameLayout root;

    /**
     * This is the same object as root. bind takes it from casting rootView, not from an ID lookup.
     */
    public final FrameLayout backgroundFrame;

    public final AppCompatImageView imageView;

    public final RadiusLayout radiusLayout;

    public final FrameLayout arrowFrame;

    public final VectorTextView balloonText;

    public final FrameLayout bodyFrame;

    private BalloonContentBinding(
            FrameLayout rootView,
            FrameLayout backgroundFrame, 
            AppCompatImageView imageView, 
            RadiusLayout radiusLayout, 
            FrameLayout arrowFrame,
            VectorTextView balloonText,
            FrameLayout bodyFrame)
    {
        this.root = rootView;
        this.backgroundFrame = backgroundFrame;
        this.imageView = imageView;
        this.radiusLayout = radiusLayout;
        this.arrowFrame = arrowFrame;
        this.balloonText = balloonText;
        this.bodyFrame = bodyFrame;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BalloonContentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Passing false makes inflate return the new view instead of parent. parent is still used
        // to build layout params, and attaching is done by hand below.
        View root = inflater.inflate(BalloonLayouts.balloon_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalloonContentBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException before any missing child is noticed.
        FrameLayout backgroundFrame = (FrameLayout) rootView;

        int id;
        // Each step writes its ID into id before searching, so a break leaves id naming the view
        // that was not found. Lookups run in this order and only the first missing view is
        // reported. Unlike ViewBindings.findChildViewById, findViewById also matches rootView
        // itself if it carries the ID.
        missingId: {
            id = BalloonViewIds.imageView;
            AppCompatImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = BalloonViewIds.radiusLayout;
            RadiusLayout radiusLayout = rootView.findViewById(id);
            if (radiusLayout == null) {
                break missingId;
            }

            id = BalloonViewIds.arrowFrame;
            FrameLayout arrowFrame = rootView.findViewById(id);
            if (arrowFrame == null) {
                break missingId;
            }

            id = BalloonViewIds.balloonText;
            VectorTextView balloonText = rootView.findViewById(id);
            if (balloonText == null) {
                break missingId;
            }

            id = BalloonViewIds.bodyFrame;
            FrameLayout bodyFrame = rootView.findViewById(id);
            if (bodyFrame == null) {
                break missingId;
            }

            return new BalloonContentBinding(
                    (FrameLayout) rootView,
                    backgroundFrame,
                    imageView,
                    radiusLayout,
                    arrowFrame,
                    balloonText,
                    bodyFrame
            );
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the message.
        // An ID these Resources do not know throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
