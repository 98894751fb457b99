package app.migrate

/** A school from the school list: code, name and address. */
data class School(val code: SchoolCode, val name: String, val address: String) {
    /**
     * Null when the office code matches none of the 17 offices.
     */
    val region get() = SchoolType.of(code)

    /** Helpers on a code in its stored (string) form. */
    companion object {
        // Trims surrounding whitespace only; case and inner spaces stay.
        @JvmStatic fun normalizeCode(code: String) = code.trim()
        @JvmStatic fun fromCode(code: String) = SchoolCode(code)
        // Doubles single quotes for a SQL string literal: O'K becomes O''K.
        @JvmStatic fun escapeCode(code: String) = code.replace("'", "''")
        @JvmStatic fun formatCode(code: String) = SchoolCode(code).toString()
        @JvmStatic fun officeCode(code: String) = SchoolCode(code).officeCode
        @JvmStatic fun schoolCode(code: String) = SchoolCode(code).schoolCode
    }
}
