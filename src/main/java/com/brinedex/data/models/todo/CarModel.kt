/*
 * Plain data holder pairing a string id with its description lines.
 */
package com.brinedex.data.models.todo

data class CarModel(
    val id: String,
    val descriptionItems: List<String>,
)
