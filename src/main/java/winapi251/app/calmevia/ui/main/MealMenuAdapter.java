/*
 * Binds meal items from a mutable list into rows. Each row shows the name, bold in the highlight
 * colour when the item is accented, and an allergy line that is hidden when empty. Sizes come from
 * LayoutSizes. Tapping a row logs a "select_item" analytics event with the item name, the current
 * school code and the cycle start date shifted by the offset. It then opens a MenuPopup anchored
 * at the name, and the chosen menu id is forwarded to MealViewModel's add, delete or search action
 * with the item name.
 */
package winapi251.app.calmevia.ui.main;

import meal.MealItem;
import meal.MenuPopup;
import app.calmevia.viewmodel.LayoutSizes;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import res.ViewIds;
import res.ColorRes;

import java.util.ArrayList;
import java.util.List;

import app.cycle.CycleState;
import app.cycle.SchoolRepository;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.internal.Intrinsics;

import app.migrate.School;
import app.migrate.SchoolCode;

import app.databinding.TextPairBinding;

import date.LocalDate;
import date.LocalDateKt;

import com.google.firebase.Firebase;

public final class MealMenuAdapter extends RecyclerView.Adapter {
	private final Context context;
	private final MealViewModel viewModel;
	/**
	 * Resolved from resources once, the first time an accented item is bound.
	 */
	private final Lazy highlightColor;
	/**
	 * Zero means not yet captured; it is taken from the first bound row so that rows highlighted
	 * earlier can be reset when recycled.
	 */
	private int defaultTextColor;
	/**
	 * getItemCount and binding read this list directly, and callers change it through getItems.
	 */
	private final List<MealItem> items;

	public static final class ViewHolder extends RecyclerView.ViewHolder {
		private final TextPairBinding binding;

		public ViewHolder(TextPairBinding binding) {
			Intrinsics.checkNotNullParameter(binding, "binding");
			super(binding.getRoot());
			this.binding = binding;
		}

		public final TextPairBinding getBinding() {
			return this.binding;
		}
	}

	public MealMenuAdapter(Context context, MealViewModel viewModel) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(viewModel, "viewModel");
		this.context = context;
		this.viewModel = viewModel;
		this.highlightColor = LazyKt.lazy(() -> {
            return ContextCompat.getColor(this.context, ColorRes.highlight);
        });
		this.items = new ArrayList();
	}

	private final int getHighlightColor() {
		return ((Number) this.highlightColor.getValue()).intValue();
	}

	private static final void onItemClick(MealMenuAdapter adapter, MealItem item, TextPairBinding binding, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		CycleState cycleState = CycleState.INSTANCE;
		// The start date from the cycle state plus a period built from the current offset; it is
		// logged as text under "date".
		LocalDate dateOffset = cycleState.getStartDateFlow().getValue().plus(LocalDateKt.periodOf(cycleState.getOffset()));
		bundle.param("name", "반찬 아이템");
		bundle.param("item_name", item.getName());
		SchoolCode value = SchoolRepository.INSTANCE.getCurrentSchool().getValue();
		String code;
		if (value != null) {
			code = value.getValue();
		} else {
			code = null;
		}
		// Logs the literal "null" when no school is selected, otherwise the code formatted by
		// School.formatCode.
		bundle.param("school_code", code == null ? "null" : School.formatCode(code));
		bundle.param("date", String.valueOf(dateOffset));
		firebaseAnalytics.logEvent("select_item", bundle.getBundle());
		// The popup is told whether the item is already accented, and the chosen menu id is handed
		// to onMenuItemSelected.
		MenuPopup menuPopup = new MenuPopup(adapter.context, item.isAccented());
		TextView txtMenu = binding.secondText;
		Intrinsics.checkNotNullExpressionValue(txtMenu, "txtMenu");
		menuPopup.show(txtMenu, itemId -> onMenuItemSelected(adapter, item, itemId));
	}

	/**
	 * Ids other than add, delete or search are ignored; Unit is returned to fit the popup's
	 * callback type.
	 */
	private static final Unit onMenuItemSelected(MealMenuAdapter adapter, MealItem item, int itemId) {
		if (itemId == ViewIds.menuAdd) {
			adapter.viewModel.addFoodToMenu(item.getName());
		} else if (itemId == ViewIds.menuDelete) {
			adapter.viewModel.deleteFoodFromMenu(item.getName());
		} else if (itemId == ViewIds.menuSearch) {
			adapter.viewModel.openSearchLink(item.getName());
		}
		return Unit.INSTANCE;
	}

	public final List<MealItem> getItems() {
		return this.items;
	}

	public void bindItem(ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		TextPairBinding binding = holder.getBinding();
		// Captures the default colour once, before any highlight could be applied to this view.
		if (this.defaultTextColor == 0) {
			this.defaultTextColor = binding.secondText.getCurrentTextColor();
		}
		MealItem mealItem = this.items.get(position);
		// The listener is replaced on every bind so a recycled holder acts on the item it now
		// shows.
		binding.getRoot().setOnClickListener(view -> onItemClick(this, mealItem, binding, view));
		View root = binding.getRoot();
		int paddingTop = LayoutSizes.getItemPadding();
		int paddingBottom = LayoutSizes.getItemPadding();
		root.setPadding(0, paddingTop, 0, paddingBottom);
		binding.secondText.setText(mealItem.getName());
		binding.secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutSizes.getTextSize());
		// Both branches set colour and typeface because holders are recycled; without the else, a
		// reused row would keep the bold highlight.
		if (mealItem.isAccented()) {
			binding.secondText.setTextColor(getHighlightColor());
			binding.secondText.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			binding.secondText.setTextColor(this.defaultTextColor);
			binding.secondText.setTypeface(Typeface.DEFAULT);
		}
		binding.firstText.setText(mealItem.getAllergy());
		TextView txtAllergy = binding.firstText;
		Intrinsics.checkNotNullExpressionValue(txtAllergy, "txtAllergy");
		// GONE removes the space for an empty allergy string: "" is hidden and "5.6" is shown.
		txtAllergy.setVisibility(!(mealItem.getAllergy().length() > 0) ? View.GONE : View.VISIBLE);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// The view is inflated without attaching it, since the RecyclerView attaches row views
		// itself.
		TextPairBinding binding = TextPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		return new ViewHolder(binding);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
		bindItem((ViewHolder) holder, position);
	}
}
