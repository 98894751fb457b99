package host

import date.LocalDate
import java.io.File

/** A copy of the stand-in servers' data in [dir], with a lunch (and a dinner if asked) for 서울고등학교 today, whatever day the test runs. */
fun dataWithTodaysLunch(dir: File, dinner: Boolean = false): File {
    // The shared data is copied into dir and left untouched.
    File("stubs/server/data").copyRecursively(dir)
    val today = LocalDate.now()
    val dinnerRow = """, {"MLSV_YMD": "${today.format("yyyyMMdd")}", "MMEAL_SC_CODE": "3", "DDISH_NM": "잡곡밥<br/>닭갈비 (5.6.15.)",
        "CAL_INFO": "702.8 Kcal", "NTR_INFO": "단백질(g) : 30.1", "ORPLC_INFO": "쌀 : 국내산"}"""
    // Overwrites this month's file for the school, replacing any days the copy held for the month.
    File(dir, "meals/B100000465/${today.format("yyyyMM")}.json").writeText("""[{"MLSV_YMD": "${today.format("yyyyMMdd")}",
        "MMEAL_SC_CODE": "2", "DDISH_NM": "비빔밥 (1.5.6.)<br/>우유 (2.)", "CAL_INFO": "650.0 Kcal",
        "NTR_INFO": "단백질(g) : 30.0", "ORPLC_INFO": "쌀 : 국내산"}${if (dinner) dinnerRow else ""}]""")
    return dir
}
