/*
 * Splits a list into consecutive pages of pageSize items, the last page holding the remainder.
 */
package unnamed

class ListPartitioner {
    companion object {
        fun <T> partition(values: List<T>, pageSize: Int): List<List<T>> {
            val total = values.size
            // Ceiling division: 10 items with pageSize 4 give 3 pages of 4, 4 and 2.
            val pageCount = (total + pageSize - 1) / pageSize
            val pages = ArrayList<List<T>>(pageCount)

            for (i in 0 until pageCount) {
                val fromIndexD = i * pageSize
                var toIndexD = fromIndexD + pageSize
                if (toIndexD >= total) toIndexD = total

                val subList = values.subList(fromIndexD, toIndexD)
                pages.add(subList)
            }

            return pages
        }
    }
}
