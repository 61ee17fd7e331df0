/*
 * Holds an optional logo string and cars as nested string lists.
 */
package com.brinedex.data.models.todo

data class TodoModel(
    val logo: String?,
    val cars: List<List<String>>
)
