package app.calmevia.model

/** In NEIS order: MMEAL_SC_CODE 1, 2, 3. */
enum class MealType { BREAKFAST, LUNCH, DINNER }
