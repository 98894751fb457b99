package app.calmevia.model

import date.LocalDate

/** One day's meals by type; a day with none is empty. */
data class DailyMeals(val date: LocalDate, val meals: Map<MealType, MealInfo>) : Map<MealType, MealInfo> by meals
