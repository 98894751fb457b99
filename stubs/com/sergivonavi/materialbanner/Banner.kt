// Stand-in for MaterialBanner's Banner view, which no registry here serves: a message and a left and a right
// button, with only the members the app calls.
package com.sergivonavi.materialbanner

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /**
     * The listener here receives the Banner itself, whereas the library's
     * BannerInterface.OnClickListener receives a BannerInterface.
     */
    fun interface OnClickListener {
        fun onClick(banner: Banner)
    }

    private val message = TextView(context).apply { setPadding(32, 24, 32, 8) }
    private val leftButton = Button(context).apply { visibility = GONE }
    private val rightButton = Button(context).apply { visibility = GONE }

    init {
        orientation = VERTICAL
        addView(message)
        addView(LinearLayout(context).apply {
            gravity = Gravity.END
            addView(leftButton)
            addView(rightButton)
        })
    }

    fun setMessage(text: CharSequence) { message.text = text }

    fun setLeftButton(text: CharSequence, listener: OnClickListener) = leftButton.bind(text, listener)

    fun setRightButton(text: CharSequence, listener: OnClickListener) = rightButton.bind(text, listener)

    private fun Button.bind(text: CharSequence, listener: OnClickListener) {
        this.text = text
        visibility = if (text.isEmpty()) GONE else VISIBLE
        setOnClickListener { listener.onClick(this@Banner) }
    }
}
