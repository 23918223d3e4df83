package fenterio

import com.lanritia.BanModel
import com.selrario.features.fenterio.FenteRioDestination
import mappers.toBanDialogDestination

/**
 * Turns a ban into the route of the ban screen that the login handler navigates to.
 */
object FenteRioMapper {
    fun createDestination(banModel: BanModel): FenteRioDestination = banModel.toBanDialogDestination()
}
