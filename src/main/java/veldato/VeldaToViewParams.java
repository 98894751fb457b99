package veldato;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds every setting for a text view's compound icons. Each field is nullable, and null means
 * that setting was not given.
 */
public final class VeldaToViewParams {
	/**
	 * Padding, icon width and icon height are final. The eight drawable fields further down can be
	 * replaced through setters.
	 */
	private final Integer compoundDrawablePadding;

	private final Integer iconWidth;

	private final Integer iconHeight;

	/**
	 * Arguments are taken in field order: the four resource ids (left, right, bottom, top), then
	 * the four drawables in the same side order. Next come padding, icon width and height, padding
	 * resource, tint, width, height and square-size resources. Swapping two same-typed arguments
	 * still compiles but assigns the wrong side.
	 */
	public VeldaToViewParams(Integer integer, Integer integer1, Integer integer2, Integer integer3, Drawable drawable, Drawable drawable1, Drawable drawable2, Drawable drawable3, Integer integer4, Integer integer5, Integer integer6, Integer integer7, Integer integer8, Integer integer9, Integer integer10, Integer integer11) {
		drawableLeftRes = integer;
		drawableRightRes = integer1;
		drawableBottomRes = integer2;
		drawableTopRes = integer3;
		drawableLeft = drawable;
		drawableRight = drawable1;
		drawableBottom = drawable2;
		drawableTop = drawable3;
		compoundDrawablePadding = integer4;
		iconWidth = integer5;
		iconHeight = integer6;
		compoundDrawablePaddingRes = integer7;
		this.tintColor = integer8;
		widthRes = integer9;
		heightRes = integer10;
		squareSizeRes = integer11;
	}

	private Integer drawableLeftRes;

	private Integer drawableRightRes;

	private Integer drawableBottomRes;

	private Integer drawableTopRes;

	private Drawable drawableLeft;

	private Drawable drawableRight;

	private Drawable drawableBottom;

	private Drawable drawableTop;

	private Integer compoundDrawablePaddingRes;

	private Integer tintColor;

	private Integer widthRes;

	private Integer heightRes;

	private Integer squareSizeRes;

	// Default-arguments constructor: each set bit in flags replaces the matching argument with null.
	public VeldaToViewParams(Integer integer, Integer integer1, Integer integer2, Integer integer3, Drawable drawable, Drawable drawable1, Drawable drawable2, Drawable drawable3, Integer integer4, Integer integer5, Integer integer6, Integer integer7, Integer integer8, Integer integer9, Integer integer10, Integer integer11, int flags, DefaultConstructorMarker marker) {
		// Bit n of flags (value 1 << n) replaces the n-th argument with null. For example, flags
		// 17 (1 + 16) nulls drawableLeftRes and drawableLeft. Bits 16 and above are ignored. The
		// marker argument is never read.
		this((flags & 1) != 0 ? null : integer,
		(flags & 2) != 0 ? null : integer1,
		(flags & 4) != 0 ? null : integer2,
		(flags & 8) != 0 ? null : integer3,
		(flags & 16) != 0 ? null : drawable,
		(flags & 32) != 0 ? null : drawable1,
		(flags & 64) != 0 ? null : drawable2,
		(flags & 128) != 0 ? null : drawable3,
		(flags & 256) != 0 ? null : integer4,
		(flags & 512) != 0 ? null : integer5,
		(flags & 1024) != 0 ? null : integer6,
		(flags & 2048) != 0 ? null : integer7,
		(flags & 4096) != 0 ? null : integer8,
		(flags & 8192) != 0 ? null : integer9,
		(flags & 16384) != 0 ? null : integer10,
		(flags & 32768) != 0 ? null : integer11);
	}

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
	 * The drawable setters change fields that equals and hashCode read. Changing a side while an
	 * instance sits in a hash-based collection leaves it under the wrong hash.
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

	@Override
	public boolean equals(Object obj) {
		// Null and other types are unequal, and the same reference is equal.
		if (obj != null) {
			if (obj != this) {
				if (obj instanceof VeldaToViewParams) {
					VeldaToViewParams textViewParams = (VeldaToViewParams) obj;
					// All sixteen fields must match pairwise. A field added to the class must also
					// be added here, in hashCode and in toString.
					if (Intrinsics.areEqual(drawableLeftRes, textViewParams.drawableLeftRes) && Intrinsics.areEqual(drawableRightRes, textViewParams.drawableRightRes) && Intrinsics.areEqual(drawableBottomRes, textViewParams.drawableBottomRes) && Intrinsics.areEqual(drawableTopRes, textViewParams.drawableTopRes) && Intrinsics.areEqual(drawableLeft, textViewParams.drawableLeft) && Intrinsics.areEqual(drawableRight, textViewParams.drawableRight) && Intrinsics.areEqual(drawableBottom, textViewParams.drawableBottom) && Intrinsics.areEqual(drawableTop, textViewParams.drawableTop) && Intrinsics.areEqual(compoundDrawablePadding, textViewParams.compoundDrawablePadding) && Intrinsics.areEqual(iconWidth, textViewParams.iconWidth) && Intrinsics.areEqual(iconHeight, textViewParams.iconHeight) && Intrinsics.areEqual(compoundDrawablePaddingRes, textViewParams.compoundDrawablePaddingRes) && Intrinsics.areEqual(tintColor, textViewParams.tintColor) && Intrinsics.areEqual(widthRes, textViewParams.widthRes) && Intrinsics.areEqual(heightRes, textViewParams.heightRes) && Intrinsics.areEqual(squareSizeRes, textViewParams.squareSizeRes)) {
						return true;
					}
					return false;
				}
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each field is folded in with multiplier 31, and a null field contributes 0. For example,
		// drawableLeftRes 1 with everything else null hashes to 31^15, wrapping on int overflow.
		int result = (drawableLeftRes != null ? drawableLeftRes.hashCode() : 0);
		result = (31 * result + (drawableRightRes != null ? drawableRightRes.hashCode() : 0));
		result = (31 * result + (drawableBottomRes != null ? drawableBottomRes.hashCode() : 0));
		result = (31 * result + (drawableTopRes != null ? drawableTopRes.hashCode() : 0));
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
		// Prints all sixteen fields in constructor order.
		return "VeldaToViewParams(drawableLeftRes=" + drawableLeftRes + ", drawableRightRes=" + drawableRightRes + ", drawableBottomRes=" + drawableBottomRes + ", drawableTopRes=" + drawableTopRes + ", drawableLeft=" + drawableLeft + ", drawableRight=" + drawableRight + ", drawableBottom=" + drawableBottom + ", drawableTop=" + drawableTop + ", compoundDrawablePadding=" + compoundDrawablePadding + ", iconWidth=" + iconWidth + ", iconHeight=" + iconHeight + ", compoundDrawablePaddingRes=" + compoundDrawablePaddingRes + ", tintColor=" + tintColor + ", widthRes=" + widthRes + ", heightRes=" + heightRes + ", squareSizeRes=" + squareSizeRes + ')';
	}
}
