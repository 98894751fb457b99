package core

/** In-app Remote Config defaults, active until (or unless) fetched values replace them. */
object RemoteConfigDefaults : Map<String, Any> by mapOf(
    // seconds; MealService turns it into the NEIS request timeout
    "neis_api_timeout" to 10L,
)
