/*
 * Feeds a list view with school candidates and draws each row from a reused view binding. A row
 * shows a title highlighted against the view model's current compact query, a subtitle and a
 * striped background. Its recent icon and delete button appear only for removable candidates. Row
 * colours are read from theme resources on first use and cached. Tapping delete hands the
 * candidate's school to the view model, and the adapter itself removes no items.
 */
package winapi251.app.calmevia.ui.schoolSearch;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import app.databinding.ImageTextBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import res.ColorRes;

import component.SchoolCandidate;

final class SearchHistoryAdapter extends ArrayAdapter<SchoolCandidate> {
    private final SchoolSearchViewModel viewModel;
    /**
     * Each colour is held in a Lazy, so its resource lookup runs at most once per adapter, on the
     * first row that needs it, rather than in the constructor.
     */
    private final Lazy evenColor;
    private final Lazy oddColor;
    private final Lazy accentColor;

    private static final int resolveAccentColor(SearchHistoryAdapter adapter) {
        Resources resources = adapter.getContext().getResources();
        return ResourcesCompat.getColor(resources, ColorRes.accent, adapter.getContext().getTheme());
    }

    private final int getAccentColor() {
        return (Integer)this.accentColor.getValue();
    }

    private static final int resolveEvenColor(SearchHistoryAdapter adapter) {
        Resources resources = adapter.getContext().getResources();
        return ResourcesCompat.getColor(resources, ColorRes.rowEven, adapter.getContext().getTheme());
    }

    private final int getEvenColor() {
        return (Integer)this.evenColor.getValue();
    }

    private static final int resolveOddColor(SearchHistoryAdapter adapter) {
        Resources resources = adapter.getContext().getResources();
        return ResourcesCompat.getColor(resources, ColorRes.rowOdd, adapter.getContext().getTheme());
    }

    private final int getOddColor() {
        return (Integer)this.oddColor.getValue();
    }

    private final LayoutInflater createInflater() {
        LayoutInflater inflater = LayoutInflater.from(this.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        return inflater;
    }

    private static final void onDeleteClick(SearchHistoryAdapter adapter, SchoolCandidate candidate, View view) {
        adapter.viewModel.deleteRecentSchool(candidate.getSchool());
    }

    public SearchHistoryAdapter(Context context, SchoolSearchViewModel viewModel) {
        // Layout resource 0 is passed because getView inflates its own binding and never relies on
        // ArrayAdapter's default row inflation.
        super(context, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        this.evenColor = LazyKt.lazy(() -> resolveEvenColor(this));
        this.oddColor = LazyKt.lazy(() -> resolveOddColor(this));
        this.accentColor = LazyKt.lazy(() -> resolveAccentColor(this));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object tag;
        if (convertView != null) {
            tag = convertView.getTag();
        } else {
            tag = null;
        }

        // a recycled row keeps its binding as the view tag
        ImageTextBinding binding = null;
        if (tag instanceof ImageTextBinding) {
            binding = (ImageTextBinding)tag;
        }

        // A fresh binding is inflated only when the convert view is absent or its tag is not a
        // binding; storing it as the root's tag lets later calls reuse it.
        if (binding == null) {
            binding = ImageTextBinding.inflate(this.createInflater(), parent, false);
            binding.getRoot().setTag(binding);
            Intrinsics.checkNotNullExpressionValue(binding, "also(...)");
        }

        SchoolCandidate candidate = this.getItem(position);
        Intrinsics.checkNotNull(candidate);
        // The query is read on each bind, so rows drawn after the query changes get the new
        // highlight, while rows already on screen keep the old one until they are rebound.
        binding.topEnd.setText(candidate.getHighlightedTitle(this.viewModel.getCompactQuery().getValue(), this.getAccentColor()));
        binding.topStart.setText(candidate.getSubtitle());
        View recentIcon = binding.bottomEnd;
        Intrinsics.checkNotNullExpressionValue(recentIcon, "imgRecent");
        recentIcon.setVisibility(candidate.getRemovable() ? View.VISIBLE : View.GONE);
        View deleteButton = binding.bottomStart;
        Intrinsics.checkNotNullExpressionValue(deleteButton, "btnDelete");
        deleteButton.setVisibility(candidate.getRemovable() ? View.VISIBLE : View.GONE);
        // The listener is replaced on every bind, so a recycled row deletes the candidate it now
        // shows, not the one it was first built for.
        binding.bottomStart.setOnClickListener((v) -> onDeleteClick(this, candidate, v));
        FrameLayout root = binding.getRoot();
        int rowColor;
        // Stripes alternate by position: rows 0, 2 and 4 get the even colour, and rows 1 and 3 get
        // the odd one.
        if (position % 2 == 0) {
            rowColor = this.getEvenColor();
        } else {
            rowColor = this.getOddColor();
        }

        root.setBackgroundColor(rowColor);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
