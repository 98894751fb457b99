package app.migrate

/** A school's NEIS code: the education office (ATPT_OFCDC_SC_CODE, 3 characters) then the school (SD_SCHUL_CODE). */
data class SchoolCode(val value: String) : Comparable<SchoolCode> {
    /**
     * take and drop never throw: "B100000001" gives "B10" and "0000001", and a shorter code gives
     * what is there.
     */
    val officeCode get() = value.take(3)
    val schoolCode get() = value.drop(3)

    override fun compareTo(other: SchoolCode) = value.compareTo(other.value)

    override fun toString() = value
}
