/*
 * Loads the school list once from a bundled CSV asset and serves lookups by code and searches by
 * name from it. The shared lazy Deferred starts on the first await and is timed by a performance
 * trace. The loader splits the bytes into one chunk per processor and parses the chunks in
 * parallel. Lookups by code use a binary search, so the rows must be sorted by code.
 */
package app.migrate

import core.AppGlobals as App
import com.google.firebase.perf.FirebasePerformance
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import java.util.LinkedList
import java.util.StringTokenizer

object SchoolRepository {
    val schools: Deferred<List<School>> = App.scope().async(start = CoroutineStart.LAZY){
        val trace = FirebasePerformance.getInstance().newTrace("schools.csv")
        trace.start()
        try{
            loadSchools()
        }finally {
            trace.stop()
        }
    }

    private suspend fun loadSchools() = withContext(Dispatchers.Default){
        val list = ArrayList<School>(12558)
        val schoolsCsvData = withContext(Dispatchers.IO){ App.context().assets.open("databases/schools.csv").use { it.readBytes() } }
        val cores = Runtime.getRuntime().availableProcessors()
        // Chunk boundaries are moved forward to the next line break; each chunk is parsed in parallel
        (0..cores).map { idx ->
            var i = idx * schoolsCsvData.size / cores - 1
            while(i >= 0 && schoolsCsvData[i] != '\n'.code.toByte()){
                i++
            }
            i
        }.zipWithNext { a, b ->
            val offset = a + 1
            async { parseCsvChunk(schoolsCsvData, offset, b - offset + 1) }
        }
            .forEach { list.addAll(it.await()) }
        return@withContext list
    }

    private fun parseCsvChunk(bytes: ByteArray, offset: Int, length: Int): List<School> {
        val chunkSchools = LinkedList<School>()
        // Commas and newlines both split tokens, so every row needs exactly three fields and no
        // field may contain a comma.
        val st = StringTokenizer(String(bytes, offset, length, Charsets.UTF_8), ",\n")
        while (st.hasMoreTokens()) {
            val code = SchoolCode(st.nextToken())
            val name = st.nextToken()
            val description = st.nextToken()
            chunkSchools.add(School(code, name, description))
        }
        return chunkSchools
    }

    suspend fun findSchoolByCode(code: SchoolCode): School {
        val index = schools.await().binarySearch { it.code.compareTo(code) }
        // A code that is not found gives a negative index, so getOrNull returns null and a
        // placeholder school is returned.
        return schools.await().getOrNull(index) ?: School(code, "삭제된 학교", "학교 코드: $code")
    }

    suspend fun resolveAll(list: List<SchoolCode>) = list.map { findSchoolByCode(it) }

    suspend fun searchSchools(query: String) = withContext(Dispatchers.Default){
        if(query.isBlank()) return@withContext emptyList<School>()
        val list = schools.await()
        val filtered = ArrayList<School>()
        for(i in list){
            // The name match is case-sensitive.
            if(i.name.contains(query)){
                filtered.add(i)
            }
        }
        filtered.sortedBy { it.name }
    }
}
