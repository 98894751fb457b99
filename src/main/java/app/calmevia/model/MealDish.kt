/*
 * A dish of a meal: its name and the allergens it lists.
 */
package app.calmevia.model

data class MealDish(val name: String, val allergies: List<Allergen>)
