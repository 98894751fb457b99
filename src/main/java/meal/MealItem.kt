package meal

/** A dish as a row shows it: its name, its allergens as one line, and whether it holds a favourite food. */
data class MealItem(val name: String, val allergy: String, val isAccented: Boolean)
