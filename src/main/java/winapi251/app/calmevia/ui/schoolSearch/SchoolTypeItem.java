/*
 * Pairs one school type with a mutable checked flag and gives it value semantics, so two items are
 * equal, and hash alike, only when they hold the same type instance and the same flag.
 */
package winapi251.app.calmevia.ui.schoolSearch;

import kotlin.jvm.internal.Intrinsics;

import app.migrate.SchoolType;

final class SchoolTypeItem {
    private final SchoolType region;
    private boolean isChecked;

    public SchoolTypeItem(SchoolType region, boolean isChecked) {
        Intrinsics.checkNotNullParameter(region, "region");
        this.region = region;
        this.isChecked = isChecked;
    }

    public final SchoolType getRegion() {
        return region;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    public final void setChecked(boolean checked) {
        isChecked = checked;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SchoolTypeItem)) {
            return false;
        }
        SchoolTypeItem that = (SchoolTypeItem) obj;
        // The type is compared by identity and the flag takes part in equality, so calling
        // setChecked on an item stored in a hash set or map changes its hash and can strand it
        // there.
        return this.region != that.region ? false : this.isChecked == that.isChecked;
    }

    @Override
    public int hashCode() {
        int regionHash = this.region.hashCode();
        int checkedHash = Boolean.hashCode(this.isChecked);
        return regionHash * 31 + checkedHash;
    }

    @Override
    public String toString() {
        return "RegionItem(region=" + this.region + ", isChecked=" + this.isChecked + ")";
    }
}
