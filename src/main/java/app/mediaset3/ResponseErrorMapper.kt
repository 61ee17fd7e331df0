package app.mediaset3

import app.error.CodedException
import retrofit2.Response

object ResponseErrorMapper {

    /** The error of an unsuccessful response: its error body and HTTP code (0 for no response). */
    @JvmStatic
    fun map(response: Response<*>?): CodedException =
        CodedException(response?.errorBody()?.string(), response?.code() ?: 0)
}
