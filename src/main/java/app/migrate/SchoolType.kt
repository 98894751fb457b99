/*
 * Pairs each province-level education office with its label and 3-character office code. of finds
 * a SchoolCode's district by its first three characters.
 */
package app.migrate

/** The 17 province-level education offices, the districts the school search filters by. */
enum class SchoolType(val label: String, val officeCode: String) {
    SEOUL("서울", "B10"), BUSAN("부산", "C10"), DAEGU("대구", "D10"), INCHEON("인천", "E10"), GWANGJU("광주", "F10"),
    DAEJEON("대전", "G10"), ULSAN("울산", "H10"), SEJONG("세종", "I10"), GYEONGGI("경기", "J10"), GANGWON("강원", "K10"),
    CHUNGBUK("충북", "M10"), CHUNGNAM("충남", "N10"), JEONBUK("전북", "P10"), JEONNAM("전남", "Q10"),
    GYEONGBUK("경북", "R10"), GYEONGNAM("경남", "S10"), JEJU("제주", "T10");

    companion object {
        /**
         * Null when no office matches; for example, SchoolCode("B100000001") has office code B10
         * and maps to SEOUL.
         */
        fun of(code: SchoolCode) = values().firstOrNull { it.officeCode == code.officeCode }
    }
}
