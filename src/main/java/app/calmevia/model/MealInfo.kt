package app.calmevia.model

/** One meal: its dishes, kcal, nutrients (name → amount) and origins (ingredient → origin). */
data class MealInfo(
    val dishes: List<MealDish>,
    val calories: Double,
    val nutrients: Map<String, Double>,
    val origins: Map<String, String>,
)
