/*
 * Shows one checkable row per school type and keeps each row's checked state in an in-memory item
 * list. Initial states are read once, when the adapter is built, from whether the region filter
 * flow's current value contains that type. Clicking a row flips its item's flag and rebinds that
 * position; the flow is not updated here.
 */
package winapi251.app.calmevia.ui.schoolSearch

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.cycle.CycleState
import res.LayoutIds
import app.migrate.SchoolType

/**
 * 전체 학교 유형 목록을 체크 가능한 필터 항목으로 표시한다.
 */
internal class SchoolTypeAdapter(
    private val context: Context,
) : RecyclerView.Adapter<SchoolTypeAdapter.CheckableViewHolder>() {
    /** 표시 항목과 현재 프로세스 내 선택 상태를 보존한다. */
    val items: List<SchoolTypeItem> =
        SchoolType.values().map { schoolType ->
            SchoolTypeItem(
                schoolType,
                CycleState.regionFilterFlow.value.contains(schoolType),
            )
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): CheckableViewHolder {
        // The cast fails if the layout's root view is not a CheckedTextView.
        val view = LayoutInflater.from(context).inflate(LayoutIds.schoolTypeItem, parent, false) as CheckedTextView
        return CheckableViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CheckableViewHolder,
        position: Int,
    ) {
        val checkedTextView = holder.itemView as CheckedTextView
        val item = items[position]
        checkedTextView.text = item.region.label
        checkedTextView.isChecked = item.isChecked
        // The listener captures this bind's position, which toggleItem then passes to
        // notifyItemChanged.
        checkedTextView.setOnClickListener { toggleItem(item, position, it) }
    }

    private fun toggleItem(
        item: SchoolTypeItem,
        position: Int,
        view: View,
    ) {
        item.isChecked = !item.isChecked
        // Rebinding makes the row show the flipped isChecked value.
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    /** 이 View holder는 별도 하위 View 참조 없이 행 전체의 클릭과 체크 표시를 제공한다. */
    class CheckableViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)
}
