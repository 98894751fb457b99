/*
 * Holds sixteen nullable display settings: a resource id and a Drawable for each of left, right,
 * bottom and top, plus padding, icon width and height, tint and size resource values, where null
 * means unset. Only the eight drawable fields can change after construction, through their
 * setters. equals, hashCode and toString all walk the sixteen fields in constructor order, so
 * instances compare and print by value.
 */
package veldato;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VeldaToViewParams {
	/**
	 * Final: padding and icon size are fixed at construction and have getters only.
	 */
	private final Integer compoundDrawablePadding;

	private final Integer iconWidth;

	private final Integer iconHeight;

	/**
	 * Main constructor; arguments are stored as given, nulls included, with no validation or range
	 * checks on ids, sizes or colors.
	 */
	public VeldaToViewParams(Integer drawableLeftRes, Integer drawableRightRes, Integer drawableBottomRes, Integer drawableTopRes, Drawable drawableLeft, Drawable drawableRight, Drawable drawableBottom, Drawable drawableTop, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight, Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes, Integer squareSizeRes) {
		this.drawableLeftRes = drawableLeftRes;
		this.drawableRightRes = drawableRightRes;
		this.drawableBottomRes = drawableBottomRes;
		this.drawableTopRes = drawableTopRes;
		this.drawableLeft = drawableLeft;
		this.drawableRight = drawableRight;
		this.drawableBottom = drawableBottom;
		this.drawableTop = drawableTop;
		this.compoundDrawablePadding = compoundDrawablePadding;
		this.iconWidth = iconWidth;
		this.iconHeight = iconHeight;
		this.compoundDrawablePaddingRes = compoundDrawablePaddingRes;
		this.tintColor = tintColor;
		this.widthRes = widthRes;
		this.heightRes = heightRes;
		this.squareSizeRes = squareSizeRes;
	}

	/**
	 * These per-side fields are non-final because setters replace them; each side keeps a resource
	 * id and a Drawable independently, and nothing in this class keeps the two consistent.
	 */
	private Integer drawableLeftRes;

	private Integer drawableRightRes;

	private Integer drawableBottomRes;

	private Integer drawableTopRes;

	private Drawable drawableLeft;

	private Drawable drawableRight;

	private Drawable drawableBottom;

	private Drawable drawableTop;

	/**
	 * These five are non-final but have no setter in this class, so after construction callers can
	 * only read them.
	 */
	private Integer compoundDrawablePaddingRes;

	private Integer tintColor;

	private Integer widthRes;

	private Integer heightRes;

	private Integer squareSizeRes;

	// Default-arguments constructor: each set bit in flags replaces the matching argument with null.
	public VeldaToViewParams(Integer drawableLeftRes, Integer drawableRightRes, Integer drawableBottomRes, Integer drawableTopRes, Drawable drawableLeft, Drawable drawableRight, Drawable drawableBottom, Drawable drawableTop, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight, Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes, Integer squareSizeRes, int flags, DefaultConstructorMarker marker) {
		// Bit n (1 for bit 0 up to 32768 for bit 15) maps to parameter n in declaration order;
		// higher bits and the marker are ignored. Example: flags = 4097 = 4096 + 1 nulls
		// drawableLeftRes and tintColor and passes the other fourteen arguments through.
		this((flags & 1) != 0 ? null : drawableLeftRes,
		(flags & 2) != 0 ? null : drawableRightRes,
		(flags & 4) != 0 ? null : drawableBottomRes,
		(flags & 8) != 0 ? null : drawableTopRes,
		(flags & 16) != 0 ? null : drawableLeft,
		(flags & 32) != 0 ? null : drawableRight,
		(flags & 64) != 0 ? null : drawableBottom,
		(flags & 128) != 0 ? null : drawableTop,
		(flags & 256) != 0 ? null : compoundDrawablePadding,
		(flags & 512) != 0 ? null : iconWidth,
		(flags & 1024) != 0 ? null : iconHeight,
		(flags & 2048) != 0 ? null : compoundDrawablePaddingRes,
		(flags & 4096) != 0 ? null : tintColor,
		(flags & 8192) != 0 ? null : widthRes,
		(flags & 16384) != 0 ? null : heightRes,
		(flags & 32768) != 0 ? null : squareSizeRes);
	}

	/**
	 * Getters return the stored references directly, so a returned Drawable is the same object
	 * this instance holds.
	 */
	public final Integer getCompoundDrawablePadding() {
		return compoundDrawablePadding;
	}

	public final Integer getCompoundDrawablePaddingRes() {
		return compoundDrawablePaddingRes;
	}

	public final Drawable getDrawableBottom() {
		return drawableBottom;
	}

	public final Integer getDrawableBottomRes() {
		return drawableBottomRes;
	}

	public final Drawable getDrawableLeft() {
		return drawableLeft;
	}

	public final Integer getDrawableLeftRes() {
		return drawableLeftRes;
	}

	public final Drawable getDrawableRight() {
		return drawableRight;
	}

	public final Integer getDrawableRightRes() {
		return drawableRightRes;
	}

	public final Drawable getDrawableTop() {
		return drawableTop;
	}

	public final Integer getDrawableTopRes() {
		return drawableTopRes;
	}

	public final Integer getHeightRes() {
		return heightRes;
	}

	public final Integer getIconHeight() {
		return iconHeight;
	}

	public final Integer getIconWidth() {
		return iconWidth;
	}

	public final Integer getSquareSizeRes() {
		return squareSizeRes;
	}

	public final Integer getTintColor() {
		return tintColor;
	}

	public final Integer getWidthRes() {
		return widthRes;
	}

	/**
	 * Setters accept null, which clears that side; a call changes the results of equals and
	 * hashCode for this instance.
	 */
	public final void setDrawableBottom(Drawable drawable) {
		drawableBottom = drawable;
	}

	public final void setDrawableBottomRes(Integer integer) {
		drawableBottomRes = integer;
	}

	public final void setDrawableLeft(Drawable drawable) {
		drawableLeft = drawable;
	}

	public final void setDrawableLeftRes(Integer integer) {
		drawableLeftRes = integer;
	}

	public final void setDrawableRight(Drawable drawable) {
		drawableRight = drawable;
	}

	public final void setDrawableRightRes(Integer integer) {
		drawableRightRes = integer;
	}

	public final void setDrawableTop(Drawable drawable) {
		drawableTop = drawable;
	}

	public final void setDrawableTopRes(Integer integer) {
		drawableTopRes = integer;
	}

	/**
	 * Value equality over all sixteen fields: null gives false, the same reference true, and any
	 * other type false before fields are compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (obj != this) {
				if (obj instanceof VeldaToViewParams) {
					VeldaToViewParams textViewParams = (VeldaToViewParams) obj;
					// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
					// Drawable fields match only as far as Drawable's own equals allows.
					if (Intrinsics.areEqual(drawableLeftRes, textViewParams.drawableLeftRes) && Intrinsics.areEqual(drawableRightRes, textViewParams.drawableRightRes) && Intrinsics.areEqual(drawableBottomRes, textViewParams.drawableBottomRes) && Intrinsics.areEqual(drawableTopRes, textViewParams.drawableTopRes) && Intrinsics.areEqual(drawableLeft, textViewParams.drawableLeft) && Intrinsics.areEqual(drawableRight, textViewParams.drawableRight) && Intrinsics.areEqual(drawableBottom, textViewParams.drawableBottom) && Intrinsics.areEqual(drawableTop, textViewParams.drawableTop) && Intrinsics.areEqual(compoundDrawablePadding, textViewParams.compoundDrawablePadding) && Intrinsics.areEqual(iconWidth, textViewParams.iconWidth) && Intrinsics.areEqual(iconHeight, textViewParams.iconHeight) && Intrinsics.areEqual(compoundDrawablePaddingRes, textViewParams.compoundDrawablePaddingRes) && Intrinsics.areEqual(tintColor, textViewParams.tintColor) && Intrinsics.areEqual(widthRes, textViewParams.widthRes) && Intrinsics.areEqual(heightRes, textViewParams.heightRes) && Intrinsics.areEqual(squareSizeRes, textViewParams.squareSizeRes)) {
						return true;
					}
					return false;
				}
				return false;
			}
			// Reached when obj is this same instance; no field comparison is needed.
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Standard 31-multiplier fold in constructor order, with null fields counting 0; int
		// overflow wraps silently. Example: drawableLeftRes = 1, drawableRightRes = 2, rest null
		// gives 1, then 31*1+2 = 33, then 33 multiplied by 31 at each of the fourteen later steps,
		// wrapping as it overflows.
		int result = (drawableLeftRes != null ? drawableLeftRes.hashCode() : 0);
		result = (31 * result + (drawableRightRes != null ? drawableRightRes.hashCode() : 0));
		result = (31 * result + (drawableBottomRes != null ? drawableBottomRes.hashCode() : 0));
		result = (31 * result + (drawableTopRes != null ? drawableTopRes.hashCode() : 0));
		// The fold includes the fields that have setters, so a setter call after the instance is
		// stored in a hash-based set or map changes the hash that lookups compute for it.
		result = (31 * result + (drawableLeft != null ? drawableLeft.hashCode() : 0));
		result = (31 * result + (drawableRight != null ? drawableRight.hashCode() : 0));
		result = (31 * result + (drawableBottom != null ? drawableBottom.hashCode() : 0));
		result = (31 * result + (drawableTop != null ? drawableTop.hashCode() : 0));
		result = (31 * result + (compoundDrawablePadding != null ? compoundDrawablePadding.hashCode() : 0));
		result = (31 * result + (iconWidth != null ? iconWidth.hashCode() : 0));
		result = (31 * result + (iconHeight != null ? iconHeight.hashCode() : 0));
		result = (31 * result + (compoundDrawablePaddingRes != null ? compoundDrawablePaddingRes.hashCode() : 0));
		result = (31 * result + (tintColor != null ? tintColor.hashCode() : 0));
		result = (31 * result + (widthRes != null ? widthRes.hashCode() : 0));
		result = (31 * result + (heightRes != null ? heightRes.hashCode() : 0));
		result = (31 * result + (squareSizeRes != null ? squareSizeRes.hashCode() : 0));
		return result;
	}

	@Override
	public String toString() {
		// Prints every field as name=value in constructor order; null fields show as null and
		// Drawables use their own toString.
		return "VeldaToViewParams(drawableLeftRes=" + drawableLeftRes + ", drawableRightRes=" + drawableRightRes + ", drawableBottomRes=" + drawableBottomRes + ", drawableTopRes=" + drawableTopRes + ", drawableLeft=" + drawableLeft + ", drawableRight=" + drawableRight + ", drawableBottom=" + drawableBottom + ", drawableTop=" + drawableTop + ", compoundDrawablePadding=" + compoundDrawablePadding + ", iconWidth=" + iconWidth + ", iconHeight=" + iconHeight + ", compoundDrawablePaddingRes=" + compoundDrawablePaddingRes + ", tintColor=" + tintColor + ", widthRes=" + widthRes + ", heightRes=" + heightRes + ", squareSizeRes=" + squareSizeRes + ')';
	}
}
