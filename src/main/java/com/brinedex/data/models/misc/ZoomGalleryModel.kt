/*
 * One gallery entry with a name, an image URL and optional rescale parameters.
 */
package com.brinedex.data.models.misc

data class ZoomGalleryModel(val name: String?,
                            val imageUrl: String?,
                            val rescaleParams: RescaleParams? = null)
