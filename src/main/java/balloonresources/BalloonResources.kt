package balloonresources

import com.skydoves.balloon.R

/** Balloon's own layouts under the names the bindings in app.balloon use. */
object BalloonLayouts {
    @JvmField val balloon_content = R.layout.balloon_layout_body
    @JvmField val balloon_anchor_overlay = R.layout.balloon_layout_overlay
}

/** Balloon's own view ids under the names BalloonContentBinding uses; a renamed id stands beside its real view. */
object BalloonViewIds {
    /**
     * The names cross over: imageView is balloon_arrow and arrowFrame is balloon_content. Keep the
     * bindings' names when changing these.
     */
    @JvmField val imageView = R.id.balloon_arrow
    @JvmField val radiusLayout = R.id.balloon_card
    @JvmField val arrowFrame = R.id.balloon_content
    @JvmField val balloonText = R.id.balloon_text
    @JvmField val bodyFrame = R.id.balloon_wrapper
}
